/*
 * Serves the page's trade-account actions: returning the trade login info and logging out of
 * trading. handleAction stores the page's callback names and maps the action to a case. For the
 * info request it reads mustLoginWhenNull, and accountStateChange then either answers through
 * onSuccess or opens the trade login screen. That screen's result comes back through
 * onActivityResult, which reruns accountStateChange on RESULT_OK or reports "cancel" through
 * onError, so the stored callbacks must survive until the result arrives.
 */
package com.gf.gfglobal.webview.bridge.action_bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import com.gf.app.base.BundleFactory;
import com.gf.app.session.TradeLoginManager;
import com.gf.app.util.Logger;
import com.gf.module_react_native.RNCommonActivity;

import org.json.JSONObject;

public class AccountActionHandler extends BaseActionHandler {

    public static final String TAG = "AccountActionHandler";

    /**
     * These hold the callback names from the latest handleAction call on this instance, and the
     * login-result path reuses them, so a newer call changes where a pending login's answer goes.
     */
    private String mOnSuccessCallback;
    private String mOnErrorCallback;

    /**
     * Holds the raw request flag. "0" skips the login requirement, and any other non-empty value
     * requires trade login.
     */
    private String mMustLoginWhenNull;


    public AccountActionHandler(Activity activity, Handler activityHandler, WebView webView) {
        super(activity, activityHandler, webView);
    }


    @Override
    public void handleAction(String actionName, String jsonStrValue, String onSuccessCallback, String onErrorCallback) {

        Logger.debug(TAG, "actionName " + actionName + " jsonStrValue " + jsonStrValue + " onSuccessCallback " + onSuccessCallback + " onErrorCallback " + onErrorCallback);

        this.mOnSuccessCallback = onSuccessCallback;
        this.mOnErrorCallback = onErrorCallback;

        int case_action = -1;

        // Maps the action name to a case number. Unknown names stay at -1, the second switch then
        // does nothing, and the page gets no callback.
        switch (actionName) {

            case ActionSet.NATIVE_GET_TRADE_USER_INFO:
                case_action = 0;
                break;

            case ActionSet.ACTION_NATIVE_TRADE_LOGOUT:
                case_action = 1;
                break;


            default:
                break;
        }

        switch (case_action){

            case 0:
                //{"mustLoginWhenNull":"1"},
                //mustLoginWhenNull = 1 全局如果没有登录就去登录

                //mustLoginWhenNull = 0 不登录

                mMustLoginWhenNull = null;
                try {

                    JSONObject jsonObject = new JSONObject(jsonStrValue);
                    mMustLoginWhenNull = jsonObject.getString("mustLoginWhenNull");

                }catch (Exception e){
                    Logger.debug(TAG, "" + e.toString());
                }


                // A missing key or malformed JSON makes getString throw, which leaves the value
                // null, so this returns without any success or error callback.
                if (TextUtils.isEmpty(mMustLoginWhenNull)) {
                    Logger.debug(TAG, "para error");
                    return;
                }

                // This may answer at once, or it may start the login screen, in which case the
                // answer arrives later through onActivityResult.
                accountStateChange();

                break;

            // Logs out of trading without sending any success or error callback to the page.
            case 1:
                //退出交易
                TradeLoginManager.logout();
                break;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Logger.debug(TAG, "executeOnActivityResult  requestCode " + requestCode + " resultCode " + resultCode);

        boolean isOk = (resultCode == Activity.RESULT_OK);

        switch (requestCode) {

            // Request code 1501 (REQUEST_CODE_BASE + 1). Its result is still checked against the
            // trade login state rather than trusted.
            case REQUEST_CODE_GFT_LOGIN:
                phoneLoginBack(isOk);
                break;

            case REQUEST_CODE_TRADE_LOGIN:
                tradeLoginBack(isOk);
                break;

            default:
                break;
        }
    }

    private void accountStateChange() {

        // Example: when logged out with "1", tradeLogin runs; when logged out with "0", onSuccess
        // still runs with whatever getLoginInfo returns.
        if ((TradeLoginManager.isLoggedIn() || "0".equals(mMustLoginWhenNull))) {
            //交易登录状态 或 调用方手机不需要登录
            Logger.debug(TAG, "executeGetUserCreditInfo case1 ");
            onSuccess(TradeLoginManager.getLoginInfo(), mOnSuccessCallback);

        } else if (!TradeLoginManager.isLoggedIn()) {
            //交易没有登录
            Logger.debug(TAG, "executeGetUserCreditInfo case3 ");
            tradeLogin();
        }
    }

    //交易登录
    private void tradeLogin() {

        Bundle bundle = BundleFactory.buildFullBundle();
        bundle.putString("initPath", "trade/login");

        // Uses request code 1503. The result reaches onActivityResult through ActionBridge, which
        // forwards every result to every stored handler.
        RNCommonActivity.startActivityForResulet(mActivity, "GlobalTradeMain", bundle, REQUEST_CODE_TRADE_LOGIN);
    }

    private void tradeLoginBack(boolean isOk) {

        if (isOk) {
            // Rechecks the login state instead of trusting RESULT_OK, so if trading is still not
            // logged in, the login screen opens again.
            accountStateChange();
        } else {
            onError("cancel", mOnErrorCallback);
        }
    }

    private void phoneLogin() {

        Bundle bundle = BundleFactory.buildFullBundle();
        bundle.putString("initPath", "my/login");
        RNCommonActivity.startActivityForResulet(mActivity, "GlobalTradeMain", bundle, REQUEST_CODE_GFT_LOGIN);

    }

    private void phoneLoginBack(boolean isOk) {

        if (isOk) {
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
