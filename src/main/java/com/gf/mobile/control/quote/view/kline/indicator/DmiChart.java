/*
 * Draws the DMI indicator pane. A Dmi series built from the candles supplies four lines: plus DI,
 * minus DI, ADX and ADXR. onSectionChanged scans the visible window to set the inherited bounds
 * and scale. draw adds points only past each line's warm-up, strokes the lines in techColors order
 * and writes the legend. The DI lines start at index period-1, while ADX and ADXR start at
 * period+smoothing.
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
import com.gf.mobile.control.quote.view.kline.indicator2.Dmi;
import com.gf.mobile.control.quote.view.kline.indicator2.TechIndicator;

import java.util.List;

/**
 * 趋向指标DMI
 */
public class DmiChart extends BaseIndicatorChart {

    /**
     * Indicator arrays indexed like the candle list, built once in the constructor.
     */
    private Dmi data;

    public DmiChart(PageData pageData, List<Candle> candles, Rect chartRect, Rect labelRect, int textSize, int digits) {
        super(pageData, candles, chartRect, labelRect, textSize, digits);
        data = new Dmi(candles);
    }

    @Override
    protected TechIndicator getData() {
        return data;
    }

    @Override
    protected void onSectionChanged(int startIdx, int endIdx) {
        super.onSectionChanged(startIdx, endIdx);
        // The same window as last time means the cached bounds still hold, so nothing is
        // rescanned.
        if (this.startIndex == startIdx && this.endIndex == endIdx)
            return;
        this.startIndex = startIdx;
        this.endIndex = endIdx;
        // Bounds start at zero so a window ending inside the DI warm-up leaves scale 0.
        maxValue = 0;
        minValue = 0;
        scale = 0;

        //没有数据
        if (endIdx < data.period - 1)
            return;

        // plusDi[endIdx] exists because endIdx passed the warm-up test. Because max starts at 0,
        // the range always reaches at least 0 at the top.
        minValue = data.plusDi[endIdx];
        for (int i = startIdx; i <= endIdx; i++) {
            // With period 14 and smoothing 6, the DI values count from index 13 and ADX/ADXR from
            // index 20. The ADX test is nested inside the DI test.
            if (i >= data.period - 1) {
                maxValue = Math.max(maxValue, data.plusDi[i]);
                maxValue = Math.max(maxValue, data.minusDi[i]);
                minValue = Math.min(minValue, data.plusDi[i]);
                minValue = Math.min(minValue, data.minusDi[i]);
                //ADX/ADXR
                if (i >= data.period + data.smoothing) {
                    maxValue = Math.max(maxValue, data.adx[i]);
                    maxValue = Math.max(maxValue, data.adxr[i]);
                    minValue = Math.min(minValue, data.adx[i]);
                    minValue = Math.min(minValue, data.adxr[i]);
                }
            }
        }
        // scale stays 0 unless the window has a real spread. Example: height 180 with values 10 to
        // 40 gives 6 pixels per unit.
        if (maxValue > minValue)
            scale = chartRect.height() / (maxValue - minValue);
    }

    @Override
    public void draw(Canvas canvas, int startX, int startIdx, int endIdx, int kheight, int xOffset, int selectedIdx) {
        super.draw(canvas, startX, startIdx, endIdx, kheight, xOffset, selectedIdx);
        Logger.logVerbose("KTechChartKDJ", "KTechChartDMI draw start");
        canvas.save();
        canvas.clipRect(chartRect);
        int left = chartRect.left + startX;
        int bottom = chartRect.bottom;

        // Slots 0 to 3 hold plus DI, minus DI, ADX and ADXR, and each takes the techColors entry
        // with the same index.
        Path[] paths = new Path[4];
        for (int i = startIdx; i <= endIdx; i++) {
            // The point sits at the centre of a candle kheight wide. The cursor then advances by
            // kheight+xOffset per candle.
            int x = left + kheight / 2;
            if (i >= data.period - 1) {
                addValuePoint(paths, 0, data.plusDi, i, x, bottom);
                addValuePoint(paths, 1, data.minusDi, i, x, bottom);
            }
            // The start index matches the one used for ADX/ADXR in onSectionChanged, so plotted
            // points stay within the scanned range.
            if (i >= data.period + data.smoothing) {
                addValuePoint(paths, 2, data.adx, i, x, bottom);
                addValuePoint(paths, 3, data.adxr, i, x, bottom);
            }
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
        // Labels are laid out left to right. Each is measured first so the next one starts after
        // its width plus halfTextSize.
        if (selectedIdx >= 0) {
            //DI
            String text = "PDI:" + Utils.reBuildNum(precision, data.plusDi[selectedIdx]);
            int dw = KLineHelper.measureTextWidth(text, paint);
            paint.setColor(KLineHelper.techColors[0]);
            KLineHelper.drawAlignedText(canvas, paint, text, lleft, lmiddle, KLineHelper.alignVCenter);
            lleft += dw + halfTextSize;
            text = "MDI:" + Utils.reBuildNum(precision, data.minusDi[selectedIdx]);
            dw = KLineHelper.measureTextWidth(text, paint);
            paint.setColor(KLineHelper.techColors[1]);
            KLineHelper.drawAlignedText(canvas, paint, text, lleft, lmiddle, KLineHelper.alignVCenter);
            lleft += dw + halfTextSize;
            //ADX
            text = "ADX:" + Utils.reBuildNum(precision, data.adx[selectedIdx]);
            dw = KLineHelper.measureTextWidth(text, paint);
            paint.setColor(KLineHelper.techColors[2]);
            KLineHelper.drawAlignedText(canvas, paint, text, lleft, lmiddle, KLineHelper.alignVCenter);
            lleft += dw + halfTextSize;
            //ADXR
            text = "ADXR:" + Utils.reBuildNum(precision, data.adxr[selectedIdx]);
            paint.setColor(KLineHelper.techColors[3]);
            KLineHelper.drawAlignedText(canvas, paint, text, lleft, lmiddle, KLineHelper.alignVCenter);
        } else {
            paint.setColor(KLineHelper.textColor);
            String text = "DMI(" + data.period + "," + data.smoothing + ")";
            KLineHelper.drawAlignedText(canvas, paint, text, lleft, lmiddle, KLineHelper.alignVCenter);
        }
        canvas.restore();
        Logger.logVerbose("KTechChartKDJ", "KTechChartDMI draw end");
    }

}
