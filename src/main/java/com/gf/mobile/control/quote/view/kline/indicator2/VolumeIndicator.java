/*
 * Keeps, per candle, a VolumeAverage with one simple moving average of volume for each slot in
 * periods, where each of the five slots takes its configured cycle or 0 when disabled. setData
 * rebuilds the list with running window sums; updateLast patches the last entry in place when the
 * last volume changes, and getAverage returns an entry by index or null when out of range.
 */
package com.gf.mobile.control.quote.view.kline.indicator2;

import app.kline.settings.KLineSettings;
import app.tech.config.indicator.VolumeConfig;
import com.gf.app.util.Logger;
import com.gf.mobile.control.quote.view.kline.KLineHelper;
import java.util.ArrayList;
import java.util.List;

public class VolumeIndicator extends TechIndicator {

    public class VolumeAverage {
        public final double[] values;

        /**
         * The argument is a slot count; setData passes periods.length so slot k matches
         * periods[k].
         */
        public VolumeAverage(int period) {
            values = new double[period];
        }
    }

    public final int periods[] = {5, 10, 30, 60, 0};
    public final int periodCount;

    protected ArrayList<VolumeAverage> averages = new ArrayList<VolumeAverage>();

    public VolumeIndicator(List<Candle> candles) {
        super();
        VolumeConfig config = KLineSettings.getVolumeConfig();
        periods[0] = config.isEnabled(0) ? config.getCycle(0) : 0;
        periods[1] = config.isEnabled(1) ? config.getCycle(1) : 0;
        periods[2] = config.isEnabled(2) ? config.getCycle(2) : 0;
        periods[3] = config.isEnabled(3) ? config.getCycle(3) : 0;
        periods[4] = config.isEnabled(4) ? config.getCycle(4) : 0;
        periodCount = config.getEnabledCount();
        setData(candles);
    }

    @Override
    public void setData(List<Candle> data) {
        super.setData(data);

        if (data == null) {
            return;
        }

        Logger.logVerbose("KTechVolume", "setData items.length = " + data.size());

        // Rebuilt from scratch so list indices line up with data.
        averages.clear();

        // One running sum per slot; a disabled slot with period 0 is summed but never turned into
        // an average, since the check below writes 0 for it.
        float periodSums[] = new float[periods.length];

        for (int i = 0; i < data.size(); ++i) {
            Candle item = data.get(i);

            VolumeAverage vol = new VolumeAverage(periods.length);

            for (int k = 0; k < periodSums.length; ++k) {
                periodSums[k] += item.volume;

                // With period 5: at i=4 the volumes of 0..4 are divided by 5, then the volume at
                // i=0 is removed.
                if (periods[k] > 0 && i >= periods[k] - 1) {
                    vol.values[k] = periodSums[k] / periods[k];
                    periodSums[k] -= data.get(i - (periods[k] - 1)).volume;
                } else {
                    vol.values[k] = 0.0;
                }
            }

            averages.add(vol);
        }

        Logger.logVerbose("KTechVolume", "setData end");
    }

    @Override
    public void updateLast(List<Candle> data, Candle point) {
        int lastPoint = data.size() - 1;

        Candle lastItem = data.get(lastPoint);

        // An unchanged volume leaves every average as it is.
        if (Double.compare(lastItem.volume, point.volume) == 0) {
            return;
        }

        // null when lastPoint lies outside the list built by setData.
        VolumeAverage volAve = getAverage(lastPoint);
        if (volAve == null) {
            return;
        }

        for (int i = 0; i < volAve.values.length; ++i) {
            // Skips slots whose average is near zero: disabled periods, whose division by 0 this
            // avoids, and indices before the window fills; a genuinely near-zero average is
            // skipped as well.
            if (KLineHelper.isNearZero(volAve.values[i])) {
                continue;
            }
            // With period 5, average 100, point volume 80 and last volume 130: (500-80+130)/5 =
            // 110.
            volAve.values[i] = ((volAve.values[i] * periods[i]) - point.volume + lastItem.volume) / periods[i];
        }
    }

    public VolumeAverage getAverage(int index) {
        if (index < 0 || index >= averages.size()) {
            return null;
        }
        return averages.get(index);
    }

}
