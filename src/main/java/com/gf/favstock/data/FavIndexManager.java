/*
 * Keeps one process-wide list of fixed index items and owns the task that streams their quotes.
 * getInstance builds it lazily with double-checked locking on the volatile field; the constructor
 * seeds twenty items, all in group 0, on the HKEX, SSE, SZSE, DOWJONES and GIDS exchanges.
 * FavIndexQuoteTask finds items with findByCode and updates them in place, so getItems copies the
 * list but returns the same shared item objects.
 */
package com.gf.favstock.data;

import gf.quote.object.market.Exchange;

import java.util.ArrayList;
import java.util.List;

import com.gf.favstock.item.FavStockItem;

public class FavIndexManager {
    private List<FavStockItem> items = new ArrayList<FavStockItem>();
    private static volatile FavIndexManager instance;

    private FavIndexQuoteTask indexTask;

    /**
     * The order of these adds is the order handed to the quote request and to callers of getItems.
     */
    private FavIndexManager() {
        items.add(new FavStockItem(Exchange.HKEX.getValue(), "HSI", "恒生指数", 0L));
        items.add(new FavStockItem(Exchange.HKEX.getValue(), "HSCEI", "恒生中国企业", 0L));
        items.add(new FavStockItem(Exchange.HKEX.getValue(), "HSTECH", "恒生科技", 0L));
        items.add(new FavStockItem(Exchange.HKEX.getValue(), "HSCCI", "恒生香港中资企业", 0L));
        items.add(new FavStockItem(Exchange.HKEX.getValue(), "HSF", "恒生金融", 0L));
        items.add(new FavStockItem(Exchange.HKEX.getValue(), "HSU", "恒生公用事业", 0L));
        items.add(new FavStockItem(Exchange.HKEX.getValue(), "HSP", "恒生地产", 0L));
        items.add(new FavStockItem(Exchange.HKEX.getValue(), "HSC", "恒生工商", 0L));
        items.add(new FavStockItem(Exchange.HKEX.getValue(), "VHSI", "波幅指数", 0L));
        items.add(new FavStockItem(Exchange.SSE.getValue(), "000001", "上证指数", 0L));
        items.add(new FavStockItem(Exchange.SZSE.getValue(), "399001", "深证成指", 0L));
        items.add(new FavStockItem(Exchange.SZSE.getValue(), "399006", "创业板指", 0L));
        items.add(new FavStockItem(Exchange.SSE.getValue(), "000300", "沪深300", 0L));
        items.add(new FavStockItem(Exchange.SSE.getValue(), "000016", "上证50", 0L));
        items.add(new FavStockItem(Exchange.SSE.getValue(), "000132", "上证100", 0L));
        items.add(new FavStockItem(Exchange.SSE.getValue(), "000133", "上证150", 0L));
        items.add(new FavStockItem(Exchange.SSE.getValue(), "000010", "上证180", 0L));
        items.add(new FavStockItem(Exchange.SSE.getValue(), "000905", "中证500", 0L));
        items.add(new FavStockItem(Exchange.DOWJONES.getValue(), ".DJI", "道琼斯指数", 0L));
        items.add(new FavStockItem(Exchange.GIDS.getValue(), ".IXIC", "纳斯达克综合指数", 0L));
    }

    public static FavIndexManager getInstance() {
        if (instance == null) {
            synchronized (FavIndexManager.class) {
                if (instance == null) {
                    instance = new FavIndexManager();
                }
            }
        }
        return instance;
    }

    /**
     * A linear scan that matches code only, not exchange, so the first item with that code wins;
     * returns null when no item matches.
     */
    public FavStockItem findByCode(String code) {
        for (FavStockItem item : items) {
            if (item.getCode().equals(code)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Callers may reorder or trim the copy without changing the manager's list.
     */
    public List<FavStockItem> getItems() {
        return new ArrayList<FavStockItem>(items);
    }

    /**
     * Does nothing while a task exists; after stopIndexTask clears it, the next call builds and
     * starts a fresh task.
     */
    public void startIndexTask() {
        if (indexTask == null) {
            indexTask = new FavIndexQuoteTask(this);
            indexTask.start();
        }
    }

    public void stopIndexTask() {
        if (indexTask != null) {
            indexTask.stop();
            indexTask = null;
        }
    }
}
