package com.gf.mobile.components.arms;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.gf.app.util.DeviceInfo;
import com.gf.mobile.components.arms.util.SharePreferencesUtils;
import com.gf.mobile.components.arms.util.SystemUrl;

/**
 * Settings of the plugin library, given once by the app at start (LauncherActivity.initArms).
 */
public class Arms {

    private static Application sApplication;
    private static boolean sDebug;
    private static String sAppId;
    private static String sGftId;
    private static String sToken;
    private static String sChannelId;

    public static void init(Application application, boolean debug, String appId, String uid, String token,
                            ArmsLog.IArmsLog log) {
        sApplication = application;
        sDebug = debug;
        sAppId = appId;
        sGftId = uid;
        sToken = token;
        ArmsLog.setLog(log);
        SharePreferencesUtils.init(application);
        // The server base comes from the app's URL settings (key gf_arms_url).
        String armsUrl = com.gf.app.config.SystemUrl.getInstance().getUrl(com.gf.app.config.SystemUrl.GF_ARMS_URL);
        if (!TextUtils.isEmpty(armsUrl)) {
            SystemUrl.setArmsUrl(armsUrl.endsWith("/") ? armsUrl : armsUrl + "/");
        }
    }

    public static void setChannelId(String channelId) {
        sChannelId = channelId;
    }

    public static Context getContext() {
        return sApplication;
    }

    public static String getAppId() {
        return sAppId;
    }

    public static String getChannelId() {
        return sChannelId;
    }

    public static String getGftId() {
        return sGftId;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static String getAppVersionName() {
        return DeviceInfo.getAppVersion(sApplication);
    }

    /**
     * The version name with its dots taken out ("1.2.3" gives "123"), as the update server is asked.
     */
    public static String getAppVersionNameToVersionCode() {
        return getAppVersionName().replace(".", "");
    }
}
