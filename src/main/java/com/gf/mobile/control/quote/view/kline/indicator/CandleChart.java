/*
 * Draws the main price pane: a candlestick for each visible candle, moving-average lines from the
 * MovingAverage indicator, max, middle and min prices written at the top, center and bottom of the
 * chart area, and a label row of average values. onSectionChanged finds the visible range from
 * highs, lows and the enabled averages. It also records where the highest high and lowest low
 * fall, rounds both bounds to the display precision and derives scale. draw, getHighY, getLowY and
 * getValueAtY all convert between prices and pixels with this range, so they reflect the window of
 * the last section change.
 */
package com.gf.mobile.control.quote.view.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.gf.app.util.Logger;
import com.gf.mobile.common.util.Utils;
import com.gf.mobile.control.quote.view.kline.KLineHelper;
import com.gf.mobile.control.quote.view.kline.indicator2.Candle;
import com.gf.mobile.control.quote.view.kline.indicator2.MovingAverage;
import com.gf.mobile.control.quote.view.kline.indicator2.TechIndicator;

import app.cache.model.PageData;

import java.util.List;

public class CandleChart extends BaseIndicatorChart {
    private MovingAverage candleData;
    /**
     * Only matters for the label row, where it allows the two-row layout.
     */
    private boolean showLabels = true;
    /**
     * Index of the last candle whose high equals the window's highest high.
     */
    private int maxIndex;// 最大值位置
    /**
     * Index of the last candle whose low equals the window's lowest low.
     */
    private int minIndex;// 最小值位置

