/*
 * Drives TradeSdk and TradeClient against local stubs. A JDK HttpServer serves /api, which records
 * each request and sets a cookie, and /captcha, which returns fixed bytes. Two trade-gateway stubs
 * are listed as the trade sites. setUp waits until the SDK has a stream on the first gateway and
 * reports ready. The tests then send HTTP and proto requests, bind and unbind a user for push,
 * follow a pushed message through PnsService and its notification click, and run the site speed
 * test and a manual switch. Callback results reach the test thread through a bounded queue read by
 * reply.
 */
package app.grpc.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import app.grpc.client.provider.GrpcClientFactory;
import app.grpc.message.ByteMessage;
import app.grpc.message.ErrorDetail;
import app.push.core.PushAction;
import app.push.util.PushHelper;

import cn.com.gf.push.GfPush;
import cn.com.gf.push.PushReceiver;
import cn.com.gf.push.common.HelperService;
import cn.com.gf.push.common.PnsService;

import com.gf.app.base.AppContext;
import com.gf.app.config.SystemUrl;
import com.gf.app.config2.AppSettings;
import com.gf.gfglobal.HomeActivity;
import com.gf.trade.TradeCallback;
import com.gf.trade.TradeClient;
import com.gf.trade.TradeRequest;
import com.gf.trade.TradeSdk;
import com.gf.trade.TradeSiteManager;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.grpc.TradeGatewayServer;

@RunWith(RobolectricTestRunner.class)
public class TradeClientTest {
    /**
     * Fixed bytes served by /captcha. The test only compares them back byte for byte.
     */
    private static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
    private TradeGatewayServer gateway;
    private TradeGatewayServer second;
    private HttpServer http;
    private String api;
    private String device;
    private Application app;
    /**
     * Each /api request appends one line here, so seen.get(n) is the (n+1)th request of the
     * current test.
     */
    private final List<String> seen = new ArrayList<>();
    /**
     * Holds at most 10 replies. add throws if callbacks post more before the test reads them.
     */
    private final BlockingQueue<Object> replies = new ArrayBlockingQueue<>(10);

    <T> TradeCallback<T> callback() {
        return new TradeCallback<T>() {
            @Override
            public void onSuccess(T data) {
                replies.add(data);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Errors arrive as "code:message" strings, so a test tells them apart from data by
                // their type.
                replies.add(errCode + ":" + errMsg);
            }
        };
    }

    Object reply() throws InterruptedException {
        Object reply = replies.poll(15, TimeUnit.SECONDS);
        // A null after 15 s means no callback ran in time.
        assertTrue(reply != null);
        return reply;
    }

