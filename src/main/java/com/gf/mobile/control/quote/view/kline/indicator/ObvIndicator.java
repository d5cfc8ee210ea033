/*
 * Draws the OBV line and its moving average in a K-line sub-chart, with a value label. A
 * calculator built once from the candles supplies the obv and obvMa arrays and the period.
 * onSectionChanged stores the bounds and pixel scale of the visible candles in inherited fields.
 * draw walks the same candle range and adds one point per candle to each line, then writes the
 * label.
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

public class ObvIndicator extends BaseIndicatorChart
{
    /**
     * Calculator holding obv and obvMa, indexed like the candle list, plus the moving-average
     * period.
     */
    private com.gf.mobile.control.quote.view.kline.indicator2.ObvIndicator data;

    public ObvIndicator(PageData dataSource, List<Candle> candles, Rect chartRect, Rect labelRect, int componentWidth, int componentHeight)
    {
        super(dataSource, candles, chartRect, labelRect, componentWidth, componentHeight);

        // Number of decimals passed to the formatter for the label values.
        this.precision = 2;
        this.data = new com.gf.mobile.control.quote.view.kline.indicator2.ObvIndicator(candles);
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

        // The base call runs first. If the visible range is unchanged, the stored bounds and scale
        // are kept and the scan is skipped.
        if (this.startIndex == startIndex && this.endIndex == endIndex)
        {
            return;
        }

        this.startIndex = startIndex;
        this.endIndex = endIndex;

        // The maximum starts at 0, so the top of the range is never below zero. The minimum is
        // seeded from the first visible OBV value.
        this.maxValue = 0;
        this.minValue = this.data.obv[startIndex];

        for (int i = startIndex; i <= endIndex; i++)
        {
            this.maxValue = Math.max(this.maxValue, this.data.obv[i]);
            this.maxValue = Math.max(this.maxValue, this.data.obvMa[i]);

            this.minValue = Math.min(this.minValue, this.data.obv[i]);

            // Average entries before index period - 1 do not lower the minimum. With a period of
            // 5, obvMa counts from index 4.
            if (i >= this.data.period - 1)
            {
                this.minValue = Math.min(this.minValue, this.data.obvMa[i]);
            }
        }

        // Pixels per value unit. For example, a 200 px chart over the range 0..1000 gives 0.2.
        // A flat range, where the maximum equals the minimum, gives a scale of 0.
        this.scale = this.maxValue > this.minValue ? this.chartRect.height() / (this.maxValue - this.minValue) : 0;
    }

    @Override
    public void draw(Canvas canvas, int offsetX, int startIndex, int endIndex, int barWidth, int barGap, int selectedIndex)
    {
        super.draw(canvas, offsetX, startIndex, endIndex, barWidth, barGap, selectedIndex);

        Logger.logVerbose("KTechChartOBV", "KTechChartOBV draw start");

        canvas.save();
        canvas.clipRect(this.chartRect);

        // x is the left edge of the current bar and each point sits at the bar centre. With left
        // 10, offsetX 0, barWidth 6 and barGap 2, the centres are 13, 21, 29.
        int x = this.chartRect.left + offsetX;
        int zeroY = this.chartRect.bottom;
        Path[] valuePaths = new Path[2];

        for (int i = startIndex; i <= endIndex; i++)
        {
            int drawPointX = x + barWidth / 2;

            this.addValuePoint(valuePaths, 0, this.data.obv, i, drawPointX, zeroY);
            // The average line only gets points once a full period exists, so its path begins
            // later than the OBV path.
            if (i >= this.data.period - 1)
            {
                this.addValuePoint(valuePaths, 1, this.data.obvMa, i, drawPointX, zeroY);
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

        // With a selected candle, its OBV and MA values are drawn side by side, with the MA text
        // starting half a text size after the OBV text. Otherwise only the name and period appear,
        // in the plain text colour.
        if (selectedIndex >= 0)
        {
            String text = "OBV:" + Utils.reBuildNum(this.precision, this.data.obv[selectedIndex]);
            int textWidth = KLineHelper.measureTextWidth(text, this.paint);

            this.paint.setColor(KLineHelper.techColors[0]);
            KLineHelper.drawAlignedText(canvas, this.paint, text, labelOffsetX, labelOffsetY, KLineHelper.alignVCenter);

            labelOffsetX += textWidth + this.halfTextSize;

            text = "MA:" + Utils.reBuildNum(this.precision, this.data.obvMa[selectedIndex]);
            this.paint.setColor(KLineHelper.techColors[1]);
            KLineHelper.drawAlignedText(canvas, this.paint, text, labelOffsetX, labelOffsetY, KLineHelper.alignVCenter);
        }
        else
        {
            this.paint.setColor(KLineHelper.textColor);
            String text = "OBV(" + this.data.period + ")";
            KLineHelper.drawAlignedText(canvas, this.paint, text, labelOffsetX, labelOffsetY, KLineHelper.alignVCenter);
        }

        canvas.restore();

        Logger.logVerbose("KTechChartOBV", "KTechChartOBV draw end");
    }
}
