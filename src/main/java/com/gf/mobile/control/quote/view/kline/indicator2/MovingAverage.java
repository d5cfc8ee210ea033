/*
 * Computes up to six simple moving averages of closes, one per entry in periods, stored as one
 * ValueRow per candle whose values line up with periods. setData keeps a float running sum per
 * period; updateLast shifts each non-zero average in the last row by the change in the last close.
 * A period of 0 marks a disabled slot and yields 0 in every row.
 */
package com.gf.mobile.control.quote.view.kline.indicator2;

import app.kline.settings.KLineSettings;
import app.tech.config.MaConfig;
import com.gf.app.util.Logger;
import com.gf.mobile.control.quote.view.kline.KLineHelper;
import java.util.ArrayList;
import java.util.List;

public class MovingAverage extends TechIndicator {

    /**
     * The constructor overwrites every entry: a disabled config slot becomes 0, an enabled one
     * takes the config's cycle.
     */
    public final int[] periods = new int[]{5, 10, 30, 60, 0, 0};
    protected ArrayList<ValueRow> rows = new ArrayList<ValueRow>();
    public final int decimals;

    public MovingAverage(List<Candle> items) {
        MaConfig config = KLineSettings.getMaConfig();
        periods[0] = config.isEnabled(0) ? config.getCycle(0) : 0;
        periods[1] = config.isEnabled(1) ? config.getCycle(1) : 0;
        periods[2] = config.isEnabled(2) ? config.getCycle(2) : 0;
        periods[3] = config.isEnabled(3) ? config.getCycle(3) : 0;
        periods[4] = config.isEnabled(4) ? config.getCycle(4) : 0;
        periods[5] = config.isEnabled(5) ? config.getCycle(5) : 0;
        decimals = config.getEnabledCount();

        setData(items);
    }

    @Override
    public void setData(List<Candle> items) {
        super.setData(items);
        if (items == null) {
            return;
        }

        Logger.logVerbose("KLineCandle", "setData items.length = " + items.size());

        rows.clear();

        // Sums are float, so averages carry float precision. Example with period 5: at i=4 the sum
        // of closes 0 to 4 is divided by 5, then close 0 is subtracted so the next candle
        // completes the next window.
        float tmps[] = new float[periods.length];
        for (int i = 0; i < items.size(); i++) {
            Candle item = items.get(i);

            ValueRow row = new ValueRow(periods.length);
            for (int j = 0; j < tmps.length; j++) {
                tmps[j] = (float) (tmps[j] + item.close);
                if (periods[j] > 0 && i >= periods[j] - 1) {
                    row.values[j] = tmps[j] / periods[j];
                    tmps[j] = (float) (tmps[j] - items.get(i - (periods[j] - 1)).close);
                } else {
                    row.values[j] = 0;
                }
            }

            rows.add(row);
        }

        Logger.logVerbose("KLineCandle", "setData end");
    }

    @Override
    public void updateLast(List<Candle> items, Candle newLast) {
        int index = items.size() - 1;
        Candle oldLast = items.get(index);
        if (Double.compare(oldLast.close, newLast.close) == 0) {
            return;
        }

        ValueRow row = getRow(index);
        if (row == null) {
            return;
        }

        for (int j = 0; j < row.values.length; j++) {
            // Skipping near-zero values passes over disabled slots and warm-up rows, which also
            // avoids dividing by a period of 0.
            if (KLineHelper.isNearZero(row.values[j])) {
                continue;
            }

            row.values[j] = ((row.values[j] * periods[j])
                - newLast.close + oldLast.close) / periods[j];
        }
    }

    /**
     * Returns null for any index outside 0 to rows.size()-1.
     */
    public ValueRow getRow(int index) {
        if (index < 0 || index >= rows.size()) {
            return null;
        }

        return rows.get(index);
    }

    public class ValueRow {
        public double[] values;

        public ValueRow(int length) {
            values = new double[length];
        }
    }
}
