/*
 * Drives TcpSocketManager against a local QuoteServer and a raw loopback socket. Each test builds
 * the manager on its own HandlerThread, and a listener copies every status into one queue and
 * every decoded reply, paired with its request, into another. The tests poll these queues, so they
 * can check the path from connect through handshake to a framed request and its decoded reply, the
 * heartbeat after ten quiet seconds, and the fall to idle when the peer closes or cuts a frame
 * short.
 */
package app.net.tcp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;

import app.cache.request.PageRequest;
import app.net.packet.base.InPacket;
import app.net.packet.base.OutPacket;
import app.stream.RealtimeStream;

import com.gf.app.base.AppContext;
import com.gf.mobile.model.adapter.packet.quote.PacketFactory;
import com.gf.mobile.model.adapter.packet.quote.RealtimeInPacket;
import com.gf.mobile.model.adapter.packet.quote.RealtimeOutPacket;
import com.gf.mobile.model.network.tcp.def.SendPacketFailedReason;
import com.gf.mobile.model.network.tcp.def.TcpConfig;
import com.gf.mobile.model.network.tcp.def.TcpSocketState;

import gf.quote.object.market.Exchange;
import gf.quote.object.quote.QuoteScene;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.quote.QuoteServer;

/** The quote TCP link against the stand-in quote server. */
@RunWith(RobolectricTestRunner.class)
public class TcpSocketManagerTest {
    private QuoteServer server;
    private HandlerThread thread;
    private TcpSocketManager link;
    /**
     * Statuses arrive in order on the handler thread; a blocking queue lets the test thread wait
     * for them.
     */
    private final BlockingQueue<TcpSocketState> states = new LinkedBlockingQueue<>();
    /**
     * Each entry is {decoded inbound packet, the outbound packet it answers}.
     */
    private final BlockingQueue<Object[]> replies = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        // Port 0 lets the server pick a free port; url() reports it.
        server = QuoteServer.start(0);
        thread = new HandlerThread("link-test");
        thread.start();
        // The manager posts its work to this handler, so listener callbacks run on the test's
        // HandlerThread, not on the test thread.
        link = new TcpSocketManager(AppContext.application, new Handler(thread.getLooper()),
                new TcpConfig(AppContext.application).setProtocolVersion(20171020));
        // With this factory, incoming frames reach onReceived as typed packets such as
        // RealtimeInPacket.
        link.setReporter(new PacketFactory(AppContext.application));
        link.setListener(new TcpSocketManager.TcpSocketListener() {
            @Override
            public void onReceived(InPacket packet, OutPacket outPacket) {
                replies.add(new Object[]{packet, outPacket});
            }

            @Override
            public void onSendPacketFailed(OutPacket packet, SendPacketFailedReason reason) {
            }

            @Override
            public void onStatus(TcpSocketState status) {
                states.add(status);
            }
        });
    }

    @After
    public void tearDown() {
        // The listener is cleared before the server closes, so the idle status from the shutdown
        // does not land in the queues.
        link.clearListener();
        server.close();
        thread.quit();
    }

    /**
     * Drops every status until the wanted one arrives; each wait is up to 10 seconds, and a
     * timeout fails with "no <state>". A wanted status consumed by an earlier call is not seen
     * again.
     */
    private void awaitState(TcpSocketState wanted) throws InterruptedException {
        TcpSocketState s;
        do {
            s = states.poll(10, TimeUnit.SECONDS);
            assertNotNull("no " + wanted, s);
        } while (s != wanted);
    }

    @Test
    public void handshakeThenFramedRequestIsAnsweredAndDecoded() throws Exception {
        // Returns true once the connect is started; the connected status is awaited separately.
        assertTrue(link.connectUrl(server.url()));
        awaitState(TcpSocketState.connected);
        assertTrue(link.isConnected());

        RealtimeOutPacket request = new RealtimeOutPacket(AppContext.application,
                new RealtimeStream(Exchange.SSE.getValue(), "600000", QuoteScene.QS_FULL.getValue(), true), false);
        assertTrue(link.sendPacket(request));
        Object[] reply = replies.poll(10, TimeUnit.SECONDS);
        assertNotNull(reply);
        assertTrue(reply[0] instanceof RealtimeInPacket);
        // Replies are matched to the very request object that was sent, not to a copy.
        assertSame(request, reply[1]);
        PageRequest item = ((RealtimeStream) ((RealtimeInPacket) reply[0]).getData()).getStreamItem();
        assertEquals("600000", item.getPageData().getCode());
        // Price base 2: the stand-in's raw 785 arrives as 7.85.
        assertEquals(7.85, item.getCacheInfo().getPreClose(), 1e-9);

        // Ten quiet seconds later the heartbeat (254) goes out and its 253 reply is received.
        long before = TcpSocketManager.lastReceiveTime;
        Thread.sleep(20);
        // The paused Robolectric clock moves past the ten-second silence so the heartbeat timer
        // fires.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
        // Waits up to 100 × 50 ms = 5 seconds of real time for the heartbeat reply to bump the
        // timestamp.
        for (int i = 0; i < 100 && TcpSocketManager.lastReceiveTime == before; i++) {
            Thread.sleep(50);
        }
        assertTrue(TcpSocketManager.lastReceiveTime > before);
        assertTrue(link.isConnected());
    }

    @Test
    public void droppedLinkGoesIdleAndFailsSends() throws Exception {
        link.connectUrl(server.url());
        awaitState(TcpSocketState.connected);
        // Closing the server drops the link from the far side; the manager is expected to report
        // idle.
        server.close();
        awaitState(TcpSocketState.idle);
        assertFalse(link.isConnected());
        // With no link, sendPacket returns false rather than queuing the packet.
        assertFalse(link.sendPacket(new RealtimeOutPacket(AppContext.application,
                new RealtimeStream(Exchange.SSE.getValue(), "600000", 0, true), false)));
    }

    @Test
    public void peerClosingMidBodyGoesIdle() throws Exception {
        // Backlog 1 on loopback: the test needs only the one connection from the manager.
        try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Thread side = new Thread(() -> {
                try (Socket s = peer.accept()) {
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    // The length prefix counts its own 4 bytes, so readInt() - 4 is the rest of
                    // the client's handshake frame.
                    in.readFully(new byte[in.readInt() - 4]);
                    // A 100-byte frame is announced, but only 10 body bytes come before the close.
                    DataOutputStream out = new DataOutputStream(s.getOutputStream());
                    out.writeInt(100);
                    out.write(new byte[10]);
                    out.flush();
                } catch (Exception ignored) {
                }
            });
            side.start();
            link.connectUrl("tcp://127.0.0.1:" + peer.getLocalPort());
            // Reaching the handshake-wait status shows the connect worked before the truncated
            // frame arrives.
            awaitState(TcpSocketState.handshake_watting);
            awaitState(TcpSocketState.idle);
            assertFalse(link.isConnected());
            // Bounded join, so a stuck peer thread cannot hang the test run.
            side.join(5000);
        }
    }
}
