package com.gf.mobile.module.quote.stock.land;

import android.view.View;

/**
 * Forwards clicks to activity.previousStock() and keeps a reference to the activity.
 */
class RefreshClickListener implements View.OnClickListener{
  final StockQuotationLandActivity activity;

  RefreshClickListener(StockQuotationLandActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.previousStock();
  }
}
