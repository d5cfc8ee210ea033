/*
 * Tests the favourites store against a local quote server that each test starts on a free port.
 * Each test resets the app's quote singletons and session through FavTestSupport, drives
 * FavStockManager, then checks both its local group lists and what the server holds. The sync
 * helper sends one SyncStream of GroupStreams through the push manager and blocks for the first
 * reply; serverGroup0 builds on it to read group 0 back from the server. tearDown resets with no
 * server before closing it, so the next test starts with no quote link and no cached favourites.
 */
package com.gf.favstock;

import static com.gf.favstock.FavTestSupport.USER;
import static com.gf.favstock.FavTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.cache.model.PageData;
import app.quote.domain.DomainHelper;
import app.stream.GroupStream;
import app.stream.SyncStream;

import com.gf.app.base.AppContext;
import com.gf.favstock.db.FavStockDao;
import com.gf.favstock.item.FavStockItem;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.callback.DomainResponseCallback;

import gf.quote.api.client.portfolio.OpType;
import gf.quote.api.client.portfolio.Stock;
import gf.quote.object.market.Exchange;
import gf.quote.object.secu.ID;

import java.util.ArrayList;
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

/**
 * The favourites store against the stand-in quote server's portfolio service: local rows (group 0
 * and the derived market group) and the UPDATE/GET of group 0 over the quote link.
 */
@RunWith(RobolectricTestRunner.class)
public class FavStockManagerTest {
    /**
     * Each test starts this server itself, and tearDown closes it.
     */
    private QuoteServer server;

    @After
    public void tearDown() throws Exception {
        // Resetting with null points the quote singletons at no server and drops the favourites
        // cache while the server is still up.
        FavTestSupport.reset(null, false);
        server.close();
    }

    /** Sends the groups in one portfolio sync, as the favourites store does, and returns the reply. */
    private static SyncStream sync(GroupStream... groups) throws Exception {
        BlockingQueue<SyncStream> replies = new LinkedBlockingQueue<>();
        // The callback unregisters itself on its first reply, so later pushes for the same request
        // are not queued.
        DomainResponseCallback cb = new DomainResponseCallback() {
            @Override
            public void onDomainResponse(DomainData data) {
                replies.add((SyncStream) data);
                DomainHelper.getPushManager().unregisterSync((SyncStream) data, this);
            }
        };
        // The request is addressed to USER, the account FavTestSupport signs in.
        SyncStream request = new SyncStream(USER);
        request.addItems(Arrays.asList(groups));
        DomainHelper.getPushManager().registerSync(request, cb);
        // Returns null if no reply comes within 15 seconds, so callers then fail with a
        // NullPointerException rather than an assertion.
        return replies.poll(15, TimeUnit.SECONDS);
    }

    /** The codes of group 0 as the server holds them, read with a GET of its own. */
    private List<String> serverGroup0() throws Exception {
        // This is a GET of group 0 named $ALL; the reply's first item is read as that group, and
        // its stock codes are collected in the server's order.
        SyncStream reply = sync(new GroupStream(0, "$ALL", 0, OpType.GET));
        List<String> codes = new ArrayList<>();
        for (Stock s : reply.getItems().get(0).getStocks()) {
            codes.add(s.id.code);
        }
        return codes;
    }

    /**
     * Reads the codes held locally for a group, in the order getStocksByGroup returns them.
     */
    private static List<String> local(int group) {
        List<String> codes = new ArrayList<>();
        for (FavStockItem item : FavStockManager.getInstance(AppContext.application).getStocksByGroup(group)) {
            codes.add(item.getCode());
        }
        return codes;
    }

