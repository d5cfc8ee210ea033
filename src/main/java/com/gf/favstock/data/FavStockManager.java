/*
 * Process-wide singleton over FavStockDataSource whose items live in a static list of held stocks.
 * setStocks and reset replace that list and call refreshStocks, which runs the inherited load();
 * the queryItems override hands back the static list. startQuoteTask fetches holdings through
 * StockHoldApi only while needRefresh is set, and creates a FavStockQuoteTask if none exists;
 * stopQuoteTask sets needRefresh again so the next start refetches. Error fields record a holdings
 * error that callers can poll.
 */
package com.gf.favstock.data;

import android.content.Context;

import com.gf.app.base.AppContext;
import com.gf.favstock.data.hold.StockHoldApi;
import com.gf.favstock.item.FavStockItem;

import java.util.ArrayList;
import java.util.List;

public class FavStockManager extends FavStockDataSource {
    private static Object lock = new Object();
    private static volatile FavStockManager instance;

    public static List<FavStockItem> stocks = new ArrayList<>();

    private static boolean needRefresh = true;
    public static int errorNo;
    private static boolean hasError = false;
    public static String errorMsg = "";

    private FavStockManager(Context context) {
        super(context, 7);
    }

    /**
     * Double-checked locking on a volatile field; the context argument matters only on the first
     * call.
     */
    public static FavStockManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new FavStockManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Scans the static list; code must not be null because equals is called on it.
     */
    public static boolean containsStock(int exchange, String code) {
        for (FavStockItem item : stocks) {
            if (item.getExchange() == exchange && code.equals(item.getCode())) {
                return true;
            }
        }

        return false;
    }

    /**
     * hasError stays true until clearError, while errorNo and errorMsg keep their last values even
     * after clearing.
     */
    public static void setError(int no, String msg) {
        hasError = true;
        errorNo = no;
        errorMsg = msg;
    }

    public static void clearError() {
        hasError = false;
    }

    /**
     * Setting needRefresh makes the next startQuoteTask fetch holdings again.
     */
    public static void reset() {
        synchronized (lock) {
            stocks = new ArrayList<>();
        }
        needRefresh = true;
        getInstance(AppContext.application).refreshStocks();
    }

    public static boolean isError() {
        return hasError;
    }

    @Override
    public void stopQuoteTask() {
        super.stopQuoteTask();
        needRefresh = true;
    }

    @Override
    public void startQuoteTask() {
        if (needRefresh) {
            StockHoldApi.fetchAllStockHold();
        }
        needRefresh = false;

        // Keeps at most one quote task; a running task is reused.
        if (quoteTask != null) return;
        quoteTask = new FavStockQuoteTask(this);
        quoteTask.start();
    }

    public void refreshStocks() {
        load();
    }

    /**
     * The list is stored by reference; clearing needRefresh stops the next startQuoteTask from
     * refetching the holdings that have just arrived.
     */
    public static void setStocks(List<FavStockItem> items) {
        synchronized (lock) {
            stocks = items;
        }
        needRefresh = false;
        getInstance(AppContext.application).refreshStocks();
    }

    @Override
    protected List<FavStockItem> queryItems() {
        return stocks;
    }

    @Override
    void applyItems(List<FavStockItem> items) {
        super.applyItems(items);
    }
}
