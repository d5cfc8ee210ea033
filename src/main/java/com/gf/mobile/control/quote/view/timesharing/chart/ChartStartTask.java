/*
 * Turns on the chart's cross line and places it at the press point the chart recorded.
 */
package com.gf.mobile.control.quote.view.timesharing.chart;

class ChartStartTask implements Runnable {

    final TimeSharingChart chart;

    ChartStartTask(TimeSharingChart chart) {
        this.chart = chart;
    }

    @Override
    public void run() {
        this.chart.crossLineShown = true;
        this.chart.updateCrossLine(this.chart.downX, this.chart.downY);
    }
}
