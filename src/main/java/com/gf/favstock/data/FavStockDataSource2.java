/*
 * Keeps the current watch-list of stock items and one realtime quote task that writes prices into
 * them. updateFavStocks compares the incoming list with the current one; when it differs it fills
 * in missing exchanges and names from the local code-list database, carries push and market
 * settings over from matching old items, swaps the list in and releases the old quote task. A new
 * FavStockQuoteTask2 is then built over this source, which it reads through getFavStocks and
 * searches through findStock when quotes arrive. When not HK-authorized, start is called on every
 * update; when authorized, only a newly created task is started.
 */
package com.gf.favstock.data;

import android.content.Context;
import android.text.TextUtils;

import app.broker.CodeListDbHelper;
import app.cache.model.PageData;
import app.quote.domain.AuthHelper;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.gf.favstock.item.FavStockItem;

import gf.quote.object.market.Exchange;

import java.util.ArrayList;
import java.util.List;

public class FavStockDataSource2 {
    /**
     * Replaced by reference in updateFavStocks rather than copied, so the caller's list becomes
     * the shared list whose items the quote task updates.
     */
    List<FavStockItem> favStocks = new ArrayList<>();
    protected FavStockQuoteTask2 quoteTask;
    protected Context context = AppContext.application;

    /**
     * Compares by size, then by code at each position, so order matters: [A, B] against [B, A]
     * counts as changed, while exchanges are not compared.
     */
    public boolean isListChanged(List<FavStockItem> stocks) {
        if(favStocks.size() != stocks.size()) return true;
        for(int i=0; i<favStocks.size(); i++) {
            try{
                if(!favStocks.get(i).getCode().equals(stocks.get(i).getCode())) {
                    return true;
                }
            }catch(Throwable e){
                Logger.error("FavStockRNDataSource", e.toString());
            }
        }
        return false;
    }

    // 更新自选,如果原来的stock已经存在，更新一下预警设置

    public void mergeExisting(List<FavStockItem> newStocks) {
        // Works on a copy so a matched old item can be removed, letting each old item match at
        // most one new item; only the new items are modified.
        List<FavStockItem> oldItems = new ArrayList(favStocks);

        for(FavStockItem newItem:newStocks) {
            for(FavStockItem oldItem:oldItems) {
                if(newItem.getExchange() == oldItem.getExchange() && newItem.getCode().equals(oldItem.getCode())) {
                    // 同一只股票
                    newItem.setPushEnabled(oldItem.isPushEnabled());
                    newItem.setPushEnabled(oldItem.isPushEnabled());
                    newItem.setMarket(oldItem.getMarket());
                    oldItems.remove(oldItem);
                    // Leaves the inner loop right after the removal, so iteration never continues
                    // over the shortened copy.
                    break;
                }
            }
        }
    }

    // 更新自选列表
    public void updateFavStocks(List<FavStockItem> stocks) {
        if(isListChanged(stocks)) { // 如果列表不同
            try {
                for (FavStockItem item : stocks) {
                    // Exchange 0 means the US exchange is unresolved: NASDAQ if the code-list
                    // database knows the code there, otherwise NYSE without a lookup.
                    if (item.getExchange() == 0) { //如果市场为0
                        if (CodeListDbHelper.queryStock(Exchange.NASDAQ.getValue(), item.getCode()) != null) {
                            item.setExchange(Exchange.NASDAQ.getValue());
                        } else {
                            item.setExchange(Exchange.NYSE.getValue());
                        }
                    }
                    // Runs after exchange resolution because the name lookup needs the resolved
                    // exchange.
                    if (TextUtils.isEmpty(item.getDisplayTitle())) {
                        PageData security = CodeListDbHelper.queryStock(item.getExchange(), item.getCode());
                        if (security != null) {
                            item.setName(security.getDisplayTitle());
                        }
                    }
                }
            } catch (Throwable e) {
                Logger.error("FavStockRNDataSource", e.toString());
            }

            // Must run before favStocks is reassigned, since the merge reads the old list.
            mergeExisting(stocks);
            favStocks = stocks;
            // 如果行情任务不为空就释放
            if (quoteTask != null) {
                // Unsubscribes the old stream and detaches the old task, so its later callbacks
                // return early.
                quoteTask.release();
            }

            quoteTask = null;
        }

        if (quoteTask == null) {
            quoteTask = new FavStockQuoteTask2(this);
            if (AuthHelper.isHkAuthorized())
                quoteTask.start();
        }

        if (!AuthHelper.isHkAuthorized()) {
            quoteTask.start();
        }
    }

    /**
     * Linear search on exchange and code; the first match wins on duplicates, and null is returned
     * when nothing matches.
     */
    public FavStockItem findStock(int exchange, String code) {
        for(FavStockItem item:favStocks) {
            if(item.getExchange() == exchange && item.getCode().equals(code)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the live list, which the quote task subscribes with and updates.
     */
    public List<FavStockItem> getFavStocks() {
        return favStocks;
    }

    public void onChanged() {
    }
}
