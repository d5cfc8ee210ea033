/*
 * Keeps a data source's item list and hands a copy to one listener. load runs LoadItemsRunnable on
 * the calling thread: it flags refreshing, calls the subclass's queryItems and passes the result
 * to applyItems, which swaps in a copy and then notifies.
 */
package com.gf.favstock.data;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataSource<Data> {

    public BaseDataSource() {
        loading = false;
        refreshing = false;
        loadRunnable = new LoadItemsRunnable(this);
    }

    static void setRefreshing(BaseDataSource source, boolean flag) {
        source.setRefreshing(flag);
    }

    /**
     * Gives items a list before the first load, so applyItems has an object to lock. The query then
     * runs on the calling thread.
     */
    public void load() {
        if (items == null) {
            items = new ArrayList<Data>();
        }
        loadRunnable.run();
    }

    public void notifyCallback() {
        if (callback != null) {
            // The listener gets a copy, so changing it does not touch items.
            callback.onDataLoaded(new ArrayList<Data>(items));
        }
    }

    protected abstract List<Data> queryItems();

    private void setRefreshing(boolean flag) {
        if (refreshing == flag) {
            return;
        } else {
            refreshing = flag;
        }
    }

    public void setItems(List<Data> mItems) {
        // Locks on the current list, so items must already be non-null from load or an earlier
        // set.
        synchronized (items) {
            items = mItems;
        }
    }

    void applyItems(List<Data> newItems) {
        // A null query result keeps the old list and skips the callback.
        if (newItems == null) return;
        synchronized (items) {
            items = new ArrayList<Data>(newItems);
        }
        notifyCallback();
    }

    DataListener<Data> callback;
    volatile List<Data> items;
    volatile boolean loading;
    Runnable loadRunnable;
    volatile boolean refreshing;

    public static interface DataListener<Data> {

        void onDataLoaded(List<Data> dataList);
    }
}
