/*
 * Exposes CA certificate operations to React Native as the "GFCA" module. It sets up CaManager
 * when the module is built. It then turns a subject into a P10 string and signs a payload with P1
 * signing. Each call resolves the resulting string, or rejects with code "-1" when CaManager
 * returns an empty string.
 */
package com.gf.module_react_native.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.gf.app.util.Logger;
import com.gf.module_react_native.module.ca.CaManager;

import java.util.HashMap;
import java.util.Map;

/**
 * CA证书模块
 */
public class GFReactCAModule extends GFReactBaseModule {

    public static final String TAG="GFReactCAModule";

    public GFReactCAModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // initCA runs in the constructor, so it has finished before JS can call any method on this
        // instance.
        CaManager.initCA();
    }

    @Override
    public String getName() {
        return "GFCA";
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        return constants;
    }

    /**
     * 根据subject生成P10
     *
     * @param subject
     * @param promise
     */
    @ReactMethod
    public void getCertP10(String subject, Promise promise) {
        Logger.info(TAG,"getCertP10");
        String p10 = CaManager.createP10WithSubject(subject);
        // An empty string from CaManager is treated as failure and rejects with "getCertP10
        // error".
        if (p10.isEmpty()) {
            promise.reject("-1","getCertP10 error");
        } else {
            promise.resolve(p10);
        }
    }

    /**
     * 接口描述
     * 用于在使用 CA 证书进行 P1 签名。
     *
     * @param payload
     * @param promise
     */
    @ReactMethod
    public void getP1SignData(String payload, Promise promise) {
        Logger.info(TAG,"getP1SignData");
        String signedData = CaManager.signDataByP1(payload);
        // An empty signature is treated as failure and rejects with "getP1SignData error";
        // otherwise the signed string goes to JS unchanged.
        if (signedData.isEmpty()) {
            promise.reject("-1","getP1SignData error");
        } else {
            promise.resolve(signedData);
        }
    }



}
