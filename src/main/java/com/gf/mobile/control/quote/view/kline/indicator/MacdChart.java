/*
 * Draws the MACD pane. DIF and DEA are plotted as lines around the pane's vertical middle, and the
 * MACD values as bars from that middle. onSectionChanged computes two separate scales so the lines
 * and the bars each span half the pane height. The overridden addValuePoint places line points
 * relative to the middle. drawMacdBar fills each bar as the loop walks the candles.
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
import com.gf.mobile.control.quote.view.kline.indicator2.MacdIndicator;
import com.gf.mobile.control.quote.view.kline.indicator2.TechIndicator;

import java.util.List;

/**
 * 平滑异同平均MACD指标
 */
public class MacdChart extends BaseIndicatorChart {

    /**
     * Largest absolute bar value in the window; it sets macdScale.
     */
    private double maxMacd;
    /**
     * Pixels per unit for the bars, kept apart from scale so a small histogram still fills the
     * pane.
     */
    private double macdScale;
    private MacdIndicator data;

    public MacdChart(PageData pageData, List<Candle> candles, Rect chartRect, Rect labelRect, int textSize, int digits) {
        super(pageData, candles, chartRect, labelRect, textSize, digits);
        data = new MacdIndicator(candles);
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
        // Bounds are symmetric absolute maxima, so zero sits at the pane's middle for both lines
        // and bars.
        maxValue = 0;
        maxMacd = 0;
        for (int i = startIdx; i <= endIdx; i++) {
            maxMacd = Math.max(maxMacd, Math.abs(data.macdBar[i]));
            maxValue = Math.max(maxValue, Math.abs(data.dif[i]));
            maxValue = Math.max(maxValue, Math.abs(data.dea[i]));
        }
        // Half the height per side. Example: height 200 and a largest DIF/DEA magnitude of 4 give
        // 25 pixels per unit, so plus or minus 4 reach the top and bottom edges.
        scale = chartRect.height() / 2 / maxValue;
        macdScale = chartRect.height() / 2 / maxMacd;
    }

    @Override
    public void draw(Canvas canvas, int startX, int startIdx, int endIdx, int kheight, int xOffset, int selectedIdx) {
        super.draw(canvas, startX, startIdx, endIdx, kheight, xOffset, selectedIdx);
        Logger.logVerbose("KTechChartMACD", "KTechChartMACD draw start");
        canvas.save();
        canvas.clipRect(this.chartRect);
        int left = chartRect.left + startX;
        // The centre line is the baseline for both the line points and the bars.
        final int middle = chartRect.top + chartRect.height() / 2;
        Path[] paths = new Path[2];
        for (int i = startIdx; i <= endIdx; i++) {
            int x = left + kheight / 2;
            addValuePoint(paths, 0, data.dif, i, x, middle);
            addValuePoint(paths, 1, data.dea, i, x, middle);
            // Bars use macdScale, while the line points use scale through the addValuePoint
            // override.
            drawMacdBar(canvas, data.macdBar[i], left, middle, kheight, macdScale);

            left += kheight + xOffset;
        }

        // drawMacdBar leaves the paint in FILL with no path effect, so the stroke settings must be
        // restored here before the paths are drawn.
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
        if (selectedIdx >= 0) {
            String text = "DIF:" + Utils.reBuildNum(precision, data.dif[selectedIdx]);
            int dw = KLineHelper.measureTextWidth(text, paint);
            paint.setColor(KLineHelper.techColors[0]);
            KLineHelper.drawAlignedText(canvas, paint, text, lleft, lmiddle, KLineHelper.alignVCenter);
            lleft += dw + halfTextSize;
            text = "DEA:" + Utils.reBuildNum(precision, data.dea[selectedIdx]);
            dw = KLineHelper.measureTextWidth(text, paint);
            paint.setColor(KLineHelper.techColors[1]);
            KLineHelper.drawAlignedText(canvas, paint, text, lleft, lmiddle, KLineHelper.alignVCenter);
            lleft += dw + halfTextSize;
            text = "MACD:" + Utils.reBuildNum(precision, data.macdBar[selectedIdx]);
            paint.setColor(KLineHelper.techColors[2]);
            KLineHelper.drawAlignedText(canvas, paint, text, lleft, lmiddle, KLineHelper.alignVCenter);
        } else {
            paint.setColor(KLineHelper.textColor);
            String text = "MACD(" + data.shortPeriod + "," + data.longPeriod
                    + "," + data.signalPeriod + ")";
            KLineHelper.drawAlignedText(canvas, paint, text, lleft, lmiddle, KLineHelper.alignVCenter);
        }
        canvas.restore();
        Logger.logVerbose("KTechChartMACD", "KTechChartMACD draw end");
    }

    /**
     * Draws one bar from centerY to the value's height. The ternaries put the smaller y first for
     * drawRect. Example: centerY 100, scale 10 and value -2 give mtop 120 and a rect from 100 to
     * 120. A candle only one pixel wide gets a vertical line instead.
     */
    private void drawMacdBar(Canvas canvas, double value, int startX, int centerY, int kheight, double scale) {
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        int mtop = centerY - (int) (scale * value);
        paint.setColor(KLineHelper.getColorByChange(value));
        if (kheight > 1)
            canvas.drawRect(startX, mtop > centerY ? (float) centerY : mtop, startX + kheight, mtop > centerY ? (float) mtop : centerY, paint);
        else
            canvas.drawLine(startX, mtop, startX, centerY, paint);
    }

    @Override
    protected void addValuePoint(Path[] paths, int pathIndex, double[] points, int idx, float x, float middle) {
        middle -= points[idx] * scale;
        addPoint(paths, pathIndex, x, middle);
    }
}
