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

    private static Candle bar(int i, double pre, double close) {
        Sample s = new Sample();
        s.setTimestamp(20240101 + i);
        s.setPreClose(pre);
        s.setOpen(pre);
        s.setClose(close);
        s.setHigh(Math.max(pre, close) + 0.3 + (i % 4) * 0.1);
        s.setLow(Math.min(pre, close) - 0.2 - (i % 3) * 0.1);
        s.setVolume(1000 + 37 * (i % 11));
        return new Candle(s, 0, 0);
    }

    private static double mean(double[] values, int last, int n) {
        double sum = 0;
        for (int i = last - n + 1; i <= last; i++) {
            sum += values[i];
        }
        return sum / n;
    }

    private static double[] dx(Dmi dmi) {
        double[] dx = new double[dmi.plusDi.length];
        for (int i = 0; i < dx.length; i++) {
            dx[i] = Math.abs(dmi.plusDi[i] - dmi.minusDi[i]) / (dmi.plusDi[i] + dmi.minusDi[i]) * 100;
        }
        return dx;
    }

    /**
     * AMA (DMA 12/26, 9), VRMA (VR 26, 6) and ADX (DMI 14, 6) on 34 bars are the plain averages of
     * the last 9 DMA, 6 VR and 6 DX values (ADXR: of 6 ADX) from their first value on, and again
     * after the last bar moves (updateLast gets the new bars and the previous last bar, as the
     * chart hands them).
     */
    @Test
    public void amaVrmaAndAdxAverageTheirLastValues() {
        AppContext.init(RuntimeEnvironment.getApplication());
        List<Candle> items = new ArrayList<>();
        double pre = 20;
        for (int i = 0; i < 34; i++) {
            double close = 20 + 3 * Math.sin(i * 0.3) + i * 0.05;
            items.add(bar(i, pre, close));
            pre = close;
        }
        Dma dma = new Dma(items);
        VrIndicator vr = new VrIndicator(items);
        Dmi dmi = new Dmi(items);
        assertEquals(mean(dma.dma, 33, 9), dma.ama[33], 1e-9);                 // the first AMA
        for (int i = 26 + 6 - 2; i < 34; i++) {
            assertEquals("VRMA " + i, mean(vr.vrValues, i, 6), vr.vrMa[i], 1e-9);
        }
        for (int i = 14 + 6 - 2; i < 34; i++) {
            assertEquals("ADX " + i, mean(dx(dmi), i, 6), dmi.adx[i], 1e-9);
            assertEquals("ADXR " + i, mean(dmi.adx, i, 6), dmi.adxr[i], 1e-9);
        }

        List<Candle> moved = new ArrayList<>(items);
        moved.set(33, bar(34, items.get(33).preClose, items.get(33).close + 0.8));
        dma.updateLast(moved, items.get(33));
        vr.updateLast(moved, items.get(33));
        dmi.updateLast(moved, items.get(33));
        assertEquals(mean(dma.dma, 33, 9), dma.ama[33], 1e-9);
        assertEquals(mean(vr.vrValues, 33, 6), vr.vrMa[33], 1e-5);
        assertEquals(mean(dx(dmi), 33, 6), dmi.adx[33], 1e-9);
    }

    /**
     * On 20 rising bars no low falls, so -DI stays 0 and every DX is 100; after the last bar moves
     * up, updateLast gives the ADX that a new DMI over the moved bars gives.
     */
    @Test
    public void adxAfterUpdateLastWithOnlyPlusDiMatchesNewDmi() {
        AppContext.init(RuntimeEnvironment.getApplication());
        List<Candle> items = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            items.add(bar(i, 19 + i, 20 + i));
        }
        Dmi dmi = new Dmi(items);
        List<Candle> moved = new ArrayList<>(items);
        moved.set(19, bar(20, 38, 39.8));
        dmi.updateLast(moved, items.get(19));
        assertEquals(new Dmi(moved).adx[19], dmi.adx[19], 1e-9);
    }

    /** Six unchanged closes fill the first RSI6 window with no movement, which gives RSI 100. */
    @Test
    public void rsiOfFlatFirstWindowIsHundred() {
        AppContext.init(RuntimeEnvironment.getApplication());
        List<Candle> items = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            items.add(bar(i, 10, 10));
        }
        assertEquals(100, new RsiIndicator(items).rsiValues[0][5], 0);
    }
}
