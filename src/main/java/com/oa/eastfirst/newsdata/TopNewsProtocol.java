/*
 * Parses a news-feed JSON reply into TopNewsInfo items and updates the paging state inherited from
 * BaseProtocol. parseJson delegates to parseTopNewsList, which uses parseNewsInfo to read the
 * status and entries. It then moves upIdx or downIdx by the item count, or calls resumePage on an
 * empty or unparsable reply. When stat is "0" with no items and AppConfig2 gives a default value,
 * it requests data again through getData.
 */
package com.oa.eastfirst.newsdata;

import android.text.TextUtils;

import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.base.BaseProtocol;
import com.oa.eastfirst.domain.Image;
import com.oa.eastfirst.domain.NewsInfo;
import com.oa.eastfirst.domain.TopNewsInfo;
import com.oa.eastfirst.newstab.NewsTabController;
import com.oa.eastfirst.util.AppConfig2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopNewsProtocol extends BaseProtocol {

	private String channel;//频道
	/**
	 * Replaced with a fresh list on every reply that contains "data"; entries failing the filter
	 * are never added.
	 */
	List<TopNewsInfo> topNewsList = null;

	private NewsTabController cache;

	public TopNewsProtocol(NewsTabController cache) {
		super(cache);
	}

	public TopNewsProtocol(NewsTabController cache, String type, String channel) {
		this(cache);
		this.type = type;
		this.channel = channel;
		this.cache = cache;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public Object parseJson(String json) {
		return parseTopNewsList(json);
	}

	@Override
	public String getParams() {
		return "";
	}

	/**
	 * Returns NewsInfo(stat, list) whenever "data" is present, even if every entry was filtered
	 * out. Without "data", or if any read throws, it returns NewsInfo(stat, null) when "stat" was
	 * read and null otherwise, and the exception is swallowed.
	 */
	private NewsInfo parseNewsInfo(String json) {
		int hasStat = 0;
		String stat = "0";
		try {
			JSONObject object = new JSONObject(json);
			if (object.has("stat")) {
				hasStat = 1;
				stat = object.getString("stat");
				hasStat = 1;
			} else {
				hasStat = 0;
			}
			if (object.has("data")) {
				JSONArray array = object.getJSONArray("data");
				// endkey and newkey are inherited and change only when the reply carries them, so
				// earlier values survive a reply without them.
				if (object.has("endkey")) {
					endkey = object.getString("endkey");
				}
				if (object.has("newkey")) {
					newkey = object.getString("newkey");
				}
				topNewsList = new ArrayList<TopNewsInfo>();
				for (int i = 0; i < array.length(); i++) {
					// Each entry starts from defaults (未知 for source, date and topic, "-1" for
					// recommendtype, 0 for flags and counts), so a missing key keeps its default
					// instead of throwing.
					String rowkey = "";
					String source = "未知";
					String date = "未知";
					int miniimg_size = 0;
					int ispicnews = 0;
					String type = "";
					String url = "";
					List<Image> miniimg = null;
					List<Image> lbimg = null;
					String topic = "未知";
					int iswkd = 0;
					int iscomt = 0;
					int comment_count = 0;
					int videonews = 0;
					int hotnews = 0;
					int isNxw = 0;
					String video_link = "";
					String videoalltime = "";
					String recommendtype = "-1";
					int isjian=0;
					int isadv=0;//是否是广告
					int isRecom=0;
					JSONObject object2 = array.getJSONObject(i);
					if (object2.has("hotnews")) {
						hotnews = object2.getInt("hotnews");
					}
			
					if (object2.has("isnxw")) {
						isNxw = object2.getInt("isnxw");
					}
					if (object2.has("recommendtype")) {
						recommendtype = object2.getString("recommendtype");
					}
					if (object2.has("topic")) {
						topic = object2.getString("topic");
					}
					if (object2.has("isvideo")) {
						iscomt = object2.getInt("isvideo");
					}
					if (object2.has("iswkd")) {
						iswkd = object2.getInt("iswkd");
					}
					if (object2.has("isJian")) {
						isjian = object2.getInt("isJian");
					}
					if (object2.has("isadv")) {
						isadv = object2.getInt("isadv");
					}
					if (object2.has("isrecom")) {
						isRecom = object2.getInt("isrecom");
					}
					if (object2.has("rowkey")) {
						rowkey = object2.getString("rowkey");
					}
					if (object2.has("miniimg_size")) {
						miniimg_size = object2.getInt("miniimg_size");
					}
					if (object2.has("source")) {
						source = object2.getString("source");
					}
					if (object2.has("date")) {
						date = object2.getString("date");
					}
					
					if (object2.has("type")) {
						type = object2.getString("type");
					}

					if (object2.has("url")) {
						url = object2.getString("url");
					}
					
					if (object2.has("ispicnews")) {
						ispicnews = object2.getInt("ispicnews");
					}
					if (object2.has("comment_count")) {
						comment_count = object2.getInt("comment_count");
					}
					if (object2.has("video_link")) {
						video_link = object2.getString("video_link");
					}
					
					if (object2.has("videoalltime")) {
						videoalltime = object2.getString("videoalltime");
					}
					
					if (object2.has("videonews")) {
						videonews = object2.getInt("videonews");
					}
					if (object2.has("miniimg")) {
						miniimg = new ArrayList<Image>();
						JSONArray array2 = object2.getJSONArray("miniimg");
						for (int j = 0; j < array2.length(); j++) {
							JSONObject tem = array2.getJSONObject(j);
							// An image object missing src, imgwidth or imgheight still becomes an
							// Image, with "" or 0 for that value.
							String src = "";
							int imgwidth = 0;
							int imgheight = 0;
							
							if (tem.has("src")) {
								src = tem.getString("src");
							}
							if (tem.has("imgwidth")) {
								imgwidth = tem.getInt("imgwidth");
							}
							if (tem.has("imgheight")) {
								imgheight = tem.getInt("imgheight");
							}
							Image image = new Image(imgwidth, imgheight, src);
							miniimg.add(image);
						}

					}

					if (object2.has("lbimg")) {
						lbimg = new ArrayList<Image>();
						JSONArray array2 = object2.getJSONArray("lbimg");
						for (int j = 0; j < array2.length(); j++) {
							JSONObject tem = array2.getJSONObject(j);
							String src = "";
							int imgwidth = 0;
							int imgheight = 0;
							if (tem.has("src")) {
								src = tem.getString("src");
							}
							if (tem.has("imgwidth")) {
								imgwidth = tem.getInt("imgwidth");
							}
							if (tem.has("imgheight")) {
								imgheight = tem.getInt("imgheight");
							}
							Image image = new Image(imgwidth, imgheight, src);
							lbimg.add(image);
						}
					}

					// 只保留有类型且两组图片都存在的条目
					if (TextUtils.isEmpty(type) || lbimg == null || miniimg == null) {
						
					} else {
						// The check tests key presence, not content: empty miniimg and lbimg
						// arrays pass, while an entry lacking the lbimg key is dropped even with a
						// type and miniimg.
						TopNewsInfo topnews = new TopNewsInfo(date, ispicnews,
								lbimg, miniimg, miniimg_size, rowkey, source, "", topic, type, url,hotnews,isNxw,
								iscomt, isRecom,isjian,isadv,iswkd,comment_count, videonews, video_link,
								videoalltime);
						topnews.setRecommendtype(recommendtype);
						topNewsList.add(topnews);
					}
				}
				return new NewsInfo(stat, topNewsList);
			}
		} catch (Exception e) {
		}
		return hasStat!=0?new NewsInfo(stat,null):null;
	}

	/**
	 * Returns the entries only when at least one survived parsing; every other path returns null
	 * after calling resumePage.
	 */
	public List<TopNewsInfo> parseTopNewsList(String json) {
		NewsInfo newsInfo=parseNewsInfo(json);
		if (newsInfo == null) {
			resumePage();
		} else {
			// result is computed only for stat "0"; any other stat leaves it null, which rules out
			// the retry below.
			String result=newsInfo.getStat().equals("0")?AppConfig2.getInstance().getDefaultValue(true):null; 
			if (newsInfo.getData() != null&&newsInfo.getData().size()>0) {
				// With nextorrefresh "next", upIdx 20 and 10 items, upIdx becomes 30; any other
				// non-null value lowers downIdx by 10 instead, and null changes neither.
				if (nextorrefresh != null) {
					if ("next".equals(nextorrefresh)) {
						upIdx = upIdx+ newsInfo.getData().size();
					} else {
						downIdx = downIdx-newsInfo.getData().size();
					}
				} 
				return newsInfo.getData();
			}else if(newsInfo.getData()==null||newsInfo.getData().size()<=0){
				resumePage();
				// Retries with the same direction and the application device id.
				if(newsInfo.getStat().equals("0")&&result!=null){
					getData(nextorrefresh,BaseApplication.deviceId);
				}
			}
		}
		return null;
	}
}
