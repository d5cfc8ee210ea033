/*
 * Five-day variant of the time-sharing chart. It splits the plot width into five equal day
 * columns, draws one curve per day from the five-day data model, and labels each column with its
 * date. The column width and node spacing set in calculateLayout drive all the later drawing
 * offsets, so layout must run before drawing.
 */
package com.gf.mobile.control.quote.view.timesharing.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.cache.model.PageData;

import com.gf.app.util.Logger;
import com.gf.mobile.control.quote.view.kline.KLineHelper;
import com.gf.mobile.control.quote.view.timesharing.TimeSharingHelper;
import com.gf.mobile.control.quote.view.timesharing.TimeSharingView;
import com.gf.mobile.control.quote.view.timesharing.data.FiveDayTimeSharingData;
import com.gf.mobile.control.quote.view.timesharing.data.TimeSharingData;
import com.gf.mobile.control.quote.view.timesharing.data.TimeSharingPoint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FiveDayChart extends TimeSharingChart {

    public FiveDayChart(TimeSharingView view, PageData stock, Rect displayRect,
            boolean isShowDartMark, boolean darkHalfday) {
        super(view, stock, displayRect, isShowDartMark, darkHalfday);
    }

    @Override
    protected TimeSharingData createData(PageData stock) {
        // Uses the auction and after-hours flags held by the base chart.
        return new FiveDayTimeSharingData(stock, includeAuction, includeAfterHours);
    }

    @Override
    protected void drawGrid(Canvas canvas) {
        super.drawGrid(canvas);
    }

    @Override
    protected void calculateLayout() {
        super.calculateLayout();
        // Each day gets a fifth of the plot. For a 500 px plot, chartWidth is 100, and with 242
        // nodes nodeWidth is 100 / 241, about 0.415 px.
        chartWidth = plotRect.width() / 5.0F;
        nodeWidth = chartWidth / (chartData.getNodeCount() - 1);
    }

    @Override
    protected void drawCurves(Canvas canvas) {
        if (chartData == null || chartData.nodes == null) {
            return;
        }
        Logger.logVerbose(
                "TimeSharingFiveDayChart", "drawTimeSharingLine  mNodes length = "
                + chartData.nodes.length);
        // Each row of nodes is one day, shifted right by its column index times the column width.
        for (int i = 0; i < chartData.nodes.length; i++) {
            float offsetx = plotRect.left + i * chartWidth;
            drawCurve(canvas, chartData.nodes[i], offsetx, 1.5f, 1.5f);
        }
    }

    @Override
    protected void drawTimeAxis(Canvas canvas) {
        // vertical dividers between the days
        textPaint.setPathEffect(null);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(KLineHelper.dividerColor);
        textPaint.setStrokeWidth(0.5f);
        // Four dividers sit at the boundaries between the five columns, shifted by 1 px. With left
        // 0 and width 100, they fall at 101, 201, 301 and 401.
        float x = plotRect.left + chartWidth + 1.0f;
        for (int i = 0; i < 4; i++) {
            KLineHelper.drawLine(canvas, textPaint, x, priceRect.top, x, priceRect.bottom);
            KLineHelper.drawLine(canvas, textPaint, x, volumeRect.top, x, volumeRect.bottom);
            x += chartWidth;
        }
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(KLineHelper.textColor);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        String dateStr = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        // The first label is centered in the first column. Each later one moves a full column
        // width to the right.
        int xIndex = axisRect.left + (int)chartWidth / 2;
        // Each day is labelled with the date of its first non-null node, and the inner loop stops
        // after that one label. A day with no nodes gets no label, but the position still
        // advances.
        for (int i = 0; i < chartData.nodes.length; i++) {
            for (int j = 0; j < chartData.nodes[i].length; j++) {
                TimeSharingPoint timeSharingNode = chartData.nodes[i][j];
                if (timeSharingNode == null) {
                    continue;
                }
                String time = TimeSharingHelper.formatDate(timeSharingNode.time);
                KLineHelper.drawAlignedText(canvas, textPaint, time, xIndex, axisRect.centerY(),
                        KLineHelper.alignCenter);
                // Once a label matches the device's current MM-dd, drawing stops and any later
                // columns stay unlabelled.
                if (time.equals(dateStr)) {
                    return;
                }
                break;
            }
            xIndex = (int)(xIndex + chartWidth);
        }
    }
}
