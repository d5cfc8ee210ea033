/*
 * Wipes all WebView cookies: the sync manager is created first, cookie acceptance switched on,
 * every cookie removed, then a sync flushes the change.
 */
package com.gf.app.util;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.gf.app.base.AppContext;

public class CookieUtils {
    public static void clearCookies() {
        CookieSyncManager.createInstance(AppContext.application);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }
}
