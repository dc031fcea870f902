// Stand-in for the Tencent X5 (TBS) web view SDK's com.tencent.smtt.sdk.CookieManager, which no registry serves.
// It hands on to the platform's android.webkit.CookieManager, the cookie store of the engine used.
package com.tencent.smtt.sdk;

public class CookieManager {
    private static CookieManager instance;

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager();
        }
        return instance;
    }

    public void removeSessionCookie() {
        android.webkit.CookieManager.getInstance().removeSessionCookies(null);
    }

    public void removeAllCookie() {
        android.webkit.CookieManager.getInstance().removeAllCookies(null);
    }
}
