/*
 * Callbacks for analytics events: a start signal, events by id with or without a label, and an
 * init success flag.
 */
package com.gf.app.analytics;

public interface EventListener {
    /**
     * 初始化
     */
    void onStart();

    /**
     * 添加点击事件
     */
    void onEvent(String id);

    /**
     * 点击事件，并添加标签
     */
    void onEventWithValue(String id, String label);

    /**
     * 设置初始化成功标志
     */
    void onStateChanged(boolean isSuccess);
}
