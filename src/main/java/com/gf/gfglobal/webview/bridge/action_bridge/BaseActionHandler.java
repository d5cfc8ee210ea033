/*
 * Base for the bridge's action handlers: it holds the activity, activity handler and WebView,
 * defines the request codes for screens started for a result, and turns results into JavaScript
 * callback calls. onSuccess and onError wrap the payload in a JSON envelope, put it with the
 * callback name into a Bundle, and post a message to a main-looper Handler. That Handler builds a
 * javascript: URL and loads it in the WebView, so the WebView call stays on the main thread even
 * when a subclass runs on the bridge thread.
 */
package com.gf.gfglobal.webview.bridge.action_bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.gf.app.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseActionHandler {

    private static final String TAG = "BaseActionHandler";

    /**
     * Request codes derive from this base: GFT login is 1501, the second GFT login 1502, trade
     * login 1503 and picture upload 1504. They must stay distinct because ActionBridge sends every
     * activity result to every handler.
     */
    public static final int REQUEST_CODE_BASE = 1500;

    /**
     * Sent as the code field in every onError envelope.
     */
    protected static final int ERROR_CODE_COMMON_JSB = 400;

    protected static final int REQUEST_CODE_GFT_LOGIN = REQUEST_CODE_BASE + 1;
    protected static final int REQUEST_CODE_GFT_LOGIN_2 = REQUEST_CODE_BASE + 2;


    protected static final int REQUEST_CODE_TRADE_LOGIN = REQUEST_CODE_BASE + 3;


    protected static final int REQUEST_CODE_PIC_UPLOAD = REQUEST_CODE_BASE + 4;




    protected static final String COMMON_SUCCESS_MSG = "success";
    protected static final String COMMON_ERROR_MSG = "error";
    protected WebView mWebView;
    protected Activity mActivity;
    protected Handler mActivityHandler;

    public BaseActionHandler(Activity activity, Handler activityHandler, WebView webView) {
        this.mActivity = activity;
        this.mActivityHandler = activityHandler;
        this.mWebView = webView;
    }

    public abstract void handleAction(String actionName, String jsonStrValue, String onSuccessCallback, String onErrorCallback);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    //for jsb callback
    public static final int MSG_JSB_CALLBACK = 0;
    public static final int MSG_FILE_UPLOAD_CALLBACK = 1;
    /**
     * Bound to the main looper so loadUrl always runs on the UI thread. A missing Bundle or a
     * missing entry drops the message silently.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_JSB_CALLBACK: {
                    Bundle data = msg.getData();
                    if (data == null) {
                        return;
                    }
                    String comm_callback = data.getString("comm_callback");
                    String comm_message = data.getString("comm_message");
                    if (comm_callback == null || comm_message == null) {
                        return;
                    }
                    // Every backslash is removed first, including those JSON wrote for escaped
                    // characters, and then each double quote gets a backslash so the JSON fits
                    // inside a JavaScript string literal. Example: {"desc":"cancel","code":400}
                    // becomes cb("{\"desc\":\"cancel\",\"code\":400}"), so the page callback
                    // receives a JSON string, not an object.
                    comm_message = comm_message.replace("\\", "");
                    Logger.debug(TAG,"comm_message:"+comm_message);
                    comm_message = comm_message.replace("\"", "\\\"");
                    Logger.debug(TAG,"comm_message:"+comm_message);
                    String comm_url = "javascript:" + comm_callback + "(\"" + comm_message + "\");";
                    Logger.debug(TAG,"comm_url:"+comm_url);
                    try {
                        if (mWebView != null) {
                            mWebView.loadUrl(comm_url);
                        }
                    } catch (Exception e) {
                        Logger.errorWithCause(TAG, "", e);
                    }
                    break;
                }

                case MSG_FILE_UPLOAD_CALLBACK: {
                    Bundle data = msg.getData();
                    if (data == null) {
                        return;
                    }
                    String comm_callback = data.getString("comm_callback");
                    String comm_message = data.getString("comm_message");
                    if (comm_callback == null || comm_message == null) {
                        return;
                    }
                    // Unlike MSG_JSB_CALLBACK, the message is inserted unchanged, so the sender
                    // must pass text that is already valid inside a double-quoted JavaScript
                    // string.
                    String comm_url = "javascript:" + comm_callback + "(\"" + comm_message + "\");";
                    try {
                        if (mWebView != null) {
                            mWebView.loadUrl(comm_url);
                        }
                    } catch (Exception e) {
                        Logger.errorWithCause(TAG, "", e);
                    }
                    break;
                }

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public abstract String getName();

    /**
     * 通知js网络发生变化
     */
    public void networkChange(){

    }


    /**
     * Does nothing when the callback is empty. Otherwise it sends {"desc": desc, "code": 400} to
     * the named JavaScript function.
     */
    protected void onError(final String desc, final String callback) {

        Logger.info("AccountActionHandler", "on call back:" + callback);


        if (TextUtils.isEmpty(callback)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("desc", desc);
            jsonObject.put("code", ERROR_CODE_COMMON_JSB);

        }catch (Exception e){
            Logger.debug(TAG, "" + e.toString());
        }

        Bundle data = new Bundle();
        data.putString("comm_callback", callback);
        data.putString("comm_message", jsonObject.toString());
        Logger.debug(TAG, "onError " + jsonObject.toString());

        Message message = mHandler.obtainMessage();
        message.setData(data);
        message.what = MSG_JSB_CALLBACK;
        mHandler.sendMessage(message);
    }



    /**
     * Tries the value as a JSON object, then as a JSON array, and otherwise sends it as a string
     * under data. Examples: {"a":1} gives {"data":{"a":1}}, [1,2] gives {"data":[1,2]}, and abc
     * gives {"data":"abc"}. A null value fails both parses and is sent as the string "null".
     */
    protected void onSuccess(final String jsonStrSuccessCaseValue, final String callback) {
        Logger.info("AccountActionHandler", "on call back:" + callback);


        if (TextUtils.isEmpty(callback)) {
            return;
        }



        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject_child = null;

        JSONArray jsonArray = null;

        try {
            jsonObject_child = new JSONObject(jsonStrSuccessCaseValue);
        }catch (Exception e){
            Logger.debug(TAG, "" + e.toString());
        }

        try {
            jsonArray = new JSONArray(jsonStrSuccessCaseValue);
        }catch (Exception e){
            Logger.debug(TAG, "" + e.toString());
        }

        try {

            if (jsonObject_child != null) {
                jsonObject.put("data", jsonObject_child);
                Logger.debug(TAG, "onSuccess jsonObject");
            } else if (jsonArray != null) {
                jsonObject.put("data", jsonArray);
                Logger.debug(TAG, "onSuccess jsonArray");
            } else {
                jsonObject.put("data", "" + jsonStrSuccessCaseValue);
                Logger.debug(TAG, "onSuccess string");
            }

        }catch (Exception e){
            Logger.debug(TAG, "" + e.toString());
        }

        Bundle data = new Bundle();
        data.putString("comm_callback", callback);
        data.putString("comm_message", jsonObject.toString());
        Logger.debug(TAG, "onRealmDBResult " + jsonObject.toString());

        Message message = mHandler.obtainMessage();
        message.setData(data);
        message.what = MSG_JSB_CALLBACK;
        mHandler.sendMessage(message);
    }

}
