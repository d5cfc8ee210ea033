/*
 * Runs the quote session end to end through DomainHelper and its CacheManager against local
 * QuoteServer instances. Each test points QuoteTestSupport at one or two server URLs, fires
 * requests with one shared callback, and pulls matching replies from a queue while moving the
 * paused clock so the repository's delayed reconnects and retries run. The tests cover realtime
 * replies, pushes and unsubscribe, one reply for each query kind, server errors, Level-2 login and
 * revocation with resubscription after a restart, portfolio sync, raw Base64 requests, and
 * switching servers after a maintenance verdict.
 */
package app.quote.domain;

import static app.quote.domain.QuoteTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Base64;

import app.broker.CodeListDbHelper;
import app.cache.manager.CacheManager;
import app.net.packet2.PacketCallback;
import app.security.Security;
import app.stream.CapFlowStream;
import app.stream.DeriveFilterStream;
import app.stream.GroupMetaStream;
import app.stream.GroupStream;
import app.stream.KLineStream;
import app.stream.MultipleRankStream;
import app.stream.OrderFlowStream;
import app.stream.RankStream;
import app.stream.RealtimeBatchStream;
import app.stream.RealtimeStream;
import app.stream.SCInfoStream;
import app.stream.StockStream;
import app.stream.StocksNetStream;
import app.stream.SyncStream;
import app.stream.TickStream;
import app.stream.TimeSharingStream;

import com.gf.app.session.LoginSession;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.gf.mobile.model.domain.callback.DomainResponseCallback;
import com.squareup.wire.Wire;

import gf.quote.api.client.RTReq;
import gf.quote.api.client.RTRsp;
import gf.quote.api.client.portfolio.Stock;
import gf.quote.object.market.Exchange;
import gf.quote.api.client.SearchType;
import gf.quote.api.client.TSScene;
import gf.quote.common.SortDirection;
import gf.quote.object.quote.CapFlowType;
import gf.quote.object.quote.KLineType;
import gf.quote.object.quote.OrderScene;
import gf.quote.object.quote.QuoteScene;
import gf.quote.object.quote.RankSortType;
import gf.quote.object.secu.ID;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.quote.QuoteServer;

