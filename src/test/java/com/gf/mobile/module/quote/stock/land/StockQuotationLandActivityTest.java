/*
 * Opens the landscape quote screen for one stock against a local quote server and checks it
 * through the real UI. The helper open starts the server, points the quote support at it, puts one
 * stock into StockCache and builds the activity with the chosen period. The await helper pumps the
 * main looper and moves both real and simulated time until a condition holds. The tests cover the
 * period tabs, the header and both charts, the adjust choice and left-edge reload, removal of
 * quote callbacks on close, and the index that start puts in its intent. tearDown puts the global
 * adjust mode back to 0 and closes the server.
 */
package com.gf.mobile.module.quote.stock.land;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.kline.settings.KLineSettings;
import app.quote.domain.DomainHelper;
import app.quote.domain.QuoteTestSupport;
import app.shared.core.cache.stock.holder.StockCache;

import com.gf.mobile.bean.StockParcel;
import com.gf.mobile.control.quote.view.kline.KLineHelper;
import com.gf.mobile.control.quote.view.kline.indicator2.Candle;
import com.gf.mobile.control.quote.view.timesharing.TimeSharingHelper;
import com.gf.mobile.model.domain.base.DomainManager;
import com.gf.quotation.R;

import gf.quote.object.market.Exchange;
import gf.quote.object.secu.SecuType1;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.quote.QuoteServer;

