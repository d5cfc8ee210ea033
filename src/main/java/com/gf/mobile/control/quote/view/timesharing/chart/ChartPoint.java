/*
 * A plotted chart point: its screen x and y plus the index of its source node. It also holds the
 * color-type codes TimeShareDotView reads.
 */
package com.gf.mobile.control.quote.view.timesharing.chart;

public class ChartPoint {

    public static int COLOR_TYPE_FLAT = 1;
    public static int COLOR_TYPE_RISE = 0;
    public int index;
    public float x;
    public float y;

    public ChartPoint(float x, float y, int pointIndex) {
        this.x = x;
        this.y = y;
        this.index = pointIndex;
    }
}
