/*
 * Lets JavaScript, under the name GFNative, start another React Native screen, finish the current
 * activity, and open web pages or Arms app pages. Every action targets the activity returned by
 * the React package's getCurActivity. Most methods return silently when that activity is null. Web
 * pages and Arms app URLs are opened through the analytics API's initAccount methods.
 */
package com.gf.module_react_native.module;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.gf.mobile.components.arms.ArmsManager;
import com.gf.module_react_native.RNCommonActivity;
import com.gf.module_react_native.ReactNativeManager;

public class GFReactOpenNativeModule extends GFReactBaseModule {

    public static final String TAG = "GFReactOpenNativeModule";

    public GFReactOpenNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "GFNative";
    }

    @ReactMethod
    public void start_rn_component(String name, ReadableMap params) {
        if (ReactNativeManager.getReactPackage().getCurActivity() == null)
            return;
        RNCommonActivity.start(ReactNativeManager.getReactPackage().getCurActivity(), name, params);
    }

    @ReactMethod
    public void finish_result_ok() {
        if (ReactNativeManager.getReactPackage().getCurActivity() == null)
            return;
        // RESULT_OK is set before finish so that the result is delivered to the activity that
        // started this one.
        ReactNativeManager.getReactPackage().getCurActivity().setResult(Activity.RESULT_OK);
        ReactNativeManager.getReactPackage().getCurActivity().finish();
    }

    @ReactMethod
    public void open_new_features() {
        // Passes the current activity, which may be null, to the analytics API's init.
        AppContext.getAnalyticsApi().init(ReactNativeManager.getReactPackage().getCurActivity());
    }

    // 打开 action
    @ReactMethod
    public void open_url(final String url, final String title) {
        Logger.info(TAG, "url " + url + " title " + title);
        if (url == null)
            return;

        // Unlike open_webView, this does not check for a null current activity; only a null url is
        // ignored.
        AppContext.getAnalyticsApi().initAccount(ReactNativeManager.getReactPackage().getCurActivity(), url, title);
    }

    @ReactMethod
    public void open_webView(final String url, final String title, final boolean showHeader) {
        Logger.info(TAG, "open_webView url " + url + " title " + title);
        if (url == null)
            return;
        if (ReactNativeManager.getReactPackage().getCurActivity() == null)
            return;
        AppContext.getAnalyticsApi().initAccountWithFlag(ReactNativeManager.getReactPackage().getCurActivity(), url, title, showHeader);
    }

    // 打开Arms的app
    @ReactMethod
    public void open_arms_app(String appId, String params, ReadableMap options, Promise promise) {
        Logger.info(TAG, "Arms open app 调接口");
        // A null or empty appId rejects with code and message -1. The same rejection is used later
        // when ArmsManager yields no URL or there is no current activity.
        if (TextUtils.isEmpty(appId)) {
            promise.reject("-1", "-1");
            return;
        }
        ArmsManager armsManager = ArmsManager.getInstance(AppContext.application);
        String url = armsManager.getUrl(appId, params);
        // A showHeader of 1 shows the title and any other number hides it. A missing options map
        // or a missing key shows it.
        boolean showTitle = false;
        if (options != null && options.hasKey("showHeader")) {
            int showHeader = options.getInt("showHeader");
            showTitle = showHeader == 1 ? true : false;
        } else {
            showTitle = true;
        }
        if (TextUtils.isEmpty(url) || ReactNativeManager.getReactPackage().getCurActivity() == null) {
            promise.reject("-1", "-1");
            return;
        }
        // Opens the page with an empty title, then resolves the promise with the base module's
        // getSucResult.
        AppContext.getAnalyticsApi().initAccountWithFlag(ReactNativeManager.getReactPackage().getCurActivity(), url, "", showTitle);
        promise.resolve(getSucResult());
    }

    @ReactMethod
    public void finish() {
        if (ReactNativeManager.getReactPackage().getCurActivity() == null)
            return;
        ReactNativeManager.getReactPackage().getCurActivity().finish();
    }
}
