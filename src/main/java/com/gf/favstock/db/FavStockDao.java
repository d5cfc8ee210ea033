/*
 * Stores favourite-stock rows and stock-group rows for the logged-in account through the content
 * provider with authority "com.gf.global". Most writes build a list of ContentProviderOperation
 * and hand it to ContentBatchHelper.applyBatch2. Adding a stock to favourites writes one row for
 * the default group 0, plus a row for each positive group id that StockSorter derives from the
 * exchange and code. Reads of the group table filter by LoginSession.getUserId() and turn rows
 * into GroupStream objects whose stock list is null. syncGroup rebuilds the default group's rows
 * from a server-side stock list and stores its version. After writing, addStockToGroups,
 * replaceGroupStocks and syncGroup post a FavStockChangeEvent on EventBus, with a type code and,
 * where set, a group id, so listeners can refresh.
 */
package com.gf.favstock.db;

import android.content.ContentProviderOperation;
import android.database.Cursor;

import app.broker.CodeListDbHelper;
import app.cache.model.PageData;
import app.stream.GroupStream;

import com.gf.app.base.AppContext;
import com.gf.app.session.LoginSession;
import com.gf.app.session.TradeLoginManager;
import com.gf.app.util.IoUtils;
import com.gf.app.util.Logger;
import com.gf.app.util.ContentBatchHelper;
import com.gf.favstock.FavStockChangeEvent;
import com.gf.favstock.FavStockManager;
import com.gf.favstock.item.FavStockItem;
import com.gf.favstock.sort.StockSorter;
import com.gf.provider.GFGlobalContract.FavStockGroupTable;
import com.gf.provider.GFGlobalContract.FavStockTable;

