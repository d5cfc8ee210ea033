/*
 * Answers the page's general requests: app configuration, device details, analytics event
 * reporting and a LeakCanary toggle. handleAction maps the action name to a case. The first two
 * cases build a JSON object and return it through onSuccess, while the analytics and toggle cases
 * give the page no callback at all. The callback names are static fields, so all instances of this
 * handler share the most recent pair.
 */
package com.gf.gfglobal.webview.bridge.action_bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import app.settings.SettingsPrefs;
import com.gf.app.util.DeviceInfo;
import com.gf.app.base.AppContext;
import com.gf.app.config2.AppSettings;
import com.gf.app.session.LoginSession;
import com.gf.app.tracking.TrackEvent;
import com.gf.app.util.DeviceInfo2;
import com.gf.app.util.Logger;

import java.util.Iterator;

import org.json.JSONObject;

public class CommonActionHandler extends BaseActionHandler {

    public static final String TAG = "CommonActionHandler";

    /**
     * Static fields, so a call on any instance replaces the callbacks that every other instance
     * will use.
     */
    private static String mOnSuccessCallback;
    private static String mOnErrorCallback;

    public CommonActionHandler(Activity activity, Handler activityHandler, WebView webView) {
        super(activity, activityHandler, webView);
    }

    @Override
    public void handleAction(String actionName, String jsonStrValue, String onSuccessCallback, String onErrorCallback) {
        Logger.debug(TAG, "actionName " + actionName + " jsonStrValue " + jsonStrValue + " onSuccessCallback " + onSuccessCallback + " onErrorCallback " + onErrorCallback);

        mOnSuccessCallback = onSuccessCallback;
        mOnErrorCallback = onErrorCallback;

        int case_action = -1;

        switch (actionName) {

            case ActionSet.NATIVE_GET_APP_CONFIG:
                case_action = 0;
                break;

            case ActionSet.ACTION_GET_DEVICE_INFO:
                case_action = 1;
                break;

            case ActionSet.ACTION_SENSOR_REPORT:
                case_action = 2;
                break;

            case ActionSet.ACTION_LEAK_CANARY:
                case_action = 3;
                break;

            default:
                break;
        }

        switch (case_action) {

            //app配置
            case 0: {

                // Any Throwable while building the config, including one from the settings or
                // device-id calls, is reported through onError with an empty desc.
                try {

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("lang", AppSettings.getLanguage());
                    jsonObject.put("theme", "light");
                    jsonObject.put("updown", AppSettings.getUpdownType());
                    jsonObject.put("appid", "GFA");
                    jsonObject.put("deviceId", DeviceInfo.getDeviceId(AppContext.application));
                    onSuccess(jsonObject.toString(), mOnSuccessCallback);

                } catch (Throwable e) {
                    onError("", mOnErrorCallback);
                }

            }
            break;

            case 1: {
                //设备信息获取

                String deviceInfo = getDeviceInfo();

                if (!TextUtils.isEmpty(deviceInfo)) {
                    onSuccess(deviceInfo, mOnSuccessCallback);
                } else {
                    onError(deviceInfo, mOnErrorCallback);
                }

            }
            break;

            //神策数据上报、事件id和data数据
            case 2: {

                try {

                    // Expects {"eventId": id, "data": {...}}. A missing key or a non-object data
                    // value throws, is only logged, and nothing is tracked.
                    JSONObject jsonObject = new JSONObject(jsonStrValue);

                    String eventId = jsonObject.getString("eventId");
                    JSONObject data = jsonObject.getJSONObject("data");

                    // The event name and every property key get the same prefix. For example,
                    // eventId "click" with data {"btn":"buy"} tracks GfStoreHk2_h5_click with
                    // property GfStoreHk2_h5_btn = "buy".
                    TrackEvent sensorsEvent = TrackEvent.create("GfStoreHk2_h5_" + eventId);
                    Iterator<String> iterator = data.keys();
                    while (iterator.hasNext()) {

                        String next = iterator.next();
                        // Empty keys are skipped, so no property is named by the bare prefix
                        // alone.
                        if(!TextUtils.isEmpty(next)){

                            Object value = data.get(next);
                            sensorsEvent.addProperty("GfStoreHk2_h5_" + next, value);

                        }
                    }

                    sensorsEvent.track();

                } catch (Throwable e) {
                    Logger.error(TAG, e.toString());
                }

            }
            break;

            case 3:
                // Flips the stored flag, and the toast reports the new state, so a stored false
                // means the upload has just been switched on.
                boolean leakcanary = SettingsPrefs.getLeakUpload();
                SettingsPrefs.setLeakUpload(!leakcanary);

                String tip = "";
                if(!leakcanary){

                    tip = "打开Leakcanary成功";

                }else{

                    tip = "关闭Leakcananry成功";
                }

                Toast.makeText(mActivity, tip, Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }

    }

    private String getDeviceInfo() {
        Logger.debug(TAG, "getDeviceInfo " + "");

        DeviceInfo2 deviceInfo2 = DeviceInfo2.getInstance(mActivity);

        JSONObject object = new JSONObject();
        // A failure partway through keeps the fields already added. The method still returns that
        // partial object's text, never null.
        try {
            object.put("appVersion", deviceInfo2.getVersionName());
            object.put("softwareVersion", deviceInfo2.getVersionName());
            object.put("platform", "android");
            object.put("model", deviceInfo2.getDeviceModel());
            object.put("uuid", deviceInfo2.getMacAddress());
            object.put("appId", deviceInfo2.getPackageName());
            object.put("nt", deviceInfo2.getNetworkType());
            object.put("systemVersion", deviceInfo2.getSdkVersion());
            object.put("sp", deviceInfo2.getServiceProvider());
            object.put("appSource", AppContext.getUtmSource());
            // String concatenation turns a null user id or mobile number into the text "null"
            // rather than leaving the field out.
            object.put("portal_id", "" + LoginSession.getUserId());
            object.put("tn", "" + LoginSession.getMobile());

        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.debug(TAG, "" + object.toString());
        return object.toString();
    }


    /**
     * No-op, because none of this handler's actions start a screen for a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    @Override
    public String getName() {
        return TAG;
    }
}
