/*
 * Keeps process-wide static state: the Application, two HandlerThread-backed Handlers, analytics
 * hooks, and a lazily resolved build type and UTM source. init must run first, because
 * getBuildMode, getUtmSource, getVersionCode and getChannelName all read application. getBuildType
 * derives its value from AppSettings.getEnv plus the app_build_mode meta-data, while isNotRelease
 * reads the meta-data alone, so the two can disagree.
 */
package com.gf.app.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.gf.app.analytics.AnalyticsApi;
import com.gf.app.analytics.EventListener;
import com.gf.app.analytics.ResultCallback;
import com.gf.app.config2.AppSettings;
import com.gf.app.util.DeviceInfo;
import com.gf.app.util.PrefsUtils;

public class AppContext {
    public static Application application;
    public static String packageName;
    private static String utmSource;
    protected static HandlerThread backgroundThread;
    protected static HandlerThread quoteThread;
    protected static Handler backgroundHandler;
    protected static Handler quoteHandler;
    public static String buildType;

    private static ResultCallback resultCallback;
    private static EventListener eventListener;
    private static AnalyticsApi analyticsApi;

    public static void init(Application applicationContext) {
        application = applicationContext;
        packageName = applicationContext.getPackageName();
        PrefsUtils.setApplication(applicationContext);
        backgroundThread = new HandlerThread("gf_bg_thread" + System.currentTimeMillis());
        // The thread is started before getLooper is called, since HandlerThread.getLooper returns
        // null for a thread that is not alive; each init call creates a new pair of threads.
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());

        quoteThread = new HandlerThread("gf_quote_thread" + System.currentTimeMillis());
        quoteThread.start();
        quoteHandler = new Handler(quoteThread.getLooper());
    }

    public static int getVersionCode() {
        return DeviceInfo.getVersionCode(application);
    }

    public static Handler getBackgroundHandler() {
        return backgroundHandler;
    }

    /**
     * Caches the first result, so a later AppSettings.setEnv does not change it. Example: env 101
     * with app_build_mode "debug" gives "debug", env 101 with any other mode gives "uat", and env
     * 100 or 0 gives "release".
     */
    public static String getBuildType() {
        if (TextUtils.isEmpty(buildType)) {
            int env = AppSettings.getEnv();
            if (env == 101) {
                if ("debug".equals(getBuildMode()))
                    buildType = "debug";
                else
                    buildType = "uat";
            } else if (env == 102) {
                buildType = "uat2";
            } else if (env == 103) {
                buildType = "uat3";
            } else {
                buildType = "release";
            }
        }
        return buildType;
    }

    /**
     * Reads the meta-data on every call without caching; a failed lookup, including a missing
     * meta-data bundle, yields "debug", while a bundle that lacks the key yields null.
     */
    public static String getBuildMode() {
        String buildMode;
        PackageManager packageManager = application.getPackageManager();
        try {
            ApplicationInfo packageInfo = packageManager.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            buildMode = packageInfo.metaData.getString("app_build_mode");
        } catch (Exception ex) {
            ex.printStackTrace();
            buildMode = "debug";
        }
        return buildMode;
    }

    public static String getUtmSource() {
        // Only a non-empty value is cached, so a failed or empty lookup is retried on the next
        // call, and null is returned until one succeeds.
        if (TextUtils.isEmpty(utmSource)) {
            try {
                PackageManager packageManager = application.getPackageManager();
                ApplicationInfo packageInfo = packageManager.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                utmSource = packageInfo.metaData.getString("SENSORS_ANALYTICS_UTM_SOURCE");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return utmSource;
    }

    public static EventListener getEventListener() {
        return eventListener;
    }

    public static AnalyticsApi getAnalyticsApi() {
        return analyticsApi;
    }

    public static Handler getQuoteHandler() {
        return quoteHandler;
    }

    public static boolean isDebug() {
        return "debug".equals(getBuildType());
    }

    public static boolean isTestBuild() {
        return isDebug() || isUat() || isUat2() || isUat3();
    }

    public static boolean isUat() {
        return "uat".equals(getBuildType());
    }

    public static boolean isUat2() {
        return "uat2".equals(getBuildType());
    }

    public static boolean isUat3() {
        return "uat3".equals(getBuildType());
    }

    /**
     * True for any build mode other than exactly "release", including null or the "debug"
     * fallback.
     */
    public static boolean isNotRelease() {
        return !"release".equals(getBuildMode());
    }

    public static void setAnalyticsApi(AnalyticsApi statisticsService) {
        analyticsApi = statisticsService;
    }

    public static void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public static String getChannelName() {
        return DeviceInfo.getAppVersion(application);
    }

    /**
     * setResultCallback must have been called first, otherwise this throws a NullPointerException.
     */
    public static void trackEvent(String eventId) {
        resultCallback.onResult(eventId);
    }

    public static void setResultCallback(ResultCallback callback) {
        resultCallback = callback;
    }
}
