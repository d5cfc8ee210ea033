/*
 * Handles the reply to the batch that uploadPendingChanges sends. Success means no error in either
 * field and at least one returned item. It stores the first item's update time as group 0's
 * version and replaces both pending groups with empty lists. On failure the pending rows stay for
 * the next upload. It unregisters itself after any SyncStream reply.
 */
package com.gf.favstock;

import app.stream.SyncStream;
import app.quote.domain.DomainHelper;

import com.gf.favstock.db.FavStockDao;
import com.gf.favstock.item.FavStockItem;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.callback.DomainResponseCallback;

import java.util.ArrayList;

class ClearGroupsCallback implements DomainResponseCallback {

    final FavStockManager manager;

    ClearGroupsCallback(FavStockManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDomainResponse(DomainData response) {
        if (response instanceof SyncStream) {
            SyncStream syncStream = (SyncStream) response;
            if (syncStream.getError5() == null && syncStream.getError() == null && syncStream.getItems() != null && syncStream.getItems().size() > 0) {
                FavStockDao.updateGroupVersion(0, syncStream.getItems().get(0).getUpdateTime());

                // the pending groups have been uploaded, so empty them
                FavStockDao.replaceGroupStocks(-3, new ArrayList<FavStockItem>());
                FavStockDao.replaceGroupStocks(-2, new ArrayList<FavStockItem>());
            }
            DomainHelper.getPushManager().unregisterSync(syncStream, this);
        }
    }
}
