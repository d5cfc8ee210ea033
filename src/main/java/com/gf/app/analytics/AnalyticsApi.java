/*
 * Contract for a pluggable analytics module: a context-only init, account setup with an optional
 * switch for uploading software info, single properties, and events carrying category, action,
 * type, item, value and two string maps.
 */
package com.gf.app.analytics;

import android.content.Context;

import java.util.HashMap;

public interface AnalyticsApi {
    void init(final Context context);

    /**
     * 初始化账户
     */
    void initAccount(final Context context, String accountId, String name);

    /**
     * 初始化Account并决定是否向后台上传软件信息
     */
    void initAccountWithFlag(final Context context, String accountId, String name, boolean isSendSoftwareInfo);

    void setProperty(String key, Object value);

    void trackEvent(String category, String action, String eventType, String itemName, int value, HashMap<String, String> params, HashMap<String, String> params2);

    //判断此模块是否被启用
    boolean isEnabled();
}
