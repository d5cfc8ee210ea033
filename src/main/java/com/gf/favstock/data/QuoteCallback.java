/*
 * Forwards every domain response to its FavStockQuoteTask2's receiveData; each task owns one
 * instance, used both to register and to unregister.
 */
package com.gf.favstock.data;

import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.callback.DomainResponseCallback;

class QuoteCallback implements DomainResponseCallback {
    final FavStockQuoteTask2 quoteTask;

    QuoteCallback(FavStockQuoteTask2 task) {
        quoteTask = task;
    }

    @Override
    public void onDomainResponse(DomainData data) {
        quoteTask.receiveData(data);
    }
}
