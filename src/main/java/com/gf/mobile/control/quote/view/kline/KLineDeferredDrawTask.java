/*
 * Delayed task that shows the cross line at the last touch-down point, but only when no zoom or
 * drag is in progress and both the chart data and the main renderer exist.
 */
package com.gf.mobile.control.quote.view.kline;

/**
 * K线延迟显示十字线任务
 */
class KLineDeferredDrawTask implements Runnable {
    // 所属K线控件
    final KLineView view;

    /**
     * 构造函数
     * @param view 视图控件
     */
    KLineDeferredDrawTask(KLineView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.isZooming || view.isDragging || view.klineItems == null
            || view.mainRenderer == null) {
            return;
        }

        view.isCrossLineShown = true;
        view.updateCrossLine(view.downX, view.downY);
    }
}
