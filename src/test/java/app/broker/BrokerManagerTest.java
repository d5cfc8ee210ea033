/*
 * Runs BrokerManager's seat sync against a local stub HTTP server. setUp points the CMS URL at the
 * stub and lowers the limit; the test then seeds seats, starts a sync and polls brokersByNo until
 * it holds the expected count before checking the stored version and names. A second sync after
 * one change and one new seat checks that both are picked up.
 */
package app.broker;

import static org.junit.Assert.assertEquals;

import com.gf.app.base.AppContext;
import com.gf.app.config.SystemUrl;
import com.gf.app.config2.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.http.BrokerSeatRoutes;
import stubs.http.StubHttpServer;

@RunWith(RobolectricTestRunner.class)
public class BrokerManagerTest {

    private StubHttpServer server;
    private BrokerSeatRoutes cms;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port, which is read back through server.port().
        server = new StubHttpServer(0);
        cms = new BrokerSeatRoutes().install(server);
        // Env 101 together with the local port makes the app's URLs resolve to this machine.
        // tearDown restores env 0.
        AppSettings.setEnv(101);
        AppSettings.setLocalPort(server.port());
        AppContext.buildType = null;
        SystemUrl.getInstance().init(AppContext.application);
        // The URL is resolved once per class load, which another test may have done already.
        BrokerManager.brokerUrl = SystemUrl.getInstance().getUrl(SystemUrl.CMS_CONFIG_URL) + "/brokerage-seat/appdata";
        // A limit of 2 is below the three seeded seats, so one sync needs more than one page.
        BrokerManager.limit = 2;
    }

    @After
    public void tearDown() {
        server.stop();
        AppSettings.setEnv(0);
        // Puts back the limit of 500, because BrokerManager's static fields outlive this test.
        BrokerManager.limit = 500;
    }

    private static void awaitBrokers(int count) throws InterruptedException {
        // Polls every 50 ms for up to 200 rounds, about 10 s, because the sync runs in the
        // background. The assert after the loop reports the final count if it times out.
        for (int i = 0; i < 200 && BrokerManager.brokersByNo.size() != count; i++) {
            Thread.sleep(50);
        }
        assertEquals(count, BrokerManager.brokersByNo.size());
    }

    @Test
    public void syncPagesSeatsIntoTheDatabaseAndPicksUpLaterChanges() throws Exception {
        cms.put("1234", "GS", "高盛");
        cms.put("2001", "MS", "摩根士丹利");
        cms.put("3050", "HSBC", "滙豐");
        BrokerManager.startSync();
        awaitBrokers(3);
        // The version stored through BrokerDao is expected to be "3" after the first sync and "5"
        // after the second.
        assertEquals("3", BrokerDao.getBrokerVersion());
        assertEquals("GS", BrokerManager.brokersByNo.get("1234").getName());

        cms.put("1234", "GSA", "高盛亞洲");
        cms.put("4000", "UBS", "瑞銀");
        BrokerManager.startSync();
        awaitBrokers(4);
        assertEquals("5", BrokerDao.getBrokerVersion());
        // getName depends on the app language: before the switch it gave the short name "GS", and
        // under zh-HK it gives the Chinese name.
        AppSettings.setLanguage("zh-HK");
        assertEquals("高盛亞洲", BrokerManager.brokersByNo.get("1234").getName());
        // Sets the language back so later tests do not inherit zh-HK.
        AppSettings.setLanguage("zh-CN");
    }
}
