/*
 * Receives calls from the page's JavaScript and routes each action name to a native handler
 * object, keeping the handlers in a map shared by the routing, activity-result and network paths.
 * handleAction picks the handler for an action, stores it under a fixed key and then calls it
 * outside the lock. The host activity must pass its activity results to onActivityResult, which
 * forwards them to every stored handler so each can match its own request codes. setTitle posts to
 * the main thread before touching the activity.
 */
package com.gf.gfglobal.webview.bridge.action_bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.gf.app.util.Logger;
import com.gf.gfglobal.webview.CommonWebviewAcitivty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class ActionBridge implements IEventWatcher {

    private static final String TAG = "ActionBridge";

    private Activity mActivity;
    private Handler mActivityHandler;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by one fixed name per handler type, so at most one handler of each type is kept. All
     * access is guarded by synchronizing on the map itself.
     */
    private HashMap<String, BaseActionHandler> mActionHandlers;
    private WebView mWebView;


    public ActionBridge(Activity mActivity, Handler mActivityHandler, WebView mWebView) {
        this.mActivity = mActivity;
        this.mActivityHandler = mActivityHandler;
        this.mWebView = mWebView;
        init();
    }

    private void init() {
        mActionHandlers = new HashMap<>();
    }

    @Override
    public void networkConn() {

        Collection<BaseActionHandler> values;
        // Takes a snapshot under the lock so the handlers are called without holding it, and so a
        // concurrent put cannot disturb the iteration.
        synchronized (mActionHandlers) {
            values = new ArrayList<>(mActionHandlers.values());
        }
        for (BaseActionHandler handler : values) {
            handler.networkChange();
        }
    }

    @Override
    public void appLiveStatus(int status) {

    }

    /**
     * @param actionName    调用的js方法名
     * @param jsonStrValue  传递的参数
     * @param onSuccessCallback 回调成功
     * @param onErrorCallback 回调失败
     */
    @JavascriptInterface
    public void handleAction(final String actionName, final String jsonStrValue, final String onSuccessCallback, final String onErrorCallback) {

        Logger.debug(TAG, "handleAction actionName " + actionName + " jsonStrValue " + jsonStrValue + " onSuccessCallback " + onSuccessCallback + " onErrorCallback " + onErrorCallback);

        Logger.debug(TAG, "handleAction thread name " + Thread.currentThread().getName());
        Logger.debug(TAG, "handleAction thread id " + Thread.currentThread().getId());

        //参数判断
        if (TextUtils.isEmpty(actionName)) {

            Logger.debug(TAG, "actionName null, error!!!");
            return;

        }

        BaseActionHandler actionHandler = null;

        //分流
        synchronized (mActionHandlers) {
        // Every branch except the network one builds a fresh handler and replaces the stored one,
        // so only the newest instance of that type later receives activity results. An unknown
        // action leaves actionHandler null, and nothing is called.
        switch (actionName) {

            //账户、交易信息获取、交易登录、登出
            case ActionSet.NATIVE_GET_TRADE_USER_INFO:
            case ActionSet.ACTION_NATIVE_TRADE_LOGOUT: {
                actionHandler = new AccountActionHandler(mActivity, mActivityHandler, mWebView);
                mActionHandlers.put(AccountActionHandler.TAG, actionHandler);
            }
            break;

            //各种原生页面跳转
            case ActionSet.ACTION_OPEN_WEBVIEW:
            case ActionSet.ACTION_SHARE:
            case ActionSet.ACTION_NATIVE_CLOSE_WEBVIEW:
            case ActionSet.ACTION_HIDE_TITLE_BAR:
            case ActionSet.ACTION_JUMP_TO_NATIVE:
            case ActionSet.ACTION_PICTURE_UPLOAD:
            case ActionSet.ACTION_OPEN_ARMS_APP:
            case ActionSet.ACTION_SHARE_URL:{
                actionHandler = new OpenNativeModuleActionHandler(mActivity, mActivityHandler, mWebView);
                mActionHandlers.put("OpenNativeModuleActionHandler", actionHandler);
            }
            break;


            //获取GFT账户
            case ActionSet.NATIVE_GET_GFT_INFO:
            {
                actionHandler = new GftActionHandler(mActivity, mActivityHandler, mWebView);
                mActionHandlers.put(GftActionHandler.TAG, actionHandler);
            }
            break;


            //app_config获取
            case ActionSet.NATIVE_GET_APP_CONFIG:
            case ActionSet.ACTION_SENSOR_REPORT:
            case ActionSet.ACTION_GET_DEVICE_INFO:
            case ActionSet.ACTION_LEAK_CANARY:
            {
                actionHandler = new CommonActionHandler(mActivity, mActivityHandler, mWebView);
                mActionHandlers.put(CommonActionHandler.TAG, actionHandler);
            }
            break;

            //网络
            case ActionSet.ACTION_WATCH_NETWORK:
            case ActionSet.ACTION_STOP_WATCH_NETWORK:
            case ActionSet.ACTION_GET_NETWORK_STATUS:{
                // One handler per page keeps its watch callback across network actions.
                actionHandler = mActionHandlers.get("NetworkActionHandler");
                if (actionHandler == null) {
                    actionHandler = new NetworkActionHandler(mActivity, mActivityHandler, mWebView);
                    mActionHandlers.put("NetworkActionHandler", actionHandler);
                }
            }
            break;

            default:
                break;

        }
        }

        //调起方法
        if (actionHandler != null) {
            // Runs on the JavaScript bridge thread, outside the lock. The handlers post their own
            // callbacks to the main thread.
            actionHandler.handleAction(actionName, jsonStrValue, onSuccessCallback, onErrorCallback);
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Logger.debug(TAG, "executeOnActivityResult  requestCode " + requestCode + " resultCode " + resultCode);

        Collection<BaseActionHandler> values;
        synchronized (mActionHandlers) {
            values = new ArrayList<>(mActionHandlers.values());
        }

        // Each handler filters by request code itself. For example, 1503 is acted on only by
        // AccountActionHandler, and 1502 only by GftActionHandler.
        for (BaseActionHandler handler : values) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * 设置webview的标题
     * @param title
     */
    @JavascriptInterface
    public void setTitle(final String title) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The title is set only when the host is CommonWebviewAcitivty; any other host
                // ignores the call.
                if(mActivity instanceof CommonWebviewAcitivty) {
                    ((CommonWebviewAcitivty)mActivity).setTitle(title);
                }
            }
        });

    }
}
