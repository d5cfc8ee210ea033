/*
 * Draws one volume bar per candle, coloured like the candle, with one average line per positive
 * period and a value label, in a K-line sub-chart. A calculator built from the candles supplies a
 * VolumeAverage per candle and the periods. onSectionChanged finds the bounds and pixel scale of
 * the visible volumes and averages. draw maps each value to y = bottom - (value - minValue) *
 * scale for both lines and bars. formatMaxValue shows the top of the range in volume units.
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

public class VolumeIndicator extends BaseIndicatorChart
{
    /**
     * Calculator giving per-candle averages and the periods array. A period of 0 or less turns off
     * its line and its label entry.
     */
    private com.gf.mobile.control.quote.view.kline.indicator2.VolumeIndicator data;

    public VolumeIndicator(PageData dataSource, List<Candle> candles, Rect chartRect, Rect labelRect, int componentWidth, int componentHeight)
    {
        super(dataSource, candles, chartRect, labelRect, componentWidth, componentHeight);

        this.data = new com.gf.mobile.control.quote.view.kline.indicator2.VolumeIndicator(candles);
    }

    @Override
    protected TechIndicator getData()
    {
        return this.data;
    }

    @Override
    public String formatMaxValue()
    {
        return Utils.reBuildVolume(this.dataSource, this.maxValue);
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

        // The maximum is seeded from the first visible candle's volume. The minimum starts at 0
        // and only drops for a volume or positive average below zero, so bars normally rise from
        // the chart bottom.
        Candle lastcandle = this.getItem(startIndex);
        this.minValue = 0;
        this.maxValue = lastcandle.volume;

        for (int i = startIndex; i <= endIndex; i++)
        {
            Candle candle = this.getItem(i);
            this.maxValue = Math.max(this.maxValue, candle.volume);
            this.minValue = Math.min(this.minValue, candle.volume);

            // When getAverage returns null, only the candle's volume counts for this index.
            com.gf.mobile.control.quote.view.kline.indicator2.VolumeIndicator.VolumeAverage average = this.data.getAverage(i);

            if (average != null)
            {
                for (int j = 0; j < average.values.length; j++)
                {
                    if (this.data.periods[j] > 0)
                    {
                        this.maxValue = Math.max(this.maxValue, average.values[j]);
                        // Averages of 0 or less never lower the minimum, though any enabled
                        // average can raise the maximum.
                        if (average.values[j] > 0)
                            this.minValue = Math.min(this.minValue, average.values[j]);
                    }
                }
            }
        }

        // A 200 px chart with volumes up to 10000 and a minimum of 0 gives 0.02 px per volume
        // unit.
        this.scale = this.chartRect.height() / (this.maxValue - this.minValue);
    }

    @Override
    public void draw(Canvas canvas, int offsetX, int startIndex, int endIndex, int barWidth, int barGap, int selectedIndex)
    {
        super.draw(canvas, offsetX, startIndex, endIndex, barWidth, barGap, selectedIndex);

        Logger.logVerbose("KTechChartVolume", "KTechChartVolume draw start");

        canvas.save();
        canvas.clipRect(this.chartRect);

        int x = this.chartRect.left + offsetX;
        int zeroY = this.chartRect.bottom;
        Path[] paths = new Path[this.data.periods.length];

        for (int i = startIndex; i <= endIndex; i++)
        {
            int drawPointX = x + barWidth / 2;
            com.gf.mobile.control.quote.view.kline.indicator2.VolumeIndicator.VolumeAverage average = this.data.getAverage(i);

            // Only enabled averages with a non-negative value get a point, so a line can skip
            // candles where its average is negative.
            for (int j = 0; j < average.values.length; j++)
            {
                if (this.data.periods[j] > 0 && average.values[j] >= 0)
                {
                    addPoint(paths, j, drawPointX, (float)((double)zeroY - (average.values[j] - this.minValue) * this.scale));
                }
            }

            // Each bar is drawn in this pass, before the lines are stroked, so the average lines
            // end up on top of the bars.
            this.drawBar(canvas, this.getItem(i), x, zeroY, barWidth, this.scale);

            x += barWidth + barGap;
        }

        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setPathEffect(pathEffect);
        this.paint.setStrokeWidth(1.2F);

        // Line colours come from maColors by period slot. Slots that received no point stay null
        // and are skipped.
        for (int i = 0; i < paths.length; i++)
        {
            if (paths[i] != null)
            {
                this.paint.setColor(KLineHelper.maColors[i]);
                canvas.drawPath(paths[i], paint);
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
        
        com.gf.mobile.control.quote.view.kline.indicator2.VolumeIndicator.VolumeAverage average;
        Candle candle;

        // The label describes the selected candle, or the last visible candle when nothing is
        // selected.
        if (selectedIndex >= 0)
        {
            average = this.data.getAverage(selectedIndex);
            candle = this.getItem(selectedIndex);
        }
        else
        {
            average = this.data.getAverage(endIndex);
            candle = this.getItem(endIndex);
        }
        
        String text = "VOL:" + Utils.reBuildVolume(this.dataSource, candle.volume);
        int textWidth = KLineHelper.measureTextWidth(text, this.paint) - 10;
        this.paint.setColor(KLineHelper.textColor);
        KLineHelper.drawAlignedText(canvas, this.paint, text, labelOffsetX, labelOffsetY, KLineHelper.alignVCenter);
        labelOffsetX += textWidth + this.halfTextSize;

        // Disabled periods are skipped, so the remaining entries close up after the VOL text.
        for (int i = 0; i < this.data.periods.length; i++)
        {
            if (this.data.periods[i] <= 0)
            {
                continue;
            }

            text = this.data.periods[i] + ":" + Utils.reBuildVolume(this.dataSource, average.values[i]);
            textWidth = KLineHelper.measureTextWidth(text, this.paint);
            this.paint.setColor(KLineHelper.maColors[i]);
            KLineHelper.drawAlignedText(canvas, this.paint, text, labelOffsetX, labelOffsetY, KLineHelper.alignVCenter);
            labelOffsetX += textWidth + this.halfTextSize;
        }

        canvas.restore();

        Logger.logVerbose("KTechChartVolume", "KTechChartVolume draw end");
    }

    /**
     * Fills one volume bar from the chart bottom up to the candle's volume, in the candle's
     * colour.
     */
    private void drawBar(Canvas canvas, Candle candle, int x, int zeroY, int barWidth, double scale)
    {
        this.paint.setPathEffect(null);
        this.paint.setStyle(Paint.Style.FILL);
        // The height is truncated to whole pixels. With volume 5000, minValue 0 and scale 0.02,
        // the bar is 100 px tall and its top sits 100 px above zeroY.
        int candleHeightInPixel = (int)((double)(candle.volume - this.minValue) * scale);
        int y = zeroY - candleHeightInPixel;

        if (y == zeroY)
        {
            // keep a zero-height bar visible
            y--;
        }

        this.paint.setColor(KLineHelper.getCandleColor(candle));

        // Bars one pixel wide or narrower are drawn as a single vertical line at x instead of a
        // rectangle.
        if (barWidth > 1)
        {
            canvas.drawRect(x, y, x + barWidth, zeroY, this.paint);
        }
        else
        {
            canvas.drawLine(x, y, x, zeroY, this.paint);
        }
    }
}
