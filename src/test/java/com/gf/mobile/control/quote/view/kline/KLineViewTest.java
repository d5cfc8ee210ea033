/*
 * Runs the daily K-line chart against a local quote server and checks what it computes and draws.
 * The first test subscribes to daily bars through the push manager and waits for the network
 * reply. It then feeds the reply to a laid-out KLineView and checks the last candle, counts
 * candle-coloured pixels, long-presses for the cross-line callback and taps the indicator settings
 * button. The second test builds five bars by hand and checks the volume text of four header
 * views, a 5-bar volume average and OBV. The server field is shared with tearDown, which resets
 * the quote support after each test.
 */
package com.gf.mobile.control.quote.view.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.cache.model.PageData;
import app.net.tcp.DomainDataUtil;
import app.quote.domain.DomainHelper;
import app.quote.domain.QuoteTestSupport;
import app.stream.KLineStream;

import com.gf.app.base.AppContext;
import com.gf.mobile.control.quote.view.KLineTopDataKcbView;
import com.gf.mobile.control.quote.view.KLineTopDataLandKcbView;
import com.gf.mobile.control.quote.view.KLineTopDataLandView;
import com.gf.mobile.control.quote.view.KLineTopDataView;
import com.gf.mobile.control.quote.view.kline.indicator2.Candle;
import com.gf.mobile.control.quote.view.kline.indicator2.ObvIndicator;
import com.gf.mobile.control.quote.view.kline.indicator2.VolumeIndicator;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.gf.quotation.R;

import gf.quote.object.market.Exchange;
import gf.quote.object.quote.KLineData;
import gf.quote.object.quote.KLineDirection;
import gf.quote.object.quote.KLineType;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.quote.QuoteServer;

