/*
 * Refreshes the content width and redraws once the view is measured; until then it reposts the
 * view's measure task on the work handler after 100 ms.
 */
package com.gf.mobile.control.quote.view.kline;

/**
 * K线数据更新重绘任务
 */
class KLineInvalidateTask implements Runnable {
    // 所属K线控件
    final KLineView view;

    /**
     * 构造函数
     * @param view 视图控件
     */
    KLineInvalidateTask(KLineView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.isMeasured) {
            view.updateContentWidth();
            view.postInvalidate();
        } else {
            view.workHandler.postDelayed(view.measureRunnable, 100);
        }
    }
}
