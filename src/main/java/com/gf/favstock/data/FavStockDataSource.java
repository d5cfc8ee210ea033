/*
 * Loads one favourite-stock group of the logged-in user from the content provider and keeps its
 * items live through a FavStockQuoteTask. A matching EventBus change event calls load; each load
 * replaces the items and restarts the quote task, which updates items in place after finding them
 * with findItem. sortedItems returns sorted copies, and the bus holds the source until
 * unregisterBus.
 */
package com.gf.favstock.data;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.broker.CodeListDbHelper;
import app.cache.model.PageData;

import com.gf.app.config2.AppSettings;
import com.gf.app.session.LoginSession;
import com.gf.app.util.IoUtils;
import com.gf.app.util.Logger;
import com.gf.favstock.FavStockChangeEvent;
import com.gf.favstock.FavStockManager;
import com.gf.favstock.item.FavStockItem;
import com.gf.favstock.sort.StockSorter;
import com.gf.provider.GFGlobalContract;

/**
 * 自选股票数据源
 */
public class FavStockDataSource extends BaseDataSource<FavStockItem> {
    protected Context context;
    protected int groupId;
    protected FavStockQuoteTask quoteTask;

    /**
     * The query reads these by index: 0 exchange, 1 code, 2 group id and 5 name; 3 and 4 are
     * fetched but unread.
     */
    public static final String[] FAV_COLUMNS = { "work_fav_stock.exchange", "work_fav_stock.stock_code",
            "work_fav_stock.group_id", "work_fav_stock.sort", "work_fav_stock.account", "work_fav_stock.stock_name"};

    public FavStockDataSource(Context c, int gId) {
        context = c;
        groupId = gId;
        EventBus.getDefault().register(this);
    }

    protected List<FavStockItem> queryItems() {
        List<FavStockItem> lstRet = new ArrayList<FavStockItem>();

        StringBuilder buffer = new StringBuilder("work_fav_stock").append(".")
                .append("group_id").append(" = ? AND ")
                .append("account").append(" = ? ");
        // Rows must match both this group id and the current user id; no sort order is requested.
        String[] selectionArgs = new String[]{ String.valueOf(groupId), LoginSession.getUserId()};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(GFGlobalContract.FavStockTable.CONTENT_URI, FAV_COLUMNS,
                    buffer.toString(), selectionArgs, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    FavStockItem info = new FavStockItem(cursor.getInt(0), cursor.getString(1), cursor.getString(5), cursor.getLong(2));

                    // For zh-HK or en-US, the code list's display title replaces the stored name
                    // whenever the stock is found there.
                    if ( AppSettings.getLanguage().equalsIgnoreCase("zh-HK") || AppSettings.isEnUs()) {
                        PageData security = CodeListDbHelper.queryStock(info.getExchange(), info.getCode());
                        if (security != null) {
                            info.setName(security.getDisplayTitle());
                        }
                    }

                    lstRet.add(info);

                }
            }
            // Only group 0 is re-sorted by StockSorter and cached in FavStockManager; other groups
            // keep cursor order.
            if (groupId == 0) {
                lstRet = StockSorter.sortStocks(lstRet);
                FavStockManager.setStockCache(lstRet);
            }
        } catch (Throwable t) {
            // Any failure is logged and the rows read so far are returned, unsorted and uncached
            // if it came before the sort.
            Logger.error("FavStockDataSource", t.toString());
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return lstRet;
    }

    public void stopQuoteTask() {
        if (quoteTask != null) {
            quoteTask.stop();
        }
        quoteTask = null;
    }

    /**
     * Returns the stored list itself, not a copy; FavStockQuoteTask passes it to the push request.
     */
    public List<FavStockItem> getItems() {
        return items;
    }

    public int getGroupId() { return groupId; }

    public void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }


    public void startQuoteTask() {
        if (quoteTask != null) {
            return;
        }
        quoteTask = new FavStockQuoteTask(FavStockDataSource.this);
        quoteTask.start();
    }

    /**
     * Runs off the main thread in BACKGROUND mode. Types 1 and 3 reload a matching group, type 2
     * also reloads group 0, type 4 reloads every source; type 2 with value 5 reloads groups 5 and
     * 0.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(FavStockChangeEvent action) {
        switch (action.type) {
            case 4:
                load();
                break;
            case 1:
                if (groupId == action.value) {
                    load();
                }
                break;
            case 2:
                if (groupId == action.value || groupId == 0) {
                    load();
                }
                break;
            case 3:
                if (groupId == action.value) {
                    load();
                }
                break;
        }
        Logger.info("FavStockDataSource", "onEventBus EVENT_ID_MSGCENTER");
    }


    public FavStockItem findItem(int exchangeCode, String code) {

        // A match needs both the exchange and the code; the first such item is returned.
        for (FavStockItem i : items) {
            if (i.getExchange() == exchangeCode && i.getCode().equals(code)) {
                return i;
            }
        }
        return null;
    }


    public List<FavStockItem> sortedItems(int sortOrder) {
        // Sorts a copy: 1 and 2 by last price down and up, 3 and 4 by high price down and up; any
        // other value keeps list order, as do ties.
        ArrayList<FavStockItem> res = new ArrayList(getItems());
        switch (sortOrder) {
            case 1:
                Collections.sort(res, descendingKeyComparator);
                break;

            case 3:
                Collections.sort(res, descendingValueComparator);
                break;

            case 2:
                Collections.sort(res, ascendingKeyComparator);
                break;

            case 4:
                Collections.sort(res, ascendingValueComparator);
                break;
        }

        return res;
    }

    private Comparator<FavStockItem> descendingKeyComparator = new DescendingKeyComparator(this);
    private Comparator<FavStockItem> ascendingKeyComparator = new AscendingKeyComparator(this);
    private Comparator<FavStockItem> descendingValueComparator = new DescendingValueComparator(this);
    private Comparator<FavStockItem> ascendingValueComparator = new AscendingValueComparator(this);

    @Override
    void applyItems(List<FavStockItem> newItems) {
        super.applyItems(newItems);

        // Stopping the old task first unregisters its request, so each source holds one
        // subscription at a time.
        if (quoteTask != null) {
            quoteTask.stop();
        }

        quoteTask = new FavStockQuoteTask(this);
        quoteTask.start();
    }
}
