/*
 * Tracks the trade login in process-wide static fields: the raw result text and the client_id
 * parsed from it. login and logout report the trade id to the app event listener and touch the
 * WebView cookie store. isLoggedIn only checks that a result was stored, so it is true even when
 * parsing failed.
 */
package com.gf.app.session;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;

import org.json.JSONObject;

/**
 * 交易登录信息管理器
 */
public class TradeLoginManager {
    public static String     tradeIdKey   = "uTradeId";
    public static String     clientIdKey  = "client_id";
    public static String     loginInfo;
    public static String     clientId     = "";
    public static String     cookiePrefix = "hktrade_";

    public static void login(String result) {
        // Stored before parsing. If client_id is missing, clientId keeps its previous value and
        // the listener is not called.
        loginInfo = result;

        try {
            JSONObject json = new JSONObject(loginInfo);
            clientId = json.getString(clientIdKey);
            AppContext.getEventListener().onEventWithValue(tradeIdKey, clientId);
        } catch(Exception e) {
            Logger.error("TradeLoginManager", e.toString());
        }

        CookieSyncManager.createInstance(AppContext.application);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Only enables and flushes cookies; no cookie is written here.
        CookieSyncManager.getInstance().sync();
    }

    public static String getCookieKey() {
        // For client id 123 the key is hktrade_123; without a client id the result is empty.
        if (TextUtils.isEmpty(clientId)) return "";
        return cookiePrefix + clientId;
    }

    public static boolean isLoggedIn() {
        return (loginInfo != null);
    }

    public static void logout() {
        // The listener is told before the fields are cleared.
        AppContext.getEventListener().onEvent(tradeIdKey);

        loginInfo = null;
        clientId = "";
        try {
            // 清空Web会话cookie
            CookieSyncManager.createInstance(AppContext.application);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Overwrites the web session cookie with an empty value; any error in this block is
            // ignored.
            cookieManager.setCookie(".gf.com.cn", "gfglobal.sess=");
            CookieSyncManager.getInstance().sync();
        } catch(Throwable tr) {
        }
    }

    public static String getLoginInfo() {
        return loginInfo;
    }
}
