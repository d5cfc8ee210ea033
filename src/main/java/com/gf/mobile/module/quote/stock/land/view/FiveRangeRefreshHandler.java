/*
 * Hands every message it receives to the owning order-book panel's refreshRows, so the rows are
 * redrawn on the Looper of the thread that built this handler.
 */
package com.gf.mobile.module.quote.stock.land.view;

import android.os.Handler;
import android.os.Message;

class FiveRangeRefreshHandler extends Handler {

    /**
     * 五档刷新
     */
    final QuotationFiveRangeLand self ;

    FiveRangeRefreshHandler(QuotationFiveRangeLand quotationFiveRangeLand) {
        super();
        this.self = quotationFiveRangeLand ;
    }

    @Override
    public void handleMessage( Message msg) {
        self.refreshRows();
    }

}
