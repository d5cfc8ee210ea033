/*
 * Keeps favourite stocks per account in a content-provider table and mirrors changes to a server
 * through the push manager's sync streams. A local edit goes to the table first, and to the
 * in-memory cache when one exists. Then a SyncStream updating group 0 is registered with a
 * callback that records the new group version or, on failure, files the stock into pending group
 * -2 or -3. syncGroups pulls every group and then uploads those pending rows; that upload's
 * callback empties both pending groups on success. The static cache, guarded by lock, is shared by
 * all calls and, once created, replaces database lookups in containsStock.
 */
package com.gf.favstock;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import app.cache.model.PageData;
import app.stream.GroupStream;
import app.stream.SyncStream;
import app.quote.domain.DomainHelper;
import app.broker.CodeListDbHelper;

import com.gf.app.base.AppContext;
import com.gf.app.config2.AppSettings;
import com.gf.app.session.LoginSession;
import com.gf.app.util.IoUtils;
import com.gf.app.util.Logger;
import com.gf.app.util.PrefsUtils;
import com.gf.favstock.data.FavStockDataSource;
import com.gf.favstock.db.FavStockDao;
import com.gf.favstock.item.FavStockItem;
import com.gf.favstock.sort.StockSorter;
import com.gf.mobile.common.util.Utils;
import com.gf.mobile.model.domain.callback.DomainResponseCallback;
import com.gf.provider.GFGlobalContract.FavStockTable;

