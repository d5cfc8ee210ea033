/*
 * Holds one minute of time-sharing chart data, built either from a Summary with a trend against a
 * reference price or as a flat filler point with zero volume.
 */
package com.gf.mobile.control.quote.view.timesharing.data;

import model.measure.Summary;

import com.gf.mobile.common.config.UpDownRangeRule;

public class TimeSharingPoint {

    public long time;
    public double price;
    public double prevClose;
    public double avgPrice;
    public double volume;
    public double turnover;
    public double weight;
    public double amount;
    public int trend;// 0:增 1:减

    public TimeSharingPoint(boolean isIndexQuote, Summary item, double preClose, UpDownRangeRule upDownRangeRule, int priceBase) {

        this.time = item.getMisses();
        // The charts take price as the reference close and prevClose as the minute's price.
        this.price = item.getPrevClose();
        this.prevClose = item.getPrice();
        if(isIndexQuote) {
            this.avgPrice = item.getIndexAvgPrice();
        } else {
            this.avgPrice = item.getStockAvgPrice();
        }
        this.volume = item.getHits();
        this.amount = item.getAmount();
        this.turnover = item.getTurnover();
        this.weight = item.getWeight();

        // Double.compare counts a tie as up, so 10.5 against a reference of 10.5 gives trend 0. A
        // NaN minute price also sorts high and gives 0.
        if(Double.compare(prevClose,preClose)>=0){
            trend = 0;
        } else {
            trend = 1;
        }
    }

    /**
     * Filler point: every volume-like field is zero and trend is 0.
     */
    public TimeSharingPoint(long time, double price, double prevClose, double avgPrice) {
        this.time = time;
        this.price = price;
        this.prevClose = prevClose;
        this.avgPrice = avgPrice;
        volume = 0.0;
        amount = 0.0;
        turnover = 0.0;
        weight = 0.0;
        trend = 0;
    }

}
