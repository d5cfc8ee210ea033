/*
 * A NestedScrollView that steals a drag from its children only when the finger has travelled at
 * least as far vertically as horizontally, and that passes each scroll change on to an optional
 * listener.
 */
package com.gf.mobile.view.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomScrollView extends NestedScrollView {
    private float lastY;
    private float lastX;
    private float totalDx;
    private float totalDy;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x;
        float y;
        boolean handled;

        // Totals are reset on ACTION_DOWN and grow by the absolute step of each ACTION_MOVE, so
        // the decision weighs the whole gesture so far; e.g. moves of (10,2) then (5,1) give
        // totalDx 15 and totalDy 3, so the move is not intercepted.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDx = 0;
                totalDy = 0;

                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                y = ev.getY();
                x = ev.getX();
                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;

                // Mostly horizontal movement is left to the children
                handled = totalDx <= totalDy;
                if (!handled) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        // Down, up and mostly vertical moves fall through to NestedScrollView's own interception
        // logic.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    /**
     * Null until set; onScrollChanged skips the callback while it is null.
     */
    private CustomScrollChangeListener scrollChangeListener;

    public interface CustomScrollChangeListener {
        void onScrollChange(View v, int l, int t, int oldl, int oldt);
    }

    public void setOnCustomScrollChangeListener(CustomScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }
}
