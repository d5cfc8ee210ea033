/*
 * Runs a local quote server and points the quote layer at it. GFReactQuoteModule is built on a
 * TestBridge context whose getJSModule hands out a lambda RCTDeviceEventEmitter, so each event the
 * module emits is queued as its name and data.
 */
package com.gf.module_react_native.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.quote.domain.QuoteTestSupport;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.gf.module_react_native.ShadowArguments;
import com.gf.module_react_native.ShadowReactBridge;
import com.gf.module_react_native.TestBridge;

import gf.quote.object.market.Exchange;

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
        // The quote layer is reset even if the test failed before starting the server, and the
        // null check skips closing a server that never started.
        QuoteTestSupport.reset();
        if (server != null) {
            server.close();
        }
    }

    /** A realtime subscription sends the stock's quote from the quote server to JS as device events named by JS. */
    @Test
    public void subscribeRealTimeSendsTheQuoteAsEvents() throws Exception {
        // Port 0 lets the system pick a free port, and server.url() then carries that port.
        server = QuoteServer.start(0);
        QuoteTestSupport.reset(server.url());
        BlockingQueue<Object[]> events = new LinkedBlockingQueue<>();
        // The emitter has a single abstract method, so a lambda can record each emitted name and
        // payload as a pair.
        RCTDeviceEventEmitter emitter = (name, data) -> events.add(new Object[] {name, data});
        GFReactQuoteModule module = new GFReactQuoteModule(TestBridge.context(emitter));

        module.subscribeRealTime(Exchange.SSE.getValue(), "600000", "quote_600000");
        // poll returns null after 30 s without an event, and the next assertion reports that as
        // "no event".
        Object[] event = events.poll(30, TimeUnit.SECONDS);
        assertTrue("no event", event != null);
        assertEquals("quote_600000", event[0]);
        assertEquals("600000", ((ReadableMap) event[1]).getMap("id").getString("code"));
        // Unsubscribes the same exchange and code, the pair subscribeRealTime was given above.
        module.stopRealTime(Exchange.SSE.getValue(), "600000");
    }
}
