/*
 * Models the portal login session parsed from a JSON string kept in shared preferences, with
 * static helpers that save, clear and query it. No session is cached: load, isLoggedIn and the
 * getters build a new LoginSession and re-parse the stored text on every call, so they reflect the
 * latest commit. saveLoginInfo and clearLoginInfo keep three things in step: the preference
 * entries, the SSO and login-type WebView cookies, and a LoginEvent posted on the default
 * EventBus. isValid is the rule that decides whether a session counts as logged in.
 */
package com.gf.app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.gf.app.util.PrefKeys;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginSession {
    /**
     * Both holders are created in every constructor and never replaced, so their getters never
     * return null; only the fields inside them may be null.
     */
    private UserInfo userInfo;
    private TokenInfo tokenInfo;

    public LoginSession() {
        initFields();
    }

    /**
     * Stores the raw login JSON together with the current local time formatted as yyyy-MM-dd
     * HH:mm:ss.
     */
    public static void saveLoginInfo(String loginInfo) {
        SharedPreferences preferences = AppContext.application.getSharedPreferences(PrefKeys.userPrefFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PrefKeys.loginInfoKey, loginInfo);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeFormat = sdf.format(Calendar.getInstance().getTime());
        editor.putString(PrefKeys.registTimeKey, timeFormat);
        // commit writes synchronously, and load below depends on it to read back the cookie just
        // saved.
        editor.commit();

        // The SSO cookie comes from the stored JSON, but the login type is written as the fixed
        // value portal rather than the stored login_type.
        new CookieWriter().setCookie2(".gf.com.cn", "GF_OAUTH2_SSO", load().getTokenInfo().getCookie());
        new CookieWriter().setCookie2(".gf.com.cn", "GF_OAUTH2_LOGINTYPE", "portal");
        // Subscribers receive type new here; clearLoginInfo posts clean.
        EventBus.getDefault().post(new LoginEvent("new"));

    }

    public static void clearLoginInfo() {
        Logger.info("GftInfo", "cleanLocalInfo");
        SharedPreferences preferences = AppContext.application.getSharedPreferences(PrefKeys.userPrefFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(PrefKeys.loginInfoKey);
        editor.remove(PrefKeys.registTimeKey);
        editor.commit();
        // The cookies are overwritten with empty values rather than removed.
        new CookieWriter().setCookie2(".gf.com.cn", "GF_OAUTH2_SSO", "");
        new CookieWriter().setCookie2(".gf.com.cn", "GF_OAUTH2_LOGINTYPE", "");
        EventBus.getDefault().post(new LoginEvent("clean"));
    }


    public static String getAccessToken() {
        Logger.verbose("GftInfo", "getCurrGftAccessToken");
        // isLoggedIn and load each re-read and re-parse the stored JSON, so this costs two parses.
        if (isLoggedIn()) {
            return LoginSession.load().getTokenInfo().getAccessToken();
        } else {
            return "";
        }
    }

    public static String getUserId() {
        if (isLoggedIn()) {
            return LoginSession.load().getUserInfo().getId();
        } else {
            return "";
        }
    }


    /**
     * Never returns null; with nothing stored, the returned session is invalid.
     */
    public static LoginSession load() {
        LoginSession session = new LoginSession();
        session.loadFromPrefs(AppContext.application);
        return session;
    }

    public static String getCommInfo() {
        SharedPreferences sp = AppContext.application.getSharedPreferences(PrefKeys.userPrefFile, Context.MODE_PRIVATE);
        // Returns the raw stored JSON, or null when nothing has been saved.
        String commInfo = sp.getString(PrefKeys.loginInfoKey, null);
        Logger.info("GftInfo", "getGfCommInfo");
        return commInfo;
    }

    public static String getMobile() {
        if (isLoggedIn()) {
            return LoginSession.load().getUserInfo().getMobile();
        } else {
            return "";
        }
    }

    public static boolean isLoggedIn() {
        // Equivalent to load().isValid().
        LoginSession loginSession = new LoginSession();
        loginSession.loadFromPrefs(AppContext.application);
        boolean result = loginSession.isValid();
        return result;
    }

    private void initFields() {
        userInfo = new UserInfo();
        tokenInfo = new TokenInfo();
    }

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public LoginSession(String loginInfo) {
        initFields();
        parseJson(loginInfo);
    }

    /**
     * Expects an object with a user_info object holding id, service_name, cs_id and mobile. It
     * also expects top-level cookie, scope, portal_id, ttl_date, user_id, expires_in, client_id,
     * refresh_token, access_token and login_type. Empty or unparsable input leaves every field
     * null.
     */
    private LoginSession parseJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return this;
        }

        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("GftInfo", "parserResult error " + e.toString());
        }

        if (null == json) {
            Logger.error("GftInfo", "parserResult jsonValue error");
            return this;
        }

        // getString throws on a missing key, so fields are set in order up to the first missing
        // one. Without cs_id, for example, id and service_name are set but mobile stays null, and
        // the session is invalid.
        try {
            userInfo.setId(json.getJSONObject("user_info").getString("id"));
            userInfo.setServiceName(json.getJSONObject("user_info").getString("service_name"));
            userInfo.setCsId(json.getJSONObject("user_info").getString("cs_id"));
            userInfo.setMobile(json.getJSONObject("user_info").getString("mobile"));

        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("GftInfo", "" + e.toString());
        }

        // Parsed apart from user_info, so a failure there does not stop the token fields. Here
        // too, a missing ttl_date leaves access_token unset.
        try {
            tokenInfo.setCookie(json.getString("cookie"));
            tokenInfo.setScope(json.getString("scope"));
            tokenInfo.setPortalId(json.getString("portal_id"));
            tokenInfo.setTtlDate(json.getString("ttl_date"));

            tokenInfo.setUserId(json.getString("user_id"));
            tokenInfo.setExpiresIn(json.getString("expires_in"));

            tokenInfo.setClientId(json.getString("client_id"));
            tokenInfo.setRefreshToken(json.getString("refresh_token"));
            tokenInfo.setAccessToken(json.getString("access_token"));
            tokenInfo.setLoginType(json.getString("login_type"));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("GftInfo", "" + e.toString());
        }

        return this;
    }

    private LoginSession loadFromPrefs(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PrefKeys.userPrefFile, Context.MODE_PRIVATE);
        // With nothing stored, parseJson gets null and leaves all fields null.
        String commInfo = sp.getString(PrefKeys.loginInfoKey, null);
        parseJson(commInfo);
        return this;
    }

    /**
     * True only when access token, refresh token, cookie and mobile are all non-empty; no expiry
     * field is checked. The null checks always pass because initFields runs in every constructor.
     */
    public boolean isValid() {
        boolean flag = false;

        if (tokenInfo != null && userInfo != null) {

            if (tokenInfo != null) {
                Logger.info("GftInfo", "mTokenInfo loaded");
            }

            if (userInfo != null) {
                Logger.info("GftInfo", "mUserInfo " + userInfo.toString());
            }
            if (!TextUtils.isEmpty(tokenInfo.getAccessToken()) && !TextUtils.isEmpty(tokenInfo.getRefreshToken())
                    && !TextUtils.isEmpty(tokenInfo.getCookie())) {
                if (!TextUtils.isEmpty(userInfo.getMobile())) {
                    flag = true;
                } else {
                    flag = false;
                }
            }
        }
        return flag;
    }

    /**
     * Token values copied as strings from the top level of the login JSON.
     */
    public static class TokenInfo {
        private String cookie;
        private String scope;
        private String portalId;
        private String ttlDate;
        private String userId;
        private String expiresIn;
        private String clientId;
        private String refreshToken;
        private String accessToken;
        private String loginType;

        public String getAccessToken() {
            return accessToken;
        }

        public String getCookie() {
            return cookie;
        }

        public void setCookie(String mCookie) {
            this.cookie = mCookie;
        }

        public void setExpiresIn(String mExpiresIn) {
            this.expiresIn = mExpiresIn;
        }

        public void setLoginType(String mLoginType) {
            this.loginType = mLoginType;
        }

        public void setPortalId(String mPortalId) {
            this.portalId = mPortalId;
        }

        public void setRefreshToken(String mRefreshToken) {
            this.refreshToken = mRefreshToken;
        }

        public void setScope(String mScope) {
            this.scope = mScope;
        }

        public void setTtlDate(String mTtlDate) {
            this.ttlDate = mTtlDate;
        }

        public void setUserId(String mUserId) {
            this.userId = mUserId;
        }

        @Override
        public String toString() {
            return "mCookie " + cookie + " mScope " + scope + " mPortalId " + portalId +
                    " mTtlDate " + ttlDate + " mUserId " + userId + " mExpiresIn " + expiresIn +
                    " mClientId " + clientId + " mRefreshToken " + refreshToken + " mAccessToken " + accessToken +
                    " mLoginType " + loginType;
        }

        public void setAccessToken(String mAccessToken) {
            this.accessToken = mAccessToken;
        }

        public void setClientId(String mClientId) {
            this.clientId = mClientId;
        }

        public String getLoginType() {
            return loginType;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }

    /**
     * Posted on the default EventBus. The private constructor means only LoginSession creates it,
     * with type new or clean.
     */
    public static class LoginEvent {
        public final String type;

        private LoginEvent(String type) {
            this.type = type;
        }
    }

    /**
     * User values copied as strings from the user_info object of the login JSON.
     */
    public static class UserInfo {
        private String id;
        private String csId;
        private String mobile;
        private String serviceName;

        public String getId() {
            return id;
        }

        public void setId(String mId) {
            this.id = mId;
        }

        public void setMobile(String mMobile) {
            this.mobile = mMobile;
        }

        public void setServiceName(String mServiceName) {
            this.serviceName = mServiceName;
        }

        @Override
        public String toString() {
            return "mId " + id + " mServiceName " + serviceName + " mCsId " + csId + " mMobile " + mobile;
        }

        public void setCsId(String mCsId) {
            this.csId = mCsId;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
