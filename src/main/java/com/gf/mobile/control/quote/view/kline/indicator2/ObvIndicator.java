/*
 * Builds a running OBV series from each candle's volume and its close against preClose, plus a
 * simple moving average of it over the configured period. setData computes both from scratch;
 * updateLast recomputes the last OBV from the one before it and patches the last average by
 * swapping the old value for the new.
 */
package com.gf.mobile.control.quote.view.kline.indicator2;

import app.kline.settings.KLineSettings;
import com.gf.app.util.Logger;
import java.util.List;

public class ObvIndicator extends TechIndicator {

    public double obv[];
    public double obvMa[];
    /**
     * A field initializer runs before the constructor body, so period is set by the time the
     * constructor calls setData.
     */
    public final int period = KLineSettings.getObvConfig().getMaPeriod();

    public ObvIndicator(List<Candle> candles) {
        super();
        setData(candles);
    }

    @Override
    public void setData(List<Candle> data) {
        super.setData(data);

        if (data == null) {
            return;
        }

        Logger.logVerbose("KTechOBV", "setData items.length = " + data.size());

        obv = new double[data.size()];
        obvMa = new double[data.size()];

        // Window sum of the last period OBV values. Example with period 3: at i=2 it holds
        // obv[0..2] and is divided by 3, then obv[0] leaves. Indices below period-1 keep the array
        // default of 0.
        float sumObv = 0;
        for (int i = 0; i < data.size(); ++i) {
            computeObv(data, i);
            sumObv += obv[i];
            if (i >= period - 1) {
                obvMa[i] = sumObv / period;
                sumObv -= obv[i - (period - 1)];
            }
        }

        Logger.logVerbose("KTechOBV", "setData end");
    }

    @Override
    public void updateLast(List<Candle> data, Candle point) {
        int lastPoint = data.size() - 1;
        // The old value is kept so the window sum, recovered as obvMa*period, can drop it.
        // Example: period 3, average 100, old 120, new 150 gives (300-120+150)/3 = 110.
        double oldValue = obv[lastPoint];
        computeObv(data, lastPoint);
        if (lastPoint >= period - 1) {
            obvMa[lastPoint] = ((obvMa[lastPoint] * period) - oldValue + obv[lastPoint]) / period;
        }
    }

    private void computeObv(List<Candle> data, int i) {
        Candle item = data.get(i);

        if (i == 0) {
            // OBV starts at the first candle's full volume; later candles add or subtract their
            // volume by close against preClose.
            obv[i] = item.volume;
        } else {
            int compare = Double.compare(item.close, item.preClose);
            if (compare < 0) {
                obv[i] = obv[i - 1] - item.volume;
            } else if (compare > 0) {
                obv[i] = obv[i - 1] + item.volume;
            } else {
                obv[i] = obv[i - 1];
            }
        }
    }

}
