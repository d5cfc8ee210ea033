/*
 * Forwards every push response to FavStockQuoteTask.onReceive on the delivering thread; the task
 * registers and unregisters with this same instance.
 */
package com.gf.favstock.data;

import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.callback.DomainResponseCallback;

class StockQuoteCallback
        implements DomainResponseCallback {

    final FavStockQuoteTask task;

    StockQuoteCallback(FavStockQuoteTask t) {
        task = t;
    }

    public void onDomainResponse(DomainData data) {
        task.onReceive(data);
    }
}
