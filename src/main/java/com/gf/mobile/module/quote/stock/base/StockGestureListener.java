/*
 * Gesture callbacks for the detector in StockQuotationActivity; each one ignores its event and
 * returns false or nothing, so no gesture is ever consumed.
 */
package com.gf.mobile.module.quote.stock.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

class StockGestureListener implements GestureDetector.OnGestureListener {

    final StockQuotationActivity activity;

    StockGestureListener(final StockQuotationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false here makes the detector's onTouchEvent report the down event as
        // unhandled, but the activity ignores that result.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
