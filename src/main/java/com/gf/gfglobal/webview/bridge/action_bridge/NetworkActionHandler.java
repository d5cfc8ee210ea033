/*
 * Answers web page requests about connectivity, either as a one-off status query or as a standing
 * watch. Both reply through the base class's onSuccess with a JSON object holding "isconnected"
 * and "networkType". handleAction stores the callback names from each request, and "watch_network"
 * also keeps the success callback in mOnWatchCallback. Each later networkChange call then pushes
 * fresh status to that callback until "stop_watch_network" clears it. networkConn replies once,
 * straight away, to the most recently stored success callback.
 */
package com.gf.gfglobal.webview.bridge.action_bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import com.gf.app.util.NetworkUtils;

import com.gf.app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkActionHandler extends BaseActionHandler {

    public static final String TAG = "NetworkActionHandler";

    private String mOnSuccessCallback;
    private String mOnWatchCallback;
    private String mOnErrorCallback;

    public NetworkActionHandler(Activity activity, Handler handler, WebView webView) {
        super(activity, handler, webView);
    }

    /**
     * 处理h5的网络状态查询与监听事件
     *
     * @param actionName 事件名
     */
    @Override
    public void handleAction(final String actionName, final String jsonStrValue, final String onSuccessCallback, final String onErrorCallback) {
        Logger.logVerbose(TAG, "actionName " + actionName + " jsonStrValue " + jsonStrValue + " onSuccessCallback " +
                onSuccessCallback + " onErrorCallback " + onErrorCallback);
        // These are overwritten on every request, so networkConn always answers whichever request
        // arrived last.
        this.mOnSuccessCallback = onSuccessCallback;
        this.mOnErrorCallback = onErrorCallback;
        // Unknown action names match no case and get no reply at all.
        switch (actionName) {
            case "watch_network":
                // A watch reuses the request's success callback, and networkConn below also gives
                // the page an immediate first reading.
                mOnWatchCallback = onSuccessCallback;
                networkConn();
                break;
            case "stop_watch_network":
                // With the field null, networkChange's isEmpty check fails and change events stop
                // reaching the page.
                mOnWatchCallback = null;
                break;
            case "get_network_status":
                networkConn();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void networkChange() {
        Logger.info(TAG, "networkChange hyytest");
        // TextUtils.isEmpty covers both null and "", so no watch means no work.
        if (!TextUtils.isEmpty(mOnWatchCallback)) {
            boolean isConnected = NetworkUtils.isNetworkConnected(mActivity);
            JSONObject json = new JSONObject();
            try {
                json.put("isconnected", isConnected);
                json.put("networkType", NetworkUtils.getNetworkType(mActivity));
            } catch (JSONException e) {
                Logger.info(TAG, e.toString());
            }
            onSuccess(json.toString(), mOnWatchCallback);
        }
    }

    public void networkConn() {
        // Without a handler or success callback this only logs; neither callback is called, so the
        // page gets no answer.
        if (mHandler != null && mOnSuccessCallback != null) {
            boolean isConnected = NetworkUtils.isNetworkConnected(mActivity);
            JSONObject json = new JSONObject();
            try {
                json.put("isconnected", isConnected);
                json.put("networkType", NetworkUtils.getNetworkType(mActivity));
            } catch (JSONException e) {
                Logger.info(TAG, e.toString());
            }
            onSuccess(json.toString(), mOnSuccessCallback);
        } else {
            Logger.logVerbose(TAG, " mHandler " + mHandler
                    + " mOnSuccessCallback " + mOnSuccessCallback);
        }
    }

    @Override
    public String getName() {
        return TAG;
    }
}
