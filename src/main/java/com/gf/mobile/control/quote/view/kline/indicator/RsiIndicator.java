/*
 * Draws one RSI line per configured period in a K-line sub-chart, with a value label. A calculator
 * built from the candles supplies rsiValues, one array per period, and the periods array.
 * onSectionChanged finds the bounds and pixel scale of the visible values. draw plots each series
 * from the first index where its period is complete, then writes either the selected values or the
 * periods.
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

public class RsiIndicator extends BaseIndicatorChart
{
    /**
     * Calculator with rsiValues[j][i] for period j and candle i, and the matching periods array.
     */
    private com.gf.mobile.control.quote.view.kline.indicator2.RsiIndicator data;

    public RsiIndicator(PageData dataSource, List<Candle> candles, Rect chartRect, Rect labelRect, int componentWidth, int componentHeight)
    {
        super(dataSource, candles, chartRect, labelRect, componentWidth, componentHeight);

        this.data = new com.gf.mobile.control.quote.view.kline.indicator2.RsiIndicator(candles);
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

        // Bounds and scale are reset first, so the early return below leaves a flat range with
        // scale 0.
        this.maxValue = 0;
        this.minValue = 0;
        this.scale = 0;

        // No value is valid yet when the last visible index comes before the first period
        // completes. With periods[0] of 6 and endIndex 4, the method stops here.
        if (endIndex < this.data.periods[0] - 1)
        {
            return;
        }

        // The minimum is seeded from the first series at the last visible index, which the check
        // above makes valid. The maximum starts at 0.
        this.minValue = this.data.rsiValues[0][endIndex];

        for (int i = startIndex; i <= endIndex; i++)
        {
            for (int j = 0; j < this.data.rsiValues.length; j++)
            {
                // Each series counts only from index periods[j] - 1, so a longer period joins the
                // bounds later.
                if (i >= this.data.periods[j] - 1)
                {
                    this.maxValue = Math.max(this.maxValue, this.data.rsiValues[j][i]);
                    this.minValue = Math.min(this.minValue, this.data.rsiValues[j][i]);
                }
            }
        }

        // Equal bounds keep scale at 0.
        if (this.maxValue > this.minValue)
            this.scale = this.chartRect.height() / (this.maxValue - this.minValue);
    }

    @Override
    public void draw(Canvas canvas, int offsetX, int startIndex, int endIndex, int barWidth, int barGap, int selectedIndex)
    {
        super.draw(canvas, offsetX, startIndex, endIndex, barWidth, barGap, selectedIndex);

        Logger.logVerbose("KTechChartRSI", "KTechChartRSI draw start");

        canvas.save();
        canvas.clipRect(this.chartRect);

        int x = this.chartRect.left + offsetX;
        int zeroY = this.chartRect.bottom;
        // One path per series, in the same order as rsiValues and the tech colours.
        Path[] valuePaths = new Path[this.data.rsiValues.length];

        // Points sit at bar centres, and x steps by barWidth + barGap per candle.
        for (int i = startIndex; i <= endIndex; i++)
        {
            int drawPointX = x + barWidth / 2;

            for (int j = 0; j < this.data.rsiValues.length; j++)
            {
                if (i >= this.data.periods[j] - 1)
                {
                    // A series gets points only from its own first complete index, so its path
                    // starts at that candle.
                    this.addValuePoint(valuePaths, j, this.data.rsiValues[j], i, drawPointX, zeroY);
                }
            }

            x += barWidth + barGap;
        }

        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setPathEffect(pathEffect);
        this.paint.setStrokeWidth(1.2F);

        // A series whose path slot is still null is not drawn.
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

        // The selected label reads rsiValues[0], [1] and [2] at the selected index, so it expects
        // three series. Each text starts half a text size after the previous one.
        if (selectedIndex >= 0)
        {
            String text = "RSI1:" + Utils.reBuildNum(this.precision, this.data.rsiValues[0][selectedIndex]);
            int textWidth = KLineHelper.measureTextWidth(text, this.paint);
            this.paint.setColor(KLineHelper.techColors[0]);
            KLineHelper.drawAlignedText(canvas, this.paint, text, labelOffsetX, labelOffsetY, KLineHelper.alignVCenter);

            labelOffsetX += textWidth + this.halfTextSize;

            text = "RSI2:" + Utils.reBuildNum(this.precision, this.data.rsiValues[1][selectedIndex]);
            textWidth = KLineHelper.measureTextWidth(text, this.paint);
            this.paint.setColor(KLineHelper.techColors[1]);
            KLineHelper.drawAlignedText(canvas, this.paint, text, labelOffsetX, labelOffsetY, KLineHelper.alignVCenter);

            labelOffsetX += textWidth + this.halfTextSize;

            text = "RSI3:" + Utils.reBuildNum(this.precision, this.data.rsiValues[2][selectedIndex]);
            this.paint.setColor(KLineHelper.techColors[2]);
            KLineHelper.drawAlignedText(canvas, this.paint, text, labelOffsetX, labelOffsetY, KLineHelper.alignVCenter);
        }
        else
        {
            // Without a selection, the caption lists the three periods. For periods 5, 10 and 20
            // it reads RSI(5,10,20).
            this.paint.setColor(KLineHelper.textColor);
            String text = "RSI(" + this.data.periods[0] + "," + this.data.periods[1] + "," + this.data.periods[2] + ")";
            KLineHelper.drawAlignedText(canvas, this.paint, text, labelOffsetX, labelOffsetY, KLineHelper.alignVCenter);
        }

        canvas.restore();

        Logger.logVerbose("KTechChartRSI", "KTechChartRSI draw end");
    }
}
