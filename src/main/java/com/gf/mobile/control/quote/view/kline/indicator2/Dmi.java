/*
 * Computes the directional movement system: +DI and -DI from rolling sums of directional movement
 * and true range over period candles, dx from their spread, adx as the mean of the last smoothing
 * dx values and adxr as the mean of the last smoothing adx values. setData works in one pass,
 * keeping per-candle arrays so each rolling sum can drop the value leaving its window. updateLast
 * recomputes the last index by walking back from it and reuses plusDi, minusDi and adx stored for
 * earlier indexes, so setData must have filled them for the same list.
 */
package com.gf.mobile.control.quote.view.kline.indicator2;

import app.kline.settings.KLineSettings;
import app.tech.config.indicator.DmiConfig;
import com.gf.app.util.Logger;
import com.gf.mobile.control.quote.view.kline.KLineHelper;
import java.util.List;

/**
* DMI
* <p>
* +DM, -DM and the true range are summed over the DMI period
* \+DI=100*(+DM sum/period)/(TR sum/period)
* \-DI=100*(-DM sum/period)/(TR sum/period)
* <p>
* dx=100*abs((+DI)-(-DI))/((+DI)+(-DI))
* <p>
* adx=MA(dx,adxPeriod)
* <p>
* adxr=MA(adx,adxPeriod)
*/

public class Dmi extends TechIndicator {
    /**
     * smoothing is the ADX period. plusDi and minusDi stay 0 before index period-1, and adx and
     * adxr stay 0 before period+smoothing-2.
     */
    public final int period, smoothing;
    public double[] plusDi, minusDi;
    public double[] adx, adxr;

    public Dmi(List<Candle> items) {
        DmiConfig config = KLineSettings.getDmiConfig();
        period = config.getDmiPeriod();
        smoothing = config.getAdxPeriod();
        setData(items);
    }

    /**
     * Upward movement against the previous candle: 0 for the first candle, for an inside bar, and
     * when the rise in high equals the absolute change in low; otherwise the rise in high, kept
     * only if strictly larger than the absolute change in low.
     */
    private double plusDm(List<Candle> items, int index) {
        if (index == 0) {
            return 0;
        }

        double dm = 0;
        Candle curItem = items.get(index), preItem = items.get(index - 1);

        if ((curItem.high < preItem.high) && (curItem.low > preItem.low)) {
            return 0;
        }

        if ((curItem.high > preItem.high) && Double.compare(curItem.high - preItem.high,
                Math.abs(curItem.low - preItem.low)) == 0) {
            return 0;
        }

        if (curItem.high > preItem.high) {
            dm = curItem.high - preItem.high;
            if (Double.compare(dm, Math.abs(preItem.low - curItem.low)) <= 0) {
                dm = 0;
            }
        }

        return dm;
    }

    /**
     * Mirror of plusDm for the fall in low, kept only if strictly larger than the absolute change
     * in high; the inside-bar and equality checks are the same as in plusDm.
     */
    private double minusDm(List<Candle> items, int index) {
        if (index == 0) {
            return 0;
        }

        double dm = 0;
        Candle curItem = items.get(index), preItem = items.get(index - 1);

        if ((curItem.high < preItem.high) && (curItem.low > preItem.low)) {
            return 0;
        }

        if ((curItem.high > preItem.high) && Double.compare(curItem.high - preItem.high,
                Math.abs(curItem.low - preItem.low)) == 0) {
            return 0;
        }

        if (curItem.low < preItem.low) {
            dm = preItem.low - curItem.low;
            if (Double.compare(dm, Math.abs(curItem.high - preItem.high)) <= 0) {
                dm = 0;
            }
        }

        return dm;
    }

    /**
     * Largest of high minus low and the distances from high and low to the candle's own preClose
     * field, so it is defined at index 0 too.
     */
    private double trueRange(List<Candle> items, int index) {
        Candle curItem = items.get(index);
        return Math.max(Math.max(curItem.high - curItem.low,
                Math.abs(curItem.high - curItem.preClose)),
                Math.abs(curItem.low - curItem.preClose));
    }

