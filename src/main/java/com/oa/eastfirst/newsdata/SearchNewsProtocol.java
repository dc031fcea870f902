/*
 * Fetches keyword search results over HTTP and turns the JSON reply into a NewsSearchInfo.
 * requestSearch posts the keyword, the paging tokens (stkey, lastcol, splitwordsarr) and device
 * details, then passes the body to parseSearchInfo, which builds one TopNewsInfo with its images
 * per result. Each parsed item's type comes from the keyword stored by the last requestSearch on
 * this instance.
 */
package com.oa.eastfirst.newsdata;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.oa.eastfirst.domain.Image;
import com.oa.eastfirst.domain.NewsSearchInfo;
import com.oa.eastfirst.domain.TopNewsInfo;
import com.oa.eastfirst.newstab.NewsTabController;
import com.oa.eastfirst.net.HttpUtil;
import com.oa.eastfirst.util.AppConfig;
import com.oa.eastfirst.util.InputValidator;
import com.songheng.framework.util.DeviceIdUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchNewsProtocol {
	private NewsTabController cache;
	/**
	 * Starts empty, so parseSearchInfo called before any requestSearch tags items using the empty
	 * keyword.
	 */
	private String keyword = "";

	public SearchNewsProtocol(NewsTabController cache) {
		this.cache = cache;
	}

	/**
	 * Appends fixed client identifiers and device-derived values (OS version, device id, app
	 * version, appQid) to the request.
	 */
	private void addCommonParams(Context context, List<NameValuePair> params) {
		String os_type = "Android" + DeviceIdUtils.getOsVersion();
		String deviceId = DeviceIdUtils.getDeviceId(context);
		String ver = DeviceIdUtils.getVersionName(context);
		String appqid = AppConfig.appQid;
		params.add(new BasicNameValuePair("softtype", "gsbAndroid"));
		params.add(new BasicNameValuePair("softname", "wnbrowser"));
		params.add(new BasicNameValuePair("os_type", os_type));
		params.add(new BasicNameValuePair("ime", deviceId));
		params.add(new BasicNameValuePair("ver", ver));
		params.add(new BasicNameValuePair("appqid", appqid));
	}

	public NewsSearchInfo requestSearch(String city, String url, String keyword, String stkey, String lastcol, String splitwordsarr) {
		this.keyword = keyword;

		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("keywords", keyword));
		param.add(new BasicNameValuePair("stkey", stkey));
		param.add(new BasicNameValuePair("lastcol", lastcol));
		param.add(new BasicNameValuePair("splitwordsarr", splitwordsarr));
		// The controller's activity supplies the Context used for the device id and version
		// lookups.
		addCommonParams(cache.getActivity(), param);
		HttpUtil.HttpResult httpResult = HttpUtil.post(url, param);
		// A null HttpUtil result, a JSONException and an empty result all return null, so callers
		// cannot tell failure from no results.
		if (httpResult != null) {
			try {
				return parseSearchInfo(httpResult.getBody());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public NewsSearchInfo parseSearchInfo(String json) throws JSONException {
		Log.e("newslog", "result==" + json);

		NewsSearchInfo info = null;
		if (!TextUtils.isEmpty(json)) {
			
			JSONObject jsonObj = new JSONObject(json);

			// getJSONArray throws when "data" is absent, and the JSONException propagates to the
			// caller; an empty array instead yields null.
			JSONArray jsonArray = jsonObj.getJSONArray("data");
			if (jsonArray != null && jsonArray.length() != 0) {
				// Once data is non-empty, the paging tokens and the splitword array are required,
				// and any missing key discards the whole result.
				String splitwordsarr = jsonObj.getString("splitwordsarr");
				String stkey = jsonObj.getString("stkey");
				String  lastcol= jsonObj.getString("lastcol");
				List<String> splitwords = new ArrayList<String>();
				JSONArray jsonSplitWords = jsonObj.getJSONArray("splitword");
				for (int i = 0; i < jsonSplitWords.length(); i++) {
					String string = jsonSplitWords.getString(i);
					splitwords.add(string);
				}
				List<TopNewsInfo> totalNews = new ArrayList<TopNewsInfo>();
				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject object = jsonArray.getJSONObject(i);
					String url = object.getString("url");
					String title = object.getString("title");
					// Every result and image field is read with a throwing getter, so one
					// incomplete entry aborts parsing of the entire reply.
					String ts = object.getString("ts");
					String source = object.getString("source");
					String date = object.getString("date");
					List<Image> imglist = new ArrayList<Image>();

					JSONArray imgarray = object.getJSONArray("imgstr");

					for (int j = 0; j < imgarray.length(); j++) {
						JSONObject imgObject = imgarray.getJSONObject(j);
						int idx = imgObject.getInt("idx");
						String src = imgObject.getString("src");
						String imgname = imgObject.getString("imgname");
						int width = imgObject.getInt("imgwidth");
						int height = imgObject.getInt("imgheight");
						Image image = new Image(width, height, src);
						image.setIdx(idx);
						image.setImgname(imgname);
						imglist.add(image);
					}
					TopNewsInfo topNews = new TopNewsInfo();
					topNews.setUrl(url);
					topNews.setTs(ts);
					// This reads the keyword field set by requestSearch; there is no local of that
					// name here.
					topNews.setType(InputValidator.filter(keyword));
					topNews.setTopic(title);
					topNews.setSource(source);
					topNews.setDate(date);
					topNews.setMiniimg(imglist);
					// imglist is never null here, so this is simply the image count, for example 3
					// for three imgstr entries.
					topNews.setMiniimg_size(topNews.getMiniimg() == null ? 0 : topNews.getMiniimg().size());
					totalNews.add(topNews);
				}

				info = new NewsSearchInfo(splitwordsarr, stkey, lastcol, splitwords, totalNews);
				
				
				return info;
			}
		}
		return info;

	}
}
