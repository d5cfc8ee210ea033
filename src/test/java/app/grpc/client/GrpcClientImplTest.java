/*
 * Starts two local trade-gateway stubs, one with a 1.5 s handshake delay, and stores both as the
 * client's site list. The test checks that GrpcClientImpl connects to the faster site, sends a
 * heartbeat on its background looper, and reconnects after that server stops and comes back on the
 * same port. The static helpers await and bgLooper are also used by TradeClientTest.
 */
package app.grpc.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import app.grpc.client.provider.GrpcClientFactory;
import app.grpc.status.Status2;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.grpc.TradeGatewayServer;

@RunWith(RobolectricTestRunner.class)
public class GrpcClientImplTest {
    private TradeGatewayServer slow;
    private TradeGatewayServer fast;
    /**
     * The factory hands back a shared client, so state such as the chosen site carries over
     * between tests.
     */
    private final GrpcClientImpl client = (GrpcClientImpl) GrpcClientFactory.getClient();

    static void await(Callable<Boolean> condition) throws Exception {
        // Polls every 20 ms and fails with an AssertionError after 15 s.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    static Looper bgLooper() {
        Looper last = null;
        // Keeps the live looper whose thread name starts with app_bg_thread and compares greatest
        // as a string. It returns null when no such thread is alive.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            String name = looper.getThread().getName();
            if (looper.getThread().isAlive() && name.startsWith("app_bg_thread")
                    && (last == null || name.compareTo(last.getThread().getName()) > 0)) {
                last = looper;
            }
        }
        return last;
    }

    @After
    public void tearDown() throws Exception {
        client.start();
        slow.stop();
        fast.stop();
    }

    @Test
    public void picksFastestSiteKeepsHeartbeatAndReconnectsAfterDrop() throws Exception {
        slow = TradeGatewayServer.start(0);
        // The 1500 ms handshake delay makes this site lose the speed test.
        slow.handshakeDelayMs = 1500;
        fast = TradeGatewayServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
        // Entries are host:port:name, separated by commas.
        app.getSharedPreferences("grpc_settings", 0).edit().putString("trade_servers",
                "127.0.0.1:" + slow.getPort() + ":slow,127.0.0.1:" + fast.getPort() + ":fast").commit();

        client.init(app, new Status2());
        client.initAsync();

        await(() -> fast.hasStream("dev-1"));
        assertEquals(fast.getPort(), client.port);
        assertEquals("127.0.0.1", GrpcClientImpl.activeSite);
        assertTrue(client.isConnected());
        Looper looper = bgLooper();
        // Waits until the background looper has a task scheduled before advancing fake time, so
        // the idle below has a heartbeat to run.
        await(() -> shadowOf(looper).getNextScheduledTaskTime().toMillis() > 0);
        int handshakes = fast.handshakes.get();
        // Idling 20 s of looper time is expected to run the heartbeat once, which the stub counts
        // as one more handshake.
        shadowOf(looper).idleFor(Duration.ofSeconds(20));
        assertEquals(handshakes + 1, fast.handshakes.get());

        int port = fast.getPort();
        fast.stop();
        // Advancing time after the stop lets the next heartbeat fail, so the client notices the
        // drop.
        shadowOf(looper).idleFor(Duration.ofSeconds(20));
        await(() -> !client.isConnected());
        // Restarting on the same port lets the client reach the site at the port it already
        // stores.
        fast = TradeGatewayServer.start(port);
        await(() -> {
            // Idling inside the condition keeps fake time moving, so reconnect attempts scheduled
            // on the looper run between polls.
            shadowOf(looper).idleFor(Duration.ofSeconds(20));
            return fast.hasStream("dev-1") && client.isConnected();
        });
    }
}
