/*
 * Runs one load on the calling thread: marks the source refreshing, queries, applies the result,
 * then clears the flag; an exception leaves it set.
 */
package com.gf.favstock.data;

import java.util.List;

class LoadItemsRunnable implements Runnable {
    final BaseDataSource source;

    LoadItemsRunnable(BaseDataSource source) {
        this.source = source;
    }

    public void run() {
        BaseDataSource.setRefreshing(source, true);
        List item1;
        item1 = source.queryItems();
        source.applyItems(item1);
        BaseDataSource.setRefreshing(source, false);
    }
}
