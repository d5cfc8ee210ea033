/*
 * Orders favourite-stock items by the value stored as high price, lowest first, for sortedItems
 * order 4; updateFromQuote fills that value from the quote's roc.
 */
package com.gf.favstock.data;

import java.util.Comparator;

import com.gf.favstock.item.FavStockItem;

class AscendingValueComparator implements Comparator<FavStockItem> {

    public int compare(FavStockItem info1, FavStockItem info2) {
        if (info1.getHighPrice() > info2.getHighPrice()) {
            return 1;
        }
        return (info1.getHighPrice() < info2.getHighPrice()) ? -1 : 0;
    }


    AscendingValueComparator(FavStockDataSource source) {
        owner = source;
    }

    final FavStockDataSource owner;
}
