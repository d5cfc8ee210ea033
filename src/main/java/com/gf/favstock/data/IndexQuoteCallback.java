/*
 * Forwards every push response to FavIndexQuoteTask.onReceive; the task registers and unregisters
 * with this same instance.
 */
package com.gf.favstock.data;

import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.callback.DomainResponseCallback;

class IndexQuoteCallback
        implements DomainResponseCallback {

    final FavIndexQuoteTask task;

    IndexQuoteCallback(FavIndexQuoteTask t) {
        task = t;
    }

    public void onDomainResponse(DomainData data) {
        task.onReceive(data);
    }
}
