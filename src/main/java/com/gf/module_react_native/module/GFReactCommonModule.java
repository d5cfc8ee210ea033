/*
 * Gives React Native JavaScript access to native app services: settings and preferences, update
 * checks, network site lists and speed tests, device and build details, screen or image sharing,
 * and event tracking. Most methods read or write one value through AppSettings or PrefsUtils and
 * resolve the promise on the calling thread. The language and up/down setters save the value
 * locally and then post it to the config endpoint on a pool thread when a session is logged in.
 * The quote speed test keeps static state in sCount, guarded by sCountLock, across calls, so only
 * one test gathers results at a time. The share methods get the current activity from
 * ReactNativeManager and run their screenshot and share calls on that activity's UI thread.
 */
package com.gf.module_react_native.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.text.TextUtils;

import app.grpc.client.GrpcClientImpl;
import app.grpc.client.ServerAddress;
import app.grpc.client.SpeedTestListener;
import app.grpc.message.ErrorDetail;
import app.quote.domain.DomainHelper;
import com.gf.app.util.DeviceInfo;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.gf.app.base.AppContext;
import com.gf.app.base.GFBaseActivity;
import com.gf.app.config.SystemUrl;
import com.gf.app.config2.AppSettings;
import com.gf.app.config2.LocaleMapper;
import com.gf.app.session.LoginSession;
import com.gf.app.session.TradeLoginManager;
import com.gf.app.share.ShareActivity;
import com.gf.app.share.ShareUtil;
import com.gf.app.tracking.TrackEvent;
import com.gf.app.util.DeviceInfo2;
import com.gf.app.util.Logger;
import com.gf.app.util.NetworkUtils;
import com.gf.app.util.PrefsUtils;
import com.gf.app.util.ThreadPoolManager;
import com.gf.favstock.data.FavIndexManager;
import com.gf.message_center.model.MessageManager;
import com.gf.mobile.bean.UrlSite;
import com.gf.mobile.common.networktools.ClientSiteManager;
import com.gf.mobile.common.site_visit.SiteVisitManager;
import com.gf.mobile.common.site_visit.network.NetworkWrap;
import com.gf.mobile.common.util.ScreenShot;
import com.gf.mobile.components.arms.ArmsManager;
import com.gf.mobile.components.updateversion.UpdateVersionManager;
import com.gf.module_react_native.ReactNativeManager;
import com.gf.trade.TradeCallback;
import com.gf.trade.TradeClient;
import com.gf.trade.TradeSiteManager;
import com.gf.trade.TradeRequest;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.a.n;

public class GFReactCommonModule extends GFReactBaseModule {
    public static final String TAG = "GFReactCommonModule";

    public static final String METHOD_POST = "POST";
    /**
     * Both URLs are read from SystemUrl once, when the class is initialised. CMS_CONFIG_URL is the
     * same base with the config-center path appended, and every config POST in this module targets
     * it or a path under it.
     */
    public static String PRE_CMS_URL = SystemUrl.getInstance().getUrl("cms_config_url");
    public static String CMS_CONFIG_URL = SystemUrl.getInstance().getUrl("cms_config_url")+"user_config_center";

    public static final String PRE_SP_RN = "rn_";

