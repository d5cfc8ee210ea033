/*
 * Tests that holdings are fetched over the trade link only after a trade login, and that they then
 * fill both the holdings list of com.gf.favstock.data.FavStockManager and the favourites of
 * com.gf.favstock.FavStockManager. Three local servers take part: the quote server, an HTTP server
 * whose hold routes serve the holdings and log requests, and a gRPC trade gateway that maps the
 * trade API host onto that HTTP server. The test sets the environment and device id, points the
 * trade SDK at the gateway, and waits for the device's stream. It then fetches once before the
 * trade login and once after it.
 */
package com.gf.favstock.data.hold;

import static com.gf.favstock.FavTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import app.grpc.client.provider.GrpcClientFactory;
import app.grpc.message.ErrorDetail;
import app.push.util.PushHelper;

import com.gf.app.base.AppContext;
import com.gf.app.base.AppContextTest.RecordingEventListener;
import com.gf.app.config2.AppSettings;
import com.gf.app.session.TradeLoginManager;
import com.gf.favstock.FavTestSupport;
import com.gf.favstock.data.FavStockManager;
import com.gf.favstock.item.FavStockItem;
import com.gf.trade.TradeCallback;
import com.gf.trade.TradeClient;
import com.gf.trade.TradeRequest;
import com.gf.trade.TradeSdk;

import gf.quote.object.market.Exchange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.grpc.TradeGatewayServer;
import stubs.http.StubHttpServer;
import stubs.http.TradeHoldRoutes;
import stubs.quote.QuoteServer;

/**
 * Holdings (group 7) from the trade link: the gateway stand-in carries the request to the trade
 * API stand-in; each holding becomes a favourite and the group 7 list.
 */
@RunWith(RobolectricTestRunner.class)
public class StockHoldApiTest {
    private QuoteServer quotes;
    private TradeGatewayServer gateway;
    private StubHttpServer http;

    @After
    public void tearDown() throws Exception {
        // The trade login and the favourites state are cleared before the three servers stop.
        TradeLoginManager.logout();
        FavTestSupport.reset(null, false);
        GrpcClientFactory.getClient().start();
        gateway.stop();
        http.stop();
        quotes.close();
    }

    /**
     * Formats each item as exchange:code:title, so one comparison checks the market, the padded
     * code and the display name together.
     */
    private static List<String> codes(List<FavStockItem> items) {
        List<String> codes = new ArrayList<>();
        for (FavStockItem item : items) {
            codes.add(item.getExchange() + ":" + item.getCode() + ":" + item.getDisplayTitle());
        }
        return codes;
    }

    @Test
    public void holdingsNeedTheTradeLoginAndFillGroup7AndTheFavourites() throws Exception {
        quotes = QuoteServer.start(0);
        FavTestSupport.reset(quotes, false);
        http = new StubHttpServer(0);
        TradeHoldRoutes trade = new TradeHoldRoutes().install(http);
        // Holdings for client 10086; the 700 holding with flag K is expected back as HKEX 00700,
        // titled with the first of its three names, and 600000 with flag 1 as SSE.
        trade.hold("10086", "700", "K", "海港科技", "海港科技", "Harbour Tech");
        trade.hold("10086", "600000", "1", "浦江银行", "浦江銀行", "Pujiang Bank");
        gateway = TradeGatewayServer.start(0);
        // The gateway forwards requests for the trade API host to the local HTTP server.
        gateway.hosts.put("http://uat.trade-api.example", http.url(""));

        Application app = RuntimeEnvironment.getApplication();
        AppContext.setEventListener(new RecordingEventListener());
        // Env 101 with a null buildType selects the configuration, and the fixed ANDROID_ID fixes
        // the device identity that the gateway stream is keyed by.
        AppSettings.setEnv(101);
        AppContext.buildType = null;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        String device = PushHelper.getDeviceIdentity(app);
        // Points the trade servers setting at the gateway's port on the loopback address.
        app.getSharedPreferences("grpc_settings", 0).edit()
                .putString("trade_servers", "127.0.0.1:" + gateway.getPort() + ":one").commit();
        TradeSdk.getInstance().init();
        // The gateway must hold a stream for this device before any trade request is sent.
        await("gateway", () -> gateway.hasStream(device));

        // no trade login: nothing is asked for
        FavStockManager.getInstance(app).load();
        StockHoldApi.fetchAllStockHold();
        assertFalse(http.log.contains("GET /api/v1/user/all_stock_hold"));

        // the trade login (as the JS side does it): a session cookie, then the login result
        BlockingQueue<Object> replies = new ArrayBlockingQueue<>(1);
        TradeRequest login = new TradeRequest();
        login.method = "POST";
        login.url = "http://uat.trade-api.example/api/v1/user/login";
        login.body = "{\"client_id\":\"10086\"}";
        TradeClient.getInstance().send(login, new TradeCallback<ErrorDetail>() {
            public void onSuccess(ErrorDetail data) {
                replies.add(data);
            }

            public void onError(int errCode, String errMsg) {
                replies.add(errMsg);
            }
        });
        // An error reply puts a String in the queue, so the cast fails with ClassCastException,
        // and a timeout's null fails with NullPointerException rather than an assertion.
        assertEquals(200, ((ErrorDetail) replies.poll(15, TimeUnit.SECONDS)).getErrorCode());
        // The app-side trade login is made only after the API login has answered 200.
        TradeLoginManager.login("{\"client_id\":\"10086\",\"name\":\"x\"}");

        StockHoldApi.fetchAllStockHold();
        // stocks is a static list on the data FavStockManager; a size of 2 means both holdings
        // have arrived.
        await("holdings", () -> FavStockManager.stocks.size() == 2);
        int hk = Exchange.HKEX.getValue();
        int sse = Exchange.SSE.getValue();
        assertEquals(Arrays.asList(hk + ":00700:海港科技", sse + ":600000:浦江银行"), codes(FavStockManager.stocks));
        // The same holdings show in the data manager's items and in favourites group 0, and only
        // the HKEX one shows in group 3.
        assertEquals(codes(FavStockManager.stocks), codes(FavStockManager.getInstance(app).getItems()));
        assertTrue(FavStockManager.containsStock(hk, "00700"));
        com.gf.favstock.FavStockManager favourites = com.gf.favstock.FavStockManager.getInstance(app);
        assertEquals(Arrays.asList(hk + ":00700:海港科技", sse + ":600000:浦江银行"), codes(favourites.getStocksByGroup(0)));
        assertEquals(Arrays.asList(hk + ":00700:海港科技"), codes(favourites.getStocksByGroup(3)));
    }
}
