/*
 * Draws a Bollinger band pane: the upper, middle and lower lines of the Boll indicator over an
 * OHLC bar for each candle, plus a label row. onSectionChanged fits the vertical range to the
 * closing prices and band values of the visible window. draw walks that window left to right,
 * painting each candle's bar at once and collecting band points into three paths. The paths are
 * stroked after the loop, so the lines cover the bars. The label row shows the three band values
 * at the selected index, or the period and deviation settings when nothing is selected.
 */
package com.gf.mobile.control.quote.view.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.gf.app.util.Logger;
import com.gf.mobile.common.util.Utils;
import com.gf.mobile.control.quote.view.kline.KLineHelper;
import com.gf.mobile.control.quote.view.kline.indicator2.Boll;
import com.gf.mobile.control.quote.view.kline.indicator2.Candle;
import com.gf.mobile.control.quote.view.kline.indicator2.TechIndicator;

import app.cache.model.PageData;

import java.util.List;

public class BollChart extends BaseIndicatorChart {
    /**
     * Built once from the constructor's list; updateData refreshes its last entry through getData.
     */
    private Boll bollData;

    public BollChart(PageData dataSource, List<Candle> dataList, Rect chartRect, Rect labelRect, int textSize, int precision) {
        super(dataSource, dataList, chartRect, labelRect, textSize, precision);

        bollData = new Boll(dataList);
    }

    @Override
    protected TechIndicator getData() {
        return bollData;
    }

    @Override
    protected void onSectionChanged(int newStartIndex, int newEndIndex) {
        super.onSectionChanged(newStartIndex, newEndIndex);

        // Nothing to recompute for the same window; updateData resets the cache to force a new
        // pass.
        if (startIndex == newStartIndex && endIndex == newEndIndex) {
            return;
        }
        startIndex = newStartIndex;
        endIndex = newEndIndex;

        Candle item = getItem(startIndex);
        // Max starts at 0 and min at the first close, so min can only fall from a real close.
        maxValue = 0;
        minValue = item.close;

        for (int i = startIndex; i <= endIndex; i++) {
            item = getItem(i);
            maxValue = Math.max(maxValue, item.close);
            minValue = Math.min(minValue, item.close);

            // Upper band values always widen the range upward.
            maxValue = Math.max(maxValue, bollData.upper[i]);
            // Lower band values of 0 are left out of the minimum; only positive ones widen the
            // range downward.
            if (bollData.lower[i] > 0) {
                minValue = Math.min(minValue, bollData.lower[i]);
            }
        }

        // For example a range of 10 to 12 over a 200 px tall chart gives 100 px per unit.
        scale = chartRect.height() / (double)(maxValue - minValue);
    }