    @Before
    public void setUp() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/api", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The recorded line is method, Content-Type, Cookie and body, separated by spaces. A
            // missing header prints as null.
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                    + exchange.getRequestHeaders().getFirst("Cookie") + " " + body);
            // Every reply sets sid=abc, which the later needLogin request is expected to send
            // back.
            exchange.getResponseHeaders().add("Set-Cookie", "sid=abc");
            byte[] out = "{\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            // Closing the exchange ends the reply. The /captcha handler ends its reply by closing
            // the body stream in try-with-resources instead.
            exchange.close();
        });
        http.createContext("/captcha", exchange -> {
            exchange.sendResponseHeaders(200, IMAGE.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(IMAGE);
            }
        });
        http.start();
        api = "http://127.0.0.1:" + http.getAddress().getPort();
        gateway = TradeGatewayServer.start(0);
        second = TradeGatewayServer.start(0);

        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        device = PushHelper.getDeviceIdentity(app);
        // The second site is named localhost so it can be told apart from the first. Its 1000 ms
        // handshake delay, set next, makes it the slower one.
        app.getSharedPreferences("grpc_settings", 0).edit().putString("trade_servers",
                "127.0.0.1:" + gateway.getPort() + ":one,localhost:" + second.getPort() + ":two").commit();
        second.handshakeDelayMs = 1000;
        TradeSdk.getInstance().init();
        // init works in the background. Waiting for the stream keeps tests from starting before
        // the SDK is connected.
        GrpcClientImplTest.await(() -> gateway.hasStream(device));
        assertTrue(TradeSdk.getInstance().getTradeState().isReady());
    }

    @After
    public void tearDown() throws Exception {
        // Removes the log sink set by siteListSpeedTestAndSwitch.
        Log2.setSink(null);
        AppSettings.setEnv(0);
        GrpcClientFactory.getClient().start();
        // the factory's client lives on between tests: forget the site chosen by hand
        ((GrpcClientImpl) GrpcClientFactory.getClient()).siteOverridden = false;
        gateway.stop();
        second.stop();
        http.stop(0);
    }

    @Test
    public void httpRequestRepliesWithStatusBodyHeadersAndKeepsCookies() throws Exception {
        TradeRequest request = new TradeRequest();
        request.method = "POST";
        request.url = api + "/api";
        request.headers = "{\"Content-Type\":\"application/json\"}";
        request.body = "{\"lang\":\"en\"}";
        // sendRequest reports the HTTP outcome as an ErrorDetail: the status code, the body as
        // title, and the headers in detail.
        TradeClient.getInstance().sendRequest(request, this.<ErrorDetail>callback());
        ErrorDetail detail = (ErrorDetail) reply();
        assertEquals(200, detail.getErrorCode());
        assertEquals("{\"data\":[]}", detail.getTitle());
        assertTrue(detail.getDetail().contains("sid=abc"));
        // No cookie has been stored yet, so the Cookie part prints as null.
        assertEquals("POST application/json null {\"lang\":\"en\"}", seen.get(0));

        // needLogin makes send attach the cookie stored from the previous reply.
        request.needLogin = true;
        TradeClient.getInstance().send(request, this.<ErrorDetail>callback());
        reply();
        assertEquals("POST application/json sid=abc {\"lang\":\"en\"}", seen.get(1));

        // a call by proto name goes as a POST to packageName/protoName, resolved by the gateway
        gateway.httpBase = api + "/";
        TradeRequest proto = new TradeRequest();
        proto.packageName = "api";
        proto.protoName = "Quote";
        proto.protoReqStr = "{}";
        proto.header = "{\"Content-Type\":\"application/json\"}";
        TradeClient.getInstance().send(proto, this.<ErrorDetail>callback());
        assertEquals(200, ((ErrorDetail) reply()).getErrorCode());
        // The body is protoReqStr and the content type comes from header. No cookie is sent
        // because needLogin is not set on this request.
        assertEquals("POST application/json null {}", seen.get(2));
    }

    @Test
    public void unreachableEndpointReachesOnError() throws Exception {
        TradeRequest request = new TradeRequest();
        request.method = "GET";
        // Nothing listens on port 1, so the connection fails.
        request.url = "http://127.0.0.1:1/api";
        TradeClient.getInstance().send(request, this.<ErrorDetail>callback());
        // The failure comes back through onError as a string beginning with code 14.
        assertTrue(((String) reply()).startsWith("14:"));
    }

    @Test
    public void imageRequestGivesTheBytes() throws Exception {
        TradeRequest request = new TradeRequest();
        request.url = api + "/captcha";
        // returnBytes makes request deliver a ByteMessage with the raw body instead of text.
        request.returnBytes = true;
        TradeClient.getInstance().request(request, this.<ByteMessage>callback());
        assertArrayEquals(IMAGE, ((ByteMessage) reply()).getData().toByteArray());
    }

    /**
     * Logs user-1 in (binding the device) and pushes the message to user-1 on the gateway: it takes
     * the app's push-message path, PnsService broadcasts it to the app (whose receiver then syncs
     * the message centre: its servers point at this machine). Gives that last broadcast.
     */
    private Intent pushToLoggedInUser(String message) throws Exception {
        // The wait makes sure the login bind has reached the gateway before anything is pushed.
        TradeClient.getInstance().send("user-1", device, PushAction.LOGIN);
        GrpcClientImplTest.await(() -> "user-1".equals(gateway.boundUser(device)));
        // Env 101 and the local port are set before SystemUrl.init, matching the order
        // BrokerManagerTest uses to point URLs at this machine.
        AppSettings.setEnv(101);
        AppSettings.setLocalPort(http.getAddress().getPort());
        SystemUrl.getInstance().init(app);
        // push is expected to return 1 while this device is bound, and 0 after logout.
        assertEquals(1, gateway.push("user-1", 7, message));
        // The pushed message arrives as a started service, which Robolectric only records. The
        // test then runs PnsService by hand with that intent.
        GrpcClientImplTest.await(() -> shadowOf(app).peekNextStartedService() != null);
        Robolectric.buildService(PnsService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The last broadcast is the one PnsService has just sent.
        return shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
    }

    @Test
    public void loginBindsDeviceForPushAndLogoutUnbinds() throws Exception {
        Intent sent = pushToLoggedInUser("{\"mid\":\"g1\",\"title\":\"hello\"}");
        assertEquals(PushReceiver.ACTION_MESSAGE, sent.getAction());
        assertEquals("hello", new JSONObject(sent.getStringExtra("message")).getString("title"));

        TradeClient.getInstance().send("user-1", device, PushAction.LOGOUT);
        GrpcClientImplTest.await(() -> gateway.boundUser(device) == null);
        assertEquals(0, gateway.push("user-1", 7, "again"));
    }

    @Test
    public void tappingThePushedMessagesNotificationIsReportedAndOpensTheApp() throws Exception {
        pushToLoggedInUser("{\"mid\":\"g2\",\"title\":\"filled\"}");
        // The push also posted a notification, whose content intent is handed to HelperService
        // below.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // Robolectric does not fire pending intents, so the saved intent is run through
        // HelperService by hand. HelperService then starts PnsService with the click.
        Robolectric.buildIntentService(HelperService.class, shadowOf(n.contentIntent).getSavedIntent()).create()
                .handleIntent();
        Intent click = shadowOf(app).getNextStartedService();
        assertNotNull(click);
        // startId 2 follows the 1 used when PnsService handled the push.
        Robolectric.buildService(PnsService.class, click).create().startCommand(0, 2);
        // Idling the main looper runs work that PnsService posted, such as the click broadcast and
        // opening the app.
        shadowOf(Looper.getMainLooper()).idle();
        // no PNS link here: the click report is kept until one comes up
        assertTrue(GfPush.GetMessage(app, "g2").getClickAt() > 0);
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> PushReceiver.ACTION_CLICK.equals(i.getAction())));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.hasExtra("PushSeviceNotification"));
    }

    @Test
    public void siteListSpeedTestAndSwitch() throws Exception {
        final List<String> log = new ArrayList<>();
        // The sink collects error and info messages so the switch log line can be checked
        // afterwards.
        Log2.setSink(new Log2.LogSink() {
            public void error(String source, String msg) {
                log.add(msg);
            }

            public void debug(String source, String msg) {
            }

            public void info(String source, String msg) {
                log.add(msg);
            }

            public void event(String title, String event, Map<String, Object> props) {
            }
        });
        assertEquals("127.0.0.1", GrpcClientImpl.activeSite);
        // The listener receives the server list once the speed test is done. The replies queue
        // carries it to the test thread.
        TradeSiteManager.getInstance().setListener(servers -> replies.add(servers));
        @SuppressWarnings("unchecked")
        List<ServerAddress> servers = (List<ServerAddress>) reply();
        assertEquals(2, servers.size());
        // The second site's 1000 ms handshake delay shows up in its lastPing, and the first site's
        // ping is the lower one.
        assertTrue(servers.get(1).lastPing >= 1000);
        assertTrue(servers.get(0).lastPing < servers.get(1).lastPing);
        assertEquals(servers, TradeSiteManager.getInstance().getServerList());

        // A manual switch. tearDown clears siteOverridden afterwards so later tests pick sites by
        // speed again.
        TradeSiteManager.getInstance().switchSite("localhost", 5000);
        GrpcClientImplTest.await(() -> second.hasStream(device));
        assertEquals("localhost", GrpcClientImpl.activeSite);
        // The expected log line includes the second gateway's port, which is picked at random in
        // setUp.
        assertTrue(log.contains("start use site:localhost port:" + second.getPort()));
    }
}