    public CandleChart(PageData dataSource, List<Candle> dataList, Rect chartRect, Rect labelRect, int textSize, int precision) {
        super(dataSource, dataList, chartRect, labelRect, textSize, precision);

        candleData = new MovingAverage(dataList);
    }

    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
    }

    /**
     * 获取高点Y
     * @param index 映射数据Index
     * @return y坐标
     */
    public int getHighY(int index) {
        Candle item = getItem(index);
        // Takes the smaller of open and close (open when close is higher, else close) and returns
        // its y one pixel up; for example minValue 10, scale 20, bottom 300 and value 11 give 300
        // - 20 - 1 = 279.
        double value = Double.compare(item.close, item.open) > 0 ? item.open : item.close;
        return chartRect.bottom - (int) ((value - minValue) * scale) - 1;
    }

    /**
     * 获取低点Y
     * @param index 映射数据Index
     * @return y坐标
     */
    public int getLowY(int index) {
        Candle item = getItem(index);
        // Takes the larger of open and close and maps it the same way as getHighY, one pixel up.
        double value = Double.compare(item.close, item.open) > 0 ? item.close : item.open;
        return chartRect.bottom - (int) ((value - minValue) * scale) - 1;
    }

    /**
     * 获取Y坐标对应的值
     * @param y Y坐标
     * @return 值
     */
    public double getValueAtY(int y) {
        // Inverse of the price-to-pixel mapping; for example bottom 300, y 250, scale 20 and
        // minValue 10 give 50 / 20 + 10 = 12.5.
        return (chartRect.bottom - y) / scale + minValue;
    }

    @Override
    protected TechIndicator getData() {
        return candleData;
    }

    @Override
    protected void onSectionChanged(int newStartIndex, int newEndIndex) {
        super.onSectionChanged(newStartIndex, newEndIndex);

        Logger.logVerbose("KLineChartCandle", "calculateDispSection"
                + " mStartIndex = " + startIndex
                + " mEndIndex = " + endIndex
                + " newStartIndex = " + newStartIndex
                + " newEndIndex = " + newEndIndex);
        // The log above runs on every call; the range is rebuilt only when the window changes.
        if (startIndex == newStartIndex && endIndex == newEndIndex) {
            return;
        }

        startIndex = newStartIndex;
        endIndex = newEndIndex;

        Candle item = getItem(startIndex);
        maxValue = 0;
        // Min and lowest start from the first visible low, max and highest start from 0, and
        // minIndex starts at the first visible index.
        double lowest = minValue = item.low;
        minIndex = startIndex;
        double highest = 0;
        for (int i = startIndex; i <= endIndex; i++) {
            item = getItem(i);
            maxValue = Math.max(maxValue, item.high);
            highest = Math.max(highest, item.high);
            // highest is updated before this check, so equality means this high is at least every
            // earlier one; ties therefore move maxIndex to the later candle.
            if (Double.compare(highest, item.high) == 0) {
                maxIndex = i;
            }

            minValue = Math.min(minValue, item.low);
            lowest = Math.min(lowest, item.low);
            // Same rule for lows: a tie moves minIndex to the later candle.
            if (Double.compare(lowest, item.low) == 0) {
                minIndex = i;
            }

            MovingAverage.ValueRow row = candleData.getRow(i);
            if (row != null) {
                for (int j = 0; j < row.values.length; j++) {
                    // Only average slots with a positive period count; an average of 0 never
                    // lowers the minimum, and max already starts at 0.
                    if (candleData.periods[j] > 0) {
                        maxValue = Math.max(maxValue, row.values[j]);

                        if (row.values[j] > 0) {
                            minValue = Math.min(minValue, row.values[j]);
                        }
                    }
                }
            }
        }

        // Both bounds are rounded through the precision-formatted string, so the printed prices
        // and the scale use the same numbers.
        maxValue = Double.valueOf(Utils.reBuildNum(precision, maxValue));
        minValue = Double.valueOf(Utils.reBuildNum(precision, minValue));

        // A flat positive range is widened by one unit in the last decimal place each way; for
        // example precision 2 turns 10.00 and 10.00 into 9.99 and 10.01.
        if (Double.compare(maxValue, minValue) == 0 && minValue > 0) {
            minValue -= Math.pow(10, - precision);
            maxValue += Math.pow(10, - precision);
        }

        scale = chartRect.height() / (double)(maxValue - minValue);

        Logger.logVerbose("KLineChartCandle", "calculateDispSection"
                + " mStartIndex = " + startIndex
                + " mEndIndex = " + endIndex
                + " mMaxValue = " + maxValue
                + " mMinValue = " + minValue);
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public int getMinIndex() {
        return minIndex;
    }

    @Override
    public void draw(Canvas canvas, int leftX, int mStartIndex, int mEndIndex,
                     int mBarWidth, int mBarSpace, int mSelectIndex) {
        super.draw(canvas, leftX, mStartIndex, mEndIndex, mBarWidth, mBarSpace, mSelectIndex);
        Logger.logVerbose("KLineChartCandle", "KLineChartCandle draw start"
                + " startIndex = " + mStartIndex
                + " endIndex = " + mEndIndex
                + " mMaxValue = " + maxValue
                + " mMinValue = " + minValue);

        canvas.save();
        canvas.clipRect(chartRect);

        int curX = chartRect.left + leftX;
        int bottom = chartRect.bottom;

        // One path per period slot; slots whose period is not positive keep a null path and are
        // skipped when stroking.
        Path[] paths = new Path[candleData.periods.length];

        for (int i = mStartIndex; i <= mEndIndex; i++, curX += (mBarWidth + mBarSpace)) {
            int curXCenter = curX + mBarWidth / 2;
            MovingAverage.ValueRow row = candleData.getRow(i);

            // 均线
            for (int j = 0; j < row.values.length; j++) {
                if (candleData.periods[j] <= 0) {
                    continue;
                }

                // An average point appears only from index period - 1 onward, so each line starts
                // at its first drawn point.
                if (i < candleData.periods[j] - 1) {
                    continue;
                }

                addValuePoint(paths, j, row.values, j, curXCenter, bottom);
            }

            // 蜡烛
            Candle item = getItem(i);
            drawCandle(canvas, item, curX, bottom, mBarWidth, scale);
        }

        // 均线
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(pathEffect);
        paint.setStrokeWidth(1.2f);
        for (int i = 0; i < paths.length; i++) {
            if (paths[i] == null) {
                continue;
            }

            // Colors are indexed by period slot, the same index the labels use.
            paint.setColor(KLineHelper.maColors[i]);
            canvas.drawPath(paths[i], paint);
        }

        // 最大值、中间值、最小值
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setColor(KLineHelper.textColor);
        // The three prices are written inside the chart clip, aligned to its top, vertical center
        // and bottom.
        KLineHelper.drawTextInRect(canvas, paint, Utils.reBuildNum(precision, maxValue), chartRect,
                KLineHelper.alignTop);
        KLineHelper.drawTextInRect(canvas, paint, Utils.reBuildNum(precision, minValue + (maxValue - minValue) / 2), chartRect,
                KLineHelper.alignVCenter);
        KLineHelper.drawTextInRect(canvas, paint, Utils.reBuildNum(precision, minValue), chartRect,
                KLineHelper.alignBottom);
        canvas.restore();

        // 画标签区域
        canvas.save();
        canvas.clipRect(labelRect);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setTextSize(textSize);
        int textY;
        int curLabelX = labelRect.left;
        if (mSelectIndex < 0) {
            // Without a selection the label row shows the last visible candle's averages.
            mSelectIndex = mEndIndex;
        }
        MovingAverage.ValueRow row = candleData.getRow(mSelectIndex);

        // 如果均线周期较多，将两排显示
        boolean doubleRow = false;
        // Two rows are used when the indicator's decimals field is above 4 and labels are shown;
        // the first row is centered a quarter of the way down the label area.
        if (candleData.decimals > 4 && showLabels) {
            doubleRow = true;
            textY = labelRect.top + labelRect.height() / 4;
        } else {
            textY = labelRect.top + labelRect.height() / 2;
        }

        for (int i = 0, colorIndex = 0; i < candleData.periods.length; i++) {
            if (candleData.periods[i] <= 0) {
                continue;
            }
            // colorIndex counts enabled periods only, so the fifth enabled average starts the
            // second row, placed a quarter height above the bottom minus 4 px.
            colorIndex++;
            // 换行
            if (doubleRow && colorIndex == 5) {
                curLabelX = labelRect.left;
                textY = labelRect.bottom - labelRect.height() / 4 - 4;
            }
            String label = candleData.periods[i] + ":" + Utils.reBuildNum(precision, row.values[i]);
            int labelWidth = KLineHelper.measureTextWidth(label, paint);
            paint.setColor(KLineHelper.maColors[i]);
            KLineHelper.drawAlignedText(canvas, paint, label, curLabelX, textY,
                    KLineHelper.alignVCenter);
            curLabelX += labelWidth + halfTextSize;
        }
        canvas.restore();

        Logger.logVerbose("KLineChartCandle", "KLineChartCandle draw end");
    }

    /**
     * 绘制蜡烛
     * @param item 数据项
     * @param curX 左侧X坐标
     * @param bottom 底部Y坐标
     * @param mBarWidth 柱宽
     * @param scale 缩放比例
     */
    private void drawCandle(Canvas canvas, Candle item, int curX, int bottom, int mBarWidth, double scale) {
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);

        int highY = bottom - (int) ((item.high - minValue) * scale);
        int lowY = bottom - (int) ((item.low - minValue) * scale);
        int openY = bottom - (int) ((item.open - minValue) * scale);
        int closeY = bottom - (int) ((item.close - minValue) * scale);

        int color = KLineHelper.getCandleColor(item);
        paint.setColor(color);

        // The high-low line is drawn through the bar's center even when the bar is only 1 px wide.
        canvas.drawLine(curX + mBarWidth / 2, highY, curX + mBarWidth / 2, lowY, paint);

        // 一像素宽时只画影线
        if (mBarWidth <= 1) {
            return;
        }

        if (openY == closeY) {
            // When open and close land on the same pixel a flat line is drawn, so an unchanged
            // candle still leaves a visible mark.
            canvas.drawLine(curX, openY, curX + mBarWidth, closeY, paint);
        } else {
            // top takes the smaller y, the higher price on screen, so the rectangle is never
            // inverted.
            float top = (openY > closeY ? closeY : openY);
            float bottom1 = (openY > closeY ? openY : closeY);

            canvas.drawRect(curX, top, curX + mBarWidth, bottom1, paint);
        }
    }
}
