/*
 * Runs the one-day time-sharing chart against a local quote server. It subscribes to the day's
 * minutes through the push manager and waits for the network reply. It then hands the reply to a
 * 720×480 TimeSharingView and counts pixels of the price-line colour. Finally it presses near the
 * left edge to check the point the cross-line listener reports. tearDown resets the quote support
 * and closes the server after each test.
 */
package com.gf.mobile.control.quote.view.timesharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.cache.model.PageData;
import app.quote.domain.DomainHelper;
import app.quote.domain.QuoteTestSupport;
import app.stream.TimeSharingStream;

import com.gf.mobile.control.quote.view.timesharing.data.TimeSharingPoint;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;

import gf.quote.api.client.TSScene;
import gf.quote.object.market.Exchange;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import model.measure.Summary;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.quote.QuoteServer;

/** Time-sharing chart job: a day's minutes from the stand-in quote server are drawn against the previous close. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimeSharingViewTest {
    private QuoteServer server;

    @After
    public void tearDown() throws Exception {
        // Runs after each test even when it fails, so no server or quote setup leaks into the next
        // test.
        QuoteTestSupport.reset();
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void drawsTheDayAndTheCrossLineGivesTheMinutePrice() throws Exception {
        server = QuoteServer.start(0);
        QuoteTestSupport.reset(server.url());
        PageData stock = new PageData(Exchange.SSE.getValue(), "600000");

        BlockingQueue<DomainData> got = new LinkedBlockingQueue<>();
        DomainHelper.getPushManager().register(new TimeSharingStream(stock, TSScene.ONE_DAY.getValue(), true), got::add);
        TimeSharingStream reply = null;
        // Waits at most about 10 s (100 polls × 100 ms) for the first TimeSharingStream whose
        // source is NETWORK_RESPONSE, ignoring anything else pushed.
        for (int i = 0; i < 100 && reply == null; i++) {
            DomainData d = got.poll(100, TimeUnit.MILLISECONDS);
            if (d instanceof TimeSharingStream && d.getSource() == DomainDataSource.NETWORK_RESPONSE) {
                reply = (TimeSharingStream) d;
            }
        }
        assertNotNull("no time-sharing reply", reply);
        assertTrue(reply.getItems().size() > 10);

        // Measured and laid out directly, with no parent, since all touches go straight to the
        // view.
        TimeSharingView view = new TimeSharingView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 480);
        view.setStock(stock);
        view.setType(TSScene.ONE_DAY.getValue());
        TimeSharingPoint[] crossed = {null};
        view.setOnCrossLineChangeListener(point -> crossed[0] = point);
        view.updateData(reply);
        // A single 300 ms real-time wait followed by one looper idle, unlike the polling loop in
        // the K-line test.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap bitmap = Bitmap.createBitmap(720, 480, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int line = 0;
        // Scans every pixel, not every second one, for the exact price-line colour, and needs more
        // than 20 such pixels.
        for (int x = 0; x < 720; x++) {
            for (int y = 0; y < 480; y++) {
                if (bitmap.getPixel(x, y) == TimeSharingHelper.priceLineColor) {
                    line++;
                }
            }
        }
        assertTrue("no price curve", line > 20);

        long t = SystemClock.uptimeMillis();
        // Presses at (30, 100) and idles the looper 500 ms so the press turns into a cross line
        // without a move.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotNull(crossed[0]);
        Summary first = reply.getItems().get(0);
        // The point's price field is compared with the first minute's previous close.
        assertEquals(first.getPrevClose(), crossed[0].price, 1e-9);
        boolean known = false;
        for (Summary s : reply.getItems()) {
            // Compares the last four decimal digits of each item's misses with those of the
            // point's time, together with the item's price against the point's prevClose. The |=
            // keeps known true once any item matches, and the loop runs through every item.
            known |= s.getMisses() % 10000 == crossed[0].time % 10000 && s.getPrice() == crossed[0].prevClose;
        }
        assertTrue("cross line price is not that minute's price", known);
    }
}
