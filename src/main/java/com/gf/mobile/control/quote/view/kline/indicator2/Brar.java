/*
 * Computes the AR and BR ratios over a sliding window of period candles. setData walks the list
 * once with four running sums: AR sets high minus open against open minus low, and BR sets the
 * reach above and below the previous close, from bullishRange and bearishRange. updateLast
 * rebuilds the sums for the last index alone by walking back period candles. Values before index
 * period-1 stay 0, and a ratio is 0 whenever its denominator sum is near zero.
 */
package com.gf.mobile.control.quote.view.kline.indicator2;

import app.kline.settings.KLineSettings;
import com.gf.app.util.Logger;
import com.gf.mobile.control.quote.view.kline.KLineHelper;
import java.util.List;

/**
* BRAR
* <p>
* AR为 (N日内（当日的最高价－当日开盘价）之和／N日内（当日开盘价－当日最低价）之和)×100。
* BR为(N日内（当日的最高价－前一日收盘价）之和／N日内（前一日收盘价－当日最低价）之和)×100。
*/

public class Brar extends TechIndicator {
    public final int period;
    public double[] arValues, brValues;

    public Brar(List<Candle> items) {
        period = KLineSettings.getBrarConfig().getPeriod();
        setData(items);
    }

    /**
     * How far the high rose above the previous close, clamped at 0; the first candle in the list
     * has no predecessor, so its own preClose field stands in.
     */
    private double bullishRange(Candle preItem, Candle item) {
        double preClose = preItem != null ? preItem.close : item.preClose;
        return Math.max(0, item.high - preClose);
    }

    /**
     * Mirror of bullishRange: how far the low fell below the previous close, clamped at 0.
     */
    private double bearishRange(Candle preItem, Candle item) {
        double preClose = preItem != null ? preItem.close : item.preClose;
        return Math.max(0, preClose - item.low);
    }

    @Override
    public void setData(List<Candle> items) {
        super.setData(items);
        if (items == null) {
            return;
        }
        Logger.logVerbose("KTechBRAR", "setData items.length = " + items.size());

        arValues = new double[items.size()];
        brValues = new double[items.size()];

        double bullishSum = 0, bearishSum = 0;
        double arBullishSum = 0, arBearishSum = 0;
        int beginInex = 0;
        for (int i = 0; i < items.size(); i++) {
            Candle item = items.get(i);
            Candle preItem = i > 0 ? items.get(i - 1) : null;

            // Example with period 2 and candles (open 10, high 12, low 9) and (open 11, high 13,
            // low 10): arBullishSum is 4, arBearishSum is 2, so arValues[1] is 200.
            arBullishSum += item.high - item.open;
            arBearishSum += item.open - item.low;

            bullishSum += bullishRange(preItem, item);
            bearishSum += bearishRange(preItem, item);

            if (i < period - 1) {
                continue;
            }

            if (!KLineHelper.isNearZero(arBearishSum)) {
                arValues[i] = arBullishSum / arBearishSum * 100;
            } else {
                arValues[i] = 0;
            }

            if (!KLineHelper.isNearZero(bearishSum)) {
                brValues[i] = bullishSum / bearishSum * 100;
            } else {
                brValues[i] = 0;
            }

            // drop the candle that leaves the window, together with its predecessor's close
            item = items.get(beginInex);
            arBullishSum -= item.high - item.open;
            arBearishSum -= item.open - item.low;

            // Using the same predecessor rule as when this candle was added makes the subtracted
            // ranges equal the added ones, so the sums do not drift.
            preItem = beginInex > 0 ? items.get(beginInex - 1) : null;
            bullishSum -= bullishRange(preItem, item);
            bearishSum -= bearishRange(preItem, item);
            beginInex++;
        }
        Logger.logVerbose("KTechBRAR", "setData end");
    }

    @Override
    public void updateLast(List<Candle> items, Candle newLast) {
        int count = 0;
        double bullishSum = 0, bearishSum = 0, arBullishSum = 0, arBearishSum = 0;
        int lastIndex = items.size() - 1;
        // Walks back from lastIndex and writes both ratios once count reaches period, then stops;
        // a list shorter than period leaves both arrays unchanged.
        for (int i = lastIndex; i >= 0; i--) {
            count++;
            Candle item = items.get(i);
            Candle preItem = i > 0 ? items.get(i - 1) : null;

            arBullishSum += item.high - item.open;
            arBearishSum += item.open - item.low;

            bullishSum += bullishRange(preItem, item);
            bearishSum += bearishRange(preItem, item);

            if (count == period) {
                if (!KLineHelper.isNearZero(arBearishSum)) {
                    arValues[lastIndex] = arBullishSum / arBearishSum * 100;
                } else {
                    arValues[lastIndex] = 0;
                }

                if (!KLineHelper.isNearZero(bearishSum)) {
                    brValues[lastIndex] = bullishSum / bearishSum * 100;
                } else {
                    brValues[lastIndex] = 0;
                }
                break;
            }
        }
    }
}
