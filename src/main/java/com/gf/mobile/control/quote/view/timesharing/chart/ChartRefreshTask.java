/*
 * Applies a new stream to the chart's data, rescales and requests a redraw. All of this runs under
 * the chart's monitor, so it cannot interleave with other code synchronized on the same chart.
 */
package com.gf.mobile.control.quote.view.timesharing.chart;

import app.stream.TimeSharingStream;

class ChartRefreshTask implements Runnable {

    final TimeSharingChart chart;
    final TimeSharingStream data;

    ChartRefreshTask(TimeSharingChart chart, TimeSharingStream data) {
        this.chart = chart;
        this.data = data;
    }

    @Override
    public void run() {
        synchronized (chart) {
            // With no data model yet, the chart is still rescaled and redrawn.
            if (chart.chartData != null) {
                chart.chartData.applyQuoteData(data);
            }
            chart.updateScale();
            chart.view.postInvalidate();
        }
    }
}