    @Override
    public void draw(Canvas canvas, int leftX, int mStartIndex, int mEndIndex, int mBarWidth, int mBarSpace, int mSelectIndex) {
        super.draw(canvas, leftX, mStartIndex, mEndIndex, mBarWidth, mBarSpace, mSelectIndex);
        Logger.logVerbose("KTechChartBoll", "KTechChartBoll draw start");
        canvas.save();
        canvas.clipRect(chartRect);

        // leftX offsets the first bar inside the chart; each step advances by bar width plus
        // spacing.
        int curX = chartRect.left + leftX;
        int bottom = chartRect.bottom;
        int curXCenter = 0;

        Path[] paths = new Path[3];

        for (int i = mStartIndex; i <= mEndIndex; i++, curX += (mBarWidth + mBarSpace)) {
            curXCenter = curX + mBarWidth / 2;

            // Band points start at index period - 1; earlier candles still get their bars.
            if (i >= bollData.period - 1) {
                addValuePoint(paths, 0, bollData.upper, i, curXCenter, bottom);
                addValuePoint(paths, 1, bollData.middle, i, curXCenter, bottom);
                addValuePoint(paths, 2, bollData.lower, i, curXCenter, bottom);
            }

            Candle item = getItem(i);
            drawCandle(canvas, item, curX, bottom, mBarWidth, scale);
        }

        // The stroke setup comes after the loop because drawCandle switches the paint to FILL and
        // clears the path effect on every call.
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(pathEffect);
        paint.setStrokeWidth(1.2f);
        for (int i = 0; i < paths.length; i++) {
            if (paths[i] == null) {
                continue;
            }

            // Colors 0, 1 and 2 go to upper, middle and lower, the same order the labels use.
            paint.setColor(KLineHelper.techColors[i]);
            canvas.drawPath(paths[i], paint);
        }

        canvas.restore();

        // 画标签区域
        canvas.save();
        canvas.clipRect(labelRect);

        // Undoes the stroke setup left by the band paths before drawing text.
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setTextSize(textSize);
        int curLabelX = labelRect.left;
        int curLabelY = labelRect.centerY();

        // A non-negative selected index reads the band arrays directly at that index and lays the
        // three labels out left to right, with half a text size between them.
        if (mSelectIndex >= 0) {
            String label = "UPPER:" + Utils.reBuildNum(precision, bollData.upper[mSelectIndex]);
            int labelWidth = KLineHelper.measureTextWidth(label, paint);

            paint.setColor(KLineHelper.techColors[0]);
            KLineHelper.drawAlignedText(canvas, paint, label, curLabelX, curLabelY,
                    KLineHelper.alignVCenter);
            // The next label starts after this one's measured width plus the gap.
            curLabelX += labelWidth + halfTextSize;

            label = "MID:" + Utils.reBuildNum(precision, bollData.middle[mSelectIndex]);
            labelWidth = KLineHelper.measureTextWidth(label, paint);

            paint.setColor(KLineHelper.techColors[1]);
            KLineHelper.drawAlignedText(canvas, paint, label, curLabelX, curLabelY,
                    KLineHelper.alignVCenter);
            curLabelX += labelWidth + halfTextSize;

            label = "LOWER:" + Utils.reBuildNum(precision, bollData.lower[mSelectIndex]);

            paint.setColor(KLineHelper.techColors[2]);
            KLineHelper.drawAlignedText(canvas, paint, label, curLabelX, curLabelY,
                    KLineHelper.alignVCenter);
        } else {
            paint.setColor(KLineHelper.textColor);
            // With no selection the label shows the indicator's settings instead of values.
            String label = "BOLL" + "(" + bollData.period + "," + bollData.deviations + ")";
            KLineHelper.drawAlignedText(canvas, paint, label, curLabelX, curLabelY,
                    KLineHelper.alignVCenter);
        }

        canvas.restore();
        Logger.logVerbose("KTechChartBoll", "KTechChartBoll draw end");
    }

    /**
     * 绘制OHLC线
     * @param item 数据项
     * @param curX 左侧X坐标
     * @param bottom 底部Y坐标
     * @param mBarWidth 柱宽
     * @param scale 缩放比例
     */
    private void drawCandle(Canvas canvas, Candle item, int curX, int bottom, int mBarWidth, double scale) {
        // Resets style and effect so bars never inherit the stroke setup used for the band paths.
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);

        // Same mapping as addValuePoint but truncated to int; for example high 12.5, minValue 10,
        // scale 20 and bottom 300 give y 250.
        int highY = bottom - (int) ((item.high - minValue) * scale);
        int lowY = bottom - (int) ((item.low - minValue) * scale);
        int openY = bottom - (int) ((item.open - minValue) * scale);
        int closeY = bottom - (int) ((item.close - minValue) * scale);

        int color = KLineHelper.getCandleColor(item);
        paint.setColor(color);
        // The high-low line runs through the bar's center.
        canvas.drawLine(curX + mBarWidth / 2, highY, curX + mBarWidth / 2, lowY, paint);

        // 左侧开盘刻度，右侧收盘刻度
        if (mBarWidth > 1) {
            // The open tick goes from the left edge to the center and the close tick from the
            // center to the right edge; both are drawn only when the bar is wider than 1 px.
            canvas.drawLine(curX, openY, curX + mBarWidth / 2, openY, paint);
            canvas.drawLine(curX + mBarWidth / 2, closeY, curX + mBarWidth, closeY, paint);
        }
    }
}
