/*
 * Serves as the shared base for the React Native modules here. It sends events to JS through
 * RCTDeviceEventEmitter and gives empty defaults for every ICommonCallback hook. It defines
 * request codes and builds result maps of the form {code, msg, data}, where success is
 * 0/"SUCCESS", error is -1/"ERROR" and cancel is -2/"CANCEL".
 */
package com.gf.module_react_native.module;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * All ICommonCallback hooks have empty bodies here, so a subclass overrides only the ones it
 * needs.
 */
public abstract class GFReactBaseModule extends ReactContextBaseJavaModule implements ICommonCallback {
    /**
     * Request codes are offsets from 1500: the two gft login codes are 1501 and 1502, trade login
     * is 1503 and credit trade login is 1504.
     */
    public static final int REQUEST_CODE_BASE = 1500;
    protected static final int REQUEST_CODE_GFT_LOGIN = REQUEST_CODE_BASE + 1;
    protected static final int REQUEST_CODE_GFT_LOGIN_2 = REQUEST_CODE_BASE + 2;
    protected static final int REQUEST_CODE_TRADE_LOGIN = REQUEST_CODE_BASE + 3;
    protected static final int REQUEST_CODE_TRADE_CREDIT_LOGIN = REQUEST_CODE_BASE + 4;


    /**
     * Key names of the result map that getResult and getArrayResult build.
     */
    public static final String RET_TAG_CODE = "code";
    public static final String RET_TAG_MSG = "msg";
    public static final String RET_TAG_DATA = "data";

    public static final int RET_CODE_SUC = 0;
    public static final String RET_MSG_SUC = "SUCCESS";
    public static final int RET_CODE_CAN = -2;
    public static final String RET_MSG_CAN = "CANCEL";
    public static final int RET_CODE_ERR = -1;
    public static final String RET_MSG_ERR = "ERROR";

    public GFReactBaseModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Emits eventName with params to JS listeners; when there is no context or no catalyst
     * instance, the event is dropped without an error.
     */
    protected void sendEvent(String eventName, @Nullable Object params) {
        ReactContext reactContext = getReactApplicationContext();
        if (null != reactContext) {
            // Without a catalyst instance there is no JS side to reach, so the method returns
            // early instead of calling getJSModule.
            if (reactContext.getCatalystInstance() == null) {
                return;
            }
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onNetworkChange(boolean isEnabled) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onTabClick(boolean fromIPhone) {

    }

    @Override
    public void onActivityCreated() {

    }

    /**
     * If a put throws, the exception is only printed and the partly filled map is still returned;
     * a null data is stored as null under "data".
     */
    public WritableMap getResult(int code, String msg, WritableMap data) {
        WritableMap ret = Arguments.createMap();
        try {
            ret.putInt(RET_TAG_CODE, code);
            ret.putString(RET_TAG_MSG, msg);
            ret.putMap(RET_TAG_DATA, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Same as getResult, but data is stored as an array.
     */
    public WritableMap getArrayResult(int code, String msg, WritableArray data) {
        WritableMap ret = Arguments.createMap();
        try {
            ret.putInt(RET_TAG_CODE, code);
            ret.putString(RET_TAG_MSG, msg);
            ret.putArray(RET_TAG_DATA, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public WritableMap getSucResult(WritableMap data) {
        return getResult(RET_CODE_SUC, RET_MSG_SUC, data);
    }

    public WritableMap getErrResult(WritableMap data) {
        return getResult(RET_CODE_ERR, RET_MSG_ERR, data);
    }

    public WritableMap getCanResult(WritableMap data) {
        return getResult(RET_CODE_CAN, RET_MSG_CAN, data);
    }

    /**
     * The no-argument variants pass null data, so getErrResult() gives {code:-1, msg:"ERROR",
     * data:null}.
     */
    public WritableMap getSucResult() {
        return getResult(RET_CODE_SUC, RET_MSG_SUC, null);
    }

    public WritableMap getErrResult() {
        return getErrResult(null);
    }

    public WritableMap getCanResult() {
        return getCanResult(null);
    }

    /**
     * Success with array data goes through getArrayResult instead of getResult.
     */
    public WritableMap getSucResult(WritableArray data) {
        return getArrayResult(RET_CODE_SUC, RET_MSG_SUC, data);
    }

    /**
     * These variants keep the standard code but take a caller-supplied message in place of the
     * default text.
     */
    public WritableMap getErrResult(String msg, WritableMap data) {
        return getResult(RET_CODE_ERR, msg, data);
    }

    public WritableMap getSucResult(String msg, WritableMap data) {
        return getResult(RET_CODE_SUC, msg, data);
    }

    public WritableMap getCanResult(String msg, WritableMap data) {
        return getResult(RET_CODE_CAN, msg, data);
    }
}
