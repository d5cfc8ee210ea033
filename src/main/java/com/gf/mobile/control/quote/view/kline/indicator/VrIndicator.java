/*
 * Draws the VR line and its moving average in a K-line sub-chart, with a value label. A calculator
 * built from the candles supplies vrValues, vrMa and the two periods. onSectionChanged derives the
 * bounds and pixel scale of the visible values. draw plots each series from the first index where
 * it is complete, then writes either the selected values or the periods.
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
import com.gf.mobile.control.quote.view.kline.indicator2.TechIndicator;

import java.util.List;

public class VrIndicator extends BaseIndicatorChart
{
    /**
     * vrValues is valid from index vrPeriod - 1, and vrMa from vrPeriod + vrMaPeriod - 1.
     */
    private com.gf.mobile.control.quote.view.kline.indicator2.VrIndicator data;

    public VrIndicator(PageData dataSource, List<Candle> candles, Rect chartRect, Rect labelRect, int componentWidth, int componentHeight)
    {
        super(dataSource, candles, chartRect, labelRect, componentWidth, componentHeight);

        this.precision = 2;
        this.data = new com.gf.mobile.control.quote.view.kline.indicator2.VrIndicator(candles);
    }

    @Override
    protected TechIndicator getData()
    {
        return this.data;
    }

    @Override
    protected void onSectionChanged(int startIndex, int endIndex)
    {
        super.onSectionChanged(startIndex, endIndex);

        // An unchanged visible range keeps the stored bounds and scale.
        if (this.startIndex == startIndex && this.endIndex == endIndex)
        {
            return;
        }

        this.startIndex = startIndex;
        this.endIndex = endIndex;

        // Reset first, so the early return below leaves a flat range with scale 0.
        this.maxValue = 0;
        this.minValue = 0;
        this.scale = 0;

        // Before any VR value is complete, the bounds stay flat. With vrPeriod 10, an endIndex
        // below 9 stops here.
        if (endIndex < this.data.vrPeriod - 1)
        {
            return;
        }

        // The minimum is seeded from the last visible VR value, which the check above makes valid.
        // The maximum starts at 0.
        this.minValue = this.data.vrValues[endIndex];

        for (int i = startIndex; i <= endIndex; i++)
        {
            // Both series raise the maximum at every visible index, but each lowers the minimum
            // only from its own first complete index.
            this.maxValue = Math.max(this.maxValue, this.data.vrValues[i]);
            this.maxValue = Math.max(this.maxValue, this.data.vrMa[i]);

            if (i >= this.data.vrPeriod - 1)
            {
                this.minValue = Math.min(this.minValue, this.data.vrValues[i]);
            }

            // With vrPeriod 10 and vrMaPeriod 5, the average counts toward the minimum from index
            // 14.
            if (i >= this.data.vrPeriod + this.data.vrMaPeriod - 1)
            {
                this.minValue = Math.min(this.minValue, this.data.vrMa[i]);
            }
        }

        // Equal bounds leave scale at 0.
        if (this.maxValue > this.minValue)
            this.scale = this.chartRect.height() / (this.maxValue - this.minValue);
    }

    @Override
    public void draw(Canvas canvas, int offsetX, int startIndex, int endIndex, int barWidth, int barGap, int selectedIndex)
    {
        super.draw(canvas, offsetX, startIndex, endIndex, barWidth, barGap, selectedIndex);

        Logger.logVerbose("KTechChartVR", "KTechChartVR draw start");

        canvas.save();
        canvas.clipRect(this.chartRect);

        // Points sit at bar centres, and x steps by barWidth + barGap per candle.
        int x = this.chartRect.left + offsetX;
        int zeroY = this.chartRect.bottom;
        Path[] valuePaths = new Path[2];

        for (int i = startIndex; i <= endIndex; i++)
        {
            int drawPointX = x + barWidth / 2;

            if (i >= this.data.vrPeriod - 1)
            {
                this.addValuePoint(valuePaths, 0, this.data.vrValues, i, drawPointX, zeroY);
            }

            // The average path starts later than the VR path, at index vrPeriod + vrMaPeriod - 1.
            if (i >= this.data.vrPeriod + this.data.vrMaPeriod - 1)
            {
                this.addValuePoint(valuePaths, 1, this.data.vrMa, i, drawPointX, zeroY);
            }

            x += barWidth + barGap;
        }

        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setPathEffect(pathEffect);
        this.paint.setStrokeWidth(1.2F);

        // Null path slots are skipped. Slot 0 takes the first tech colour and slot 1 the second.
        for (int i = 0; i < valuePaths.length; i++)
        {
            if (valuePaths[i] != null)
            {
                this.paint.setColor(KLineHelper.techColors[i]);
                canvas.drawPath(valuePaths[i], paint);
            }
        }

        canvas.restore();


        canvas.save();
        canvas.clipRect(this.labelRect);

        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setPathEffect(null);
        this.paint.setTextSize(this.textSize);
        int labelOffsetX = this.labelRect.left;
        int labelOffsetY = this.labelRect.centerY();

        // With a selected candle, its VR and MAVR values are drawn side by side, with the MAVR
        // text starting half a text size after the VR text.
        if (selectedIndex >= 0)
        {
            String text = "VR:" + Utils.reBuildNum(this.precision, this.data.vrValues[selectedIndex]);
            int textWidth = KLineHelper.measureTextWidth(text, this.paint);
            this.paint.setColor(KLineHelper.techColors[0]);
            KLineHelper.drawAlignedText(canvas, this.paint, text, labelOffsetX, labelOffsetY, KLineHelper.alignVCenter);

            labelOffsetX += textWidth + this.halfTextSize;

            text = "MAVR:" + Utils.reBuildNum(this.precision, this.data.vrMa[selectedIndex]);
            this.paint.setColor(KLineHelper.techColors[1]);
            KLineHelper.drawAlignedText(canvas, this.paint, text, labelOffsetX, labelOffsetY, KLineHelper.alignVCenter);
        }
        else
        {
            // Without a selection, the caption names both periods. For periods 10 and 5 it reads
            // VR(10,5).
            this.paint.setColor(KLineHelper.textColor);
            String text = "VR(" + this.data.vrPeriod + "," + this.data.vrMaPeriod + ")";
            KLineHelper.drawAlignedText(canvas, this.paint, text, labelOffsetX, labelOffsetY, KLineHelper.alignVCenter);
        }

        canvas.restore();

        Logger.logVerbose("KTechChartVR", "KTechChartVR draw end");
    }
}
