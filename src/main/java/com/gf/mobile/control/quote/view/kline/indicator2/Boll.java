/*
 * Computes Bollinger bands over a list of candles: setData fills middle, upper and lower for every
 * index from a rolling sum of closes, and updateLast patches the last index when the last close
 * changes. Both paths call stdDev, which reads middle, so middle[i] must be written before stdDev
 * runs for that index. Indexes below period-1 hold 0 in all three arrays.
 */
package com.gf.mobile.control.quote.view.kline.indicator2;

import app.kline.settings.KLineSettings;
import com.gf.app.util.Logger;
import com.gf.mobile.control.quote.view.kline.KLineHelper;
import java.util.List;

/**
 * 布林通道线
 * mid:MA(Close，N)
 * up: mid+P*std;
 * low: mid-P*std;
 */
public class Boll extends TechIndicator {
    /**
     * Both come from the Boll config once; deviations multiplies the standard deviation, so each
     * band lies deviations standard deviations from the mean.
     */
    public final int period, deviations;
    public double[] upper;
    public double[] middle;
    public double[] lower;

    public Boll(List<Candle> items) {
        period = KLineSettings.getBollConfig().getPeriod();
        deviations = KLineSettings.getBollConfig().getWidth();
        setData(items);
    }

    /**
     * Population standard deviation of the closes in the window ending at index, taken around
     * middle[index] and multiplied by deviations; the loop stops at index 0, so count can be below
     * period. Returns 0 when middle[index] is near zero. Example with period 3, deviations 2 and
     * closes 1, 2, 3: mean 2, squared deltas sum to 2, sqrt(2/3) is about 0.816, result about
     * 1.633.
     */
    private double stdDev(List<Candle> items, int index) {
        double std = 0;
        if (index >= 0 && !KLineHelper.isNearZero(middle[index])) {
            double midMa = middle[index];
            double dataSum = 0;
            int count = 0;
            for (int j = index; j > index - period; j--) {
                if (j < 0) {
                    break;
                }
                double data = items.get(j).close;
                double delta = data - midMa;
                dataSum += (delta * delta);
                count++;
            }
            std = Math.sqrt(dataSum / count);
        }
        return std * deviations;
    }

    @Override
    public void setData(List<Candle> items) {
        super.setData(items);
        if (items == null) {
            return;
        }

        Logger.logVerbose("KTechBoll", "setData items.length = " + items.size());

        middle = new double[items.size()];
        upper = new double[items.size()];
        lower = new double[items.size()];

        int beginIndex = 0;
        double closeSum = 0, ma = 0, std = 0;
        for (int i = 0; i < items.size(); i++) {
            closeSum += items.get(i).close;

            if (i >= period - 1) {
                ma = closeSum / period;
                middle[i] = ma;

                std = stdDev(items, i);
                upper[i] = ma + std;
                lower[i] = ma - std;

                // The oldest close leaves the sum only after the window is used, so at step i
                // closeSum covers closes i-period+1 to i and beginIndex equals i-period+1.
                closeSum -= items.get(beginIndex).close;
                beginIndex++;
            } else {
                middle[i] = 0;
                upper[i] = 0;
                lower[i] = 0;
            }
        }


        Logger.logVerbose("KTechBoll", "setData end");
    }

    @Override
    public void updateLast(List<Candle> items, Candle newLast) {
        int lastIndex = items.size() - 1;
        Candle oldLast = items.get(lastIndex);
        boolean cond1 = lastIndex < period - 1;
        // Nothing changes during warm-up, when the close is the same, or when the stored mean is
        // near zero.
        if (cond1 || Double.compare(oldLast.close, newLast.close) == 0
                || KLineHelper.isNearZero(middle[lastIndex])) {
            return;
        }

        // items must still hold the old last candle, since oldLast is read from it and stdDev
        // reads closes from items; the mean is shifted by (oldLast.close - newLast.close) / period
        // instead of being re-summed.
        double ma = (middle[lastIndex] * period - newLast.close + oldLast.close) / period;
        middle[lastIndex] = ma;

        double std = stdDev(items, lastIndex);
        upper[lastIndex] = ma + std;
        lower[lastIndex] = ma - std;
    }
}
