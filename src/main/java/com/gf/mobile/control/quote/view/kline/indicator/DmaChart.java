/*
 * Draws the DMA indicator pane of a K-line chart. The constructor builds a Dma series once from
 * the candles. onSectionChanged scans the visible index window to set the inherited maxValue,
 * minValue and scale. draw then strokes the DMA and AMA lines inside chartRect and writes a
 * one-line legend inside labelRect. Indices below the warm-up lengths are skipped in both the
 * range scan and the plotting.
 */
package com.gf.mobile.control.quote.view.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import app.cache.model.PageData;

import com.gf.app.util.Logger;
import com.gf.mobile.common.util.Utils;
import com.gf.mobile.control.quote.view.kline.KLineHelper;
import com.gf.mobile.control.quote.view.kline.indicator2.Candle;
import com.gf.mobile.control.quote.view.kline.indicator2.Dma;
import com.gf.mobile.control.quote.view.kline.indicator2.TechIndicator;

import java.util.List;

/**
 * 平行线差指标DMA
 */
public class DmaChart extends BaseIndicatorChart {

    /**
     * Indicator values indexed like the candle list. It is assigned only in the constructor, so a
     * different candle list needs a new chart.
     */
    private Dma data;

    public DmaChart(PageData pageData, List<Candle> candles, Rect chartRect, Rect labelRect, int textSize, int digits) {
        super(pageData, candles, chartRect, labelRect, textSize, digits);
        data = new Dma(candles);
    }

    @Override
    protected TechIndicator getData() {
        return data;
    }

    @Override
    protected void onSectionChanged(int startIdx, int endIdx) {
        super.onSectionChanged(startIdx, endIdx);
        if (this.startIndex == startIdx && this.endIndex == endIdx)
            return;
        this.startIndex = startIdx;
        this.endIndex = endIdx;
        // Bounds and scale are reset first, so a window that ends before the warm-up returns with
        // scale 0 rather than keeping the previous window's values.
        maxValue = 0;
        minValue = 0;
        scale = 0;

        //没有数据
        if (endIdx < data.longPeriod - 1)
            return;

        // Seeding min with dma[endIdx] is valid because endIdx already passed the warm-up check.
        // max starts at 0 and so never falls below 0. Example: visible DMA values 2 to 5 give max
        // 5 and min 2.
        minValue = data.dma[endIdx];
        for (int i = startIdx; i <= endIdx; i++) {
            // The first longPeriod-1 entries have no DMA value, and AMA needs signalPeriod more.
            // Example: longPeriod 50 and signalPeriod 10 make DMA count from index 49 and AMA from
            // index 58.
            if (i >= data.longPeriod - 1) {
                maxValue = Math.max(maxValue, data.dma[i]);
                minValue = Math.min(minValue, data.dma[i]);
            }
            if (i >= data.longPeriod + data.signalPeriod - 1) {
                maxValue = Math.max(maxValue, data.ama[i]);
                minValue = Math.min(minValue, data.ama[i]);
            }
        }

        // A flat range leaves scale at 0 instead of dividing by zero. Otherwise scale is pixels
        // per value unit; height 200 over a range from -5 to 5 gives 20.
        if (Double.compare(maxValue, minValue) != 0)
            scale = chartRect.height() / (maxValue - minValue);
    }

    @Override
    public void draw(Canvas canvas, int startX, int startIdx, int endIdx, int kheight, int xOffset, int selectedIdx) {
        super.draw(canvas, startX, startIdx, endIdx, kheight, xOffset, selectedIdx);
        Logger.logVerbose("KTechChartDMA", "KTechChartDMA draw start");
        canvas.save();
        canvas.clipRect(chartRect);
        int left = chartRect.left + startX;
        int bottom = chartRect.bottom;

        // Slots stay null until a point is added for that line, and the null check below skips any
        // line with no point in the window.
        Path[] paths = new Path[2];
        for (int i = startIdx; i <= endIdx; i++) {
            // Each candle takes kheight pixels plus an xOffset gap, and the point sits at the
            // candle's centre. Example: left 10 and kheight 8 give x 14, and the next left is
            // 18+xOffset.
            int x = left + kheight / 2;
            if (i >= data.longPeriod - 1)
                addValuePoint(paths, 0, data.dma, i, x, bottom);
            if (i >= data.longPeriod + data.signalPeriod - 1)
                addValuePoint(paths, 1, data.ama, i, x, bottom);

            left += kheight + xOffset;
        }

        // The stroke style is set once for all paths. The legend block below switches to FILL and
        // clears the path effect.
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(pathEffect);
        paint.setStrokeWidth(1.2f);
        for (int k = 0; k < paths.length; k++) {
            if (paths[k] != null) {
                paint.setColor(KLineHelper.techColors[k]);
                canvas.drawPath(paths[k], paint);
            }
        }
        canvas.restore();

        canvas.save();
        canvas.clipRect(labelRect);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setTextSize(textSize);
        int lleft = labelRect.left;
        int lmiddle = labelRect.centerY();
        // selectedIdx is used directly as an array index, so it must lie within the indicator
        // arrays.
        if (selectedIdx >= 0) {
            String text = "DIF:" + Utils.reBuildNum(precision, data.dma[selectedIdx]);
            int dw = KLineHelper.measureTextWidth(text, paint);
            paint.setColor(KLineHelper.techColors[0]);
            KLineHelper.drawAlignedText(canvas, paint, text, lleft, lmiddle, KLineHelper.alignVCenter);
            // Shifts right by the first label's width plus half the text size, so the AMA label
            // follows with a gap.
            lleft += dw + halfTextSize;
            text = "AMA:" + Utils.reBuildNum(precision, data.ama[selectedIdx]);
            paint.setColor(KLineHelper.techColors[1]);
            KLineHelper.drawAlignedText(canvas, paint, text, lleft, lmiddle, KLineHelper.alignVCenter);
        } else {
            paint.setColor(KLineHelper.textColor);
            String text = "DMA(" + data.shortPeriod + "," + data.longPeriod
                    + "," + data.signalPeriod + ")";
            KLineHelper.drawAlignedText(canvas, paint, text, lleft, lmiddle, KLineHelper.alignVCenter);
        }
        canvas.restore();
        Logger.logVerbose("KTechChartDMA", "KTechChartDMA draw end");
    }
}
