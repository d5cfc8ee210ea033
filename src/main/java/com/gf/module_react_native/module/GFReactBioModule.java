/*
 * Bridges biometric checks and stored keys to React Native as the "GFBio" module. Two queries
 * report hardware availability and enrollment as booleans. auth runs fingerprint authentication
 * and returns a token. authGet authenticates, builds a JSON of the stored TEE value and the
 * caller's bizParams, and encrypts it with a key loaded under the same name. authValue does the
 * same encryption without authentication. The save and clear methods write to or wipe
 * BiometricManager and return nothing to JS. Both authentication paths accept only
 * BioConstants.TYPE_FINGERPRINT.
 */
package com.gf.module_react_native.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.gf.app.security.BioConstants;
import com.gf.app.security.BiometricCallback;
import com.gf.app.security.BiometricManager;
import com.gf.app.security.CryptoManager;
import com.gf.app.security.fingerprint.FingerprintUtils;
import com.gf.app.util.DeviceInfo;
import com.gf.app.util.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 生物识别模块
 */
public class GFReactBioModule extends GFReactBaseModule {

    public static final String TAG = "GFReactBioModule";

    public GFReactBioModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "GFBio";
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> map = new HashMap<>();
        return map;
    }

    /**
     * 判断当前设备是否支持指纹
     *
     * @param promise Promise
     */
    @ReactMethod
    public void isHardSupport(Promise promise) {
        // Resolves true only when the availability status equals BioConstants.AVAILABLE; any other
        // status resolves false.
        boolean enabled = BiometricManager.getInstance().getAvailability() == BioConstants.AVAILABLE;
        promise.resolve(enabled);
    }

    /**
     * 判断当前设备是否已经开启指纹
     *
     * @param promise Promise
     */
    @ReactMethod
    public void isSupport(Promise promise) {
        // Compares the enrollment status, not hardware availability, against the same AVAILABLE
        // constant.
        boolean enabled = BiometricManager.getInstance().getEnrolledStatus() == BioConstants.AVAILABLE;
        promise.resolve(enabled);
    }

    /**
     * 前往系统设置开启指纹
     */
    @ReactMethod
    public void goSetting() {
        FingerprintUtils.openSecuritySettings(getCurrentActivity());
    }


    /**
     * 指纹鉴权并获取鉴权token
     *
     * @param type    鉴权类型
     * @param promise Promise
     * @see BioConstants
     * KEY_TOKEN token
     */
    @ReactMethod
    public void auth(final int type, final Promise promise) {
        //需要在ui线程
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The type is checked inside the UI-thread runnable, so an unsupported type is
                // rejected only after the hop to the UI thread, with "-1" and "unsupported type".
                if (type == BioConstants.TYPE_FINGERPRINT) {
                    // Success resolves a map holding the token under AUTH_MSG_KEY; failure rejects
                    // with "-1"; an error rejects with its resId as the code.
                    BiometricManager.getInstance().authenticate(GFReactBioModule.this.getCurrentActivity(), new BiometricCallback() {
                        @Override
                        public void onSuccess(String pwdToken) {
                            WritableMap ret = Arguments.createMap();
                            ret.putString(BioConstants.AUTH_MSG_KEY, pwdToken);//授权token
                            promise.resolve(ret);
                        }

                        @Override
                        public void onFailure() {
                            promise.reject("-1", "指纹设置失败");
                        }

                        @Override
                        public void onError(int resId, String msg) {
                            // The numeric resId is turned into the string reject code, for example
                            // 7 becomes "7".
                            promise.reject(resId + "", msg);
                        }
                    });
                } else {
                    promise.reject("-1", "unsupported type");
                }
            }
        });

    }

    /**
     * 指纹鉴权并获取加密的业务数据
     *
     * @param type      鉴权类型
     * @param key       读取密钥的key
     * @param bizParams 作为bio_token写入加密数据
     * @param promise   Promise
     * @see BioConstants
     * KEY_TOKEN 为授权token
     * KEY_DATA  为bizParams数据和biometric的加密数据
     */
    @ReactMethod
    public void authGet(final int type, final String key, final String bizParams, final Promise promise) {
        //需要在ui线程
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The callback is built before the type check but is passed to authenticate only
                // for the fingerprint type.
                BiometricCallback callback = new BiometricCallback() {
                    @Override
                    public void onSuccess(String pwdToken) {
                        // A rooted device is rejected with "-1" after authentication succeeds but
                        // before any key is read.
                        if (DeviceInfo.isRooted()) {
                            promise.reject("-1", "手机已越狱");
                            return;
                        }

                        BiometricManager manager = BiometricManager.getInstance();
                        // The TEE value and the encryption key are both looked up with the same
                        // key name passed from JS.
                        String biometric = manager.getTeeKey(key);
                        JSONObject data = new JSONObject();
                        // A failed put is only logged and encryption still goes ahead; org.json
                        // drops a key whose value is null, so a null TEE value leaves "biometric"
                        // out of the JSON.
                        try {
                            data.put("biometric", biometric);
                            data.put("bio_token", bizParams);
                        } catch (Exception e) {
                            Logger.verbose(TAG, "json data" + e.toString());
                        }
                        // Any exception from loadKey or encrypt rejects with "-1"/"fail"; on
                        // success the map holds the ciphertext under VALUE_KEY and the token under
                        // AUTH_MSG_KEY.
                        try {
                            String decodeKey = manager.loadKey(key);
                            String dataStr = CryptoManager.getInstance().encrypt(data.toString(), decodeKey);
                            WritableMap ret = Arguments.createMap();
                            ret.putString(BioConstants.VALUE_KEY, dataStr);//业务数据
                            ret.putString(BioConstants.AUTH_MSG_KEY, pwdToken);//授权token
                            promise.resolve(ret);
                        } catch (Exception e) {
                            promise.reject("-1", "fail");
                        }
                    }

                    @Override
                    public void onFailure() {
                        promise.reject("-1", "fail");
                    }

                    @Override
                    public void onError(int resId, String errString) {
                        promise.reject(resId + "", errString);
                    }
                };
                if (type == BioConstants.TYPE_FINGERPRINT) {
                    BiometricManager.getInstance().authenticate(GFReactBioModule.this.getCurrentActivity(), callback);
                } else {
                    promise.reject("-1", "unsupported type");
                }

            }
        });
    }


    /**
     * 获取加密的生物识别数据，无需鉴权
     *
     * @param key       读取的密钥key
     * @param bizParams 作为bio_token写入加密数据
     * @param promise   Promise
     * @see BioConstants
     * KEY_DATA 加密数据
     */
    @ReactMethod
    public void authValue(String key, String bizParams, Promise promise) {

        // Repeats authGet's success path with no authentication, no root check and no UI-thread
        // hop, and its result has no AUTH_MSG_KEY token.
        BiometricManager manager = BiometricManager.getInstance();
        String biometric = manager.getTeeKey(key);
        JSONObject data = new JSONObject();
        try {
            data.put("biometric", biometric);
            data.put("bio_token", bizParams);
        } catch (Exception e) {
            Logger.verbose(TAG, "json data" + e.toString());
        }

        // Any exception while loading the key or encrypting rejects with "-1"/"fail".
        try {
            String decodeKey = manager.loadKey(key);
            String dataStr = CryptoManager.getInstance().encrypt(data.toString(), decodeKey);
            WritableMap ret = Arguments.createMap();
            ret.putString(BioConstants.VALUE_KEY, dataStr);//业务数据
            promise.resolve(ret);
        } catch (Exception e) {
            promise.reject("-1", "fail");
        }
    }


    /**
     * 保存信息
     *
     * @param key
     * @param bizParams
     */
    @ReactMethod
    public void teeSave(String key, String bizParams) {
        // There is no promise, so JS gets no confirmation or error from the save.
        BiometricManager.getInstance().saveTee(key, bizParams);
    }

    /**
     * 保存关键信息
     *
     * @param key
     * @param values
     * @param phone
     */
    @ReactMethod
    public void keySave(String key, String values, String phone) {
        // Also fire-and-forget: values and phone are handed to saveKey under the given key with no
        // reply to JS.
        BiometricManager.getInstance().saveKey(key, values, phone);
    }

    /**
     * 删除生物解密密钥
     */
    @ReactMethod
    public void removeFingerKey() {
        // Calls clear() on the shared BiometricManager; after this, keys that authGet and
        // authValue rely on may no longer load.
        BiometricManager.getInstance().clear();
    }

}