    public GFReactCommonModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name through the React Native NativeModules
        // registry.
        return "GFCommon";
    }

    @Override
    public Map<String, Object> getConstants() {
        // No constants are exported, so JavaScript must call methods to get every value.
        return new HashMap<>();
    }

    /**
     * Returns the key unchanged, so keys used by getSetting, setSetting and the ForAllUser methods
     * are stored exactly as given and are shared by every user on the device.
     */
    public static String wrapper(String sp_key) {
        return sp_key;
    }

    /**
     * Builds a per-user key by appending an underscore and the current user id. For example, key
     * "layout" with user id 42 becomes "layout_42". The result of wrapper is ignored, so the
     * suffix is added to the original key.
     */
    public String wrapperUser(String sp_key) {
        wrapper(sp_key);
        return sp_key + "_" + LoginSession.getUserId();
    }

    /**
     * Settles the promise by update-check outcome: noUpdate rejects with "noUpdate", a check error
     * rejects with "checkError", user cancel resolves "cancel", ignore resolves "ignore", and an
     * about-to-start download resolves "upgrade". hasUpdate only logs, so the answer comes from a
     * later callback.
     */
    @ReactMethod
    public void softwareUpgrade(final Promise promise) {

        // 清空检查更新过程中忽略的record
        SharedPreferences preferences = AppContext.application.getSharedPreferences("update_preference", Context.MODE_PRIVATE);
        // The ignored-version set is emptied before the check starts, so a version the user
        // ignored earlier is offered again. apply updates the in-memory preferences at once and
        // writes to disk in the background.
        preferences.edit().putStringSet("ignoreVersions", new HashSet<String>()).apply();

        UpdateVersionManager.getInstance().check(new org.lzh.framework.updatepluginlib.a.a_2() {
            @Override
            public void onCheckStart() {
                Logger.info(TAG, "UpdateVersionManager onCheckStart!");
            }

            @Override
            public void hasUpdate(org.lzh.framework.updatepluginlib.c.b_2 update) {
                Logger.info(TAG, "UpdateVersionManager hasUpdate!");
            }

            @Override
            public void noUpdate() {
                promise.reject("noUpdate");
            }

            @Override
            public void onCheckError(Throwable t) {
                promise.reject("checkError");
            }

            @Override
            public void onUserCancel() {
                promise.resolve("cancel");
            }

            @Override
            public void onCheckIgnore(org.lzh.framework.updatepluginlib.c.b_2 update) {
                promise.resolve("ignore");
            }
        }, new n() {
            @Override
            protected boolean onCheckBeforeDownload() throws Exception {
                Logger.info(TAG, "UpdateVersionManager onCheckBeforeDownload!");
                // Resolves as soon as the download is about to begin, so JavaScript does not wait
                // for the download or the install.
                promise.resolve("upgrade");
                return true;
            }

            @Override
            protected void onCheckBeforeInstall() throws Exception {
                Logger.info(TAG, "UpdateVersionManager onCheckBeforeInstall!");
                // 安装前的回调，不用处理
            }
        });
    }

    /**
     * Asks the update manager for its grey-release check and turns the JSON reply into a small
     * map. Only the boolean fields update and mustUpdate inside the top-level data object are
     * copied, and a missing field is left out. A null reply, or a reply with no data object,
     * resolves an empty map.
     */
    @ReactMethod
    public void softwareUpgradeCheck(final Promise promise) {
        UpdateVersionManager.getInstance().sendGreyCheckRequest(new UpdateVersionManager.ReqeustCallback() {
            @Override
            public void success(String result) {
                if (result != null) {
                    Gson gson = new Gson();
                    Map<String, Object> data = gson.fromJson(result, Map.class);
                    Map<String, Object> subResult = (Map<String, Object>) data.get("data");
                    WritableMap params = Arguments.createMap();
                    if (subResult != null ){
                        if(subResult.get("update") != null ) {
                            // Gson maps JSON true and false to Boolean inside a raw Map, so the
                            // cast holds when the server sends real booleans.
                            params.putBoolean("update", (Boolean) subResult.get("update"));
                        }
                        if(subResult.get("mustUpdate") != null ) {
                            params.putBoolean("mustUpdate", (Boolean) subResult.get("mustUpdate"));
                        }
                    }
                    promise.resolve(params);
                } else {
                    promise.resolve(Arguments.createMap());
                }
            }

            @Override
            public void error(String code, String message) {
                // The manager's error code and message become the rejection's code and message,
                // unchanged.
                promise.reject(code, message);
            }
        });
    }

    @ReactMethod
    public void getLanguageType(final Promise promise) {
        promise.resolve(AppSettings.getLanguage());
    }

    @ReactMethod
    public void setLanguageType(final String language) {
        // The language is stored before anything else, so work started below can read the new
        // value from AppSettings.
        AppSettings.setLanguage(language);
        // Stopping before starting keeps at most one index task running while it restarts under
        // the new language.
        FavIndexManager.getInstance().stopIndexTask();
        FavIndexManager.getInstance().startIndexTask();

        // Cache clearing and server updates run on a pool thread, so the JavaScript call returns
        // before they finish.
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                // 清理缓存
                GFReactFavStockModule.reset();
                new MessageManager().clearUselessMsg();
                AppContext.getEventListener().onStart();

                // 设置语言到服务端
                if (LoginSession.isLoggedIn()) {
                    TradeRequest request = new TradeRequest();
                    request.method = METHOD_POST;
                    request.url = CMS_CONFIG_URL + "?access_token=" + LoginSession.getAccessToken();

                    // The body stays empty if building the JSON fails, and the request is still
                    // sent.
                    String body = "";
                    try {
                        JSONObject object = new JSONObject();
                        object.put("lang", LocaleMapper.toLocaleDirName(language));
                        body = object.toString();
                    } catch (Exception e) {
                        Logger.error(TAG, e.toString());
                    }
                    request.body = body;
                    // Headers are passed to TradeRequest as a JSON string, not as a map.
                    request.headers = "{\"Content-Type\":\"application/json\"}";
                    request.needLogin = true;

                    // Success and failure are only logged. A failed upload leaves the local
                    // setting changed, and nothing is retried.
                    TradeClient.getInstance().sendRequest(request, new TradeCallback<ErrorDetail>() {
                        @Override
                        public void onSuccess(ErrorDetail response) {
                            Logger.info(TAG, " " + response.getErrorCode());
                        }

                        @Override
                        public void onError(int code, String msg) {
                            Logger.info(TAG, code + ":" + msg);
                        }
                    });
                }
                // This check is separate from the LoginSession one, so when both sessions are
                // logged in, both requests are sent. This one posts to the /client path with no
                // token in the URL and rereads the language from AppSettings.
                if (TradeLoginManager.isLoggedIn()) {
                    TradeRequest userConfigRequest = new TradeRequest();
                    userConfigRequest.method = METHOD_POST;
                    userConfigRequest.url = CMS_CONFIG_URL + "/client";

                    String body = "";
                    try {
                        JSONObject object = new JSONObject();
                        object.put("lang",LocaleMapper.toLocaleDirName(AppSettings.getLanguage()));
                        body = object.toString();
                    } catch (Exception e) {
                        Logger.error(TAG, e.toString());
                    }
                    userConfigRequest.body = body;
                    userConfigRequest.headers = "{\"Content-Type\":\"application/json\"}";
                    userConfigRequest.needLogin = true;

                    TradeClient.getInstance().sendRequest(userConfigRequest, new TradeCallback<ErrorDetail>() {
                        @Override
                        public void onSuccess(ErrorDetail response) {
                            Logger.info(TAG, " " + response.getErrorCode());
                        }

                        @Override
                        public void onError(int code, String msg) {
                            Logger.info(TAG, code + ":" + msg);
                        }
                    });
                }
            }
        });
    }

    @ReactMethod
    public void getFontSetting(final Promise promise) {
        promise.resolve(AppSettings.getFont());
    }

    @ReactMethod
    public void setFontSetting(final String fontSize) {
        // The font size is only stored locally. Unlike language and up/down type, it is never sent
        // to the server.
        AppSettings.setFont(fontSize);
    }

    @ReactMethod
    public void getSkinTheme(final Promise promise) {
        promise.resolve(AppSettings.getSkinTheme());
    }

    @ReactMethod
    public void setSkinTheme(final String skinTheme) {
        // The skin is saved even when no activity is refreshed. A null activity or a
        // non-GFBaseActivity fails the instanceof test below.
        AppSettings.setSkinTheme(skinTheme);

        // Theme changes must run on the UI thread and apply only when the current activity is
        // a GFBaseActivity.
        final Activity activity = getCurrentActivity();
        if (activity instanceof GFBaseActivity) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((GFBaseActivity) activity).setCurrentTheme();
                    ((GFBaseActivity) activity).setDefaultTheme();
                }
            });
        }
    }

    @ReactMethod
    public void getUpdownType(final Promise promise) {
        promise.resolve(AppSettings.getUpdownType());
    }

    @ReactMethod
    public void setUpdownType(final String updownType) {
        // Only a LoginSession login triggers the upload. There is no trade-login branch here,
        // unlike setLanguageType.
        AppSettings.setUpdownType(updownType);

        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                if (LoginSession.isLoggedIn()) {
                    TradeRequest request = new TradeRequest();
                    request.method = METHOD_POST;
                    request.url = CMS_CONFIG_URL + "?access_token=" + LoginSession.getAccessToken();

                    String body = "";
                    try {
                        JSONObject object = new JSONObject();
                        // The body carries the value exactly as received from JavaScript, as
                        // {"up_or_down": value}.
                        object.put("up_or_down", updownType);
                        body = object.toString();
                    } catch (Exception e) {
                        Logger.error(TAG, e.toString());
                    }
                    request.body = body;
                    request.headers = "{\"Content-Type\":\"application/json\"}";
                    request.needLogin = true;

                    TradeClient.getInstance().sendRequest(request, new TradeCallback<ErrorDetail>() {
                        @Override
                        public void onSuccess(ErrorDetail response) {
                            Logger.info(TAG, " " + response.getErrorCode());
                        }

                        @Override
                        public void onError(int code, String msg) {
                            Logger.info(TAG, code + ":" + msg);
                        }
                    });
                }
            }
        });
    }

    @ReactMethod
    public void getDeviceInfo(final Promise promise) {
        // Fills one flat map of device and app fields. If any getter throws, the fields already
        // put are kept and the partial map is still resolved.
        DeviceInfo2 info = DeviceInfo2.getInstance(getCurrentActivity());
        WritableMap params = Arguments.createMap();
        try {
            params.putString("appVersion", info.getVersionName());
            // appVersion and softwareVersion both come from the version name, and brand below
            // repeats the device model.
            params.putString("softwareVersion", info.getVersionName());
            params.putString("platform", "android");
            params.putString("model", info.getDeviceModel());
            params.putString("uuid", info.getMacAddress());
            params.putString("appId", info.getPackageName());
            params.putString("nt", info.getNetworkType());
            params.putString("systemVersion", info.getSdkVersion());
            params.putString("name", info.getUniqueId());
            params.putString("brand", info.getDeviceModel());
            params.putString("systemName", "Android");
            params.putString("sp", info.getServiceProvider());
            params.putString("appSource", AppContext.getUtmSource());
            // Concatenating with an empty string turns a null into the text "null". A missing user
            // id is sent as "null", not left out.
            params.putString("portal_id", "" + LoginSession.getUserId());
            params.putString("tn", "" + LoginSession.getCommInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        promise.resolve(params);
    }

    @ReactMethod
    public void getRNVersion(final Promise promise) {
        // Reads the version of the named plugin from ArmsManager. Null or empty becomes "", so
        // JavaScript always gets a string.
        String version = ArmsManager.getInstance(AppContext.application).getPluginVersion("gfglobal-android");
        if(TextUtils.isEmpty(version)){
            version = "";
        }
        Logger.error(TAG,"version:"+version);
        promise.resolve(version);

    }

    @ReactMethod
    public void getChangeLog(final Promise promise) {
        // Same pattern as getRNVersion, but resolves the plugin's change log text. Null or empty
        // becomes "".
        String version = ArmsManager.getInstance(AppContext.application).getPluginChangeLog("gfglobal-android");
        if(TextUtils.isEmpty(version)){
            version = "";
        }
        Logger.error(TAG,"changeLog:"+version);
        promise.resolve(version);

    }

    @ReactMethod
    public void getStringValue(String key, final Promise promise) {
        // Reads the per-user copy of the key, for example "layout_42", and defaults to "" when
        // nothing was saved.
        promise.resolve(PrefsUtils.getString2(wrapperUser(key), ""));
    }

    @ReactMethod
    public void saveStringValue(String key, String value) {
        // Writes under the per-user key, so the value is not visible to getSetting or to another
        // user.
        PrefsUtils.putString4(wrapperUser(key), value);
    }

    /**
     * Uses the raw key, so it reads the same entry that setSetting and the ForAllUser methods
     * write.
     */
    @ReactMethod
    public void getSetting(String key, final Promise promise) {
        wrapper(key);
        promise.resolve(PrefsUtils.getString2(key, ""));
    }

    @ReactMethod
    public void setSetting(String key, String value) {
        wrapper(key);
        PrefsUtils.putString4(key, value);
        // Changing this key restarts the quote server in the order stop, reinit, start. The new
        // value is written before the restart begins.
        if("debug_quote_site_ip".equals(key)){
            DomainHelper.stopQuoteServer();
            DomainHelper.reinitQuoteServer();
            DomainHelper.reStartQuoteServer();
        }
    }

    /**
     * Has the same storage and defaults as getSetting. The two names reach the same entries.
     */
    @ReactMethod
    public void getStringValueForAllUser(String key, final Promise promise) {
        wrapper(key);
        promise.resolve(PrefsUtils.getString2(key, ""));
    }

    @ReactMethod
    public void saveStringValueForAllUser(String key, String value) {
        wrapper(key);
        PrefsUtils.putString4(key, value);
    }

    /**
     * Has an empty body, so calls from JavaScript have no effect.
     */
    @ReactMethod
    public static void reportRetCode(String key, int value1, int value2,
                            long code) {

    }

    /**
     * Resolves {quote: [...], trade: [...]}. Each entry has ip, name and selected, where selected
     * is 1 for the site currently in use and 0 otherwise.
     */
    @ReactMethod
    public void getNetSites(final Promise promise){
        WritableMap sites = Arguments.createMap();
        WritableArray quoteArray = Arguments.createArray();
        List<UrlSite> infos = DomainHelper.getQuoteSites();

        for (UrlSite info : infos) {
            WritableMap map = Arguments.createMap();
            map.putString("ip", info.getUrl());
            map.putString("name", info.getName());
            // The current quote URL is fetched on each pass, and a site counts as selected only if
            // its URL is non-empty and equal to it.
            String url = DomainHelper.getQuoteServerUrl();
            if (info != null && !TextUtils.isEmpty(info.getUrl()) && info.getUrl().equals(url)) {
                map.putInt("selected", 1);
            } else {
                map.putInt("selected", 0);
            }
            quoteArray.pushMap(map);
        }
        sites.putArray("quote", quoteArray);


        WritableArray tradeArray = Arguments.createArray();
        List<ServerAddress> server =TradeSiteManager.getInstance().getServerList();

        final String defaultServerName = "\u9ed8\u8ba4";
        final String defaultServerIp = "service.example";
        // The fixed default entry is added first, and only when it is the active trade site. It is
        // then always marked selected, and otherwise it does not appear at all.
        if(GrpcClientImpl.activeSite.equals(defaultServerIp) ){
            WritableMap map = Arguments.createMap();
            map.putString("ip", defaultServerIp );
            map.putString("name", defaultServerName);
            map.putInt("selected", 1);
            tradeArray.pushMap(map);
        }

        for (ServerAddress info : server) {
            WritableMap map = Arguments.createMap();
            map.putString("ip", info.host);
            map.putString("name", info.name);
            // Matching uses the host alone, so a listed server with the same host as the default
            // entry is also marked selected.
            if(GrpcClientImpl.activeSite.equals(info.host)){
                map.putInt("selected", 1);
            } else {
                map.putInt("selected", 0);
            }
            tradeArray.pushMap(map);
        }
        sites.putArray("trade", tradeArray);

        promise.resolve(sites);
    }

    @ReactMethod
    public void switchTradeNetSite(String ip, final Promise promise) {
        Logger.info(TAG, "switchTradeNetSite:" + ip);
        // Resolves true at once and does not wait for, or report, the result of the switch.
        TradeSiteManager.getInstance().switchSite(ip,5000);
        promise.resolve(true);
    }

    @ReactMethod
    public void switchQuoteNetSite(String ip, final Promise promise) {
        Logger.info(TAG, "switchQuoteNetSite:" + ip);
        // Like the trade switch, this resolves true without waiting for the manual quote-site
        // choice to take effect.
        ClientSiteManager.getInstance(AppContext.application, null).siteChooseManual(1, ip);
        promise.resolve(true);
    }

    /**
     * These are static, so every module instance and every call to getQuoteNetSpeed shares one
     * counter and one lock.
     */
    public static int sCount = 0;
    public static Object sCountLock = new Object();

    @ReactMethod
    public void getQuoteNetSpeed( final Promise promise) {
        // Each finished ping adds its own map here, so entries appear in completion order, not in
        // the order of the site list.
        final WritableArray quoteArray = Arguments.createArray();

        final List<UrlSite> infos = DomainHelper.getQuoteSites();

        final int sitelenth = infos.size();
        final Activity activity = getCurrentActivity();
        // With no sites or no activity, the test returns an empty array without touching sCount,
        // so it cannot block later calls.
        if (sitelenth == 0 || activity == null) {
            promise.resolve(quoteArray);
            return;
        }
        // Only one quote speed test runs at a time. While sCount is non-zero, further calls
        // resolve null at once instead of starting more pings.
        // sCount starts at 1 for the running test and each site's first callback adds 1. The
        // promise resolves once sCount exceeds the site count. For 3 sites that is 1 -> 2 -> 3 ->
        // 4, and 4 > 3 resolves after the last ping and resets sCount to 0.
        synchronized (sCountLock){
            if(sCount >0){
                promise.resolve(null);
                return;
            }
            sCount++;
        }

        for (final UrlSite info : infos) {
            final WritableMap map = Arguments.createMap();
            map.putString("ip", info.getUrl());
            map.putString("name", info.getName());
            String url = DomainHelper.getQuoteServerUrl();
            if (info.getUrl().equals(url)) {
                map.putInt("selected", 1);
            } else {
                map.putInt("selected", 0);
            }

            // Each site gets its own handler thread, named with the current time. The thread is
            // quit after that site's first callback.
            final HandlerThread thread = new HandlerThread("gf_cs_thread"+System.currentTimeMillis());
            thread.start();
            Handler handler = new Handler(thread.getLooper());
            SiteVisitManager manager = new SiteVisitManager(activity.getBaseContext(),handler);

            manager.pingSite(1,info.getUrl(),0,new SiteVisitManager.IPingCallback() {
                // This flag makes each site count once, even if both callbacks fire or one fires
                // more than once. networkWrap.stop still runs on every call.
                private boolean isCalled = false;
                @Override
                public void pingSuccess(String ip, NetworkWrap networkWrap, int size, int time) {
                    networkWrap.stop();
                    if(isCalled){
                        return;
                    }
                    isCalled = true;
                    thread.quitSafely();
                    // On success, the measured time is stored with the entry.
                    map.putInt("time",time);
                    synchronized (sCountLock){
                        // Callbacks come from different handler threads, so the push, the
                        // increment and the reset share the lock to keep the count and the array
                        // consistent.
                        quoteArray.pushMap(map);
                        sCount++;
                        if(sCount > sitelenth){
                            sCount = 0;
                            // Resetting to 0 before resolving lets the next call start a new test
                            // straight away.
                            promise.resolve(quoteArray);
                        }
                    }
                }

                @Override
                public void pingFail(String ip, NetworkWrap networkWrap, int errno) {
                    networkWrap.stop();
                    if(isCalled){
                        return;
                    }
                    isCalled = true;
                    thread.quitSafely();
                    // A failed ping is stored as time -1, so JavaScript can tell it apart from any
                    // measured time.
                    map.putInt("time", -1);
                    synchronized (sCountLock){
                        quoteArray.pushMap(map);
                        sCount++;
                        if(sCount > sitelenth){
                            sCount = 0;
                            promise.resolve(quoteArray);
                        }
                    }
                }
            });



        }

    }


    @ReactMethod
    public void getTradeNetSpeed( final Promise promise){
        // Registers a listener on the trade site manager. The promise resolves only when that
        // manager calls testspeed with its server list.
        TradeSiteManager.getInstance().setListener(new SpeedTestListener() {
            @Override
            public void testspeed(ArrayList<ServerAddress> server) {
                WritableArray tradeArray = Arguments.createArray();
                for(ServerAddress info : server){
                    WritableMap map = Arguments.createMap();
                    map.putString("ip", info.host);
                    map.putString("name", info.name);
                    if(GrpcClientImpl.activeSite.equals(info.host)){
                        map.putInt("selected", 1);
                    } else {
                        map.putInt("selected", 0);
                    }
                    // lastPing is passed through as a double under the same "time" key that the
                    // quote test uses.
                    map.putDouble("time",info.lastPing);
                    tradeArray.pushMap(map);
                }

                promise.resolve(tradeArray);
            }
        });
    }

    @ReactMethod
    public void getServerEnvironment(final Promise promise){
        promise.resolve(AppSettings.getEnv());
    }

    @ReactMethod
    public void setServerEnvironment(int environment){
        // The process ends right after the environment is saved, so JavaScript gets no reply and
        // the app must be started again.
        AppSettings.setEnv(environment);
        System.exit(0);
    }

    @ReactMethod
    public void getChannel(final Promise promise){
        String channel =  AppContext.getUtmSource();
        // Non-release builds append an underscore and the build mode. For example, source "abc"
        // with mode "debug" resolves "abc_debug", while a release build resolves "abc".
        promise.resolve( AppContext.isNotRelease() ? channel+"_"+AppContext.getBuildMode() : channel);
    }

    @ReactMethod
    public void getNetworkStatus(final Promise promise){
        promise.resolve( NetworkUtils.getNetworkType(AppContext.application));
    }

    @ReactMethod
    public void getAppVersion(final Promise promise){
        // Resolves AppContext's channel name. This is a different value from the appVersion field
        // in getDeviceInfo.
        promise.resolve(AppContext.getChannelName());
    }

    @ReactMethod
    public void getAppVersionCode(final Promise promise){
        promise.resolve(AppContext.getVersionCode());
    }

    @ReactMethod
    public void isJailBreakOrRoot(final Promise promise){
        promise.resolve(DeviceInfo.isRooted());
    }

    @ReactMethod
    public void getDeviceId(final Promise promise){
        promise.resolve(DeviceInfo.getDeviceId(AppContext.application));
    }

    @ReactMethod
    public void exitApp(){
        // Kills the app's own process at once. No activities are finished and no reply is sent.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @ReactMethod
    public void goSettings(){
        Logger.info(TAG,"goSettings");
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context, not from an activity. A failure to start is only logged.
            Intent intent=new Intent(Settings.ACTION_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.application.startActivity(intent);
        } catch (Exception e){
            Logger.info(TAG,"goSettings error!");
        }

    }

    @ReactMethod
    public void share(){
        // The activity comes from ReactNativeManager's package, not from getCurrentActivity. The
        // screenshot and the share run on that activity's UI thread, because they use its views.
        final Activity activity = ReactNativeManager.getReactPackage().getCurActivity();
        Logger.info(TAG,"share");
        if (activity != null) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Passing false takes the header screenshot without the
                    // refreshable-scroll-view handling, which shareFullScreen can switch on.
                    Bitmap shareBmp = ScreenShot.takeHeaderScreenShot(activity,false);
                    if (shareBmp == null) {
                        Logger.error(TAG,"toShare error, takeHeaderScreenShot fail!!!");
                        return;
                    }
                    ShareActivity.shareImage(activity, shareBmp);
                }
            });
        } else {
            Logger.error(TAG,"current activity is null");
        }
    }

    @ReactMethod
    public void shareFullScreen( final boolean isInRefreshableScrollView ){
        final Activity activity = ReactNativeManager.getReactPackage().getCurActivity();
        Logger.info(TAG,"share");
        if (activity != null) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same flow as share, except the caller's flag is forwarded to the screenshot
                    // helper.
                    Bitmap shareBmp = ScreenShot.takeHeaderScreenShot(activity, isInRefreshableScrollView);
                    if (shareBmp == null) {
                        Logger.error(TAG,"toShare error, takeHeaderScreenShot fail!!!");
                        return;
                    }
                    ShareActivity.shareImage(activity, shareBmp);
                }
            });
        } else {
            Logger.error(TAG,"current activity is null");
        }
    }

    @ReactMethod
    public void shareUrl(final String url , final String title, final String content, final String imgUrl){
        final Activity activity = ReactNativeManager.getReactPackage().getCurActivity();
        Logger.info(TAG,"shareUrl");
        if (activity != null) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The JavaScript argument order (url, title, content, imgUrl) differs from the
                    // order shareWebPage takes, so the arguments are placed by name here.
                    ShareActivity.shareWebPage(activity, title,content,url,imgUrl);
                }
            });
        } else {
            Logger.error(TAG,"current activity is null");
        }
    }

    @ReactMethod
    public void sharePic(){
        final Activity activity = ReactNativeManager.getReactPackage().getCurActivity();
        Logger.info(TAG,"sharePic");
        if (activity != null) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Captures the whole screen, not the header screenshot used by share and
                    // shareFullScreen.
                    Bitmap shareBmp = ScreenShot.takeScreenShot(activity);
                    if (shareBmp == null) {
                        Logger.info(TAG,"toShare error, takeScreenShot fail!!!");
                        return;
                    }
                    ShareActivity.shareImage(activity, shareBmp);
                }
            });
        } else {
            Logger.error(TAG,"current activity is null");
        }
    }

    @ReactMethod
    public void sharePicWithPath(final String path){
        final Activity activity = ReactNativeManager.getReactPackage().getCurActivity();
        if (activity != null) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        // A missing file or an undecodable image decodes to null, which is logged,
                        // and nothing is shared. Any other Throwable is caught and logged.
                        Bitmap shareBmp = BitmapFactory.decodeFile(path);
                        if (shareBmp == null) {
                            Logger.info(TAG,"toShare error, takeScreenShot fail!!!");
                            return;
                        }
                        ShareActivity.shareImage(activity, shareBmp);
                    }catch (final Throwable e){
                        Log.e(TAG,e.toString());
                    }
                }
            });
        } else {
            Logger.error(TAG,"current activity is null");
        }
    }

    @ReactMethod
    public void sharePicWithPathAndType(final String path, final int shareType){
        final Activity activity = ReactNativeManager.getReactPackage().getCurActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        // The file is decoded on the UI thread. A null bitmap is logged, and
                        // nothing is shared.
                        Bitmap shareBmp = BitmapFactory.decodeFile(path);
                        if (shareBmp == null) {
                            Logger.info(TAG,"toShare error, sharePicWithPathAndType fail!!!");
                            return;
                        }

                        ShareUtil shareUtil = new ShareUtil(activity);

                        // Stops early when the share target is not available, after the image has
                        // already been decoded.
                        if(!shareUtil.isAvailable()){
                            Logger.info(TAG,"toShare error, isWxCanUse fail!!!");
                            return;
                        }

                        // Type 1 calls shareImage with false and type 2 with true. Any other value
                        // decodes the image but shares nothing.
                        if(shareType == 1){
                            shareUtil.shareImage(shareBmp,false);
                        }else if (shareType == 2){
                            shareUtil.shareImage(shareBmp,true);
                        }
                    }catch (final Throwable e){
                        Log.e(TAG,e.toString());
                    }
                }
            });
        } else {
            Logger.error(TAG,"current activity is null");
        }
    }

    @ReactMethod
    public void sensors_data_report(String eventId, String propertyMap){

        // Tracking runs on a pool thread. The event id and each property name get the same fixed
        // prefix, so eventId "buy" with {"qty":3} tracks prefix+"buy" carrying property
        // prefix+"qty" = 3.
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                TrackEvent event = TrackEvent.create("GfStoreHk2_"+eventId);
                if(!TextUtils.isEmpty(propertyMap)){
                    try{

                        JSONObject map=new JSONObject(propertyMap);
                        Iterator iterator = map.keys();
                        while(iterator.hasNext()){
                            String propertyName = (String)iterator.next();
                            // Empty property names are skipped, and values are passed on as the
                            // JSON parser returned them.
                            if(!TextUtils.isEmpty(propertyName)){
                                Object propertyValue = map.get(propertyName);
                                event.addProperty("GfStoreHk2_"+propertyName, propertyValue);
                            }
                        }
                    } catch (Exception e)  {
                        // A parse error is logged, and the event is still tracked with whatever
                        // properties were added before the error.
                        Logger.errorWithCause(TAG,"rn report sensor error",e);
                    }
                }
                event.track();
            }
        });


    }

}
