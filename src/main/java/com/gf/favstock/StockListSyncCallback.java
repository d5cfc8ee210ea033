/*
 * Applies the server's answer to the GET request from syncGroups. When neither error field is set,
 * each returned group is written locally through FavStockDao.syncGroup; on an error the local
 * groups stay unchanged. The callback then unregisters itself.
 */
package com.gf.favstock;

import app.stream.GroupStream;
import app.stream.SyncStream;
import app.quote.domain.DomainHelper;

import com.gf.favstock.db.FavStockDao;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.callback.DomainResponseCallback;

class StockListSyncCallback implements DomainResponseCallback {

    final FavStockManager manager;

    StockListSyncCallback(FavStockManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDomainResponse(DomainData response) {
        if (response instanceof SyncStream) {
            SyncStream syncStream = (SyncStream) response;
            for (GroupStream group : syncStream.getItems()) {
                if (syncStream.getError5() == null && syncStream.getError() == null) {
                    FavStockDao.syncGroup(group);
                }
            }
            DomainHelper.getPushManager().unregisterSync(syncStream, this);
        }
    }
}
