/*
 * Returns the logged-in user's common info to the page for the GFT info action, optionally sending
 * the user through phone login first. handleAction reads mustLoginWhenNull and calls
 * accountStateChange. With "1" and no stored mobile number, that opens the login screen under
 * request code 1502, and onActivityResult reruns the check on RESULT_OK or reports "cancel".
 */
package com.gf.gfglobal.webview.bridge.action_bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import com.gf.app.base.BundleFactory;
import com.gf.app.session.LoginManager;
import com.gf.app.session.LoginSession;
import com.gf.app.util.Logger;
import com.gf.mobile.common.util.StringUtils;
import com.gf.module_react_native.RNCommonActivity;

import org.json.JSONObject;

public class GftActionHandler extends BaseActionHandler {

    public static final String TAG = "GftActionHandler";


    /**
     * Kept per instance for the login round trip, so the values from the latest handleAction are
     * the ones used when the result returns.
     */
    private String mOnSuccessCallback;
    private String mOnErrorCallback;

    private String mMustLoginWhenNull;


    public GftActionHandler(Activity activity, Handler activityHandler, WebView webView) {
        super(activity, activityHandler, webView);
    }


    @Override
    public void handleAction(String actionName, String jsonStrValue, String onSuccessCallback, String onErrorCallback) {

        Logger.debug(TAG, "actionName " + actionName + " jsonStrValue " + jsonStrValue + " onSuccessCallback " + onSuccessCallback + " onErrorCallback " + onErrorCallback);

        this.mOnSuccessCallback = onSuccessCallback;
        this.mOnErrorCallback = onErrorCallback;

        int case_action = -1;

        switch (actionName) {

            case ActionSet.NATIVE_GET_GFT_INFO:
                case_action = 0;
                break;

            default:
                break;
        }

        switch (case_action) {

            case 0:
                //入参 mustLoginWhenNull
                //  0 = 不需要登录就返回成功
                //  1 = 必须登录才会返回成功
                mMustLoginWhenNull = null;
                try {
                    JSONObject jsonObject = new JSONObject(jsonStrValue);
                    // A missing key or malformed JSON leaves the value null, and the empty check
                    // below then returns without any callback.
                    mMustLoginWhenNull = jsonObject.getString("mustLoginWhenNull");
                } catch (Exception e) {
                    Logger.debug(TAG, "" + e.toString());
                }

                if (TextUtils.isEmpty(mMustLoginWhenNull)) {
                    Logger.debug(TAG, "para error");
                    return;
                }

                accountStateChange();
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Logger.debug(TAG, "executeOnActivityResult  requestCode " + requestCode + " resultCode " + resultCode);

        boolean isOk = (resultCode == Activity.RESULT_OK);

        switch (requestCode) {

            case REQUEST_CODE_GFT_LOGIN_2:
                phoneLoginBack(isOk);
                break;

            default:
                break;
        }
    }

    public void logoutGft() {

        LoginManager.logout();
    }

    private void accountStateChange() {
        // Only "0" and "1" are handled; any other value, such as "2", ends with no callback. With
        // "0", the info is sent even when nobody is logged in.
        if ("0".equals(mMustLoginWhenNull)) {
            onSuccess(getGfCommInfo(), mOnSuccessCallback);
        } else if ("1".equals(mMustLoginWhenNull)) {
            // A non-empty stored mobile number counts as being logged in.
            if (!StringUtils.isEmpty(LoginSession.getMobile())) {
                onSuccess(getGfCommInfo(), mOnSuccessCallback);
            } else {
                phoneLogin();
            }
        }
    }

    /**
     * The stored string goes through onSuccess, which embeds it as an object, an array or a plain
     * string depending on whether it parses.
     */
    private String getGfCommInfo() {
        String commInfo = LoginSession.getCommInfo();
        return commInfo;
    }

    private void phoneLogin() {

        Bundle bundle = BundleFactory.buildFullBundle();
        bundle.putString("initPath", "my/login");
        RNCommonActivity.startActivityForResulet(mActivity, "GlobalTradeMain", bundle, REQUEST_CODE_GFT_LOGIN_2);

    }

    private void phoneLoginBack(boolean isOk) {

        if (isOk) {

            // Rechecks the mobile number, so if login reports OK but no mobile is stored, the
            // login screen opens again.
            accountStateChange();

        } else {
            onError("cancel", mOnErrorCallback);
        }

    }

    @Override
    public String getName() {
        return TAG;
    }
}
