package com.gf.mobile.control.quote.view.kline.indicator2;

import static org.junit.Assert.assertEquals;

import com.gf.app.base.AppContext;

import java.util.ArrayList;
import java.util.List;

import model.measure.Sample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Indicator maths on 20 known daily candles (high/low = close +/- 0.5, previous close the close
 * before), with the default periods of KLineSettings; expected values worked out by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class IndicatorMathsTest {
    private static final double[] CLOSES = {10, 11, 12, 11, 12, 13, 12, 13, 14, 15, 14, 15, 16, 15, 16, 17, 16, 17, 18, 19};

    private static List<Candle> candles() {
        List<Candle> list = new ArrayList<>();
        double pre = 9;
        for (int i = 0; i < CLOSES.length; i++) {
            Sample s = new Sample();
            s.setTimestamp(20240101 + i);
            s.setPreClose(pre);
            s.setOpen(pre);
            s.setClose(CLOSES[i]);
            s.setHigh(CLOSES[i] + 0.5);
            s.setLow(CLOSES[i] - 0.5);
            list.add(new Candle(s, 0, 0));
            pre = CLOSES[i];
        }
        return list;
    }

    @Test
    public void maMacdKdjRsiBollOnKnownCandles() {
        AppContext.init(RuntimeEnvironment.getApplication());
        List<Candle> items = candles();

        MovingAverage ma = new MovingAverage(items);
        assertEquals(11.2, ma.getRow(4).values[0], 1e-5);   // MA5 = (10+11+12+11+12)/5
        assertEquals(0, ma.getRow(3).values[0], 0);          // window not yet full
        assertEquals(12.3, ma.getRow(9).values[1], 1e-5);   // MA10

        MacdIndicator macd = new MacdIndicator(items);       // 12, 26, 9
        assertEquals(0.0797721, macd.dif[1], 1e-6);          // 132/13 - 272/27
        assertEquals(0.0159544, macd.dea[1], 1e-6);          // 2*dif/10
        assertEquals(0.3282882, macd.macdBar[2], 1e-6);

        KdjIndicator kdj = new KdjIndicator(items);          // 9, 3, 3; RSV(1) = (11-9.5)/(11.5-9.5) = 75
        assertEquals(175 / 3.0, kdj.kValues[1], 1e-9);
        assertEquals((100 + 175 / 3.0) / 3, kdj.dValues[1], 1e-9);
        assertEquals(3 * kdj.kValues[1] - 2 * kdj.dValues[1], kdj.jValues[1], 1e-9);

        RsiIndicator rsi = new RsiIndicator(items);          // 6, 12, 24: five rises, one fall of 1
        assertEquals(500 / 6.0, rsi.rsiValues[0][5], 1e-9);
        assertEquals(0, rsi.rsiValues[0][4], 0);

        Boll boll = new Boll(items);                         // 20, width 2
        assertEquals(14.3, boll.middle[19], 1e-9);
        assertEquals(19.2030603, boll.upper[19], 1e-6);
        assertEquals(9.3969397, boll.lower[19], 1e-6);
    }
}
