/*
 * Application entry that prepares shared services in every process and runs the rest of startup
 * only in the main process. onCreate sets the static instance before AppContext.init, then
 * installs analytics, event and result callbacks on AppContext and starts logging. The
 * main-process part adds leak watching in debug builds, an app-state listener, a cookie reset and
 * resync, screenshot observation and push-tag removal. onTerminate undoes the listener, the
 * cookies and the push tag.
 */
package com.gf.gfglobal;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.webkit.WebView;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.soloader.SoLoader;
import com.squareup.leakcanary.LeakCanary;
import com.gf.app.base.AppContext;
import com.gf.app.session.LoginManager;
import com.gf.app.session.LoginSession;
import com.gf.app.session.TradeLoginManager;
import com.gf.app.config2.AppSettings;
import com.gf.app.util.CookieUtils;
import com.gf.app.util.Logger;
import com.gf.app.util.ProcessUtils;
import com.gf.gfglobal.base.AppStateManager;
import com.gf.gfglobal.base.BackgroundConnectionManager;
import com.gf.gfglobal.base.ScreenshotObserver;
import com.gf.gfglobal.push.PushHelper;
import com.gf.gfglobal.report.StatsReporter;

public class BaseApplication extends Application implements ReactApplication {

    public static BaseApplication instance;
    static long startupTime;

    BackgroundConnectionManager globalState;
    private AppStateManager.AppStateListener appStateListener;

    private ReactNativeHost reactNativeHost;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Below API 21 the runtime does not load secondary dex files itself, so MultiDex is
        // installed here before any class from them is used.
        if (Build.VERSION.SDK_INT < 21) {
            MultiDex.install(this);
        }
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        // The host is created on the first call and the same host is returned afterwards.
        if (reactNativeHost == null) {
            reactNativeHost = new ReactNativeHostImpl(this, this);
        }
        return reactNativeHost;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        SoLoader.init(this, false);
        instance = this;
        AppContext.init(instance);
        AppSettings.updateLocaleAndEnv();
        StatsReporter.init();
        AppContext.setAnalyticsApi(new AppBridgeCallbacks(this));
        AppContext.setEventListener(new PushCallbacks(this));
        AppContext.setResultCallback(new AppCallbackStub(this));
        Logger.init(instance);

        // 在主进程进行初始化操作
        if(!ProcessUtils.isMainProcess(this)) {
            // Non-main processes stop here and keep only the setup above.
            return;
        }
        // Leak analyses go to LeakUploadService, in debug builds only.
        if (AppContext.isDebug()) {
            LeakCanary.refWatcher(this).listenerServiceClass(LeakUploadService.class).buildAndInstall();
        }
        appStateListener = new LifecycleCallbacks(this);
        globalState = new BackgroundConnectionManager();
        AppStateManager.getInstance(this).addListener(appStateListener);

        try {
            // Cookies are always cleared first and copied back only when a login session exists;
            // any throwable is logged so startup continues.
            CookieUtils.clearCookies();

            if (LoginSession.isLoggedIn()) {
                LoginManager.syncCookies();
            }
        }catch (Throwable e){
            Logger.error("BaseApplication", e.toString());
        }

        ScreenshotObserver.startObserving();

        // The trade id push tag is removed on every main-process start, and again in onTerminate.
        PushHelper.unsetTag(TradeLoginManager.tradeIdKey);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && AppContext.isTestBuild()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public void onTerminate()
    {
        super.onTerminate();
        // Android does not call onTerminate on production devices, so this cleanup runs only in
        // emulated environments.
        CookieUtils.clearCookies();

        AppStateManager.getInstance(this).removeListener(appStateListener);

        PushHelper.unsetTag(TradeLoginManager.tradeIdKey);
    }
}
