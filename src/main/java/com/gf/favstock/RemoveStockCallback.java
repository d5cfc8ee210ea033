/*
 * Handles the server reply to the single-stock DEL request registered by
 * FavStockManager.removeStock. When neither error field is set and the reply carries items, the
 * first item's update time becomes group 0's version. Otherwise a PageData rebuilt from the stored
 * exchange and code is added to pending group -3 for the current account, so that
 * uploadPendingChanges can resend the deletion.
 */
package com.gf.favstock;

import app.cache.model.PageData;
import app.stream.SyncStream;
import app.quote.domain.DomainHelper;

import com.gf.app.session.LoginSession;
import com.gf.favstock.db.FavStockDao;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.callback.DomainResponseCallback;

class RemoveStockCallback implements DomainResponseCallback {

    final FavStockManager manager;
    final int exchange;
    final String code;

    RemoveStockCallback(FavStockManager manager, int exchange, String code) {
        this.manager = manager;
        this.exchange = exchange;
        this.code = code;
    }

    @Override
    public void onDomainResponse(DomainData response) {
        if (response instanceof SyncStream) {
            SyncStream syncStream = (SyncStream) response;
            if (syncStream.getError5() == null && syncStream.getError() == null && syncStream.getItems() != null && syncStream.getItems().size() > 0) {
                FavStockDao.updateGroupVersion(0, syncStream.getItems().get(0).getUpdateTime());
            } else {
                // group -3 holds deletions that still have to be uploaded
                FavStockDao.addStockToGroup(new PageData(exchange, code), LoginSession.getUserId(), -3);
            }
            DomainHelper.getPushManager().unregisterSync(syncStream, this);
        }
    }
}
