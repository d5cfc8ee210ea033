/*
 * Records a successful portal login and keeps a comma-separated history of mobile numbers in
 * shared preferences. login parses the raw result and validates it through LoginSession. On
 * success it stores the result with LoginSession.saveLoginInfo, reads the mobile number back and
 * adds it to the history if it is new. The constructor loads the history once into mobileHistory,
 * and each save rewrites it in full. Static helpers copy the stored session cookies into the
 * WebView cookie store and clear the session on logout.
 */
package com.gf.app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.gf.app.util.PrefKeys;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {
    /**
     * Prefix for getUserKey; it is public and mutable, so any change affects every later key.
     */
    public static String keyPrefix = "gft_";
    private String loginJson = null;
    private String mobile = null;
    /**
     * Distinct mobile numbers in the order of their first login; getHistory hands out this list
     * itself, not a copy.
     */
    private ArrayList<String> mobileHistory = new ArrayList<String>();

    public LoginManager() {
        loadHistory();
    }

    /**
     * Writes the stored SSO cookie and login type as cookies for the .gf.com.cn domain, then
     * flushes the cookie store. Failures while writing are logged, and the flush still runs.
     */
    public static void syncCookies() {
        try {
            CookieSyncManager.createInstance(AppContext.application);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            LoginSession loginSession = LoginSession.load();
            // load() always returns a session object, so only a missing cookie skips this branch.
            if (loginSession != null && loginSession.getTokenInfo().getCookie() != null) {
                String ssoCookie = "GF_OAUTH2_SSO=" + loginSession.getTokenInfo().getCookie();
                String typeCookie = "GF_OAUTH2_LOGINTYPE=" + loginSession.getTokenInfo().getLoginType();
                cookieManager.setCookie(".gf.com.cn", ssoCookie); //sync cookies to system cookies
                cookieManager.setCookie(".gf.com.cn", typeCookie);
            }
        } catch (Throwable tr) {
            Log.e("GftLoginManager", tr.toString());
        }

        CookieSyncManager.getInstance().sync();
    }

    public static void logout() {

        LoginSession.clearLoginInfo();
    }

    private void loadHistory() {
        SharedPreferences sp = AppContext.application.getSharedPreferences(PrefKeys.userPrefFile, Context.MODE_PRIVATE);
        String history = sp.getString(PrefKeys.historyPhoneKey, "");
        // An empty stored value means no history; otherwise "a,b" becomes the entries a and b.
        if (history.length() == 0) {
            return;
        }

        String[] phoneNumbers = history.split(",");
        for (int i = 0; i < phoneNumbers.length; i++) {

            mobileHistory.add(phoneNumbers[i]);
        }
    }

    private void onLoginSuccess() {
        Logger.info("GftLoginManager", "loginSuccess");
        recordLogin();
    }

    private void recordLogin() {
        // Saving must come first because the mobile number is read back from the stored session,
        // not from loginJson. saveLoginInfo also sets the WebView cookies and posts the login
        // event.
        LoginSession.saveLoginInfo(loginJson);
        mobile = LoginSession.getMobile();

        boolean isContains = false;
        Iterator<String> iterator = mobileHistory.iterator();
        while (iterator.hasNext()) {
            String phoneNumber = iterator.next();
            // Only reached after isValid passed, so mobile is non-empty here; a number already
            // present is not added again.
            if (mobile.equals(phoneNumber)) {
                isContains = true;
            }
        }
        if (!isContains) {
            mobileHistory.add(mobile);
        }

        saveHistory();

    }

    private void saveHistory() {
        // Joins entries with commas and no trailing separator, so [a, b] is stored as "a,b".
        StringBuffer history = new StringBuffer("");
        String[] phones = new String[mobileHistory.size()];
        mobileHistory.toArray(phones);
        for (int i = 0; i < phones.length; i++) {
            history.append(phones[i]);
            if (i < phones.length - 1) {
                history.append(",");
            }
        }
        SharedPreferences preferences = AppContext.application.getSharedPreferences(PrefKeys.userPrefFile, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor e = preferences.edit();
        e.putString(PrefKeys.historyPhoneKey, history.toString());
        e.commit();
    }

    public String getUserKey() {
        // Gives gft_ followed by the user id, or just gft_ when no valid session is stored.
        return keyPrefix + LoginSession.getUserId();
    }

    public ArrayList<String> getHistory() {
        return mobileHistory;
    }

    public void login(String loginInfo) {
        Logger.info("GftLoginManager", "login result received");
        // A null result is ignored; unparsable JSON is logged and stops here without saving
        // anything.
        if (loginInfo == null) {
            return;
        }
        loginJson = loginInfo;
        JSONObject json = null;
        try {
            json = new JSONObject(loginJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json == null) {
            Logger.error("GftLoginManager", "login result error");
            return;
        }
        LoginSession session = new LoginSession(loginInfo);
        // Requires a non-empty access token, refresh token, cookie and mobile.
        boolean pass = session.isValid();
        if (pass) {
            onLoginSuccess();
        } else {
            Logger.error("GftLoginManager", "checkVipValuePass fail!!!");
            // On failure error_no defaults to -1 when absent. Only -400 also logs
            // error_description, and nothing is stored in either case.
            int errorNo = -1;
            try {
                errorNo = json.getInt("error_no");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Logger.info("GftLoginManager", "retCode:" + errorNo);

            if (errorNo == -400) {
                try {
                    String errorDescription = json.getString("error_description");
                    Logger.info("GftLoginManager", "errorDescription:" + errorDescription);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
