/*
 * Base for indicators: setData fills arrays, updateLast patches the last index.
 */
package com.gf.mobile.control.quote.view.kline.indicator2;

import java.util.List;

public abstract class TechIndicator {

    public abstract void updateLast(List<Candle> items, Candle newLast);

    public void setData(List<Candle> items) {
    }
}
