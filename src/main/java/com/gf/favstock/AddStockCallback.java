/*
 * Handles the server reply to the single-stock ADD request that FavStockManager.addStock
 * registers. A reply succeeds when both error fields are null and at least one item came back; the
 * first item's update time then becomes group 0's version. Otherwise the stock is filed into
 * pending group -2 for a later upload. The callback unregisters itself after any SyncStream reply.
 */
package com.gf.favstock;

import app.cache.model.PageData;
import app.stream.SyncStream;
import app.quote.domain.DomainHelper;

import com.gf.app.session.LoginSession;
import com.gf.favstock.db.FavStockDao;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.callback.DomainResponseCallback;

class AddStockCallback implements DomainResponseCallback {

    final FavStockManager manager;
    final PageData stock;

    AddStockCallback(FavStockManager manager, PageData stock) {
        this.manager = manager;
        this.stock = stock;
    }

    @Override
    public void onDomainResponse(DomainData response) {
        if (response instanceof SyncStream) {
            SyncStream syncStream = (SyncStream) response;
            if (syncStream.getError5() == null && syncStream.getError() == null && syncStream.getItems() != null && syncStream.getItems().size() > 0) {
                FavStockDao.updateGroupVersion(0, syncStream.getItems().get(0).getUpdateTime());
            } else {
                // group -2 holds additions that still have to be uploaded
                FavStockDao.addStockToGroup(stock, LoginSession.getUserId(), -2);
            }
            DomainHelper.getPushManager().unregisterSync(syncStream, this);
        }
    }
}
