/*
 * Computes an RSI series for three periods, whose defaults 6, 12 and 24 are replaced by configured
 * values. For each period avgGain and avgLoss hold a running state: the first n candles are summed
 * and averaged to seed it, later candles are folded in as ((n-1)*old + new)/n, and the value is
 * avgGain/avgLoss*100, or 100 when avgLoss is near zero. After setData the state belongs to the
 * last candle, which is what updateLast adjusts; both methods are synchronized on the instance.
 */
package com.gf.mobile.control.quote.view.kline.indicator2;

import app.kline.settings.KLineSettings;
import app.tech.config.indicator.RsiConfig;
import com.gf.app.util.Logger;
import com.gf.mobile.control.quote.view.kline.KLineHelper;
import java.util.List;

public class RsiIndicator extends TechIndicator {

    public double rsiValues[][];
    public final int periods[] = {6, 12, 24};
    public double avgGain[];
    public double avgLoss[];

    public RsiIndicator(List<Candle> candles) {
        super();
        avgGain = new double[periods.length];
        avgLoss = new double[periods.length];
        RsiConfig config = KLineSettings.getRsiConfig();
        periods[0] = config.getPeriod1();
        periods[1] = config.getPeriod2();
        periods[2] = config.getPeriod3();
        setData(candles);
    }

    @Override
    public synchronized void setData(List<Candle> data) {
        super.setData(data);

        if (data == null) {
            return;
        }

        Logger.logVerbose("KTechRSI", "setData items.length = " + data.size());

        // Resets the per-period state so a repeated setData starts from zero rather than from the
        // previous run's averages.
        rsiValues = new double[periods.length][data.size()];
        avgGain = new double[periods.length];
        avgLoss = new double[periods.length];

        for (int i = 0; i < data.size(); ++i) {
            Candle item = data.get(i);

            // A candle with negative preClose adds nothing and keeps value 0, yet its index still
            // counts toward the seed window.
            if (item.preClose < 0) {
                continue;
            }

            double diff = item.close - item.preClose;

            for (int k = 0; k < periods.length; ++k) {
                if (i > periods[k] - 1) {
                    if (diff > 0) {
                        // Example n=6, avgGain 1, diff 2.5: (5*1+2.5)/6 = 1.25.
                        avgGain[k] = ((periods[k] - 1) * avgGain[k] + diff) / periods[k];
                    } else {
                        avgGain[k] = ((periods[k] - 1) * avgGain[k]) / periods[k];
                    }
                    // avgLoss takes the absolute change of every candle, rises included, so in
                    // setData avgGain never exceeds avgLoss and values stay within 0..100.
                    avgLoss[k] = (Math.abs(diff) + (periods[k] - 1) * avgLoss[k]) / periods[k];
                    if (KLineHelper.isNearZero(avgLoss[k])) {
                        rsiValues[k][i] = 100;
                    } else {
                        rsiValues[k][i] = (avgGain[k] / avgLoss[k]) * 100;
                    }
                } else {
                    if (diff > 0) {
                        avgGain[k] += diff;
                    }
                    avgLoss[k] += Math.abs(diff);

                    // At i = n-1 the sums become means and the first value is written; earlier
                    // indices stay 0.
                    if (i == periods[k] - 1) {
                        avgGain[k] = avgGain[k] / periods[k];
                        avgLoss[k] = avgLoss[k] / periods[k];
                        if (KLineHelper.isNearZero(avgLoss[k])) {
                            rsiValues[k][i] = 100;
                        } else {
                            rsiValues[k][i] = (avgGain[k] / avgLoss[k]) * 100;
                        }
                    } else {
                        rsiValues[k][i] = 0.0;
                    }
                }
            }
        }

        Logger.logVerbose("KTechRSI", "setData end");
    }

    @Override
    public synchronized void updateLast(List<Candle> data, Candle point) {
        int lastPoint = data.size() - 1;

        // A last candle whose close equals point's close leaves every value unchanged.
        if (Double.compare(data.get(lastPoint).close, point.close) == 0) {
            return;
        }

        // point is treated as the candle the state was built from and the list's last candle as
        // its new values: each average is scaled back by n, the old change removed and the new one
        // added. Example n=6, avgGain 1.25, old diff 2.5, new diff 1: 7.5-2.5+1 = 6, and 6/6 = 1.
        double diff = point.close - point.preClose;
        double lastDiff = data.get(lastPoint).close - data.get(lastPoint).preClose;

        for (int k = 0; k < periods.length; ++k) {
            // recompute avgGain
            if (lastPoint >= periods[k] - 1) {

                if (diff > 0) {
                    avgGain[k] = (avgGain[k] * periods[k]) - diff;
                } else {
                    avgGain[k] = (avgGain[k] * periods[k]);
                }

                if (lastDiff > 0) {
                    avgGain[k] = (avgGain[k] + lastDiff) / periods[k];
                } else {
                    avgGain[k] = avgGain[k] / periods[k];
                }

                // recompute avgLoss
                avgLoss[k] = ((avgLoss[k] * periods[k]) - Math.abs(diff) + Math.abs(lastDiff)) / periods[k];

                // recompute rsi

                if (KLineHelper.isNearZero(avgLoss[k])) {
                    rsiValues[k][lastPoint] = 100;
                } else {
                    rsiValues[k][lastPoint] = (avgGain[k] / avgLoss[k]) * 100;
                }
            }
        }
    }

}
