/*
 * Holds one bar's prices copied from a Sample, plus the change against preClose, the change rate
 * in percent and optional up and down price limits.
 */
package com.gf.mobile.control.quote.view.kline.indicator2;

import model.measure.Sample;

public class Candle {
    public long timestamp;
    public double preClose, open, close, high, low, volume, amount, turnoverRate, change;
    public double changeRate, averagePrice, settlePrice, position;
    public double upLimit, downLimit;

    public Candle(Sample sample, int upLimitPercent, int downLimitPercent) {
        timestamp = sample.getTimestamp();
        preClose = sample.getPreClose();
        open = sample.getOpen();
        close = sample.getClose();
        high = sample.getHigh();
        low = sample.getLow();
        volume = sample.getVolume();
        amount = sample.getAmount();
        turnoverRate = sample.getTurnoverRate();
        // With preClose 0 the double division yields an infinite or NaN changeRate rather than
        // throwing.
        change = close - preClose;
        changeRate = change / preClose * 100;
        averagePrice = sample.getAveragePrice();
        position = sample.getPosition();
        settlePrice = sample.getSettlePrice();
        
        // A percent of 0 or less turns the limit off as 0. Example: preClose 10 with 10 percent
        // gives upLimit 11 and downLimit 9; the percent factor is computed in float.
        if (upLimitPercent <= 0) {
            upLimit = 0;
        } else {
            upLimit = preClose * ((upLimitPercent + 100.0F) / 100.0F);
        }

        if (downLimitPercent <= 0) {
            downLimit = 0;
        } else {
            downLimit = preClose * ((100.0F - downLimitPercent) / 100.0F);
        }
    }

}
