/*
 * Draws one filled dot of radius 6 px at a settable point, in a color taken from the shared candle
 * palette. Callers set the color with setCorlorType and the position with setXy. Neither setter
 * redraws the view, so new values appear only on the next draw pass.
 */
package com.gf.mobile.control.quote.view.timesharing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gf.mobile.control.quote.view.kline.KLineHelper;
import com.gf.mobile.control.quote.view.timesharing.chart.ChartPoint;

public class TimeShareDotView extends View {

    /**
     * The default is index 0 of the palette, which is the same color setCorlorType picks for any
     * type other than rise.
     */
    private int color = KLineHelper.candleColors[0];

    private int x = 6;
    private int y = 6;

    public TimeShareDotView(Context context) {
        this(context, null);
    }

    public TimeShareDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeShareDotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLongClickable(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint p = new Paint();
        p.setColor(color);
        // The radius is fixed, so the default center (6, 6) puts the whole dot inside the top-left
        // 12 x 12 px.
        canvas.drawCircle(x, y, 6.0f, p);
    }

    public void setCorlorType(int type) {
        if (type == ChartPoint.COLOR_TYPE_RISE) {
            // Index 2 is the rise color when TimeSharingHelper.loadSkinColors ran with up/down
            // type "0", and the fall color otherwise.
            color = KLineHelper.candleColors[2];
        } else {
            color = KLineHelper.candleColors[0];
        }
    }

    public void setXy(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
