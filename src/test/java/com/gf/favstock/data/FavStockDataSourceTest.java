/*
 * Tests that FavStockDataSource fills a favourite group's items with quotes from a local quote
 * server and ranks them under sort orders 1 to 4. It also tests that FavIndexManager's index strip
 * takes quotes and pushes only while its task runs. Each test resets the app without a sign-in,
 * adds stocks through FavStockManager, sets prices on the server, and then polls with
 * FavTestSupport.await until the items show those prices.
 */
package com.gf.favstock.data;

import static com.gf.favstock.FavTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.cache.model.PageData;

import com.gf.app.base.AppContext;
import com.gf.favstock.FavStockManager;
import com.gf.favstock.FavTestSupport;
import com.gf.favstock.item.FavStockItem;
import com.gf.favstock.sort.StockSorter;

import gf.quote.object.market.Exchange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.quote.QuoteServer;

/**
 * Quotes for a favourite group and for the index strip, from the stand-in quote server: the items
 * take prices from the batch reply and from pushes, and the sort orders rank them.
 */
@RunWith(RobolectricTestRunner.class)
public class FavStockDataSourceTest {
    private QuoteServer server;

    @After
    public void tearDown() throws Exception {
        FavTestSupport.reset(null, false);
        server.close();
    }

    private static List<String> codes(List<FavStockItem> items) {
        List<String> codes = new ArrayList<>();
        for (FavStockItem item : items) {
            codes.add(item.getCode());
        }
        return codes;
    }

    /**
     * Adds through the favourites store, which the data source for group 0 then reads.
     */
    private static void add(Exchange exchange, String code) {
        FavStockManager.getInstance(AppContext.application).addStock(new PageData(exchange.getValue(), code), false);
    }

    @Test
    public void groupQuotesFillTheItemsAndTheSortOrdersRankThem() throws Exception {
        server = QuoteServer.start(0);
        FavTestSupport.reset(server, false);
        add(Exchange.SSE, "600000");
        add(Exchange.NASDAQ, "NVTX");
        add(Exchange.HKEX, "00700");

        // 600000 up about 10%, 00700 down 5%, NVTX as it opened
        server.setPrice(Exchange.SSE, "600000", 8.6);
        server.setPrice(Exchange.HKEX, "00700", 361);

        FavStockDataSource source = new FavStockDataSource(AppContext.application, 0);
        source.load();
        // The load order depends on StockSorter.isOffHours, so the expected list is chosen by
        // calling it at test time.
        assertEquals(StockSorter.isOffHours() ? Arrays.asList("NVTX", "00700", "600000")
                : Arrays.asList("00700", "600000", "NVTX"), codes(source.getItems()));
        // Exact double equality holds because the items are expected to carry the prices set on
        // the server; NVTX has no set price, so any positive price is accepted.
        await("quotes", () -> source.findItem(Exchange.SSE.getValue(), "600000").getLastPrice() == 8.6
                && source.findItem(Exchange.HKEX.getValue(), "00700").getLastPrice() == 361
                && source.findItem(Exchange.NASDAQ.getValue(), "NVTX").getLastPrice() > 0);
        // With 600000 up, NVTX flat and 00700 down, orders 1 and 4 rank 00700 first and 600000
        // last, and orders 2 and 3 give the reverse.
        assertEquals(Arrays.asList("00700", "NVTX", "600000"), codes(source.sortedItems(1)));
        assertEquals(Arrays.asList("600000", "NVTX", "00700"), codes(source.sortedItems(2)));
        assertEquals(Arrays.asList("600000", "NVTX", "00700"), codes(source.sortedItems(3)));
        assertEquals(Arrays.asList("00700", "NVTX", "600000"), codes(source.sortedItems(4)));

        // a stock added elsewhere reaches the open group through the change event
        add(Exchange.SZSE, "300750");
        await("reload", () -> source.findItem(Exchange.SZSE.getValue(), "300750") != null);
        // The source's quote task and bus registration are stopped here because tearDown does not
        // touch the source.
        source.stopQuoteTask();
        source.unregisterBus();
    }

    @Test
    public void indexStripTakesQuotesUntilStopped() throws Exception {
        server = QuoteServer.start(0);
        FavTestSupport.reset(server, false);
        // FavIndexManager is a singleton, so the items it returns are the same objects its task
        // updates, and szse can be polled without being fetched again.
        FavIndexManager indexes = FavIndexManager.getInstance();
        FavStockItem szse = indexes.findByCode("399001");
        String name = szse.getDisplayTitle();
        indexes.startIndexTask();
        await("index quotes", () -> szse.getLastPrice() > 0 && indexes.findByCode("000001").getLastPrice() > 0);
        assertEquals(20, indexes.getItems().size());

        server.setPrice(Exchange.SZSE, "399001", 10100);
        await("index push", () -> szse.getLastPrice() == 10100);
        // A price push leaves the display title as it was before the push.
        assertEquals(name, szse.getDisplayTitle());
        assertTrue(szse.getHighPrice() > 0);

        // After stopIndexTask, both indexes get new prices; after a second the main looper is
        // drained, and 399001 must still show 10100, its last price before stopping.
        indexes.stopIndexTask();
        server.setPrice(Exchange.SZSE, "399001", 10200);
        server.setPrice(Exchange.SSE, "000001", 3200);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10100, szse.getLastPrice(), 0);
    }
}
