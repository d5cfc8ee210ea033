/*
 * Draws the KDJ indicator pane. A KdjIndicator built from the candles supplies K, D and J.
 * onSectionChanged sets the inherited bounds and scale over the visible window. draw adds a point
 * for all three lines at every visible index, strokes them and writes either the selected values
 * or the parameter summary.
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
import com.gf.mobile.control.quote.view.kline.indicator2.KdjIndicator;
import com.gf.mobile.control.quote.view.kline.indicator2.TechIndicator;

import java.util.List;

/**
 * Stochastic线指标KDJ
 */
public class KdjChart extends BaseIndicatorChart {

    /**
     * K, D and J arrays indexed like the candle list, created once in the constructor.
     */
    private KdjIndicator data;

    public KdjChart(PageData pageData, List<Candle> candles, Rect chartRect, Rect labelRect, int textSize, int digits) {
        super(pageData, candles, chartRect, labelRect, textSize, digits);
        data = new KdjIndicator(candles);
    }

    @Override
    protected TechIndicator getData() {
        return data;
    }

    @Override
    protected void onSectionChanged(int startIdx, int endIdx) {
        super.onSectionChanged(startIdx, endIdx);
        // An unchanged window keeps the bounds cached from the previous scan.
        if (this.startIndex == startIdx && this.endIndex == endIdx)
            return;
        this.startIndex = startIdx;
        this.endIndex = endIdx;
        maxValue = 0;
        // There is no warm-up skip, so every index in the window is read for all three series. min
        // is seeded from the first visible K value, while max starts at 0 and never drops below 0.
        minValue = data.kValues[startIdx];
        for (int i = startIdx; i <= endIdx; i++) {
            maxValue = Math.max(maxValue, data.kValues[i]);
            maxValue = Math.max(maxValue, data.dValues[i]);
            maxValue = Math.max(maxValue, data.jValues[i]);
            minValue = Math.min(minValue, data.kValues[i]);
            minValue = Math.min(minValue, data.dValues[i]);
            minValue = Math.min(minValue, data.jValues[i]);
        }
        // Pixels per value unit across the whole range. Example: height 150 over values -20 to 80
        // gives 1.5.
        scale = chartRect.height() / (maxValue - minValue);
    }

    @Override
    public void draw(Canvas canvas, int startX, int startIdx, int endIdx, int kheight, int xOffset, int selectedIdx) {
        super.draw(canvas, startX, startIdx, endIdx, kheight, xOffset, selectedIdx);
        Logger.logVerbose("KTechChartKDJ", "KTechChartKDJ draw start");
        canvas.save();
        canvas.clipRect(this.chartRect);
        int left = chartRect.left + startX;
        final int bottom = chartRect.bottom;
        // Slots 0, 1 and 2 hold K, D and J, coloured by techColors at the same index.
        Path[] paths = new Path[3];
        for (int i = startIdx; i <= endIdx; i++) {
            int x = left + kheight / 2;
            // Unlike the DMA and DMI charts, points are added for every index with no warm-up
            // test.
            addValuePoint(paths, 0, data.kValues, i, x, bottom);
            addValuePoint(paths, 1, data.dValues, i, x, bottom);
            addValuePoint(paths, 2, data.jValues, i, x, bottom);

            left += kheight + xOffset;
        }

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
        // A selected candle shows its K, D and J values, each placed after the previous label's
        // measured width plus halfTextSize.
        if (selectedIdx >= 0) {
            String text = "K:" + Utils.reBuildNum(precision, data.kValues[selectedIdx]);
            int dw = KLineHelper.measureTextWidth(text, paint);
            paint.setColor(KLineHelper.techColors[0]);
            KLineHelper.drawAlignedText(canvas, paint, text, lleft, lmiddle, KLineHelper.alignVCenter);
            lleft += dw + halfTextSize;
            text = "D:" + Utils.reBuildNum(precision, data.dValues[selectedIdx]);
            dw = KLineHelper.measureTextWidth(text, paint);
            paint.setColor(KLineHelper.techColors[1]);
            KLineHelper.drawAlignedText(canvas, paint, text, lleft, lmiddle, KLineHelper.alignVCenter);
            lleft += dw + halfTextSize;
            text = "J:" + Utils.reBuildNum(precision, data.jValues[selectedIdx]);
            paint.setColor(KLineHelper.techColors[2]);
            KLineHelper.drawAlignedText(canvas, paint, text, lleft, lmiddle, KLineHelper.alignVCenter);
        } else {
            paint.setColor(KLineHelper.textColor);
            // The summary lists rsvPeriod, kSmoothing and dSmoothing in that order.
            String text = "KDJ(" + data.rsvPeriod + "," + data.kSmoothing + "," + data.dSmoothing + ")";
            KLineHelper.drawAlignedText(canvas, paint, text, lleft, lmiddle, KLineHelper.alignVCenter);
        }
        canvas.restore();
        Logger.logVerbose("KTechChartKDJ", "KTechChartKDJ draw end");
    }
}
