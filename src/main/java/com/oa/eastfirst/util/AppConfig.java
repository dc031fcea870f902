package com.oa.eastfirst.util;

public class AppConfig {
    public static String AD_TYPE_CODE = "3";
    public static String NEWS_TYPE_CODE = "2";
    public static String NO_TYPE_CODE = "-1";

    public static String AD_PAGE_TYPE = "com.oa.eastfity.pagetype.ad";
    public static String NEWS_PAGE_TYPE = "com.oa.eastfity.pagetype.news";

    /**
     * The search term is appended directly after "word=".
     */
    public static String BAIDU_SEARCH_URL = "http://m.baidu.com/s?from=1469a&word=";
    public static String APP_SCHEME = "quzibrowser";
    public static String EMPTY_STRING = "";

    public static String QID_KEY = "app_qid";
    public static String TOP20_NEWS_ID_KEY = "top20news_id";
    public static String REFRESH_TIME_KEY = "refresh_time";

    /**
     * The derived directory paths below are built once when the class loads, so reassigning
     * APP_DIR_NAME later does not change them.
     */
    public static String APP_DIR_NAME = "/.wnbrowser";
    public static String WEB_ICON_CACHE_DIR = APP_DIR_NAME + "/.webIconCache";
    public static String OTHER_FILE_DIR = APP_DIR_NAME + "/其他文件";
    public static String H5_CACHE_DIR = APP_DIR_NAME + "/.H5cache";
    public static String APK_DIR = APP_DIR_NAME + "/安装包";
    public static String IMAGE_DIR = APP_DIR_NAME + "/图片";
    public static String VIDEO_DIR = APP_DIR_NAME + "/视频";

    public static String LOCAL_CITY_KEY = "local_city";

    public static String EVENT_BUS_REFRESH_USER_INFO = "eventbusrefreshuserinfo";
    public static String UPDATE_USER_INFO_EVENT = "updateUserinfo";
    public static String EVENT_LOGIN = "sEventBusLogin";
    public static String EVENT_LOGOUT = "sEventBusLogout";
    public static String EVENT_REFRESH_WINDOW = "sEventBusRefreshWindow";
    public static String GAOXIN_BASE_URL = "http://gaoxin.ikanshu.cn/";

}
