/*
 * Orders items by last price, highest first, for sortedItems order 1; the tests are the ascending
 * ones swapped, and equal prices give 0.
 */
package com.gf.favstock.data;

import java.util.Comparator;

import com.gf.favstock.item.FavStockItem;

class DescendingKeyComparator
        implements Comparator<FavStockItem> {

    DescendingKeyComparator(FavStockDataSource source) {
        owner = source;
    }

    public int compare(FavStockItem info1, FavStockItem info2) {
        if (info1.getLastPrice() < info2.getLastPrice()) {
            return 1;
        }
        return (info1.getLastPrice() > info2.getLastPrice()) ? -1 : 0;
    }

    final FavStockDataSource owner;
}
