/*
 * Drives HttpChannel's get and post against a local stub server and turns each callback into a
 * string the test can compare. Every request is answered on another thread, so each result is a
 * future the test thread blocks on. A fresh server is started before each test and stopped after
 * it.
 */
package com.gf.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gf.app.base.AppContext;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.http.StubHttpServer;

@RunWith(RobolectricTestRunner.class)
public class HttpChannelTest {

    private StubHttpServer server;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        // Every URL below comes from server.url, so the test never needs to know which port the
        // server took.
        server = new StubHttpServer(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Completes with "ok:<data>" or "error:<code>:<msg>". */
    static final class Result extends CompletableFuture<String> implements HttpCallback {
        @Override public void onSuccess(String data) { complete("ok:" + data); }
        @Override public void onError(int code, String msg) { complete("error:" + code + ":" + msg); }
        /**
         * The ten-second limit turns a callback that never comes into a test failure instead of a
         * hang.
         */
        String await() throws Exception { return get(10, TimeUnit.SECONDS); }
    }

    @Test
    public void getReportsSuccessAndStatusErrors() throws Exception {
        Result ok = new Result();
        HttpChannel.get(server.url("/thumb/4x2.png"), ok);
        // The result is passed as the assertion message, so a failure shows what actually came
        // back.
        assertTrue(ok.await(), ok.await().startsWith("ok:") && ok.await().contains("PNG"));

        Result missing = new Result();
        HttpChannel.get(server.url("/nothing"), missing);
        // A 404 reaches onError with its status code and an empty message.
        assertEquals("error:404:", missing.await());
    }

    @Test
    public void postReportsSuccessRefusalAndConnectionFailure() throws Exception {
        Result ok = new Result();
        RequestBody form = new FormBody.Builder().add("appid", "gfhkquote").add("tags", "{}").build();
        HttpChannel.post(server.url("/api/report"), form, null, ok);
        // The stub echoes the appid and a count of reports received, 1 for this first post.
        assertEquals("ok:{\"status\":0,\"appid\":\"gfhkquote\",\"count\":1}", ok.await());
        // The stub keeps each posted form, so the test can check the tags field arrived unchanged.
        assertEquals("{}", server.reports.get(0).get("tags"));

        Result refused = new Result();
        HttpChannel.post(server.url("/api/report"), new FormBody.Builder().add("tags", "{}").build(), null, refused);
        // A refused post reaches onError with the status and the response body as its message.
        assertEquals("error:400:{\"error\":\"appid missing\"}", refused.await());

        // Nothing listens once the server has stopped: the failure reaches onError too.
        String url = server.url("/api/report");
        server.stop();
        Result down = new Result();
        HttpChannel.post(url, form, null, down);
        // With no connection at all there is no status, so the code is -1 and the message is
        // empty.
        assertEquals("error:-1:", down.await());

        // A URL that okhttp can't parse fails on the worker thread: the caller still hears of it.
        Result malformed = new Result();
        HttpChannel.post("report", form, null, malformed);
        assertEquals("error:-1:", malformed.await());
    }
}
