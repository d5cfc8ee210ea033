package com.gf.module_react_native.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.quote.domain.QuoteTestSupport;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.gf.app.base.AppContext;
import com.gf.module_react_native.ShadowArguments;
import com.gf.module_react_native.ShadowReactBridge;

import gf.quote.object.market.Exchange;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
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

    /** A one-shot realtime query answers JS with the stock's quote from the quote server. */
    @Test
    public void queryRealTimeResolvesTheQuote() throws Exception {
        server = QuoteServer.start(0);
        QuoteTestSupport.reset(server.url());
        GFReactQuoteModule module = new GFReactQuoteModule(new ReactApplicationContext(AppContext.application));
        BlockingQueue<Object> result = new ArrayBlockingQueue<>(1);
        module.queryRealTime(Exchange.SSE.getValue(), "600000",
                new PromiseImpl(args -> result.add(args[0]), args -> result.add(args[0])));
        Object reply = result.poll(30, TimeUnit.SECONDS);
        assertTrue(String.valueOf(reply), reply instanceof ReadableMap);
        ReadableMap id = ((ReadableMap) reply).getMap("id");
        assertEquals("600000", id.getString("code"));
        assertTrue(((ReadableMap) reply).hasKey("data"));
    }
}
