/*
 * Exposes a "GFReactAuthModule" React Native module with an empty constants map and an isSupported
 * check that rejects with code "-1" when there is no current Activity.
 */
package com.gf.module_react_native.module;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用鉴权模块
 */
public class GFReactAuthModule extends GFReactBaseModule {

    /**
     * Same value as Activity.RESULT_OK, kept as a static field of the module.
     */
    public static int RESULT_OK = Activity.RESULT_OK;
    public static final String TAG = "GFReactAuthModule";

    private static Promise sApplyPromise;
    private static Promise sReApplyPromise;

    public GFReactAuthModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "GFReactAuthModule";
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        return constants;
    }


    @ReactMethod
    public void isSupported(Promise promise) {
        Activity activity = getCurrentActivity();
        // With no foreground Activity, the promise is rejected with code "-1" and no message.
        if (activity == null) {
            promise.reject("-1");
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


}
