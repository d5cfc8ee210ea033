/*
 * Rebuilds the sub-chart from the current candles while holding the cache lock first and the
 * drawing lock second, as the data load task does. It then swaps the new sub-chart in and requests
 * a redraw through postInvalidate, which works off the UI thread.
 */
package com.gf.mobile.control.quote.view.kline;

import com.gf.mobile.control.quote.view.kline.indicator.BaseIndicatorChart;

/**
 * K线副图数据更新重绘任务
 */
class KLineIndexUpdateTask implements Runnable {
    // 所属K线控件
    final KLineView view;

    /**
     * 构造函数
     * @param view 视图控件
     */
    KLineIndexUpdateTask(KLineView view) {
        this.view = view;
    }

    @Override
    public void run() {
        synchronized (view.itemCache) {
            BaseIndicatorChart subRenderer = view
                .createSubRenderer(view.klineItems);

            synchronized (view.lock) {
                view.subRenderer = subRenderer;
                view.postInvalidate();
            }
        }
    }
}