/**
 * Through DomainHelper against the stand-in quote server: session, subscription API,
 * raw pass-through; and the server verdicts that switch server.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteSessionTest {
    private static final int FULL = QuoteScene.QS_FULL.getValue();
    /**
     * User "u42" and token "at-1" match the users the tests register on the server, so the Level-2
     * login succeeds.
     */
    private static final String LOGIN = "{\"user_info\":{\"id\":\"u42\",\"service_name\":\"gft\",\"cs_id\":\"7\","
            + "\"mobile\":\"85291234567\"},\"cookie\":\"c\",\"scope\":\"all\",\"portal_id\":\"p1\","
            + "\"ttl_date\":\"2030-01-01\",\"user_id\":\"u42\",\"expires_in\":\"7200\",\"client_id\":\"c1\","
            + "\"refresh_token\":\"r\",\"access_token\":\"at-1\",\"login_type\":\"sms\"}";
    private QuoteServer server;
    private QuoteServer other;
    private final BlockingQueue<DomainData> got = new LinkedBlockingQueue<>();
    /**
     * Every DomainData delivered to any request lands in this one queue, in arrival order.
     */
    private final DomainResponseCallback callback = got::add;

    @After
    public void tearDown() throws Exception {
        // The repository is reset before the servers close, so it is not left reconnecting to a
        // closed port.
        QuoteTestSupport.reset();
        // Either server may be unset: only one test starts the second, and a failed start leaves
        // the first null.
        for (QuoteServer s : new QuoteServer[]{server, other}) {
            if (s != null) {
                s.close();
            }
        }
    }

    /**
     * Up to 100 polls of 100 ms each; items that do not match are discarded, and each miss moves
     * the clock by 500 ms.
     */
    private DomainData next(Predicate<DomainData> wanted) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            DomainData d = got.poll(100, TimeUnit.MILLISECONDS);
            if (d != null && wanted.test(d)) {
                return d;
            }
            // Lets the repository's delayed retries run on the paused clock.
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        }
        throw new AssertionError("no matching reply");
    }

    private static boolean linkUp() {
        QuoteRepository repository = QuoteTestSupport.repository();
        // False while no repository exists, so the check does not dereference null before the
        // session starts.
        return repository != null && repository.connection.isConnected() && !repository.connected;
    }

    private static boolean isResponse(DomainData d) {
        // Only errorless realtime replies to a request: pushes and cache or database data are
        // excluded.
        return d instanceof RealtimeStream && d.getSource() == DomainDataSource.NETWORK_RESPONSE
                && d.getError() == null;
    }

    @Test
    public void realtimeReplyPushAndUnregisterStopsPushes() throws Exception {
        server = QuoteServer.start(0);
        QuoteTestSupport.reset(server.url());
        CacheManager manager = DomainHelper.getPushManager();
        Security bank = new Security(Exchange.SSE.getValue(), "600000");

        manager.loadRealtime(bank, FULL, false, callback);
        RealtimeStream reply = (RealtimeStream) next(QuoteSessionTest::isResponse);
        assertEquals(7.85, reply.getStreamItem().getCacheInfo().getPreClose(), 1e-9);
        // Loading realtime also subscribes; the topic follows q.rt.<exchange>.<code>.<scene>.
        await("subscription", () -> server.topics().contains("q.rt.sse.600000.full"));

        // A server-side price change reaches the callback as a push with the new price.
        server.setPrice(Exchange.SSE, "600000", 8.0);
        RealtimeStream push = (RealtimeStream) next(d -> d.getSource() == DomainDataSource.NETWORK_PUSH);
        assertEquals(8.0, push.getStreamItem().getCacheInfo().getNow(), 1e-9);

        manager.unregisterRealtime(bank, FULL, false, callback);
        await("unsubscribe", () -> server.topics().isEmpty());
        // Earlier items are cleared so only data arriving after the unsubscribe counts.
        got.clear();
        server.setPrice(Exchange.SSE, "600000", 8.1);
        Thread.sleep(300);
        // 300 ms without a push after the price change shows the unsubscribe took effect on both
        // sides.
        assertTrue(got.isEmpty());

        // The code lists of the connect are in the local stock database and answer stock queries.
        await("code list", () -> CodeListDbHelper.queryStock(Exchange.SSE.getValue(), "600000") != null);
        manager.loadStock(Exchange.SSE.getValue(), "600000", callback);
        StockStream stock = (StockStream) next(d -> d instanceof StockStream);
        // The stock answer comes from the local database filled by the code lists, not from the
        // network.
        assertEquals(DomainDataSource.DATABASE, stock.getSource());
        assertEquals("600000", stock.getSubscription().getCode());
        assertFalse(stock.getSubscription().getDisplayTitle().isEmpty());
    }

    @Test
    public void eachQueryKindIsAnsweredWithItsStream() throws Exception {
        server = QuoteServer.start(0);
        QuoteTestSupport.reset(server.url());
        CacheManager manager = DomainHelper.getPushManager();
        Security hk = new Security(Exchange.HKEX.getValue(), "00700");
        int brief = QuoteScene.QS_MOBILE_BRIEF1.getValue();

        // All eleven queries go out before any reply is read; replies may arrive in any order.
        manager.loadRealtimeBatch("list", Arrays.asList(hk, new Security(Exchange.SSE.getValue(), "600519")),
                brief, false, false, callback);
        manager.loadKLine(hk, KLineType.KT_DAY.getValue(), 0, 0L, 20, false, callback);
        manager.loadTimeSharing(hk, TSScene.ONE_DAY.getValue(), false, callback);
        manager.loadTick(hk, 0L, 0L, 20, false, callback);
        manager.loadCapFlow(hk, CapFlowType.ONE_DAY.getValue(), false, callback);
        manager.loadOrderFlow(hk, OrderScene.Split.getValue(), false, callback);
        manager.registerRank(new RankStream(hk, 0, brief, RankSortType.RST_CHANGE_PCT.getValue(),
                SortDirection.SD_DESC.getValue(), 0, 5), callback);
        manager.registerMultipleRank(new MultipleRankStream("two", Arrays.asList(
                new RankStream(hk, 0, brief, RankSortType.RST_CHANGE_PCT.getValue(), SortDirection.SD_DESC.getValue(), 0, 5).getDetail(),
                new RankStream(new Security(Exchange.SSE.getValue(), ""), 0, brief, RankSortType.RST_CHANGE_PCT.getValue(),
                        SortDirection.SD_DESC.getValue(), 0, 5).getDetail())), callback);
        DeriveFilterStream warrants = new DeriveFilterStream();
        warrants.securityId = new ID.Builder().exchange(Exchange.HKEX).code("00700").build();
        warrants.limit = 10;
        manager.registerDeriveFilter(warrants, callback);
        manager.registerSCInfo(new SCInfoStream("sc"), callback);
        manager.registerStocksNet(new StocksNetStream(SearchType.values()[0].getValue(), "bank", 0, 10, null, null, null), callback);

        Class<?>[] kinds = {RealtimeBatchStream.class, KLineStream.class, TimeSharingStream.class, TickStream.class,
                CapFlowStream.class, OrderFlowStream.class, RankStream.class, MultipleRankStream.class,
                DeriveFilterStream.class, SCInfoStream.class, StocksNetStream.class};
        java.util.Set<Class<?>> answered = new java.util.HashSet<>();
        KLineStream kline = null;
        // Stops once each of the eleven stream classes has answered at least once; next() drops
        // every other item.
        while (answered.size() < kinds.length) {
            DomainData d = next(x -> x.getSource() == DomainDataSource.NETWORK_RESPONSE && x.getError() == null
                    && Arrays.asList(kinds).contains(x.getClass()));
            answered.add(d.getClass());
            // Keeps the latest K-line reply for the price check after the loop.
            kline = d instanceof KLineStream ? (KLineStream) d : kline;
        }
        // The day bars arrive scaled by the price base (00700 trades near 380).
        assertTrue(kline.getPoints().get(0).getClose() > 100);
    }

    @Test
    public void klineOfAnUnknownCodeComesBackWithTheServerError() throws Exception {
        server = QuoteServer.start(0);
        QuoteTestSupport.reset(server.url());
        // Code 999999 is not known to the server, so it answers with an error instead of bars.
        DomainHelper.getPushManager().loadKLine(new Security(Exchange.SSE.getValue(), "999999"),
                KLineType.KT_DAY.getValue(), 0, 0L, 20, false, callback);
        DomainData reply = next(d -> d instanceof KLineStream && d.getSource() == DomainDataSource.NETWORK_RESPONSE);
        assertNotNull(reply.getError());
        assertEquals(1000, reply.getError().getCode());
        // The server's error code and text reach the stream unchanged.
        assertEquals("security not found", reply.getError().getDescription());
    }

    @Test
    public void level2LoginIsRevokedByNoticeAndStreamsReturnAfterReconnect() throws Exception {
        server = QuoteServer.start(0);
        server.registerUser("u42", "at-1", 0x08 | 0x40);
        // Without Level-2 the handshake grants A-shares only.
        server.setEntitlements(0x10);
        QuoteTestSupport.reset(server.url());
        // Saving the login starts the Level-2 login on the quote link with this user's token.
        LoginSession.saveLoginInfo(LOGIN);
        CacheManager manager = DomainHelper.getPushManager();

        await("level-2 login", () -> QuoteRepository.authInfo != null && QuoteRepository.authInfo.isValid()
                && !QuoteTestSupport.authEvents.isEmpty());
        assertTrue(AuthHelper.isHkAuthorized());
        Bundle granted = QuoteTestSupport.authEvents.get(QuoteTestSupport.authEvents.size() - 1);
        // A grant is reported with auth_type 1; the revoke below is expected to report auth_type
        // 2.
        assertEquals(1, granted.getInt("auth_type"));
        assertTrue(granted.getBoolean("hk_index_auth"));

        Security hk = new Security(Exchange.HKEX.getValue(), "00700");
        manager.loadRealtime(hk, FULL, false, callback);
        // The Hong Kong realtime subscription is what the reconnect later has to send again.
        next(QuoteSessionTest::isResponse);

        server.revokeLevel2("u42");
        // Waits until the ticket is gone or invalid and a revoke event (auth_type 2) has been
        // posted.
        await("revoke", () -> (QuoteRepository.authInfo == null || !QuoteRepository.authInfo.isValid())
                && QuoteTestSupport.authEvents.stream().anyMatch(b -> b.getInt("auth_type") == 2));
        assertFalse(AuthHelper.isHkAuthorized());

        // The link drops; the repository reconnects to the same site and sends its streams again.
        int port = server.getPort();
        server.close();
        // Restarting on the same port keeps the configured URL valid for the reconnect.
        server = QuoteServer.start(port);
        await("resubscribe", () -> {
            // Each check moves the clock so the repository's reconnect delay can elapse.
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            return server.topics().contains("q.rt.hkex.00700.full");
        });
    }

    @Test
    public void portfolioGroupsSyncOverTheQuoteLink() throws Exception {
        server = QuoteServer.start(0);
        server.registerUser("u42", "at-1", 0x08);
        QuoteTestSupport.reset(server.url());
        LoginSession.saveLoginInfo(LOGIN);
        CacheManager manager = DomainHelper.getPushManager();
        // Portfolio sync needs the Level-2 login, so the test waits for a valid ticket first.
        await("level-2 login", () -> QuoteRepository.authInfo != null && QuoteRepository.authInfo.isValid());

        SyncStream sync = new SyncStream("u42");
        // One group, id 100 and name "Tech", holding 00700, is sent up for sync.
        GroupStream tech = new GroupStream(100L, "Tech", 0L, 0);
        tech.addStocks(Arrays.asList(new Stock.Builder()
                .id(new ID.Builder().exchange(Exchange.HKEX).code("00700").build()).build()));
        sync.addItems(Arrays.asList(tech));
        manager.registerSync(sync, callback);
        SyncStream synced = (SyncStream) next(d -> d instanceof SyncStream);
        // getError5 is null on a successful sync.
        assertNull(synced.getError5());
        GroupStream group = synced.getItems().get(0);
        assertEquals("Tech", group.getGroupName());
        assertEquals("00700", group.getStocks().get(0).id.code);

        manager.registerGroupMeta(new GroupMetaStream("u42"), callback);
        GroupMetaStream meta = (GroupMetaStream) next(d -> d instanceof GroupMetaStream);
        // The newly synced group is expected last in the server's group list.
        assertEquals("Tech", meta.getGroups().get(meta.getGroups().size() - 1).name);
    }

    @Test
    public void rawRequestGoesThroughAsBase64() throws Exception {
        server = QuoteServer.start(0);
        QuoteTestSupport.reset(server.url());
        // Getting the push manager starts the repository and its connection; the test only waits
        // for the link.
        DomainHelper.getPushManager();
        await("link", QuoteSessionTest::linkUp);

        byte[] body = new RTReq.Builder().id(new ID.Builder().exchange(Exchange.SZSE).code("300750").build())
                .scene(QuoteScene.QS_FULL).build().toByteArray();
        BlockingQueue<String> payloads = new LinkedBlockingQueue<>();
        // Command 33 with a Base64 body; a failure is queued as "error <code>", so the poll sees
        // either outcome.
        DomainHelper.sendRequest(33, Base64.encodeToString(body, Base64.NO_WRAP), new PacketCallback() {
            @Override
            public void success(String payload) {
                payloads.add(payload);
            }

            @Override
            public void error(int retCode, String message) {
                payloads.add("error " + retCode);
            }
        });
        String payload = payloads.poll(10, TimeUnit.SECONDS);
        assertNotNull(payload);
        // The payload is Base64 text of a protobuf RTRsp, decoded the same way it was encoded.
        RTRsp rsp = new Wire().parseFrom(Base64.decode(payload, Base64.DEFAULT), RTRsp.class);
        assertEquals("300750", rsp.quote.id.code);
        assertNull(rsp.error);
    }

    @Test
    public void maintenanceVerdictSwitchesToTheNextServer() throws Exception {
        server = QuoteServer.start(0);
        other = QuoteServer.start(0);
        // URLs are tried in this order, so the session starts on the first server.
        QuoteTestSupport.reset(server.url(), other.url());
        CacheManager manager = DomainHelper.getPushManager();
        await("link", QuoteSessionTest::linkUp);
        assertEquals(server.url(), DomainHelper.getQuoteServerUrl());

        // The next request to the first server is answered with verdict 6, which should move the
        // session to the next URL.
        server.failNextRequest(6);
        manager.loadRealtime(new Security(Exchange.SSE.getValue(), "600519"), FULL, false, callback);
        // Each check moves the clock 200 ms so the switch and reconnect can happen.
        await("switch", () -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(200));
            return other.url().equals(DomainHelper.getQuoteServerUrl()) && linkUp();
        });
        // The request that met the verdict is still answered, now by the second server.
        next(QuoteSessionTest::isResponse);
    }
}