import gf.quote.api.client.portfolio.OpType;
import gf.quote.api.client.portfolio.Stock;
import gf.quote.object.secu.ID;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FavStockManager {

    private static final String TAG = "FavStockManager";

    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile FavStockManager instance;
    /**
     * Guards only stockCache; table queries and network requests run outside it.
     */
    private static Object lock = new Object();
    /**
     * Null until getStockCache or setStockCache creates it; while null, containsStock queries the
     * table and addStock and removeStock skip the cache step.
     */
    private static List<FavStockItem> stockCache;

    /**
     * Creates the single instance lazily; the Context argument is not read.
     */
    public static FavStockManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FavStockManager.class) {
                if (instance == null) {
                    instance = new FavStockManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the shared list itself, creating an empty one on the first call; from then on
     * containsStock answers from it alone, so an empty cache reports every stock as absent.
     */
    public static List<FavStockItem> getStockCache() {
        synchronized (lock) {
            if (stockCache == null) {
                stockCache = new ArrayList<FavStockItem>();
            }
            return stockCache;
        }
    }

    /**
     * A single group with id 0 named "$ALL" and op GET, used when the table holds no groups yet.
     */
    public List<GroupStream> createDefaultGroups() {
        List<GroupStream> groups = new ArrayList<GroupStream>();
        groups.add(new GroupStream(0, "$ALL", 0, OpType.GET));
        return groups;
    }

    /**
     * Reads group 0 rows stored with an empty account value; a query error is logged and whatever
     * rows were read so far are returned.
     */
    public List<FavStockItem> queryGuestStocks() {
        List<FavStockItem> list = new ArrayList<FavStockItem>();
        StringBuilder selection = new StringBuilder();
        selection.append("work_fav_stock");
        selection.append(".");
        selection.append("group_id");
        selection.append(" = ? AND ");

        selection.append("account");
        selection.append(" = ? ");

        String[] selectionArgs = new String[2];

        selectionArgs[0] = String.valueOf(0);
        selectionArgs[1] = "";

        Cursor cursor = null;

        try {
            final ContentResolver resolver = AppContext.application.getContentResolver();
            cursor = resolver.query(FavStockTable.CONTENT_URI, FavStockDataSource.FAV_COLUMNS, selection.toString(), selectionArgs, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Columns 0, 1, 5 and 2 fill the exchange, code, name and long arguments, the
                    // same order addStock uses when it builds an item from a PageData.
                    FavStockItem item = new FavStockItem(cursor.getInt(0), cursor.getString(1), cursor.getString(5), cursor.getLong(2));
                    list.add(item);
                }
            }
        } catch (Throwable e) {
            Logger.error(TAG, e.toString());
        } finally {
            IoUtils.closeQuietly(cursor);
        }

        return list;
    }

    /**
     * Defaults are inserted into the table, so the next call reads them back instead of rebuilding
     * them.
     */
    public List<GroupStream> getGroups() {
        List<GroupStream> groups = FavStockDao.getAllGroups();
        if (groups == null || groups.size() == 0) {
            groups = createDefaultGroups();
            FavStockDao.insertGroups(groups);
        }
        return groups;
    }

    /**
     * Resends every pending addition and deletion for the current account in one request; does
     * nothing without an account or without pending rows.
     */
    public void uploadPendingChanges() {
        String account = LoginSession.getUserId();
        if (TextUtils.isEmpty(account)) {
            return;
        }
        List<FavStockItem> list = new ArrayList<FavStockItem>();
        StringBuilder selection = new StringBuilder();
        selection.append("work_fav_stock");
        selection.append(".");
        selection.append("group_id");
        // "< 0" matches both pending groups, -2 and -3, in a single query.
        selection.append(" < 0 AND ");

        selection.append("account");
        selection.append(" = ? ");

        String[] selectionArgs = new String[1];

        selectionArgs[0] = LoginSession.getUserId();

        Cursor cursor = null;

        try {
            final ContentResolver resolver = AppContext.application.getContentResolver();
            cursor = resolver.query(FavStockTable.CONTENT_URI, FavStockDataSource.FAV_COLUMNS, selection.toString(), selectionArgs, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    FavStockItem item = new FavStockItem(cursor.getInt(0), cursor.getString(1), cursor.getString(5), cursor.getLong(2));
                    list.add(item);
                }
            }
        } catch (Throwable e) {
            Logger.error(TAG, e.toString());
        } finally {
            IoUtils.closeQuietly(cursor);
        }

        // With nothing pending no request is registered, so ClearGroupsCallback never runs.
        if (list.size() == 0) {
            return;
        }

        SyncStream syncStream = new SyncStream(account);

        List<GroupStream> groups = new ArrayList<GroupStream>();

        List<Stock> stocks = new ArrayList<Stock>();

        for (FavStockItem item : list) {
            ID id = new ID.Builder().code(item.getCode()).exchange(Utils.exchangeToQuoteExchange(item.getExchange())).build();
            OpType opType = OpType.ADD;
            // group -3 holds pending deletions, every other negative group pending additions
            if (item.groupId == -3) {
                opType = OpType.DEL;
                FavStockDao.removeStock(item.getCode(), item.getExchange(), account);
            }
            stocks.add(new Stock.Builder().opType(opType).id(id).build());
        }

        // Example: pending rows (-2, A) and (-3, B) become one group 0 UPDATE carrying ADD A and
        // DEL B, the same shape addStock and removeStock send for a single stock.
        GroupStream group = FavStockDao.getGroup(0);
        group.setOpType(OpType.UPDATE);
        group.addStocks(stocks);
        groups.add(group);

        syncStream.addItems(groups);

        // Only a successful reply empties groups -2 and -3; after a failure the rows remain and
        // are sent again on the next call.
        DomainResponseCallback uploadPendingCallback = new ClearGroupsCallback(this);

        DomainHelper.getPushManager().registerSync(syncStream, uploadPendingCallback);
    }

    /**
     * Needs a non-empty account; getGroups guarantees at least the default group is requested.
     */
    public void syncGroups() {
        String account = LoginSession.getUserId();
        if (TextUtils.isEmpty(account)) {
            return;
        }
        SyncStream syncStream = new SyncStream(account);
        List<GroupStream> groups = getGroups();
        for (GroupStream group : groups) {
            // Every group is forced to GET so the server returns its contents, whatever op the
            // stored group carried.
            group.setOpType(OpType.GET);
        }
        syncStream.addItems(groups);

        DomainHelper.getPushManager().registerSync(syncStream, refreshCallback);

        // The pending upload is a second, separate request with its own callback, registered right
        // after the pull.
        uploadPendingChanges();
    }

    /**
     * One instance reused for every syncGroups call; it unregisters itself after each reply.
     */
    private DomainResponseCallback refreshCallback = new StockListSyncCallback(this);

    /**
     * When the cache exists it alone decides, comparing codes case-insensitively. Otherwise the
     * database is queried by code, exchange and the current account, skipping pending deletions.
     */
    public boolean containsStock(String code, int exchange) {
        synchronized (lock) {
            if (stockCache != null) {
                for (FavStockItem fav : stockCache) {
                    if (fav.getExchange() == exchange && fav.getCode().equalsIgnoreCase(code)) {
                        return true;
                    }
                }
                return false;
            }
        }

        StringBuilder selection = new StringBuilder();
        selection.append("work_fav_stock");
        selection.append(".");
        selection.append("stock_code");
        selection.append(" = ? AND ");

        selection.append("exchange");
        selection.append(" = ? AND ");

        selection.append("account");
        selection.append(" = ? AND ");

        selection.append("group_id");
        // A stock waiting in -3 for its deletion to be uploaded counts as absent, while a pending
        // addition in -2 counts as present.
        selection.append(" <> -3 ");

        String[] selectionArgs = new String[3];

        selectionArgs[0] = code;
        selectionArgs[1] = String.valueOf(exchange);
        selectionArgs[2] = LoginSession.getUserId();

        Cursor cursor = null;

        try {
            final ContentResolver resolver = AppContext.application.getContentResolver();
            cursor = resolver.query(FavStockTable.CONTENT_URI, FavStockDataSource.FAV_COLUMNS, selection.toString(), selectionArgs, null);

            // A null cursor or an empty result gives false, and so does a query exception, which
            // is logged before falling through to the final return.
            if (cursor == null) {
                return false;
            } else if (cursor.moveToNext()) {
                return true;
            }

        } catch (Throwable e) {
            Logger.error(TAG, e.toString());
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return false;
    }

    /**
     * Example: adding a stock already present returns at once; otherwise it is cached, stored,
     * and, when an account is signed in and netSync is true, pushed as an ADD on group 0.
     */
    public void addStock(PageData pageData, boolean netSync) {
        final String account = LoginSession.getUserId();
        FavStockManager favStockManager = FavStockManager.getInstance(AppContext.application);
        // The duplicate check runs before any change, so a stock already present touches neither
        // cache, table nor server.
        if (favStockManager.containsStock(pageData.getCode(), pageData.getExchange())) {
            return;
        }
        synchronized (lock) {
            if (stockCache != null) {
                // Cached with the PageData display title as name and 0 as the long value.
                stockCache.add(new FavStockItem(pageData.getExchange(), pageData.getCode(), pageData.getDisplayTitle(), 0L));
            }
        }

		FavStockDao.addStockToGroups(pageData, account);
        // The stock is stored even without an account; when no request is sent, this method queues
        // nothing in group -2 itself.
        if (TextUtils.isEmpty(account) || !netSync) {
            return;
        }
        SyncStream syncStream = new SyncStream(account);

        ID id = new ID.Builder().code(pageData.getCode()).exchange(Utils.exchangeToQuoteExchange(pageData.getExchange())).build();
		Stock pushStock = new Stock.Builder().opType(OpType.ADD).id(id).build();

        List<Stock> pushStocks = new ArrayList<Stock>();

        pushStocks.add(pushStock);

        List<GroupStream> groups = new ArrayList<GroupStream>();

        // Group 0 is read from the table and sent as an UPDATE carrying only this ADD.
        GroupStream group = FavStockDao.getGroup(0);
        group.setOpType(OpType.UPDATE);
        group.addStocks(pushStocks);
        groups.add(group);

        syncStream.addItems(groups);

        // The callback keeps pageData so that a failed request can file it into group -2.
        DomainResponseCallback addCallback = new AddStockCallback(this, pageData);

        DomainHelper.getPushManager().registerSync(syncStream, addCallback);
    }

    public void removeStock(String code, int exchange) {
        synchronized (lock) {
            if (stockCache != null) {
                FavStockItem item = null;
                for (FavStockItem fav : stockCache) {
                    if (fav.getExchange() == exchange && fav.getCode().equalsIgnoreCase(code)) {
                        item = fav;
                        break;
                    }
                }
                if (item != null) {
                    stockCache.remove(item);
                    // Later steps use the cached spelling of the code. Example: removing "aapl"
                    // while the cache holds "AAPL" deletes and pushes "AAPL".
                    code = item.getCode();
                }
            }
        }

        String account = LoginSession.getUserId();
        ArrayList<Integer> groupIndexes = new ArrayList<Integer>();

        // Group 0 is always notified.
        groupIndexes.add(0);

		FavStockDao.removeStock(code, exchange, account);
        
        // The market rank is added without a check, the flag ranks only when positive. Example:
        // ranks 3, 0 and 5 post events with values 0, 3 and 5.
        int index = StockSorter.getMarketRank(exchange, code);
        groupIndexes.add(index);

        index = StockSorter.getRankByFlag2(exchange, code);
        if (index > 0) {
            groupIndexes.add(index);
        }

        index = StockSorter.getRankByFlag1(exchange, code);
        if (index > 0) {
            groupIndexes.add(index);
        }

        // Events are posted before the network step and also when no account is signed in.
        for (int groupIndex : groupIndexes) {
            FavStockChangeEvent event = new FavStockChangeEvent();
            event.type = 1;
            event.value = groupIndex;
            EventBus.getDefault().post(event);
        }

        // Without an account no DEL is sent and nothing is queued in group -3 here.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        SyncStream syncStream = new SyncStream(account);

        ID id = new ID.Builder().code(code).exchange(Utils.exchangeToQuoteExchange(exchange)).build();
        Stock pushStock = new Stock.Builder().opType(OpType.DEL).id(id).build();

        List<Stock> pushStocks = new ArrayList<Stock>();

        pushStocks.add(pushStock);

        List<GroupStream> groups = new ArrayList<GroupStream>();

        GroupStream group = FavStockDao.getGroup(0);
        group.setOpType(OpType.UPDATE);
        group.addStocks(pushStocks);
        groups.add(group);

        syncStream.addItems(groups);

        // Exchange and code go to the callback so that a failed request can rebuild a PageData and
        // file it into group -3.
        DomainResponseCallback removeCallback = new RemoveStockCallback(this, exchange, code);

        DomainHelper.getPushManager().registerSync(syncStream, removeCallback);
    }

    /**
     * Rows are filtered by group id and the current session's account; a query error is logged and
     * the rows read so far are returned.
     */
    public List<FavStockItem> getStocksByGroup(int groupId) {
        List<FavStockItem> list = new ArrayList<FavStockItem>();
        StringBuilder selection = new StringBuilder();
        selection.append("work_fav_stock");
        selection.append(".");
        selection.append("group_id");
        selection.append(" = ? AND ");

        selection.append("account");
        selection.append(" = ? ");

        String[] selectionArgs = new String[2];

        selectionArgs[0] = String.valueOf(groupId);
        selectionArgs[1] = LoginSession.getUserId();

        Cursor cursor = null;

        try {
            final ContentResolver resolver = AppContext.application.getContentResolver();
            cursor = resolver.query(FavStockTable.CONTENT_URI, FavStockDataSource.FAV_COLUMNS, selection.toString(), selectionArgs, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    FavStockItem item = new FavStockItem(cursor.getInt(0), cursor.getString(1), cursor.getString(5), cursor.getLong(2));
                    // Under zh-HK each row's name is replaced from the code list, one lookup per
                    // row; if the lookup returns null, the stored name stays.
                    if (AppSettings.getLanguage().equalsIgnoreCase("zh-HK")) {
                        PageData security = CodeListDbHelper.queryStock(item.getExchange(), item.getCode());
                        if (security != null) {
                            item.setName(security.getDisplayTitle());
                        }
                    }
                    list.add(item);
                }
            }
        } catch (Throwable e) {
            Logger.error(TAG, e.toString());
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return list;
    }

    public static void checkAddFavTestFlag() {
        if (PrefsUtils.getBoolean2("add_fav_test", false)) {
        }
    }

    /**
     * Copies the elements into the existing list, so references handed out by getStockCache see
     * the new contents; a null argument makes addAll throw after the cache has already been
     * cleared.
     */
    public static void setStockCache(List<FavStockItem> stockList) {
        synchronized (lock) {
            if (stockCache == null) {
                stockCache = new ArrayList<FavStockItem>();
            }
            stockCache.clear();
            stockCache.addAll(stockList);
        }

    }
}
