/*
 * Computes a VR series over windows of vrPeriod candles, splitting volume into up, down and flat
 * sums by close against preClose, with VR = (up + flat/2)/(down + flat/2), plus a simple moving
 * average of VR over vrMaPeriod. setData slides both windows forward one candle at a time;
 * updateLast recomputes the last VR by walking back through the list and rebuilds the last average
 * from stored earlier VRs.
 */
package com.gf.mobile.control.quote.view.kline.indicator2;

import app.kline.settings.KLineSettings;
import app.tech.config.indicator.VrConfig;
import com.gf.app.util.Logger;
import com.gf.mobile.control.quote.view.kline.KLineHelper;
import java.util.List;

public class VrIndicator extends TechIndicator {

    public double vrValues[];
    public double vrMa[];
    public final int vrPeriod;
    public final int vrMaPeriod;

    public VrIndicator(List<Candle> candles) {
        super();
        VrConfig config = KLineSettings.getVrConfig();
        vrPeriod = config.getVrPeriod();
        vrMaPeriod = config.getMaPeriod();
        setData(candles);
    }

    @Override
    public void setData(List<Candle> data) {
        super.setData(data);

        if (data == null) {
            return;
        }

        Logger.logVerbose("KTechVR", "setData items.length = " + data.size());

        vrValues = new double[data.size()];
        vrMa = new double[data.size()];

        // Running sums for the current window; each candle is added on arrival and removed once
        // its window has been used.
        double vrTotal = 0;

        double up = 0;
        double flat = 0;
        double down = 0;

        for (int i = 0; i < data.size(); ++i) {
            Candle item = data.get(i);
            Double vol = item.volume;

            int compare = Double.compare(item.close, item.preClose);
            if (compare > 0) {
                up += vol;
            } else if (compare < 0) {
                down += vol;
            } else {
                flat += vol;
            }

            // The first full window ends at i = vrPeriod-1. Example: up 300, flat 100, down 150
            // gives (300+50)/(150+50) = 1.75; a window with no down or flat volume gives 0.
            if (i >= vrPeriod - 1) {
                if (KLineHelper.isNearZero(down) && KLineHelper.isNearZero(flat)) {
                    vrValues[i] = 0.0;
                } else {
                    vrValues[i] = (up + flat / 2) / (down + flat / 2);
                }

                // Drops the oldest candle so the next pass again sums exactly vrPeriod candles;
                // with vrPeriod 3, i=2 uses 0..2 and then removes 0.
                Candle tItem = data.get(i - (vrPeriod - 1));
                Double tVol = tItem.volume;
                int tCompare = Double.compare(tItem.close, tItem.preClose);
                if (tCompare > 0) {
                    up -= tVol;
                } else if (tCompare < 0) {
                    down -= tVol;
                } else {
                    flat -= tVol;
                }

                // vrMa stays 0 until index vrPeriod+vrMaPeriod-2.
                vrTotal += vrValues[i];
                // Example vrPeriod 26, vrMaPeriod 6: the first VR is at 25 and the first average
                // at 30, covering VRs 25..30.
                if (i >= vrPeriod + vrMaPeriod - 2) {
                    vrMa[i] = vrTotal / vrMaPeriod;
                    vrTotal -= vrValues[i - (vrMaPeriod - 1)];
                } else {
                    vrMa[i] = 0.0;
                }
            } else {
                vrValues[i] = 0.0;
                vrMa[i] = 0.0;
            }
        }

        Logger.logVerbose("KTechVR", "setData end");
    }

    @Override
    public void updateLast(List<Candle> data, Candle point) {
        // walk back from the last point to recompute its VR and VR average
        int lastPoint = data.size() - 1;
        // Counts candles visited, 1 at lastPoint.
        int period = 0;
        float vrTotal = 0;

        float up = 0;
        float flat = 0;
        float down = 0;

        for (int i = lastPoint; i >= 0; --i) {
            ++period;
            Candle item = data.get(i);
            int compare = Double.compare(item.close, item.preClose);
            if (compare > 0) {
                up += item.volume;
            } else if (compare < 0) {
                down += item.volume;
            } else {
                flat += item.volume;
            }

            // Collects the vrMaPeriod-1 stored VRs before lastPoint; period 1 is left out because
            // the last point's stored VR is the stale one being replaced.
            if (period > 1 && period <= vrMaPeriod) {
                vrTotal += vrValues[i];
            }

            // The sums cover exactly vrPeriod candles only here; the loop still runs to index 0,
            // so its cost grows with the list length, but the later additions are never read.
            if (period == vrPeriod) {
                if (KLineHelper.isNearZero(down) && KLineHelper.isNearZero(flat)) {
                    vrValues[lastPoint] = 0.0;
                } else {
                    vrValues[lastPoint] = (up + flat / 2) / (down + flat / 2);
                }
                vrTotal += vrValues[lastPoint];
            }
        }

        // The average is written once the new VR is in vrTotal, and only when the window reaches
        // far enough back for those earlier VR values to exist.
        if (lastPoint >= vrPeriod + vrMaPeriod - 2) {
            vrMa[lastPoint] = vrTotal / vrMaPeriod;
        }
    }

}
