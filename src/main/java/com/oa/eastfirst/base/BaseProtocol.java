/*
 * Builds a news-list request URL from the subclass's list type and extra parameters plus the
 * paging fields, then fetches it over HTTP and passes the body to the subclass's parseJson. A
 * "next" request continues from endkey and upIdx, while any other request looks for newer items
 * from newkey and downIdx. The page number grows before every request and steps back when no body
 * comes. This class only reads the keys and indexes; a subclass is where they can move.
 */
package com.oa.eastfirst.base;

import com.oa.eastfirst.net.HttpUtil;
import com.oa.eastfirst.newstab.NewsTabController;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Fetches one page of a news list and hands the body to the subclass's parser. It keeps the
 * paging state that the server's answers move on: the keys that mark the newest and the last
 * item seen, the item indexes on either side, and the page number.
 */
public abstract class BaseProtocol {
    // The news-list service; the list type and paging state travel as query parameters.
    private static final String NEWS_LIST_URL = "https://api.newsportal.example/content/getTopNews";

    protected NewsTabController controller;
    protected String type;
    /** Key of the last item received, where a "next" page continues. */
    protected String endkey = "";
    /** Key of the newest item received, after which a "refresh" looks for newer ones. */
    protected String newkey = "";
    /**
     * Sent as idx with a "next" request.
     */
    protected int upIdx = 0;
    /**
     * Sent as idx with a refresh request.
     */
    protected int downIdx = 0;
    /** "refresh" or "next": the kind of the request in progress. */
    protected String nextorrefresh;
    /**
     * Sent as pgnum; incremented before each request, so the first request asks for page 1.
     */
    protected int page = 0;

    public BaseProtocol(NewsTabController controller) {
        this.controller = controller;
    }

    public abstract String getType();

    public abstract Object parseJson(String json);

    /** Extra query text appended to the request, beginning with "&", or "". */
    public abstract String getParams();

    /** Steps the page number back after a request that brought nothing. */
    public void resumePage() {
        if (page > 0) {
            page--;
        }
    }

    /**
     * Requests the next page (refreshType "next") or newer items (any other value) and returns
     * what parseJson makes of the answer, or null when no answer came. Blocks: call it off the
     * main thread.
     */
    public Object getData(String refreshType, String imei) {
        nextorrefresh = refreshType;
        // Counted before the request. For example, page 0 becomes 1, and a request that brings no
        // body sets it back to 0 through resumePage.
        page++;
        boolean next = "next".equals(refreshType);
        String url = NEWS_LIST_URL + "?type=" + encode(getType())
                + "&startkey=" + encode(next ? endkey : newkey)
                + "&idx=" + (next ? upIdx : downIdx)
                + "&pgnum=" + page
                + "&ime=" + encode(imei)
                + getParams();
        // A null result and a null body are both treated as no answer.
        HttpUtil.HttpResult result = HttpUtil.get(url);
        String body = null;
        if (result != null) {
            body = result.getBody();
            // The result is released once its body has been read, before parsing starts.
            result.release();
        }
        if (body == null) {
            resumePage();
            return null;
        }
        return parseJson(body);
    }

    private static String encode(String value) {
        // Null parts, such as a missing type, key or imei, go into the URL as empty values.
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
