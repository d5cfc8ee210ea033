/*
 * Draws the BRAR pane: the BR and AR series of the Brar indicator as two lines, with a label row.
 * onSectionChanged fits the range to both series over the visible window, ignoring indices before
 * period - 1. draw adds points for the same indices, so the lines and the range cover the same
 * data. The paths are stroked with two indicator colors. The label row shows both values at the
 * selected index, or the period when nothing is selected.
 */
package com.gf.mobile.control.quote.view.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.gf.app.util.Logger;
import com.gf.mobile.common.util.Utils;
import com.gf.mobile.control.quote.view.kline.KLineHelper;
import com.gf.mobile.control.quote.view.kline.indicator2.Brar;
import com.gf.mobile.control.quote.view.kline.indicator2.Candle;
import com.gf.mobile.control.quote.view.kline.indicator2.TechIndicator;

import app.cache.model.PageData;

import java.util.List;

public class BrarChart extends BaseIndicatorChart {
    private Brar brarData;

    public BrarChart(PageData dataSource, List<Candle> dataList, Rect chartRect, Rect labelRect, int textSize, int precision) {
        super(dataSource, dataList, chartRect, labelRect, textSize, precision);

        brarData = new Brar(dataList);
    }

    @Override
    protected TechIndicator getData() {
        return brarData;
    }

    @Override
    protected void onSectionChanged(int newStartIndex, int newEndIndex) {
        super.onSectionChanged(newStartIndex, newEndIndex);

        if (startIndex == newStartIndex && endIndex == newEndIndex) {
            return;
        }
        startIndex = newStartIndex;
        endIndex = newEndIndex;

        // The range and scale are reset before the early return, so a window holding no index at
        // or after period - 1 leaves all three at 0; draw then adds no points for it either.
        maxValue = 0;
        minValue = 0;
        scale = 0;
        if (endIndex < brarData.period - 1) {
            return;
        }
        // Min is seeded from the last visible BR value, while max is seeded at 0 and so never ends
        // below 0.
        minValue = brarData.brValues[endIndex];

        // For example with period 26 and startIndex 10 the loop starts at 25, the first index with
        // a value.
        for (int i = Math.max(startIndex, brarData.period - 1); i <= endIndex; i++) {
            maxValue = Math.max(maxValue, brarData.brValues[i]);
            maxValue = Math.max(maxValue, brarData.arValues[i]);

            minValue = Math.min(minValue, brarData.brValues[i]);
            minValue = Math.min(minValue, brarData.arValues[i]);
        }

        // When both series are flat max equals min, scale stays 0 and every point maps to the
        // bottom edge.
        if (maxValue > minValue)
            scale = chartRect.height() / (double)(maxValue - minValue);
    }

    @Override
    public void draw(Canvas canvas, int leftX, int mStartIndex, int mEndIndex, int mBarWidth, int mBarSpace, int mSelectIndex) {
        super.draw(canvas, leftX, mStartIndex, mEndIndex, mBarWidth, mBarSpace, mSelectIndex);
        Logger.logVerbose("KTechChartBRAR", "KTechChartVR draw start");
        canvas.save();
        canvas.clipRect(chartRect);

        int curX = chartRect.left + leftX;
        int bottom = chartRect.bottom;
        int curXCenter = 0;

        Path[] paths = new Path[2];

        for (int i = mStartIndex; i <= mEndIndex; i++, curX += (mBarWidth + mBarSpace)) {
            curXCenter = curX + mBarWidth / 2;

            // Uses the same cutoff as the range loop, so no point falls outside the computed
            // range.
            if (i < brarData.period - 1) {
                continue;
            }

            addValuePoint(paths, 0, brarData.brValues, i, curXCenter, bottom);
            // BR goes into path 0 and AR into path 1, matching label colors 0 and 1.
            addValuePoint(paths, 1, brarData.arValues, i, curXCenter, bottom);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(pathEffect);
        paint.setStrokeWidth(1.2f);
        for (int i = 0; i < paths.length; i++) {
            if (paths[i] == null) {
                continue;
            }

            paint.setColor(KLineHelper.techColors[i]);
            canvas.drawPath(paths[i], paint);
        }

        canvas.restore();

        // 画标签区域
        canvas.save();
        canvas.clipRect(labelRect);

        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setTextSize(textSize);
        int curLabelX = labelRect.left;
        int curLabelY = labelRect.centerY();

        // The selected index reads both value arrays directly; BR is drawn first and AR follows
        // after its width plus half a text size.
        if (mSelectIndex >= 0) {
            String label = "BR:" + Utils.reBuildNum(precision, brarData.brValues[mSelectIndex]);
            int labelWidth = KLineHelper.measureTextWidth(label, paint);

            paint.setColor(KLineHelper.techColors[0]);
            KLineHelper.drawAlignedText(canvas, paint, label, curLabelX, curLabelY,
                    KLineHelper.alignVCenter);
            curLabelX += labelWidth + halfTextSize;

            label = "AR:" + Utils.reBuildNum(precision, brarData.arValues[mSelectIndex]);

            paint.setColor(KLineHelper.techColors[1]);
            KLineHelper.drawAlignedText(canvas, paint, label, curLabelX, curLabelY,
                    KLineHelper.alignVCenter);
        } else {
            paint.setColor(KLineHelper.textColor);
            // With no selection the label shows only the period setting.
            String label = "BRAR" + "(" + brarData.period + ")";
            KLineHelper.drawAlignedText(canvas, paint, label, curLabelX, curLabelY,
                    KLineHelper.alignVCenter);
        }

        canvas.restore();
        Logger.logVerbose("KTechChartBRAR", "KTechChartVR draw end");
    }
}