    @Test
    public void addAndRemoveAreStoredLocallyAndSyncedToThePortfolio() throws Exception {
        server = QuoteServer.start(0);
        FavTestSupport.reset(server, true);
        FavStockManager manager = FavStockManager.getInstance(AppContext.application);
        manager.getGroups();

        PageData tencent = new PageData(Exchange.HKEX.getValue(), "00700");
        tencent.setName("Harbour Tech");
        // Adding a HKEX stock puts it in group 0 and also in group 3, and the item takes its
        // display title from the PageData name.
        manager.addStock(tencent, true);
        assertEquals(Arrays.asList("00700"), local(0));
        assertEquals(Arrays.asList("00700"), local(3));
        assertEquals("Harbour Tech", manager.getStocksByGroup(0).get(0).getDisplayTitle());
        // The test takes group 0's stored update time moving past 1 as the server's
        // acknowledgement of the add.
        await("add acknowledged", () -> FavStockDao.getGroup(0).getUpdateTime() > 1);
        assertEquals(Arrays.asList("00700"), serverGroup0());
        assertTrue(manager.containsStock("00700", Exchange.HKEX.getValue()));

        // moving a stock rewrites the group in the new order
        manager.addStock(new PageData(Exchange.SSE.getValue(), "600000"), false);
        // The list reads [00700, 600000] here; swapping the two and writing them back through the
        // DAO makes local(0) read 600000 first.
        List<FavStockItem> moved = manager.getStocksByGroup(0);
        FavStockDao.replaceGroupStocks(0, Arrays.asList(moved.get(1), moved.get(0)));
        assertEquals(Arrays.asList("600000", "00700"), local(0));

        // The update time before the removal is kept so that the wait below can tell the removal's
        // acknowledgement from the earlier add's.
        long version = FavStockDao.getGroup(0).getUpdateTime();
        manager.removeStock("00700", Exchange.HKEX.getValue());
        assertEquals(Arrays.asList("600000"), local(0));
        // Removing the HKEX stock also empties group 3.
        assertTrue(local(3).isEmpty());
        await("removal acknowledged", () -> FavStockDao.getGroup(0).getUpdateTime() > version);
        // The server's group 0 is checked empty even though 600000 is still in local group 0.
        assertTrue(serverGroup0().isEmpty());
        assertFalse(manager.containsStock("00700", Exchange.HKEX.getValue()));
    }

    @Test
    public void aGuestFavouriteIsNotContainedForTheSignedInUserAndIsAddedForThem() throws Exception {
        server = QuoteServer.start(0);
        FavTestSupport.reset(server, false);
        FavStockManager manager = FavStockManager.getInstance(AppContext.application);
        PageData tencent = new PageData(Exchange.HKEX.getValue(), "00700");
        manager.addStock(tencent, false);

        // Resetting with login drops the favourites cache and signs USER in, so the row added
        // while signed out does not count as the user's.
        FavTestSupport.reset(server, true);
        assertFalse(manager.containsStock("00700", Exchange.HKEX.getValue()));
        manager.addStock(tencent, false);
        assertEquals(Arrays.asList("00700"), local(0));
    }

    @Test
    public void loginSyncWritesTheServerGroupIntoTheLocalStore() throws Exception {
        server = QuoteServer.start(0);
        FavTestSupport.reset(server, true);
        // another device put two stocks into the user's group 0
        BlockingQueue<DomainData> done = new LinkedBlockingQueue<>();
        // The change is sent straight to the server as an UPDATE of group 0 with two ADD stocks,
        // outside the favourites store.
        SyncStream update = new SyncStream(USER);
        GroupStream all = new GroupStream(0, "$ALL", 0, OpType.UPDATE);
        all.addStocks(Arrays.asList(
                new Stock.Builder().opType(OpType.ADD).id(new ID.Builder().exchange(Exchange.HKEX).code("00005").build()).build(),
                new Stock.Builder().opType(OpType.ADD).id(new ID.Builder().exchange(Exchange.NASDAQ).code("NVTX").build()).build()));
        update.addItems(Arrays.asList(all));
        DomainHelper.getPushManager().registerSync(update, done::add);
        // A null after 15 seconds is not checked here, so a missing reply only shows later, when
        // the await times out.
        done.poll(15, TimeUnit.SECONDS);
        DomainHelper.getPushManager().unregisterSync(update, done::add);

        // syncGroups pulls group 0 from the server; the stocks are then split by market, HKEX
        // 00005 into group 3 and NASDAQ NVTX into group 4, and the stored update time is 2.
        FavStockManager.getInstance(AppContext.application).syncGroups();
        await("group 0 synced", () -> local(0).size() == 2);
        assertEquals(Arrays.asList("00005"), local(3));
        assertEquals(Arrays.asList("NVTX"), local(4));
        assertEquals(2, FavStockDao.getGroup(0).getUpdateTime());
    }

    @Test
    public void aGroupSentWithOpTypeDelIsDeletedOnTheServer() throws Exception {
        server = QuoteServer.start(0);
        FavTestSupport.reset(server, true);
        // New groups are sent with ids -1 and -2; the DEL below uses id 2, which relies on the
        // server having given Banks that id.
        sync(new GroupStream(-1, "Tech", 0, OpType.ADD), new GroupStream(-2, "Banks", 0, OpType.ADD));

        sync(new GroupStream(2, "Banks", 1, OpType.DEL));
        List<String> names = new ArrayList<>();
        // sync() with no groups sends an empty SyncStream, and the reply lists every group the
        // server keeps, so only $ALL and Tech remain.
        for (GroupStream g : sync().getItems()) {
            names.add(g.getGroupName());
        }
        assertEquals(Arrays.asList("$ALL", "Tech"), names);
    }
}
