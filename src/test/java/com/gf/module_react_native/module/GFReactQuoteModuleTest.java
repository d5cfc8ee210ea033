package com.gf.module_react_native.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.quote.domain.QuoteTestSupport;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.gf.module_react_native.ShadowArguments;
import com.gf.module_react_native.ShadowReactBridge;
import com.gf.module_react_native.TestBridge;

import gf.quote.object.market.Exchange;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.quote.QuoteServer;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.facebook.react.bridge",
        shadows = {ShadowReactBridge.class, ShadowArguments.class})
public class GFReactQuoteModuleTest {
    private QuoteServer server;

    @After
    public void tearDown() throws Exception {
        QuoteTestSupport.reset();
        if (server != null) {
            server.close();
        }
    }

    /**
     * A one-shot realtime query answers JS with the stock's quote from the quote server, and a realtime
     * subscription sends it to JS as device events under the name JS gives.
     */
    @Test
    public void realtimeQuoteReachesJsAsAnswerAndAsEvents() throws Exception {
        server = QuoteServer.start(0);
        QuoteTestSupport.reset(server.url());
        BlockingQueue<Object[]> events = new LinkedBlockingQueue<>();
        RCTDeviceEventEmitter emitter = (name, data) -> events.add(new Object[] {name, data});
        GFReactQuoteModule module = new GFReactQuoteModule(TestBridge.context(emitter));

        BlockingQueue<Object> result = new ArrayBlockingQueue<>(1);
        module.queryRealTime(Exchange.SSE.getValue(), "600000",
                new PromiseImpl(args -> result.add(args[0]), args -> result.add(args[0])));
        Object reply = result.poll(30, TimeUnit.SECONDS);
        assertTrue(String.valueOf(reply), reply instanceof ReadableMap);
        assertEquals("600000", ((ReadableMap) reply).getMap("id").getString("code"));
        assertTrue(((ReadableMap) reply).hasKey("data"));

        module.subscribeRealTime(Exchange.SSE.getValue(), "600000", "quote_600000");
        Object[] event = events.poll(30, TimeUnit.SECONDS);
        assertTrue("no event", event != null);
        assertEquals("quote_600000", event[0]);
        assertEquals("600000", ((ReadableMap) event[1]).getMap("id").getString("code"));
        module.stopRealTime(Exchange.SSE.getValue(), "600000");
    }
}
