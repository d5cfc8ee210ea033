/*
 * A View that hosts a lazily built chart for one stock and forwards drawing, sizing, data updates
 * and touches to it. The type picks a five-day or a one-day chart. setStock and setType drop the
 * current chart, so the next getChart rebuilds it with the current flags. While the chart shows
 * its cross line, the view keeps its parent from intercepting touches and suppresses clicks.
 */
package com.gf.mobile.control.quote.view.timesharing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.cache.model.PageData;
import app.stream.TimeSharingStream;

import com.gf.mobile.control.quote.view.timesharing.data.TimeSharingPoint;
import com.gf.mobile.control.quote.view.timesharing.chart.FiveDayChart;
import com.gf.mobile.control.quote.view.timesharing.chart.TimeSharingChart;

import gf.quote.api.client.TSScene;

public class TimeSharingView extends View {

    public static interface OnCrossLineChangeListener {

        public void onCrossLineChange(TimeSharingPoint point);
    }

    /**
     * Press position recorded on ACTION_DOWN. It is used for the 20 px move threshold that cancels
     * a click.
     */
    protected float downY;
    protected float downX;
    private int type = TSScene.ONE_DAY.getValue();
    private PageData stock;
    private Rect bounds = new Rect();
    private TimeSharingChart chart;
    private OnCrossLineChangeListener crossLineListener;
    private boolean crossLineEnabled = true;
    private boolean dartMark;
    private boolean darkHalfday;

    // 是否取消点击事件
    protected boolean pressCancelled;

    public TimeSharingView(Context context) {
        this(context, null);
    }

    public TimeSharingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeSharingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Refreshes the shared static colors before any chart is drawn.
        TimeSharingHelper.loadSkinColors(getContext());
        setLongClickable(false);
    }

    public void clearChart() {
        chart = null;
        postInvalidate();
    }

    public boolean isCrossLineShowing() {
        return crossLineEnabled && getChart() != null && getChart().isCrossLineShown();
    }

    @Override
    public boolean callOnClick() {
        // Clicks are refused while the cross line is showing or after the press moved too far.
        return !isCrossLineShowing() && !pressCancelled && super.callOnClick();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (crossLineEnabled && getChart() != null && getChart().isCrossLineShown()) {
            // Stops a scrolling parent from taking over the gesture while the cross line is being
            // dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(e);
    }

    /**
     * Returns null until a stock is set. The chart is built with the bounds and mark flags current
     * at that moment.
     */
    protected TimeSharingChart getChart() {
        if (chart == null && stock != null) {
            if (type == TSScene.FIVE_DAY.getValue()) {
                chart = new FiveDayChart(this, stock, bounds, dartMark, darkHalfday);
            } else {
                chart = new TimeSharingChart(this, stock, bounds, dartMark, darkHalfday);
            }
        }
        return chart;
    }

    public OnCrossLineChangeListener getOnCrossLineChangeListener() {
        return crossLineListener;
    }

    public int getTradeTimeNodeCountOfDay() {
        if (getChart() != null) {
            return getChart().getNodeCount();
        }
        return 0;
    }

    public int getType() {
        return type;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChart() != null) {
            getChart().drawChart(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Left and right honour the padding. Vertically the rectangle starts at 0, and its height
        // is reduced by both the top and bottom padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // compute the chart display bounds
        int w = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int h = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        Rect r = new Rect();
        r.left = getPaddingLeft();
        r.right = getPaddingLeft() + w;
        r.top = 0;
        r.bottom = h;
        // The chart is updated only when the rectangle actually changes, so repeated measure
        // passes don't re-layout it.
        if (!bounds.equals(r)) {
            bounds = r;
            if (chart != null) {
                chart.setDisplayRect(bounds);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        final int action = e.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            pressCancelled = false;
        }
        boolean handled = false;
        if (!isCrossLineShowing()) {
            handled = super.onTouchEvent(e);
        }
        // With a chart present and cross lines enabled, the chart sees every event and the pressed
        // state is cleared each time. Otherwise a move past 20 px on either axis cancels the
        // pending click.
        if (crossLineEnabled && getChart() != null) {
            handled |= getChart().onTouchEvent(e);
            setPressed(false);
        } else if (!pressCancelled && action == MotionEvent.ACTION_MOVE) {
            if (Math.abs(e.getX() - downX) > 20 || Math.abs(e.getY() - downY) > 20) {
                pressCancelled = true;
                setPressed(false);
            }
        }
        return handled;
    }

    @Override
    public boolean performClick() {
        return !isCrossLineShowing() && !pressCancelled && super.performClick();
    }

    public void setCrossLineEnable(boolean enable) {
        this.crossLineEnabled = enable;
    }

    /**
     * Read only when the chart is built. Set this before setStock or setType, or an existing chart
     * keeps the old value.
     */
    public void setDarkHalfday(boolean darkHalfday) {
        this.darkHalfday = darkHalfday;
    }

    public void setDartMark(boolean isShowDartMark) {
        this.dartMark = isShowDartMark;
    }

    public void setOnCrossLineChangeListener(OnCrossLineChangeListener crossLineListener) {
        this.crossLineListener = crossLineListener;
    }

    public void setStock(PageData stock) {
        // Compared by reference, so passing the same object again keeps the current chart.
        if (this.stock == stock) {
            return;
        }
        this.stock = stock;
        chart = null;
        postInvalidate();
    }

    public void setType(int type) {
        if (this.type == type) {
            return;
        }
        this.type = type;
        chart = null;
        postInvalidate();
    }

    public void updateData(TimeSharingStream data) {
        if (getChart() != null) {
            getChart().refreshData(data);
        }
    }
}
