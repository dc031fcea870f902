/*
 * Keeps one shared ad source that mixes several feeds into a single stream of TopNewsInfo entries.
 * On creation it restores saved per-feed positions, then loadAds parses the cached XML ad list and
 * requests a fresh one, whose reply AdDataCallback caches and feeds back into parseAds. nextNews
 * cycles through six slots, each preferring one feed and falling back to others when that feed is
 * empty. Each per-feed getter walks its list round-robin and saves its position, so the order
 * continues after a restart.
 */
package com.oa.eastfirst.home;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.androidquery.util.XmlDom;
import com.ixrinix.ConfigPrefs;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.ParseUtils;
import com.oa.eastfirst.AppInitializer;
import com.oa.eastfirst.domain.TopNewsInfo;
import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.util.JsonParser;
import com.oa.eastfirst.util.VersionUtil;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    /**
     * Callback that AdHandler invokes when a refresh message arrives.
     */
    public interface AdRefreshListener {
        void onRefresh();
    }

    /**
     * Read by AdHandler; while null, refresh messages do nothing.
     */
    AdRefreshListener refreshListener;
    private static AdManager instance;

    private List<TopNewsInfo> iconNews = new ArrayList<>();
    private List<TopNewsInfo> novelNews;
    private List<TopNewsInfo> bigNews = new ArrayList<>();
    private List<WebsiteInfo> bannerSites;
    private List<WebsiteInfo> appListSites;
    private List<WebsiteInfo> appDetailSites;
    /**
     * Slot counter for nextNews, kept in 0..5. It lives only in memory, unlike the per-feed
     * positions below, so the slot sequence starts over with each new instance.
     */
    private int rotation = 0;
    /**
     * Per-feed read positions, loaded from preferences in the constructor and saved after every
     * pick. A saved value can equal or exceed the list size and is wrapped by modulo on the next
     * read.
     */
    private int novelPosition = 0;
    private int bigPosition = 0;
    private int iconPosition = 0;
    private int bannerPosition = 0;
    private int appDetailPosition = 0;
    private float density;
    /**
     * Message code that AdHandler compares against before calling the refresh listener.
     */
    static int refreshWhat = 0;
    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so the manager
     * must first be created on a thread that has one, such as the main thread.
     */
    Handler handler = new AdHandler(this);
    Context context;

    /**
     * Creates the single instance with the first context passed; contexts given on later calls are
     * ignored.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    private AdManager(Context context) {
        this.context = context;
        // The novel key is spelled "novelItmePosition" and must match the key nextNovelNews
        // writes, or the saved position is lost.
        novelPosition = ParseUtils.parseInt(ConfigPrefs.getValue(context, "novelItmePosition"));
        bigPosition = ParseUtils.parseInt(ConfigPrefs.getValue(context, "bigPosition"));
        iconPosition = ParseUtils.parseInt(ConfigPrefs.getValue(context, "icon3Position"));
        bannerPosition = ParseUtils.parseInt(ConfigPrefs.getValue(context, "bannerPosition"));
        appDetailPosition = ParseUtils.parseInt(ConfigPrefs.getValue(context, "appDetailPosition"));
        // initDisplay ends by calling loadAds, so constructing the manager already starts a
        // network request.
        initDisplay();
    }


    public void loadAds() {
        // The cached reply is parsed first, so ads are available before the network answer
        // arrives.
        String cachedValue = ConfigPrefs.getValue(context, "getCustomAdLists");
        if (!TextUtils.isEmpty(cachedValue)) {
            parseAds(cachedValue);
        }
        String url = "";
        String appendix = "";
        if (appendix.contains("?")) {
            appendix += "&";
        } else {
            appendix += "?";
        }
        // The query parameters identify the app build: distribution channel, package name and
        // version name.
        appendix += "channel=";
        appendix += AppInitializer.getChannel(context);
        appendix += "&package=";
        appendix += context.getPackageName();
        appendix += "&ver=";
        appendix += VersionUtil.getVersionName(context);
        url += appendix;

        NetworkHelper.ajaxRequest(context,
                url, null, String.class, true, new AdDataCallback(this));

    }

    /**
     * Replaces the banner, list and detail ad lists from three sections of the XML. Empty input
     * changes nothing. An exception is printed, and any list assigned before the failure stays in
     * place.
     */
    void parseAds(String custom_AD_LISTS) {
        if (!TextUtils.isEmpty(custom_AD_LISTS)) {
            try {

                XmlDom customDom = new XmlDom(custom_AD_LISTS);
                XmlDom bannerDom = customDom.tag("BannerAd");
                XmlDom applistDom = customDom.tag("ListAd");
                XmlDom appdetailDom = customDom.tag("SigleAd");
                bannerSites = parseWebsites(bannerDom);
                appListSites = parseWebsites(applistDom);
                appDetailSites = parseWebsites(appdetailDom);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one WebsiteInfo per app element, turning each missing child text into an empty string
     * through nullToEmpty. Returns an empty list, never null, when there are no app elements.
     */
    private List<WebsiteInfo> parseWebsites(XmlDom customDom) {
        List<XmlDom> appDoms = customDom.tags("app");
        List<WebsiteInfo> infos = new ArrayList<>();
        if (appDoms != null && appDoms.size() > 0) {
            for (XmlDom appDom : appDoms) {
                WebsiteInfo websiteInfo = new WebsiteInfo();
                websiteInfo.setBanner(ParseUtils.nullToEmpty(appDom.text("banner")));
                websiteInfo.setDowncount(ParseUtils.nullToEmpty(appDom.text("downcount")));
                websiteInfo.setImageUrl(ParseUtils.nullToEmpty(appDom.text("icon")));
                websiteInfo.setPkg(ParseUtils.nullToEmpty(appDom.text("package")));

                // Apps whose package is already installed are dropped, so only apps not on the
                // device are promoted.
                if (!TextUtils.isEmpty(websiteInfo.getPkg()) && JsonParser.isAppInstalled(context, websiteInfo.getPkg())) {
                    continue;
                }
                // For a non-empty package this is always 0, because installed packages were
                // skipped just above.
                websiteInfo.setInstallStatus(JsonParser.isAppInstalled(context, websiteInfo.getPkg()) ? 1 : 0);
                websiteInfo.setSize(ParseUtils.nullToEmpty(appDom.text("size")));
                websiteInfo.setUrl(ParseUtils.nullToEmpty(appDom.text("url")));
                websiteInfo.setTips(ParseUtils.nullToEmpty(appDom.text("tips")));
                websiteInfo.setTitle(ParseUtils.nullToEmpty(appDom.text("name")));
                websiteInfo.setDetail(ParseUtils.nullToEmpty(appDom.text("detail")));
                infos.add(websiteInfo);
            }
        }
        return infos;
    }

    /**
     * Round-robin pick. Example: a saved position of 7 over 3 items wraps to 1, returns item 1 and
     * saves 2. Returns null on an empty list so nextNews moves to the next feed.
     */
    private TopNewsInfo nextBigNews() {
        if (bigNews != null && bigNews.size() > 0) {
            if (bigPosition >= bigNews.size()) {
                bigPosition = bigPosition % bigNews.size();
            }
            TopNewsInfo tempInfo = bigNews.get(bigPosition);

            bigPosition++;
            ConfigPrefs.putValue(context, "bigPosition", "" + bigPosition);
            return tempInfo;
        }
        return null;
    }

    /**
     * Same round-robin as nextBigNews, saved under the key icon3Position.
     */
    private TopNewsInfo nextIconNews() {
        if (iconNews != null && iconNews.size() > 0) {
            if (iconPosition >= iconNews.size()) {
                iconPosition = iconPosition % iconNews.size();
            }
            TopNewsInfo tempInfo = iconNews.get(iconPosition);
            iconPosition++;
            ConfigPrefs.putValue(context, "icon3Position", "" + iconPosition);
            return tempInfo;
        }
        return null;
    }

    /**
     * Wraps the current banner site in a one-element list tagged banner_flag, advancing and saving
     * the position as nextBigNews does.
     */
    private TopNewsInfo nextBannerNews() {
        if (bannerSites != null && bannerSites.size() > 0) {
            if (bannerPosition >= bannerSites.size()) {
                bannerPosition = bannerPosition % bannerSites.size();
            }
            TopNewsInfo tempInfo = new TopNewsInfo();
            tempInfo.setType("banner_flag");
            List<WebsiteInfo> infos = new ArrayList<>();
            infos.add(bannerSites.get(bannerPosition));
            tempInfo.setWebSiteInfos(infos);

            bannerPosition++;
            ConfigPrefs.putValue(context, "bannerPosition", "" + bannerPosition);
            return tempInfo;
        }
        return null;
    }

    /**
     * Same as nextBannerNews for the detail feed, tagged appdetail_flag.
     */
    private TopNewsInfo nextAppDetailNews() {
        if (appDetailSites != null && appDetailSites.size() > 0) {
            if (appDetailPosition >= appDetailSites.size()) {
                appDetailPosition = appDetailPosition % appDetailSites.size();
            }
            TopNewsInfo tempInfo = new TopNewsInfo();
            tempInfo.setType("appdetail_flag");
            List<WebsiteInfo> infos = new ArrayList<>();
            infos.add(appDetailSites.get(appDetailPosition));
            tempInfo.setWebSiteInfos(infos);

            appDetailPosition++;
            ConfigPrefs.putValue(context, "appDetailPosition", "" + appDetailPosition);
            return tempInfo;
        }
        return null;
    }


    /**
     * Unlike the other feeds, this returns the whole list in one entry and keeps no position, so
     * every list slot shows the same set.
     */
    private TopNewsInfo nextAppListNews() {
        if (appListSites != null && appListSites.size() > 0) {
            TopNewsInfo tempInfo = new TopNewsInfo();
            tempInfo.setType("applist_flag");
            tempInfo.setWebSiteInfos(appListSites);
            return tempInfo;
        }
        return null;
    }

    /**
     * novelNews may be null as well as empty; both cases return null.
     */
    private TopNewsInfo nextNovelNews() {
        if (novelNews != null && novelNews.size() > 0) {
            if (novelPosition >= novelNews.size()) {
                novelPosition = novelPosition % novelNews.size();
            }
            TopNewsInfo tempInfo = novelNews.get(novelPosition);
            novelPosition++;
            ConfigPrefs.putValue(context, "novelItmePosition", "" + novelPosition);
            return tempInfo;
        }
        return null;
    }


    /**
     * Casts the context to Activity, so the manager must be created with an Activity context or
     * this throws ClassCastException.
     */
    private void initDisplay() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        loadAds();
    }


    /**
     * rotation is incremented before use, so the first call lands on slot 1 and slots then run 2,
     * 3, 4, 5, 0 repeatedly. Big news is tried only in slot 0, and icon news only in slot 1.
     */
    public TopNewsInfo nextNews() {
        TopNewsInfo tempInfo = null;

        rotation++;
        // Keeps the counter in 0..5; for example 6 becomes 0.
        if (rotation >= 6) {
            rotation = rotation % 6;
        }
        if(rotation==0){
            // Slot 0 order: big, novel, banner, detail, list.
            tempInfo=nextBigNews();
            if(tempInfo==null){
                tempInfo=nextNovelNews();
            }
            if(tempInfo==null){
                tempInfo=nextBannerNews();
            }
            if(tempInfo==null){
                tempInfo=nextAppDetailNews();
            }
            if(tempInfo==null){
                tempInfo=nextAppListNews();
            }
        }else if(rotation==1){
            // Slot 1 order: icon, detail, list, banner, novel.
            tempInfo=nextIconNews();
            if(tempInfo==null){
                tempInfo=nextAppDetailNews();
            }
            if(tempInfo==null){
                tempInfo=nextAppListNews();
            }
            if(tempInfo==null){
                tempInfo=nextBannerNews();
            }
            if(tempInfo==null){
                tempInfo=nextNovelNews();
            }
        }else if(rotation==2){
            // Slot 2 order: novel, banner, detail, list.
            tempInfo=nextNovelNews();
            if(tempInfo==null){
                tempInfo=nextBannerNews();
            }
            if(tempInfo==null){
                tempInfo=nextAppDetailNews();
            }
            if(tempInfo==null){
                tempInfo=nextAppListNews();
            }
        }else if(rotation==3){
            // Slot 3 order: banner, novel, list, detail.
            tempInfo=nextBannerNews();
            if(tempInfo==null){
                tempInfo=nextNovelNews();
            }
            if(tempInfo==null){
                tempInfo=nextAppListNews();
            }
            if(tempInfo==null){
                tempInfo=nextAppDetailNews();
            }
        }else if(rotation==4){
            // Slot 4 order: list, detail, novel; banner is not tried here.
            tempInfo=nextAppListNews();
            if(tempInfo==null){
                tempInfo=nextAppDetailNews();
            }
            if(tempInfo==null){
                tempInfo=nextNovelNews();
            }
        }else if(rotation==5){
            // Slot 5 order: detail, list, novel; banner is not tried here either.
            tempInfo=nextAppDetailNews();
            if(tempInfo==null){
                tempInfo=nextAppListNews();
            }
            if(tempInfo==null){
                tempInfo=nextNovelNews();
            }
        }

        // Null only when every feed tried for this slot was empty.
        return tempInfo;
    }


    public void onAdShown(View view, TopNewsInfo info) {
    }


}
