package com.gf.module_react_native.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.quote.domain.QuoteTestSupport;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.gf.mobile.control.quote.view.kline.KLineView;
import com.gf.mobile.control.quote.view.kline.indicator2.Candle;
import com.gf.mobile.control.quote.view.timesharing.TimeSharingView;
import com.gf.mobile.control.quote.view.timesharing.data.TimeSharingPoint;
import com.gf.module_react_native.R;
import com.gf.module_react_native.ShadowArguments;
import com.gf.module_react_native.ShadowReactBridge;
import com.gf.module_react_native.TestBridge;
import com.gf.module_react_native.packages.GFReactPackage;
import com.gf.module_react_native.view.kline.KLineLayout;

import gf.quote.object.market.Exchange;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.quote.QuoteServer;

/**
 * The chart views that JS places (TimeSeries, KLine): given a stock and the start command they draw it from
 * the quote link and follow its price; after the stop command the quote server hears no more from them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.facebook.react.bridge",
        shadows = {ShadowReactBridge.class, ShadowArguments.class})
public class ChartViewManagersTest {
    private QuoteServer server;
    private ViewManager manager;
    private View view;

    @Before
    public void setUp() throws Exception {
        server = QuoteServer.start(0);
        QuoteTestSupport.reset(server.url());
    }

    @After
    public void tearDown() throws Exception {
        QuoteTestSupport.reset();
        server.close();
    }

    /** Bounded, and stopped by a flooded quote link, so a view that loops fails the test instead of hanging it. */
    private void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            assertTrue("the quote link is flooded", server.requests() < 2000);
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // the quote link's own waits (reconnects, heartbeats) run on the app's clock
            Thread.sleep(25);
            ShadowSystemClock.advanceBy(Duration.ofMillis(25));
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The view as React Native creates it, then "start" twice (JS sends it again when a prop changes). */
    private void startView(String name) {
        createView(name, "600000", Exchange.SSE.getValue());
        manager.receiveCommand(view, (Integer) manager.getCommandsMap().get("start"), null);
        manager.receiveCommand(view, (Integer) manager.getCommandsMap().get("start"), null);
    }

    /** The view as React Native creates it: from the app's package, with its props, laid out. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void createView(String name, String code, int exchange) {
        ReactApplicationContext context = TestBridge.context(new RCTEventEmitter() {
            @Override
            public void receiveEvent(int id, String event, WritableMap data) {
            }

            @Override
            public void receiveTouches(String event, WritableArray touches, WritableArray changed) {
            }
        });
        for (ViewManager m : new GFReactPackage().createViewManagers(context)) {
            manager = m.getName().equals(name) ? m : manager;
        }
        // the React root view's context: the screen's activity, with the app's theme
        view = manager.createView(new ThemedReactContext(context, new ContextThemeWrapper(context, R.style.AppTheme)), null);
        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("code", code, "exchange", exchange)));
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 960);
    }

    /** "stop": its subscriptions are given up, and after that the quote server gets no request from it. */
    @SuppressWarnings("unchecked")
    private void stopViewAndListen() throws InterruptedException {
        manager.receiveCommand(view, (Integer) manager.getCommandsMap().get("stop"), null);
        await("no subscription left", () -> server.topics().isEmpty());
        int requests = server.requests();
        Thread.sleep(500);
        assertEquals("requests after stop", requests, server.requests());
    }

    @Test
    public void timeSeriesShowsTheDayFollowsThePriceAndStops() throws Exception {
        startView("TimeSeries");
        TimeSharingView chart = view.findViewById(R.id.timesharingview);
        TimeSharingPoint[] last = {null};
        chart.setOnCrossLineChangeListener(point -> last[0] = point != null ? point : last[0]);
        // touch and hold the right end of the chart: the cross line shows the last minute
        BooleanSupplier lastMinute = () -> {
            long t = SystemClock.uptimeMillis();
            chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, chart.getWidth() - 5, 100, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, chart.getWidth() - 5, 100, 0));
            return last[0] != null;
        };
        await("the day's minutes", lastMinute);

        server.setPrice(Exchange.SSE, "600000", 8.31);
        // a chart point's prevClose holds that minute's price
        await("the new price", () -> lastMinute.getAsBoolean() && Math.abs(last[0].prevClose - 8.31) < 1e-6);
        stopViewAndListen();
    }

    @Test
    public void kLineShowsDayCandlesFollowsThePriceAndStops() throws Exception {
        startView("KLine");
        TabLayout tabs = view.findViewById(R.id.guide_tab_quote_chart_port).findViewById(R.id.tab_layout);
        tabs.getTabAt(2).select();                              // 日K
        KLineView chart = view.findViewById(R.id.klineview);
        await("day candles", () -> chart.getItem(0) != null);
        // React Native laid the view out before the tab showed the chart, and lays out nothing after
        assertTrue("the K-line chart is 0 px", chart.getWidth() > 0 && chart.getHeight() > 0);
        // touch and hold a candle: the row over the tabs shows its values, in columns that had their size before
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TextView date = view.findViewById(R.id.guide_tab_quote_chart_data).findViewById(R.id.date_tv);
        assertTrue("the candle's date is 0 px", date.length() > 0 && date.getWidth() > 0);
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 200, 100, 0));

        server.setPrice(Exchange.SSE, "600000", 8.31);
        await("the new price", () -> {
            Candle today = chart.getItem(0);
            for (int i = 1; chart.getItem(i) != null; i++) {
                today = chart.getItem(i);
            }
            return Math.abs(today.close - 8.31) < 1e-6;
        });
        assertEquals(View.VISIBLE, chart.getVisibility());
        stopViewAndListen();
    }

    @Test
    public void aHongKongKLineStartsOnMacdAsItOffersNoVolume() throws Exception {
        createView("KLine", "00700", Exchange.HKEX.getValue());
        ((KLineLayout) view).setKLineTechType("volume");        // the indicator the last stock showed
        manager.receiveCommand(view, (Integer) manager.getCommandsMap().get("start"), null);
        assertEquals("macd", ((KLineView) view.findViewById(R.id.klineview)).getTechType());
        manager.receiveCommand(view, (Integer) manager.getCommandsMap().get("stop"), null);
    }
}
