package com.oa.eastfirst.util;

public class AppConfig {
    public static String AD_TYPE_CODE = "3";
    public static String NEWS_TYPE_CODE = "2";
    public static String NO_TYPE_CODE = "-1";

    public static String AD_PAGE_TYPE = "com.oa.eastfity.pagetype.ad";
    public static String NEWS_PAGE_TYPE = "com.oa.eastfity.pagetype.news";

    /**
     * The search term is appended directly after "word="; replaced by the search URL that
     * config/getHome sends.
     */
    public static String searchUrl = "http://m.baidu.com/s?from=1469a&word=";
    public static String APP_SCHEME = "quzibrowser";
    public static String EMPTY_STRING = "";

    public static String QID_KEY = "app_qid";
    public static String NEWS_CACHE_KEY = "top20news_id";
    public static String REFRESH_TIME_KEY = "refresh_time";

    /**
     * The derived directory paths below are built once when the class loads, so reassigning
     * APP_DIR_NAME later does not change them.
     */
    public static String APP_DIR_NAME = "/.wnbrowser";
    public static String WEB_ICON_CACHE_DIR = APP_DIR_NAME + "/.webIconCache";
    public static String OTHER_FILE_DIR = APP_DIR_NAME + "/其他文件";
    public static String H5_CACHE_DIR = APP_DIR_NAME + "/.H5cache";
    public static String apkPath = APP_DIR_NAME + "/安装包";
    public static String imagePath = APP_DIR_NAME + "/图片";
    public static String VIDEO_DIR = APP_DIR_NAME + "/视频";

    public static String cityKey = "local_city";

    public static String EVENT_BUS_REFRESH_USER_INFO = "eventbusrefreshuserinfo";
    public static String UPDATE_USER_INFO_EVENT = "updateUserinfo";
    public static String EVENT_LOGIN = "sEventBusLogin";
    public static String EVENT_LOGOUT = "sEventBusLogout";
    public static String WINDOW_COUNT_EVENT = "sEventBusRefreshWindow";
    // The novel grid's list, on the news host; NovelActivity appends its page query.
    public static String NOVEL_LIST_URL = "https://api.newsapp.example/novel/list?";
    public static String INTEGRAL_URL = "http://gaoxin.ikanshu.cn/";

    /**
     * Relative to the external storage root until BaseApplication.createStorageDirs makes them
     * absolute. The download folder is the shared one beside the app's own, as it is created
     * before the app folder exists.
     */
    public static String downloadPath = "/Download";
    public static String rootPath = APP_DIR_NAME;
    public static String cachePath = APP_DIR_NAME + "/.cache";
    public static String audioPath = APP_DIR_NAME + "/.audio";
    public static String errorLogPath = APP_DIR_NAME + "/.log";

    /**
     * Values of FileInfo.status, as the download list stores them.
     */
    public static final String STATUS_DOWNLOADING = "downloading";
    public static final String STATUS_WAITING = "waiting";
    public static final String STATUS_PAUSED = "paused";

    /**
     * Filled at start-up by BaseApplication and AppInitializer.
     */
    public static String channel = "";
    public static String versionCode = "";
    public static String channelInstallDate = "";
    /**
     * The qid sent as appqid with news requests.
     */
    public static String appQid = "wnbrowser";

    /**
     * A news type whose detail page shows no share and favourite bar.
     */
    public static String TYPE_NO_TOOLBAR = "notoolbar";

    // String events posted on EventBus.
    public static String FINISH_EVENT = "sEventBusFinish";
    public static String IGNORED_EVENT = "sEventBusIgnored";
    public static String MESSAGE_CHECK_LOGIN = "sEventBusCheckLogin";
    public static String MESSAGE_NO_ACTION = "sEventBusNoAction";
    public static String MESSAGE_REFRESH_MAIN_PAGE = "sEventBusRefreshMainPage";

}
