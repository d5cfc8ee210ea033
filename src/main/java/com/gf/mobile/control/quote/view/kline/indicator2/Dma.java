/*
 * Computes DMA as the short simple moving average of closes minus the long one, and ama as the
 * simple average of the last signalPeriod dma values. setData does it in one pass with three
 * rolling sums; updateLast shifts the last dma and ama by the change in the last close without
 * re-summing.
 */
package com.gf.mobile.control.quote.view.kline.indicator2;

import app.kline.settings.KLineSettings;
import app.tech.config.indicator.DmaConfig;
import com.gf.app.util.Logger;
import java.util.List;

/**
* DMA    平均差
* <p>
* DIF:MA(CLOSE，N1)－MA(CLOSE，N2);
* AMA:MA(DIF，M)
*/

public class Dma extends TechIndicator {
    /**
     * dma starts at index longPeriod-1 and ama at longPeriod+signalPeriod-2. Earlier entries stay
     * 0.
     */
    public final int shortPeriod, longPeriod, signalPeriod;
    public double[] dma;
    public double[] ama;

    public Dma(List<Candle> items) {
        DmaConfig config = KLineSettings.getDmaConfig();
        shortPeriod = config.getShortPeriod();
        longPeriod = config.getLongPeriod();
        signalPeriod = config.getAmaPeriod();
        setData(items);
    }

    @Override
    public void setData(List<Candle> items) {
        super.setData(items);
        if (items == null) {
            return;
        }

        Logger.logVerbose("KTechDMA", "setData items.length = " + items.size());

        dma = new double[items.size()];
        ama = new double[items.size()];

        double shortSum = 0, longSum = 0, shortMa = 0, longMa = 0;
        double dmaSum = 0;
        for (int i = 0; i < items.size(); i++) {
            double data = items.get(i).close;
            shortSum += data;
            longSum += data;

            // Each sum is trimmed right after its average is taken, so between steps it holds the
            // last period-1 closes and the next close completes the window.
            if (i >= shortPeriod - 1) {
                shortMa = shortSum / shortPeriod;
                shortSum -= items.get(i - (shortPeriod - 1)).close;
            }

            if (i >= longPeriod - 1) {
                longMa = longSum / longPeriod;
                longSum -= items.get(i - (longPeriod - 1)).close;
                dma[i] = shortMa - longMa;
                dmaSum += dma[i];
                // Example with longPeriod 3 and signalPeriod 2: dma starts at index 2, ama[3] is
                // (dma[2] + dma[3]) / 2, and then dma[2] leaves dmaSum.
                if (i >= longPeriod + signalPeriod - 2) {
                    ama[i] = dmaSum / signalPeriod;
                    dmaSum -= dma[i - (signalPeriod - 1)];
                }
            }
        }

        Logger.logVerbose("KTechDMA", "setData end");
    }

    @Override
    public void updateLast(List<Candle> items, Candle newLast) {
        int lastIndex = items.size() - 1;
        Candle oldLast = items.get(lastIndex);
        boolean cond1 = lastIndex < longPeriod - 1;
        if (cond1 || Double.compare(oldLast.close, newLast.close) == 0) {
            return;
        }

        double lastDma = dma[lastIndex];
        // Algebraically dma minus (longPeriod - shortPeriod) * (newLast.close - oldLast.close) /
        // (longPeriod * shortPeriod); with periods 5 and 10 and a close moving from 10 to 11 the
        // shift is -0.1.
        dma[lastIndex] = (dma[lastIndex] * longPeriod * shortPeriod
                - (longPeriod * newLast.close - shortPeriod * newLast.close)
                + (longPeriod * oldLast.close - shortPeriod * oldLast.close))
                / (longPeriod * shortPeriod);

        if (lastIndex >= longPeriod + signalPeriod - 2) {
            // ama moves by the change in dma divided by signalPeriod.
            ama[lastIndex] = (ama[lastIndex]
                    * signalPeriod - lastDma + dma[lastIndex])
                    / signalPeriod;
        }
    }
}
