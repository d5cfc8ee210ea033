/*
 * Checks that a site probe skips an unreachable quote address and reports the one that answers,
 * and that a manual choice becomes the app's quote server. Two local QuoteServer instances are
 * started and reset() points the app's quote list at the first. The probe is run over a closed
 * local port and the second server, and its callback result is handed to the test thread through a
 * queue. The test then picks the second server by hand and polls until DomainHelper names it and
 * the repository's connection is up.
 */
package app.quote.domain;

import static app.quote.domain.QuoteTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.gf.app.base.AppContext;
import com.gf.mobile.bean.UrlSite;
import com.gf.mobile.common.config.SystemUrl;
import com.gf.mobile.common.networktools.ClientSiteManager;
import com.gf.mobile.common.site_visit.SiteVisitManager;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.quote.QuoteServer;

/** The quote-site list, the probe that picks the site that answers, and the manual choice. */
@RunWith(RobolectricTestRunner.class)
public class QuoteSiteTest {
    private QuoteServer first;
    private QuoteServer second;

    @After
    public void tearDown() throws Exception {
        // reset() runs before the servers close, so any DomainHelper left from the test has its
        // quote server stopped while both servers still exist.
        QuoteTestSupport.reset();
        first.close();
        second.close();
    }

    @Test
    public void probeChoosesTheAnsweringSiteAndManualChoiceIsUsed() throws Exception {
        first = QuoteServer.start(0);
        second = QuoteServer.start(0);
        QuoteTestSupport.reset(first.url());

        // The bundled list names the quote sites of the build.
        List<UrlSite> bundled = SystemUrl.getInstance().getUrlSite("quote3");
        assertFalse(bundled.isEmpty());
        assertNotNull(bundled.get(0).getName());

        // The port is taken from a socket that try-with-resources closes at once, so nothing is
        // listening there and the "down" entry cannot connect.
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        ClientSiteManager sites = ClientSiteManager.getInstance(AppContext.application, AppContext.getBackgroundHandler());
        // The probe reports through a callback that may run on another thread; the queue carries
        // the chosen URL back to the test thread.
        BlockingQueue<String> chosen = new LinkedBlockingQueue<>();
        sites.getSiteVisitManager().startChooseBestSite(ClientSiteManager.TYPE_CONN_QUOTE,
                Arrays.asList(new UrlSite("down", "tcp://127.0.0.1:" + closedPort), new UrlSite("up", second.url())),
                (url, network, time) -> {
                    network.stop();
                    chosen.add(url);
                }, true);
        // poll waits at most 10 seconds and returns null on timeout, which fails the comparison
        // rather than hanging.
        assertEquals(second.url(), chosen.poll(10, TimeUnit.SECONDS));

        sites.siteChooseManual(ClientSiteManager.TYPE_CONN_QUOTE, second.url());
        // await retries this check every 50 ms for about 30 seconds, because switching the server
        // and connecting finish asynchronously.
        await("manual site", () -> second.url().equals(DomainHelper.getQuoteServerUrl())
                && QuoteTestSupport.repository().connection.isConnected());
    }
}