import gf.quote.api.client.portfolio.OpType;
import gf.quote.api.client.portfolio.Stock;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FavStockDao {

    /**
     * Used as the log tag for Logger.error and is passed to every applyBatch2 call.
     */
    private static String TAG = "FavStockDBHelper";

    /**
     * The column names are qualified with the group table name. The readers below read positions 0
     * to 2 as group id, name and version, so reordering this array changes what they read.
     */
    private static final String[] GROUP_COLUMNS = {"work_fav_stock_group.group_id", "work_fav_stock_group.group_name",
            "work_fav_stock_group.version", "work_fav_stock_group.account"};

    /**
     * Inserts exactly one row, tying the stock to the given group. Unlike addStockToGroups, it
     * adds no derived-group rows and posts no change event.
     */
    public static void addStockToGroup(PageData stock, String account, int groupId) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(1);

        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newInsert(FavStockTable.CONTENT_URI)
                .withValue("account", account)
                .withValue("exchange", stock.getExchange())
                .withValue("stock_code", stock.getCode())
                .withValue("stock_name", stock.getDisplayTitle())
                .withValue("group_id", groupId)
                .withYieldAllowed(true);
        operations.add(builder.build());

        // Every batch in this class is applied against this same provider authority.
        String provider = "com.gf.global";
        ContentBatchHelper.applyBatch2(provider, operations, TAG);
    }

    /**
     * Fetches the guest stocks from FavStockManager and re-adds each one with the flag true. The
     * writes go through the manager, not through this class. syncGroup calls this after it resets
     * the stock cache when both the local and server lists are empty.
     */
    public static void reapplyAllStocks() {
        List<FavStockItem> stocks = FavStockManager.getInstance(AppContext.application).queryGuestStocks();

        for (FavStockItem stock : stocks) {
            FavStockManager.getInstance(AppContext.application).addStock(stock, true);
        }
    }

    /**
     * Builds one batch that always contains the default-group insert, then adds one insert per
     * positive derived group id. For example, if getMarketRank returns 3 and both flag ranks
     * return 0, the batch holds two inserts and events are posted for groups 0 and 3.
     */
    public static void addStockToGroups(PageData stock, String account) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(2);

        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newInsert(FavStockTable.CONTENT_URI)
                .withValue("account", account)
                .withValue("exchange", stock.getExchange())
                .withValue("stock_code", stock.getCode())
                .withValue("stock_name", stock.getDisplayTitle());
        // Group 0 is the default group. It is also the only group that syncGroup processes.
        int defaultGroupId = 0;
        operations.add(builder.withValue("group_id", defaultGroupId)
                .withYieldAllowed(true)
                .build());
        // Collects the ids of the groups written, in insertion order, so that one event can be
        // posted per group once the batch has been applied.
        ArrayList<Integer> changedGroups = new ArrayList<Integer>();
        changedGroups.add(defaultGroupId);

        // The stock is also mirrored into every derived group it belongs to
        int exchange = stock.getExchange();
        String code = stock.getCode();
        // A rank of zero or below means the stock has no market group, so no row or event is
        // produced for it. The same test applies to the two flag ranks below.
        int marketGroupId = StockSorter.getMarketRank(exchange, code);
        if (marketGroupId > 0) {
            operations.add(ContentProviderOperation.newInsert(FavStockTable.CONTENT_URI)
                    .withValue("account", account)
                    .withValue("exchange", stock.getExchange())
                    .withValue("stock_code", stock.getCode())
                    .withValue("stock_name", stock.getDisplayTitle())
                    .withValue("group_id", marketGroupId)
                    .withYieldAllowed(true)
                    .build());
            changedGroups.add(marketGroupId);
        }
        int riskGroupId2 = StockSorter.getRankByFlag2(exchange, code);
        if (riskGroupId2 > 0) {
            operations.add(ContentProviderOperation.newInsert(FavStockTable.CONTENT_URI)
                    .withValue("account", account)
                    .withValue("exchange", stock.getExchange())
                    .withValue("stock_code", stock.getCode())
                    .withValue("stock_name", stock.getDisplayTitle())
                    .withValue("group_id", riskGroupId2)
                    .withYieldAllowed(true)
                    .build());
            changedGroups.add(riskGroupId2);
        }

        int riskGroupId1 = StockSorter.getRankByFlag1(exchange, code);
        if (riskGroupId1 > 0) {
            operations.add(ContentProviderOperation.newInsert(FavStockTable.CONTENT_URI)
                    .withValue("account", account)
                    .withValue("exchange", stock.getExchange())
                    .withValue("stock_code", stock.getCode())
                    .withValue("stock_name", stock.getDisplayTitle())
                    .withValue("group_id", riskGroupId1)
                    .withYieldAllowed(true)
                    .build());
            changedGroups.add(riskGroupId1);
        }
        String provider = "com.gf.global";
        ContentBatchHelper.applyBatch2(provider, operations, TAG);

        // Events are posted only after applyBatch2 returns, and each carries type 2 and the group
        // id that was written.
        for (int groupId : changedGroups) {
            FavStockChangeEvent event = new FavStockChangeEvent();
            event.type = 2;
            event.value = groupId;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Returns every group row for the current user. The list is empty when the cursor is null or
     * the query throws, because the error is logged rather than rethrown.
     */
    public static List<GroupStream> getAllGroups() {
        List<GroupStream> groups = new ArrayList<GroupStream>();
        String where = new StringBuilder("work_fav_stock_group")
                .append(".")
                .append("account")
                .append(" = ? ").toString();
        String[] args = new String[1];
        // The account column is matched against the current user id, so groups belonging to other
        // accounts are not returned.
        args[0] = LoginSession.getUserId();
        Cursor cursor = null;
        try {
            cursor = AppContext.application.getContentResolver().query(FavStockGroupTable.CONTENT_URI, GROUP_COLUMNS, where, args, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // The stock list is passed as null, since the group table holds only id, name
                    // and version.
                    groups.add(new GroupStream(cursor.getLong(0), cursor.getString(1), cursor.getLong(2), null));
                }
            }
        } catch (Throwable e) {
            Logger.error(TAG, e.toString());
        } finally {
            // Runs on every path, including after an exception, and closeQuietly is given the
            // cursor even when it is still null.
            IoUtils.closeQuietly(cursor);
        }
        return groups;
    }

    /**
     * Looks up one group for the current user by id. Returns null when no row matches or the query
     * fails. If several rows match, only the first is used.
     */
    public static GroupStream getGroup(int groupId) {
        GroupStream newGroup = null;
        String where = new StringBuilder("work_fav_stock_group").append(".").append("group_id").append(" = ? AND ")
                .append("account").append(" = ? ").toString();
        String[] args = new String[2];
        args[0] = String.valueOf(groupId);
        args[1] = LoginSession.getUserId();

        Cursor cursor = null;
        try {
            cursor = AppContext.application.getContentResolver().query(FavStockGroupTable.CONTENT_URI, GROUP_COLUMNS, where, args, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    newGroup = new GroupStream(cursor.getLong(0), cursor.getString(1), cursor.getLong(2), null);
                }
            }
        } catch (Throwable e) {
            Logger.error(TAG, e.toString());
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return newGroup;
    }

    /**
     * Puts the delete first, so the inserts that follow it in the same batch define the group's
     * new contents in the order of the list. An empty list leaves the group with no rows.
     * Afterwards a type 3 event is posted with the group id.
     */
    public static void replaceGroupStocks(int groupId, List<FavStockItem> stocks) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        operations.add(ContentProviderOperation.newDelete(FavStockTable.CONTENT_URI)
                .withSelection("group_id = ? AND account = ? ", new String[]{String.valueOf(groupId), LoginSession.getUserId()}).withYieldAllowed(true).build());

        for (FavStockItem item : stocks) {
            operations.add(ContentProviderOperation
                    .newInsert(FavStockTable.CONTENT_URI)
                    .withValue("group_id", groupId)
                    .withValue("account", LoginSession.getUserId())
                    .withValue("exchange", item.getExchange())
                    .withValue("stock_name", item.getDisplayTitle())
                    .withValue("stock_code", item.getCode())
                    .withYieldAllowed(true).build());
        }


        String provider = "com.gf.global";
        ContentBatchHelper.applyBatch2(provider, operations, TAG);

        FavStockChangeEvent event = new FavStockChangeEvent();
        event.value = groupId;
        event.type = 3;
        EventBus.getDefault().post(event);
    }

    /**
     * Refreshes the local default group from a server GroupStream. The guards below decide whether
     * to skip, reset or rebuild; when the sync proceeds, it ends by storing the server version and
     * posting a sticky type 4 event.
     */
    public static void syncGroup(GroupStream group) {
        // Only the default group (id 0) is synced here
        if ((int) group.getGroupId() != 0) {
            return;
        }
        // Reads the local row for group 0. If that row is absent, the method returns without
        // writing any stock rows.
        GroupStream oldGroup = getGroup(0);
        if (oldGroup == null) {
            getAllGroups();
            return;
        }

        // Skips the sync when the server list is null, or when both versions match and the server
        // list has the same size as FavStockManager's in-memory cache.
        if (group.getStocks() == null || (oldGroup.getUpdateTime() == group.getUpdateTime()
                && group.getStocks().size() == FavStockManager.getStockCache().size())) {
            return;
        }

        // With equal versions, a logged-in trade session also skips the sync. So, with equal
        // versions, the sync only continues when the sizes differ and there is no trade login.
        if (group.getStocks() == null || (oldGroup.getUpdateTime() == group.getUpdateTime()
                && TradeLoginManager.isLoggedIn())) {
            return;
        }

        // When the local version is 0 and the server sent an empty list, nothing is deleted from
        // the table. Instead the cache is cleared and the guest stocks are re-added.
        if (oldGroup.getUpdateTime() == 0 && (group.getStocks() == null
                || group.getStocks().size() == 0)) {
            FavStockManager.setStockCache(new ArrayList<>());
            reapplyAllStocks();
            return;
        }

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // Deletes the account's rows in the default group and in every derived group, because the
        // loop below rebuilds the derived rows for each stock.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(FavStockTable.CONTENT_URI)
                .withSelection("account = ? AND group_id >= 0", new String[]{LoginSession.getUserId()})
                .withYieldAllowed(true);

        // The delete is only queued when the server list is non-empty. With an empty list, the
        // existing rows stay and only the version is updated.
        if (group.getStocks().size() > 0) {
            operations.add(builder.build());
        }

        for (Stock stock : group.getStocks()) {
            // An entry marked DEL adds a delete for that stock in this group and skips every
            // insert, so the stock is not written back.
            if (stock.opType == OpType.DEL) {

                ContentProviderOperation.Builder delBuilder = ContentProviderOperation.newDelete(FavStockTable.CONTENT_URI);
                operations.add(delBuilder
                        .withSelection("group_id = ? AND account = ? AND stock_code = ? AND " +
                                        "exchange = ? ",
                                new String[]{String.valueOf(group.getGroupId()),
                                        LoginSession.getUserId(), stock.id.code, String.valueOf(stock.id.exchange.getValue())})
                        .withYieldAllowed(true)
                        .build());

                continue;
            }

            // The display name comes from the local code list. When the stock is not found there,
            // an empty string is stored as its name.
            PageData stockInfo = CodeListDbHelper.queryStock(stock.id.exchange.getValue(), stock.id.code);
            String stockName = "";
            if (stockInfo != null) {
                stockName = stockInfo.getDisplayTitle();
            }
            operations.add(ContentProviderOperation.newInsert(FavStockTable.CONTENT_URI)
                    .withValue("group_id", group.getGroupId())
                    .withValue("account", LoginSession.getUserId())
                    .withValue("exchange", stock.id.exchange.getValue())
                    .withValue("stock_code", stock.id.code)
                    .withValue("stock_name", stockName)
                    .withYieldAllowed(true)
                    .build());

            // The market group and the two flag groups are mirrored the same way as in
            // addStockToGroups: a row is added only for a rank above zero.
            int marketRank = StockSorter.getMarketRank(stock.id.exchange.getValue(), stock.id.code);

            if (marketRank > 0) {
                operations.add(ContentProviderOperation.newInsert(FavStockTable.CONTENT_URI)
                        .withValue("group_id", marketRank)
                        .withValue("account", LoginSession.getUserId())
                        .withValue("exchange", stock.id.exchange.getValue())
                        .withValue("stock_code", stock.id.code)
                        .withValue("stock_name", stockName)
                        .withYieldAllowed(true)
                        .build());
            }
            int rankByFlag2 = StockSorter.getRankByFlag2(stock.id.exchange.getValue(), stock.id.code);
            if (rankByFlag2 > 0) {
                operations.add(ContentProviderOperation.newInsert(FavStockTable.CONTENT_URI)
                        .withValue("group_id", rankByFlag2)
                        .withValue("account", LoginSession.getUserId())
                        .withValue("exchange", stock.id.exchange.getValue())
                        .withValue("stock_code", stock.id.code)
                        .withValue("stock_name", stockName)
                        .withYieldAllowed(true)
                        .build());
            }
            int rankByFlag1 = StockSorter.getRankByFlag1(stock.id.exchange.getValue(), stock.id.code);
            if (rankByFlag1 > 0) {
                operations.add(ContentProviderOperation.newInsert(FavStockTable.CONTENT_URI)
                        .withValue("group_id", rankByFlag1)
                        .withValue("account", LoginSession.getUserId())
                        .withValue("exchange", stock.id.exchange.getValue())
                        .withValue("stock_code", stock.id.code)
                        .withValue("stock_name", stockName)
                        .withYieldAllowed(true)
                        .build());
            }
        }


        // The version update sits at the end of the same batch as the row changes. Its selection
        // matches group_id alone, not the account.
        operations.add(ContentProviderOperation.newUpdate(FavStockGroupTable.CONTENT_URI)
                .withSelection("group_id = ? ", new String[]{String.valueOf(group.getGroupId())})
                .withValue("version", group.getUpdateTime()).withYieldAllowed(true).build());

        String provider = "com.gf.global";
        ContentBatchHelper.applyBatch2(provider, operations, TAG);

        FavStockChangeEvent event = new FavStockChangeEvent();
        event.type = 4;
        // The event is posted sticky, so a subscriber that registers after the sync still receives
        // the latest one.
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Sets the version column on every group row with this id, whatever its account, using a
     * single-operation batch.
     */
    public static void updateGroupVersion(int groupId, long v) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        operations.add(ContentProviderOperation.newUpdate(FavStockGroupTable.CONTENT_URI)
                .withSelection("group_id = ? ", new String[]{String.valueOf(groupId)})
                .withValue("version", v).withYieldAllowed(true).build());


        String provider = "com.gf.global";
        ContentBatchHelper.applyBatch2(provider, operations, TAG);
    }

    /**
     * Inserts one group row per entry, stamped with the current user id and using the GroupStream
     * update time as the version. An empty list yields an empty batch.
     */
    public static void insertGroups(List<GroupStream> groups) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        for (GroupStream group : groups) {
            operations.add(ContentProviderOperation.newInsert(FavStockGroupTable.CONTENT_URI)
                    .withValue("group_id", group.getGroupId())
                    .withValue("account", LoginSession.getUserId())
                    .withValue("group_name", group.getGroupName())
                    .withValue("version", group.getUpdateTime()).withYieldAllowed(true).build());
        }

        String provider = "com.gf.global";
        ContentBatchHelper.applyBatch2(provider, operations, TAG);
    }

    /**
     * Deletes directly through the ContentResolver instead of a batch, and posts no event. It
     * removes the stock for the given user from every group with an id of 0 or more. For example,
     * a stock held in groups 0 and 3 loses both rows.
     */
    public static void removeStock(String stockCode, int exchange, String userId) {
        String where = new StringBuilder("stock_code").append(" = ? ")
                .append("AND ").append("exchange")
                .append(" = ? ").append("AND ").append("account").append(" = ? ")
                .append("AND ").append("group_id")
                .append(" >= 0 ")
                .toString();
        String[] args = new String[3];
        args[0] = stockCode;
        args[1] = String.valueOf(exchange);
        args[2] = userId;

        AppContext.application.getContentResolver().delete(FavStockTable.CONTENT_URI, where, args);
    }
}
