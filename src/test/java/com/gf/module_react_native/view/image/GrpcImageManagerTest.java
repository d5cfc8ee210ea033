/*
 * Before each test, serves a PNG from a local HTTP server, starts a local trade gateway, points
 * the trade SDK at it and waits for the device's stream. GrpcImageManager.setSource then fetches a
 * URL into an ImageView. Analytics events go through a proxy that records each result code in
 * reported, so the test can check both the drawable shown and what was reported.
 */
package com.gf.module_react_native.view.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

import app.grpc.client.provider.GrpcClientFactory;
import app.push.util.PushHelper;

import com.gf.app.analytics.AnalyticsApi;
import com.gf.app.base.AppContext;
import com.gf.trade.TradeSdk;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.grpc.TradeGatewayServer;

@RunWith(RobolectricTestRunner.class)
public class GrpcImageManagerTest {
    private TradeGatewayServer gateway;
    private HttpServer http;
    /** The result code of each fetch the manager reports. */
    private final List<String> reported = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 6×4 bitmap is encoded as PNG; the later width check of 6 shows these bytes were
        // fetched and decoded.
        Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 picks a free port on loopback, read back later through getAddress().
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/logo.png", exchange -> {
            // The length sent is the PNG's exact size. Paths without a context, such as /none.png,
            // get the server's own 404.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        http.start();
        gateway = TradeGatewayServer.start(0);

        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // Every trackEvent call adds its third argument as a result code, and every other method
        // returns null.
        AppContext.setAnalyticsApi((AnalyticsApi) Proxy.newProxyInstance(AnalyticsApi.class.getClassLoader(),
                new Class<?>[] {AnalyticsApi.class}, (proxy, method, args) -> {
                    if (method.getName().equals("trackEvent")) {
                        reported.add((String) args[2]);
                    }
                    return null;
                }));
        // ANDROID_ID is set before PushHelper reads it, so device is the identity the gateway's
        // stream will carry.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-9");
        String device = PushHelper.getDeviceIdentity(app);
        // The server list names only the local gateway. commit() writes it synchronously, before
        // TradeSdk.init reads the settings.
        app.getSharedPreferences("grpc_settings", 0).edit()
                .putString("trade_servers", "127.0.0.1:" + gateway.getPort() + ":one").commit();
        TradeSdk.getInstance().init();
        // A test starts only once the gateway holds a stream for this device.
        await(() -> gateway.hasStream(device));
    }

    @After
    public void tearDown() throws Exception {
        gateway.stop();
        http.stop(0);
        GrpcClientFactory.getClient().start();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // There is a 15 s deadline. Each pass runs the main looper's pending work, so results
        // posted to the main thread get applied, then sleeps for 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void srcShowsTheFetchedImageOrTheRetryImage() throws Exception {
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        new GrpcImageManager().setSource(view, base + "/logo.png");
        await(() -> view.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(6, shown.getWidth());
        // The first reported code belongs to the successful fetch above and must be "0".
        assertEquals("0", reported.get(0));

        ImageView missing = new ImageView(RuntimeEnvironment.getApplication());
        // A path the HTTP server has no context for, so the fetch fails.
        new GrpcImageManager().setSource(missing, base + "/none.png");
        await(() -> missing.getDrawable() != null);
        // getCreatedFromResId tells which drawable resource was loaded: the retry image, not a
        // decoded bitmap.
        assertEquals(com.gf.module_react_native.R.drawable.image_retry,
                shadowOf(missing.getDrawable()).getCreatedFromResId());
    }
}
