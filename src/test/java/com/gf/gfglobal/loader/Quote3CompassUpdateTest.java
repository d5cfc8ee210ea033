/*
 * Checks that the quote-server address updater starts with its two bundled addresses. Pointed at a
 * refused local port and then a local stub HTTP server with compass routes, it should skip the
 * first address, take the answer from the second, and store the TCP server list in SettingsPrefs.
 * The fetch runs in the background, so the test polls the updater's updated flag before it reads
 * the stored list.
 */
package com.gf.gfglobal.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.settings.SettingsPrefs;

import com.gf.app.base.AppContext;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.http.CompassRoutes;
import stubs.http.StubHttpServer;

@RunWith(RobolectricTestRunner.class)
public class Quote3CompassUpdateTest {

    @Test
    public void bundledCompassAddressesAreReadAndTheFirstAnsweringOneGivesTheQuoteList() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        StubHttpServer server = new StubHttpServer(0);
        CompassRoutes compass = new CompassRoutes().install(server);
        compass.hosts.add("127.0.0.1");
        int closedPort;
        // Binding port 0 and closing the socket at once leaves a local port that refuses
        // connections, so the first URL fails quickly.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        try {
            Quote3CompassUpdate update = new Quote3CompassUpdate();
            assertEquals(2, update.urls.size());
            // the bundled hosts can't be reached here: a dead address first, then the stand-in
            update.urls.clear();
            update.urls.add("http://127.0.0.1:" + closedPort + "/compass/quote3");
            update.urls.add(server.url("/compass/quote3"));
            // Starting again from index 0 makes the refused address the first one tried.
            update.currIndex = 0;

            update.fetchCompassUrls();
            // The fetch is asynchronous, so this polls every 50 ms for at most 200 rounds, about
            // 10 seconds.
            for (int i = 0; i < 200 && !update.updated; i++) {
                Thread.sleep(50);
            }

            assertTrue(update.updated);
            // The expected count of 2 matches the two URLs in the list, the first of which fails.
            assertEquals(2, update.retryCount);
            // The stored array may escape slashes as in JSON, so \/ is turned back into / before
            // the search, and the array is used as the failure message.
            assertTrue(SettingsPrefs.getTcpServerIpArray(), SettingsPrefs.getTcpServerIpArray().replace("\\/", "/").contains("tcp://127.0.0.1:9008"));
        } finally {
            server.stop();
        }
    }
}
