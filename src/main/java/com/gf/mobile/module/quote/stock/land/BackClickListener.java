package com.gf.mobile.module.quote.stock.land;

import android.view.View;

/**
 * Forwards clicks to activity.nextStock() and keeps a reference to the activity.
 */
class BackClickListener implements View.OnClickListener{
  final StockQuotationLandActivity activity;

  BackClickListener(StockQuotationLandActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.nextStock();
  }
}
