/*
 * Computes the K, D and J series for a candle list: each RSV comes from the high and low of the
 * last rsvPeriod candles, K smooths RSV, D smooths K, and J is 3K - 2D. setData fills the arrays
 * from index 0 upward because each value reads the one before it, and updateLast recomputes only
 * the final index.
 */
package com.gf.mobile.control.quote.view.kline.indicator2;

import app.kline.settings.KLineSettings;
import app.tech.config.indicator.KdjConfig;
import com.gf.app.util.Logger;
import java.util.List;

public class KdjIndicator extends TechIndicator {

    public double kValues[];
    public double dValues[];
    public double jValues[];

    public final int rsvPeriod;
    public final int kSmoothing;
    public final int dSmoothing;

    /**
     * The periods must be assigned before setData runs, since it divides by them; they are read
     * from KLineSettings once, so later settings changes do not reach this instance.
     */
    public KdjIndicator(List<Candle> candles) {
        super();
        KdjConfig config = KLineSettings.getKdjConfig();
        rsvPeriod = config.getRsvPeriod();
        kSmoothing = config.getKPeriod();
        dSmoothing = config.getDPeriod();
        setData(candles);
    }

    /**
     * Scans back from offset over at most rsvPeriod candles, fewer near the list start. Example:
     * high 12, low 8, close 11 gives (11-8)/(12-8)*100 = 75; a window where high equals low gives
     * 100.
     */
    private double computeRsv(List<Candle> candles, int offset) {
        double high = 0.0;
        double low = 1e9;
        int i = 0;
        for (int k = offset; k >= 0; --k) {
            Candle item = candles.get(k);
            high = Math.max(high, item.high);
            low = Math.min(low, item.low);
            if (++i == rsvPeriod) {
                break;
            }
            if (k == 0) {
                break;
            }
        }
        double rsv = 100.0;
        if (Double.compare(high, low) != 0) {
            rsv = ((candles.get(offset).close - low) / (high - low)) * 100.0;
        }
        return rsv;
    }

    @Override
    public void setData(List<Candle> data) {
        super.setData(data);

        if (data == null) {
            return;
        }

        Logger.logVerbose("KTechKDJ", "setData items.length = " + data.size());

        kValues = new double[data.size()];
        dValues = new double[data.size()];
        jValues = new double[data.size()];

        for (int i = 0; i < data.size(); ++i) {
            computeKdj(data, i);
        }

        Logger.logVerbose("KTechKDJ", "setData end");
    }

    @Override
    public void updateLast(List<Candle> data, Candle point) {
        // Expects the arrays sized by the last setData and index size-2 already current.
        computeKdj(data, data.size() - 1);
    }

    /**
     * Index 0 seeds all three at 50. Example with kSmoothing 3, previous K 50 and RSV 75: K =
     * (50*2+75)/3 = 58.33.
     */
    private void computeKdj(List<Candle> data, int i) {
        if (i == 0) {
            kValues[i] = 50;
            dValues[i] = 50;
            jValues[i] = 50;
        } else {
            // the RSV is truncated to a whole number
            int rsv = (int) computeRsv(data, i);
            kValues[i] = ((kValues[i - 1] * (kSmoothing - 1)) + rsv) / kSmoothing;
            dValues[i] = ((dValues[i - 1] * (dSmoothing - 1)) + kValues[i]) / dSmoothing;
            jValues[i] = 3 * kValues[i] - 2 * dValues[i];
        }
    }

}
