/*
 * Implements the AnalyticsApi callbacks by handing each call to another part of the app. Account
 * URLs open in CommonWebviewAcitivty, init starts NewFeaturesActivity, tracked events go to
 * StatsReporter, the enabled flag mirrors the trade service's availability, and properties become
 * React Native events. No state is kept besides the BaseApplication reference given at
 * construction.
 */
package com.gf.gfglobal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.gf.app.analytics.AnalyticsApi;
import com.gf.app.util.Logger;
import com.gf.gfglobal.report.StatsReporter;
import com.gf.gfglobal.webview.CommonWebviewAcitivty;
import com.gf.module_react_native.ReactNativeManager;
import com.gf.trade.TradeServiceManager;

import java.util.HashMap;

class AppBridgeCallbacks implements AnalyticsApi {
    final BaseApplication application;

    AppBridgeCallbacks(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void initAccount(Context context, String url, String title) {
        CommonWebviewAcitivty.loadUrl(context, url, title);
    }

    @Override
    public void initAccountWithFlag(Context context, String url, String title, boolean check) {
        CommonWebviewAcitivty.loadUrl(context, url, title, check);
    }

    @Override
    public void init(Context context) {
        Intent intent = new Intent(context, NewFeaturesActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void trackEvent(String category, String action, String label, String value, int count, HashMap<String, String> props, HashMap<String, String> kv) {
        StatsReporter.report(category, action, label, value, count, props, kv);
    }

    /**
     * Asks the trade service on every call, so the answer can change from one call to the next.
     */
    @Override
    public boolean isEnabled() {
        return TradeServiceManager.getInstance().getServiceStatus().isAvailable();
    }

    /**
     * A Bundle is first turned into a WritableMap, so the React Native side receives it as an
     * object. Any other value, null included, goes to sendEvent unchanged. Every Throwable is
     * caught and logged under the BaseApplication tag, so a failed send never reaches the caller.
     */
    @Override
    public void setProperty(String receiver, Object var) {
        try {
            if (var != null && var instanceof Bundle) {
                // 转换工具--fromBundle
                WritableMap props = Arguments.fromBundle((Bundle) var);
                ReactNativeManager.getReactPackage().sendEvent(receiver, props);
            } else {
                ReactNativeManager.getReactPackage().sendEvent(receiver, var);
            }
        } catch (Throwable e) {
            Logger.error("BaseApplication", e.toString());
        }
    }
}