/** K-line chart job: daily bars from the stand-in quote server are drawn, and a long press reports its bar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KLineViewTest {
    /**
     * Set only by the first test, so it stays null for the volume test.
     */
    private QuoteServer server;

    @After
    public void tearDown() throws Exception {
        // Runs after each test even when it fails, so the next test starts with reset quote
        // support and no server left open.
        QuoteTestSupport.reset();
        // The volume test never starts a server, so this null check keeps tearDown from failing
        // there.
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void drawsServerBarsAndReportsTheBarUnderALongPress() throws Exception {
        server = QuoteServer.start(0);
        QuoteTestSupport.reset(server.url());
        PageData stock = new PageData(Exchange.SSE.getValue(), "600000");

        BlockingQueue<DomainData> got = new LinkedBlockingQueue<>();
        KLineStream request = new KLineStream(stock, KLineType.KT_DAY.getValue(), KLineDirection.KD_NONE.getValue(), 0L, 60, true);
        // Every pushed DomainData lands in this thread-safe queue, whichever thread the push
        // manager delivers on.
        DomainHelper.getPushManager().register(request, got::add);
        KLineStream reply = null;
        // Polls at most 100 times for 100 ms each, about 10 s in all. It skips items from any
        // other source and keeps the first KLineStream whose source is NETWORK_RESPONSE.
        for (int i = 0; i < 100 && reply == null; i++) {
            DomainData d = got.poll(100, TimeUnit.MILLISECONDS);
            if (d instanceof KLineStream && d.getSource() == DomainDataSource.NETWORK_RESPONSE) {
                reply = (KLineStream) d;
            }
        }
        assertNotNull("no K-line reply", reply);
        assertTrue(reply.getPoints().size() > 10);

        // The view is measured and laid out at 720×480 inside a FrameLayout, so it has a size
        // before drawing and touch. The parent is used later to deliver the tap on the settings
        // button.
        KLineView view = new KLineView(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(view);
        parent.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 720, 480);
        view.setStock(stock);
        view.setKLineType(KLineType.KT_DAY.getValue());
        // One-element arrays let the anonymous listener write its results. The value -2 marks a
        // cross-line callback that never came, since any real bar index is 0 or more.
        final int[] crossed = {-2};
        final Candle[] item = {null};
        final int[] techMenus = {0};
        view.setOnKLineListener(new KLineView.OnKLineListener() {
            @Override public void onCrossLineChange(int index, Candle candle) { crossed[0] = index; item[0] = candle; }
            @Override public void onKLineMove(int count, int startIndex, int endIndex, boolean scrolling) { }
            @Override public void onTechChange(String techType) { }
            @Override public void onTechSettingBtnClick() { techMenus[0]++; }
        });
        view.addKLineData(reply);
        // Candles appear only after real time passes and main-looper work runs. The loop sleeps 20
        // ms and idles the looper, up to 100 rounds, until the reply's last index has a candle.
        for (int i = 0; i < 100 && view.getItem(reply.getPoints().size() - 1) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Candle last = view.getItem(reply.getPoints().size() - 1);
        assertNotNull(last);
        assertEquals(reply.getPoints().get(reply.getPoints().size() - 1).getClose(), last.close, 1e-9);

        // Samples every second pixel in both directions, 360×240 = 86,400 samples. It counts those
        // equal to any of the three candle colours and needs more than 50.
        Bitmap bitmap = Bitmap.createBitmap(720, 480, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int candlePixels = 0;
        for (int x = 0; x < 720; x += 2) {
            for (int y = 0; y < 480; y += 2) {
                int p = bitmap.getPixel(x, y);
                if (p == KLineHelper.candleColors[0] || p == KLineHelper.candleColors[1] || p == KLineHelper.candleColors[2]) {
                    candlePixels++;
                }
            }
        }
        assertTrue("no candles drawn", candlePixels > 50);

        // Long press in the middle of the candle area: the cross line reports the bar under the finger.
        long t = SystemClock.uptimeMillis();
        // Presses at (360, 150) with no move. Idling the main looper 600 ms lets the long-press
        // timer fire, after which the listener must report an index of 0 or more and the same
        // candle that getItem gives for it.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 360, 150, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(crossed[0] >= 0);
        assertEquals(view.getItem(crossed[0]), item[0]);
        // Lifts the finger 700 ms after the press to end the long press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 360, 150, 0));

        // A tap on the indicator button under the dates asks the host for the indicator menu.
        Field field = KLineView.class.getDeclaredField("techSettingRect");
        field.setAccessible(true);
        Rect button = (Rect) field.get(view);
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_DOWN, button.centerX(), button.centerY(), 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 850, MotionEvent.ACTION_UP, button.centerX(), button.centerY(), 0));
        assertEquals(1, techMenus[0]);
    }

    /** Bars of 33,000 shares and more (turnover 553,800.00 each): the headers and the volume charts show the shares. */
    @Test
    public void volumeHeadersAndVolumeChartsReadTheBarsShares() {
        AppContext.init(RuntimeEnvironment.getApplication());
        List<Candle> bars = new ArrayList<>();
        // Five bars with closes 1679 to 1683 over a previous close of 1678, so each close rises.
        // Volumes run 33,000, 34,000, … 37,000.
        for (int i = 0; i < 5; i++) {
            bars.add(new Candle(DomainDataUtil.toKLineItem(2, new KLineData.Builder().time(20240101L + i).pclose(1678L)
                    .close(1679L + i).volume(33000L + 1000 * i).amount(55380000L).build()), 0, 0));
        }
        PageData stock = new PageData(Exchange.SSE.getValue(), "600000");
        KLineTopDataView header = new KLineTopDataView(RuntimeEnvironment.getApplication());
        KLineTopDataLandView land = new KLineTopDataLandView(RuntimeEnvironment.getApplication());
        KLineTopDataKcbView kcb = new KLineTopDataKcbView(RuntimeEnvironment.getApplication());
        KLineTopDataLandKcbView landKcb = new KLineTopDataLandKcbView(RuntimeEnvironment.getApplication());
        header.setData(bars.get(0), stock);
        land.setData(bars.get(0), stock);
        kcb.setData(bars.get(0), stock);
        landKcb.setData(bars.get(0), stock);
        for (View view : new View[]{header, land, kcb, landKcb}) {
            // 33,000 shares / 100 per 手 = 330.00, the same in all four header layouts.
            assertEquals("330.00手", ((TextView) view.findViewById(R.id.volume)).getText().toString());
        }
        // Average at index 4: (33,000 + 34,000 + 35,000 + 36,000 + 37,000) / 5 = 35,000.
        assertEquals(35000, new VolumeIndicator(bars).getAverage(4).values[0], 1e-6);   // MA5
        // Every close is above its previous close, so all five volumes are added: 33,000 + … +
        // 37,000 = 175,000.
        assertEquals(175000, new ObvIndicator(bars).obv[4], 1e-6);                      // five rising bars
    }
}
