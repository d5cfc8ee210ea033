/*
 * Gesture callbacks for the K-line view in which only flings do anything, each one handed to the
 * view's scroller; the other callbacks are empty or return fixed values.
 */
package com.gf.mobile.control.quote.view.kline;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * K线手势滚动控制类
 */
class KLineGestureListener implements GestureDetector.OnGestureListener {
    // K线图 滚动信息
    final KLineView.KLineScroller scroller;

    // 所属K线图
    final KLineView view;

    /**
     * @param customScroller 滚动控制
     * @param elementView 线图控件
     */
    KLineGestureListener(KLineView.KLineScroller customScroller,
        KLineView elementView) {
        this.scroller = customScroller;
        this.view = elementView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true reports the down event as handled to whoever calls the gesture detector.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
        float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
        float velocityY) {

        // The sign of the velocity picks the argument order so that the third value never exceeds
        // the fourth: 800 gives (0, 800, 0, 800), and -800 gives (0, -800, -800, 0).
        if (velocityX > 0) {
            scroller.startFling(0, (int) velocityX, 0, (int) velocityX);
        } else {
            scroller.startFling(0, (int) velocityX, (int) velocityX, 0);
        }

        return false;
    }
}
