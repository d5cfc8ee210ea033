/*
 * Writes a single name/value cookie into the shared WebView cookie store for the given URL,
 * logging and swallowing any failure.
 */
package com.gf.app.session;

import android.webkit.CookieManager;

import com.gf.app.util.Logger;

import java.net.HttpCookie;

public class CookieWriter {
    /**
     * 将cookie写入WebView Cookie
     *
     * @param url        domain+ path
     */
    public void setCookie2(String url, String cookieName, String cookieValue) {
        Logger.verbose("GftCookieManager", "setCookieValue  url: " + url + " cookieName: " + cookieName);
        try {
            // An invalid cookie name makes the HttpCookie constructor throw, which is caught and
            // logged below.
            HttpCookie cookie = new HttpCookie(cookieName, cookieValue);
            // All double quotes in the formatted cookie are removed, so a quoted form like A="b"
            // is written as A=b.
            String cookieString = cookie.toString().replace("\"", "");
            CookieManager.getInstance().setCookie(url, cookieString);
        } catch (Exception e) {
            Logger.error("GftCookieManager", "Exception: " + e.getMessage());
        }
    }
}