/**
 * The landscape quote screen started with one stock: the period bar, the header with the stock's
 * quote and the day chart from the stand-in quote server; a tap on 日K brings the K-line chart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class StockQuotationLandActivityTest {
    /**
     * Set by open; stays null in the test that only checks the start intent.
     */
    private QuoteServer server;

    @After
    public void tearDown() throws Exception {
        // The adjust test sets mode 2 in the shared settings, so it is put back before the next
        // test.
        KLineSettings.getAdjustedConfig().setAdjustMode(0);
        QuoteTestSupport.reset();
        if (server != null) {
            server.close();
        }
    }

    /**
     * Tries up to 150 rounds: each idles the main looper, checks the condition, then sleeps 40 ms
     * and advances the simulated clock by 40 ms. That gives about 6 s before an AssertionError
     * naming what was awaited.
     */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Real sleep gives work on other threads time to run, while advancing the simulated
            // clock lets timers posted to the main looper come due.
            Thread.sleep(40);
            ShadowSystemClock.advanceBy(Duration.ofMillis(40));
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Returns 0 for a view that has not been laid out yet, which also keeps createBitmap away from
     * a zero size. Otherwise it draws the view and samples every second pixel in each direction.
     */
    private static int countPixels(View view, int color) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return 0;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                n += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    /** Starts the stand-in quote server and the screen on 600000 with the given period (0 day chart, 7 daily K-line). */
    private ActivityController<StockQuotationLandActivity> open(int quoteFlag) throws Exception {
        // Started before the activity exists so the screen's first subscriptions already go to
        // this server.
        server = QuoteServer.start(0);
        QuoteTestSupport.reset(server.url());

        StockParcel parcel = new StockParcel();
        parcel.setCode("600000");
        parcel.setName("浦发银行");
        parcel.setMarket(Exchange.SSE.getValue());
        parcel.setType(SecuType1.ST_STOCK.getValue());
        // A single stock in the cache, picked by stockIndex 0 in the intent.
        StockCache.getInstance().setStocks(new StockParcel[]{parcel});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockQuotationLandActivity.class)
                .putExtra("quoteFlag", quoteFlag).putExtra("klineTechType", "macd").putExtra("stockIndex", 0);
        // setup drives the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(StockQuotationLandActivity.class, intent).setup();
    }

    @Test
    public void showsPeriodBarHeaderAndChartsOfTheStock() throws Exception {
        ActivityController<StockQuotationLandActivity> controller = open(0);
        StockQuotationLandActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();

        // quoteFlag 0 opens on the first tab, the day chart.
        TabLayout tabs = activity.findViewById(R.id.guide_tab_quote_chart_port).findViewById(R.id.tab_layout);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals("600000", ((TextView) activity.findViewById(R.id.stockcode_tv)).getText().toString());
        TextView price = activity.findViewById(R.id.price_tv);
        // The header price reads "--" until the first quote arrives.
        await("quote in the header", () -> !"--".equals(price.getText().toString()));
        View dayChart = activity.findViewById(R.id.timesharingview);
        await("day chart", () -> countPixels(dayChart, TimeSharingHelper.priceLineColor) > 20);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.time_sharing_container).getVisibility());

        // The five-day period redraws the same time-sharing view, so it is polled until the price
        // line shows again.
        tabs.getTabAt(1).select();                              // 五日
        await("five-day chart", () -> countPixels(dayChart, TimeSharingHelper.priceLineColor) > 20);

        // The daily K-line tab swaps the containers: the K-line one becomes visible and the
        // time-sharing one is gone.
        tabs.getTabAt(2).select();                              // 日K
        await("K-line bars", () -> activity.kLineView.getItem(0) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.kline_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.time_sharing_container).getVisibility());
        assertNotEquals("--", price.getText().toString());

        // Lets pending drawing work run for 100 ms, then needs more than 20 pixels across the two
        // candle colours.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue("no candles", countPixels(activity.kLineView, KLineHelper.candleColors[0])
                + countPixels(activity.kLineView, KLineHelper.candleColors[1]) > 20);
        // Saves the whole window as a PNG under target/screenshots; mkdirs creates the folder on a
        // clean build.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        File out = new File("target/screenshots/stock_quotation_land.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        // Runs the rest of the lifecycle so the screen can release what it holds.
        controller.pause().stop().destroy();
    }

    /**
     * On the daily K-line, 前复权 reloads the bars forward-adjusted; and when the chart is dragged to
     * its left edge, the K-line is loaded again with the adjust setting of the moment (here set to
     * backward elsewhere).
     */
    @Test
    public void adjustChoiceAndLeftEdgeLoadTheKLine() throws Exception {
        ActivityController<StockQuotationLandActivity> controller = open(7);
        StockQuotationLandActivity activity = controller.get();
        // Topic prefix of the daily bars of 600000 on the server. The test checks the suffixes
        // none, fw and bw among the topics the server has seen.
        String daily = "q.kl.sse.600000.d.";
        // The first candle is read once per check, as a reload on the pool thread clears the list
        // while it builds the new one.
        Candle[] first = new Candle[1];
        await("daily bars", () -> (first[0] = activity.kLineView.getItem(0)) != null
                && server.topics().contains(daily + "none"));
        // The first close before adjusting, so the forward-adjusted bars can be recognised by a
        // different first close.
        double close = first[0].close;

        // Clicking the forward radio button must subscribe the fw topic and replace the bars.
        activity.findViewById(R.id.adjusted_forward_radio).performClick();
        await("forward-adjusted bars", () -> server.topics().contains(daily + "fw")
                && (first[0] = activity.kLineView.getItem(0)) != null && first[0].close != close);

        // Sets adjust mode 2 straight in the settings, not through the screen, so the next reload
        // must read it at load time and ask for bw.
        KLineSettings.getAdjustedConfig().setAdjustMode(2);
        long t = SystemClock.uptimeMillis();
        // Drags from x = 100 to x = 50,000, far past the view's width, so the chart scrolls to its
        // left edge. Lifting 1 s later finishes the drag.
        activity.kLineView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 150, 0));
        activity.kLineView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50000, 150, 0));
        activity.kLineView.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50000, 150, 0));
        await("backward-adjusted bars", () -> server.topics().contains(daily + "bw"));
        controller.pause().stop().destroy();
    }

    /** How many registrations of the app's quote manager hold this callback. */
    private static int registrations(Object callback) {
        try {
            // Reads the private map of the push manager's registrations, then the callbacks list
            // of each entry.
            Field streams = DomainManager.class.getDeclaredField("streams");
            streams.setAccessible(true);
            int n = 0;
            for (Object entry : ((Map<?, ?>) streams.get(DomainHelper.getPushManager())).values()) {
                Field callbacks = entry.getClass().getDeclaredField("callbacks");
                callbacks.setAccessible(true);
                List<?> held;
                // Copies the list while holding the entry's monitor and counts outside it.
                synchronized (entry) {
                    held = new ArrayList<>((List<?>) callbacks.get(entry));
                }
                for (Object c : held) {
                    // Counts by identity, so only this exact callback object is matched.
                    n += c == callback ? 1 : 0;
                }
            }
            return n;
        } catch (ReflectiveOperationException e) {
            // A checked exception can't leave a BooleanSupplier, so reflection failures are
            // rethrown as AssertionError.
            throw new AssertionError(e);
        }
    }

    /** Once the screen is closed, none of its quote subscriptions keeps its callback with the quote manager. */
    @Test
    public void closedScreenLeavesNoQuoteCallbackRegistered() throws Exception {
        ActivityController<StockQuotationLandActivity> controller = open(0);
        // streamCallback is private; reading it gives the object whose registrations are counted.
        Field field = StockQuotationLandActivity.class.getDeclaredField("streamCallback");
        field.setAccessible(true);
        Object callback = field.get(controller.get());
        TextView price = controller.get().findViewById(R.id.price_tv);
        // Waits until the callback is registered at least once, so the zero count after destroy
        // shows removal rather than a callback never registered.
        await("quote in the header", () -> !"--".equals(price.getText().toString()) && registrations(callback) > 0);
        controller.pause().stop().destroy();
        // Polled because unregistering may finish only after the looper and other threads run.
        await("no callback left", () -> registrations(callback) == 0);
    }

    /** start with a list of stocks and an index asks for the screen on the stock at that index. */
    @Test
    public void startAsksForTheStockAtTheGivenIndex() throws Exception {
        // No server is needed here, since only the intent is checked.
        QuoteTestSupport.reset();
        StockParcel first = new StockParcel();
        first.setCode("600000");
        StockParcel second = new StockParcel();
        second.setCode("600036");
        // A plain activity serves as the caller, whose shadow records the intents it starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        StockQuotationLandActivity.start(from, 7, "macd", new StockParcel[]{first, second}, 1);
        // The recorded intent must carry stockIndex 1, the second stock of the list.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(1, started.getIntExtra("stockIndex", -1));
    }
}
