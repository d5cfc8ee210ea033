/*
 * Holds the shared state for one indicator pane of a K-line chart: the candle list, the chart and
 * label rectangles, one anti-aliased paint, and the visible value range (minValue, maxValue) with
 * the pixel scale derived from it. Subclasses override getData to expose their indicator and
 * onSectionChanged to recompute range and scale. draw calls onSectionChanged first, so the range
 * is current before a subclass paints. startIndex and endIndex cache the last window that was
 * computed. addValuePoint turns a value into a y coordinate and extends a polyline one point at a
 * time.
 */
package com.gf.mobile.control.quote.view.kline.indicator;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.gf.mobile.common.util.Utils;
import com.gf.mobile.control.quote.view.kline.indicator2.Candle;
import com.gf.mobile.control.quote.view.kline.indicator2.TechIndicator;

import app.cache.model.PageData;

import java.util.List;

/**
 * K线图基础绘制类
 */
public class BaseIndicatorChart {
    protected PageData dataSource;
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected List<Candle> dataList;
    protected Rect chartRect;
    protected Rect labelRect;
    protected CornerPathEffect pathEffect;
    /**
     * -1 means no window has been computed yet; subclasses skip recomputing when the requested
     * window equals this cached one.
     */
    protected int startIndex = -1;
    protected int endIndex = -1;

    /**
     * Bounds of the values in the current window, set by subclasses in onSectionChanged and used
     * by every value-to-pixel conversion.
     */
    protected volatile double minValue = 0;
    protected volatile double maxValue = 0;
    protected int textSize;
    protected Paint.FontMetrics fontMetrics;
    /**
     * Pixels per value unit, normally chartRect height divided by (maxValue - minValue).
     */
    protected double scale;
    protected int textHeight;
    protected int halfTextSize;
    protected int precision;

    public BaseIndicatorChart(PageData dataSource, List<Candle> dataList,
                              Rect chartRect, Rect labelRect, int textSize, int precision) {
        this.precision = precision;
        this.dataList = dataList;
        setDataSource(dataSource);
        setChartRect(chartRect);
        setLabelRect(labelRect);
        setTextSize(textSize);
        // Rounds the joints between polyline segments with a radius of 2dp converted to pixels.
        pathEffect = new CornerPathEffect(Utils.dip2px(2.0f));
    }

    public void setChartRect(Rect chartRect) {
        this.chartRect = chartRect;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        paint.setTextSize(this.textSize);
        // Font metrics depend on the text size, so they are read again after each size change.
        fontMetrics = paint.getFontMetrics();
        // In Android font metrics top is negative, so descent - top is the full glyph height; for
        // example top -11.2 and descent 2.9 give ceil(14.1) + 2 = 17.
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
        halfTextSize = this.textSize / 2;
    }

    public void setDataSource(PageData dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Swaps in the new list, then lets the indicator recompute only its last entry. The base
     * getData returns null, so on this class only the list and the cached window change.
     */
    public void updateData(List<Candle> dataList, Candle newCandle) {
        this.dataList = dataList;
        // Clearing the cached window makes the next onSectionChanged recompute the range even when
        // the visible indices are unchanged, since the new candle can move the max or min.
        startIndex = -1;
        endIndex = -1;
        TechIndicator techData = getData();
        if (techData != null) {
            techData.updateLast(dataList, newCandle);
        }
    }

    public void draw(Canvas canvas, int leftX, int mStartIndex, int mEndIndex,
                     int mBarWidth, int mBarSpace, int mSelectIndex) {
        // The base draw only refreshes the range; subclasses call it first and then paint.
        onSectionChanged(mStartIndex, mEndIndex);
    }

    public void setLabelRect(Rect labelRect) {
        this.labelRect = labelRect;
    }

    protected TechIndicator getData() {
        return null;
    }

    protected void onSectionChanged(int newStartIndex, int newEndIndex) {
    }

    protected Candle getItem(int index) {
        // Returns null for a missing list or an index outside it instead of throwing.
        if (dataList == null || index < 0 || index >= dataList.size()) {
            return null;
        }

        return dataList.get(index);
    }

    /**
     * 获取当前区域最大值
     *
     * @return 最大值
     */
    public String formatMaxValue() {
        // Formats the current maxValue with the configured number of decimal places.
        return Utils.reBuildNum(precision, maxValue);
    }

    protected void addPoint(Path[] paths, int dataIndex, float x, float y) {
        // The first point of a series starts the path with moveTo and later points use lineTo, so
        // a series whose leading points are skipped begins at its first drawn point.
        if (paths[dataIndex] == null) {
            paths[dataIndex] = new Path();
            paths[dataIndex].moveTo(x, y);
        } else {
            paths[dataIndex].lineTo(x, y);
        }
    }

    protected void addValuePoint(Path[] paths, int dataIndex, double[] values, int valueIndex, float x, float bottom) {
        // Y grows downward, so larger values sit higher; for example minValue 10, scale 20, value
        // 12.5 and bottom 300 give offset 50 and y 250.
        double offsetY = (values[valueIndex] - minValue) * scale;
        addPoint(paths, dataIndex, x, (float) (bottom - offsetY));
    }
}
