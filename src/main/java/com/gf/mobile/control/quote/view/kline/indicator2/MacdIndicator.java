/*
 * Derives MACD series from closing prices: a short and a long running average of close, dif as
 * their difference, dea as a running average of dif, and macdBar as 2*(dif-dea). setData fills
 * every index in ascending order because each step reads index offset-1; updateLast redoes only
 * the last index from the stored previous values.
 */
package com.gf.mobile.control.quote.view.kline.indicator2;

import app.kline.settings.KLineSettings;
import app.tech.config.indicator.MacdConfig;
import com.gf.app.util.Logger;
import java.util.List;

public class MacdIndicator extends TechIndicator {

    public double shortEma[];
    public double longEma[];
    public double dif[];
    public double dea[];
    public double macdBar[];

    public final int shortPeriod;
    public final int longPeriod;
    public final int signalPeriod;

    public MacdIndicator(List<Candle> candles) {
        super();
        MacdConfig config = KLineSettings.getMacdConfig();
        shortPeriod = config.getShortPeriod();
        longPeriod = config.getLongPeriod();
        // signalPeriod comes from the config's DEA period; all three periods must be set before
        // setData divides by them.
        signalPeriod = config.getDeaPeriod();
        setData(candles);
    }

    @Override
    public void setData(List<Candle> data) {
        super.setData(data);

        if (data == null) {
            return;
        }

        Logger.logVerbose("KTechMACD", "setData items.length = " + data.size());

        shortEma = new double[data.size()];
        longEma = new double[data.size()];
        dif = new double[data.size()];
        dea = new double[data.size()];
        macdBar = new double[data.size()];

        for (int i = 0; i < data.size(); ++i)
            computeMacd(i, data.get(i).close);

        Logger.logVerbose("KTechMACD", "setData end");
    }

    @Override
    public void updateLast(List<Candle> data, Candle point) {
        int offset = data.size() - 1;
        computeMacd(offset, data.get(offset).close);
    }

    /**
     * Each average weights the previous value by (n-1)/(n+1) and the new input by 2/(n+1).
     * Example: shortPeriod 12, previous 10, close 13 gives (10*11+26)/13 = 10.46. Index 0 seeds
     * both averages with the close, so dif, dea and the bar start at 0.
     */
    private void computeMacd(int offset, double closePrice) {
        if (offset == 0) {
            shortEma[offset] = closePrice;
            longEma[offset] = closePrice;
            dif[offset] = 0;
            dea[offset] = 0;
            macdBar[offset] = 0;
        } else {
            shortEma[offset] = ((shortEma[offset - 1] * (shortPeriod - 1)) + (2 * closePrice)) / (shortPeriod + 1);
            longEma[offset] = ((longEma[offset - 1] * (longPeriod - 1)) + (2 * closePrice)) / (longPeriod + 1);
            dif[offset] = shortEma[offset] - longEma[offset];
            dea[offset] = ((dea[offset - 1] * (signalPeriod - 1)) + (2 * dif[offset])) / (signalPeriod + 1);
            macdBar[offset] = 2 * (dif[offset] - dea[offset]);
        }
    }

}