    @Override
    public void setData(List<Candle> items) {
        super.setData(items);
        if (items == null) {
            return;
        }

        Logger.logVerbose("KTechDMI", "setData items.length = " + items.size());

        plusDi = new double[items.size()];
        minusDi = new double[items.size()];
        adx = new double[items.size()];
        adxr = new double[items.size()];

        // plusDiArr and minusDiArr keep each candle's plusDm and minusDm, and trueRangeArr its
        // true range, so the rolling sums can subtract the entry at i-(period-1) after use.
        double[] plusDiArr = new double[items.size()];
        double[] minusDiArr = new double[items.size()];
        double[] trueRangeArr = new double[items.size()];
        double[] dx = new double[items.size()];
        double plusDmSum = 0, minusDmSum = 0, trueRangeSum = 0;
        double dxSum = 0, adxSum = 0;
        for (int i = 0; i < items.size(); i++) {
            plusDiArr[i] = plusDm(items, i);
            minusDiArr[i] = minusDm(items, i);
            trueRangeArr[i] = trueRange(items, i);

            plusDmSum += plusDiArr[i];
            minusDmSum += minusDiArr[i];
            trueRangeSum += trueRangeArr[i];

            if (i >= period - 1) {
                // Example with period 3, plusDm sum 3, minusDm sum 1.5 and true range sum 6: tr is
                // 2, plusDi 50, minusDi 25, and dx is 25/75*100, about 33.3.
                double tr = trueRangeSum / period;
                if (!KLineHelper.isNearZero(tr)) {
                    if (!KLineHelper.isNearZero(plusDmSum)) {
                        plusDi[i] = 100 * (plusDmSum / period / tr);
                    } else {
                        plusDi[i] = 0;
                    }

                    if (!KLineHelper.isNearZero(minusDmSum)) {
                        minusDi[i] = 100 * (minusDmSum / period / tr);
                    } else {
                        minusDi[i] = 0;
                    }

                    if (KLineHelper.isNearZero(plusDi[i]) && KLineHelper.isNearZero(minusDi[i])) {
                        dx[i] = 0;
                    } else {
                        dx[i] = Math.abs(plusDi[i] - minusDi[i])
                                / (plusDi[i] + minusDi[i]) * 100;
                    }

                    // When tr is near zero dx[i] is 0, which is also what the later subtraction
                    // removes, so dxSum stays consistent.
                    dxSum += dx[i];
                } else {
                    plusDi[i] = 0;
                    minusDi[i] = 0;
                    dx[i] = 0;
                }

                plusDmSum -= plusDiArr[i - (period - 1)];
                minusDmSum -= minusDiArr[i - (period - 1)];
                trueRangeSum -= trueRangeArr[i - (period - 1)];

                // dx starts at period-1, so dxSum first holds smoothing values at index
                // period+smoothing-2.
                if (i >= period + smoothing - 2) {
                    if (!KLineHelper.isNearZero(dxSum)) {
                        adx[i] = dxSum / smoothing;
                    } else {
                        adx[i] = 0;
                    }
                    dxSum -= dx[i - (smoothing - 1)];
                } else {
                    adx[i] = 0;
                }

                // adxSum also collects the zero adx values written before index
                // period+smoothing-2.
                adxSum += adx[i];
                if (i >= period + smoothing - 2) {
                    if (!KLineHelper.isNearZero(adxSum)) {
                        adxr[i] = adxSum / smoothing;
                    } else {
                        adxr[i] = 0;
                    }
                    adxSum -= adx[i - (smoothing - 1)];
                } else {
                    adxr[i] = 0;
                }
            }
        }

        Logger.logVerbose("KTechDMI", "setData end");
    }

    @Override
    public void updateLast(List<Candle> items, Candle newLast) {
        int lastIndex = items.size() - 1;
        Candle oldLast = items.get(lastIndex);
        boolean cond1 = Double.compare(oldLast.high, newLast.high) == 0;
        boolean cond2 = Double.compare(oldLast.low, newLast.low) == 0;
        if (cond1 && cond2) {
            return;
        }

        int count = 0;
        double plusDmSum = 0, minusDmSum = 0, trueRangeSum = 0;
        double dxSum = 0, adxSum = 0;
        // The smoothing-1 earlier dx values are rebuilt from stored plusDi and minusDi and earlier
        // adx values are summed, while movement and true range accumulate until count reaches
        // period. With fewer candles than period nothing changes, and with fewer than smoothing
        // adx and adxr keep their old values.
        for (int i = lastIndex; i >= 0; i--) {
            count++;
            plusDmSum += plusDm(items, i);
            minusDmSum += minusDm(items, i);
            trueRangeSum += trueRange(items, i);

            if (i < lastIndex && count <= smoothing) {
                // A pair of zero DI values adds nothing, as setData stores dx 0 for them.
                if ((Double.compare(plusDi[i], 0) != 0)
                        || (Double.compare(minusDi[i], 0) != 0)) {
                    dxSum += Math.abs(plusDi[i] - minusDi[i])
                            / (plusDi[i] + minusDi[i]) * 100;
                }
                adxSum += adx[i];
            }

            if (count == period) {
                double trueRange = trueRangeSum / period;
                // With the averaged true range near zero, the DI values at lastIndex keep their
                // stored values and add no dx.
                if (!KLineHelper.isNearZero(trueRange)) {
                    if (!KLineHelper.isNearZero(plusDmSum)) {
                        plusDi[lastIndex] = 100 * (plusDmSum / period / trueRange);
                    } else {
                        plusDi[lastIndex] = 0;
                    }

                    if (!KLineHelper.isNearZero(minusDmSum)) {
                        minusDi[lastIndex] = 100 * (minusDmSum / period / trueRange);
                    } else {
                        minusDi[lastIndex] = 0;
                    }

                    if ((!KLineHelper.isNearZero(plusDi[lastIndex]))
                            || (!KLineHelper.isNearZero(minusDi[lastIndex]))) {
                        dxSum += Math.abs(plusDi[lastIndex]
                                - minusDi[lastIndex])
                                / (plusDi[lastIndex] + minusDi[lastIndex]) * 100;
                    }
                }

                // When period is at least smoothing, all earlier dx and adx values were gathered
                // before count reached period, so adx and adxr are finished here.
                if (period >= smoothing) {
                    if (!KLineHelper.isNearZero(dxSum)) {
                        adx[lastIndex] = dxSum / smoothing;
                    } else {
                        adx[lastIndex] = 0;
                    }

                    adxSum += adx[lastIndex];
                    if (!KLineHelper.isNearZero(adxSum)) {
                        adxr[lastIndex] = adxSum / smoothing;
                    } else {
                        adxr[lastIndex] = 0;
                    }
                    break;
                }
            }

            // Otherwise the DI values were written at count period and the walk goes on until
            // smoothing entries are collected.
            if ((period < smoothing) && (count == smoothing)) {
                if (!KLineHelper.isNearZero(dxSum)) {
                    adx[lastIndex] = dxSum / smoothing;
                } else {
                    adx[lastIndex] = 0;
                }

                adxSum += adx[lastIndex];
                if (!KLineHelper.isNearZero(adxSum)) {
                    adxr[lastIndex] = adxSum / smoothing;
                } else {
                    adxr[lastIndex] = 0;
                }
                break;
            }
        }
    }
}
