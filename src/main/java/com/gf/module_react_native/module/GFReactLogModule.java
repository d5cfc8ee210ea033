/*
 * Bridges JavaScript logging calls to the app Logger under the module name GFLog, at verbose,
 * debug, info, warn and error levels. Each single-letter method logs under this module's TAG,
 * while its doubled-letter twin takes the tag from the caller. leaveBreadcrumb records the message
 * as an app event instead of logging it.
 */
package com.gf.module_react_native.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class GFReactLogModule extends GFReactBaseModule {

    public static final String TAG = "GFReactLogModule";

    public GFReactLogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "GFLog";
    }


    @Override
    public Map<String, Object> getConstants() {
        // Returns a fresh empty map, so this module exports no constants to JavaScript.
        return new HashMap<>();
    }

    @ReactMethod
    public void v(String message) {
        Logger.verbose(TAG, message);
    }

    @ReactMethod
    public void vv(String tag, String message) {
        Logger.verbose(tag, message);
    }

    @ReactMethod
    public void d(String message) {
        Logger.debug(TAG, message);
    }

    @ReactMethod
    public void dd(String tag, String message) {
        Logger.debug(tag, message);
    }

    @ReactMethod
    public void i(String message) {
        Logger.info(TAG, message);
    }

    @ReactMethod
    public void ii(String tag, String message) {
        Logger.info(tag, message);
    }


    @ReactMethod
    public void w(String message) {
        Logger.warn(TAG, message);
    }

    @ReactMethod
    public void ww(String tag, String message) {
        Logger.warn(tag, message);
    }

    @ReactMethod
    public void e(String message) {
        Logger.error(TAG, message);
    }

    @ReactMethod
    public void ee(String tag, String message) {
        Logger.error(tag, message);
    }

    @ReactMethod
    public void leaveBreadcrumb(String message) {
        // Goes to AppContext's event tracking rather than to Logger, so the message is not written
        // at any log level here.
        AppContext.trackEvent(message);
    }
}
