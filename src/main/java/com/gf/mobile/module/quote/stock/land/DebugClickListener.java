/*
 * Click listener whose only effect is writing an info log line.
 */
package com.gf.mobile.module.quote.stock.land;

import android.view.View;

import com.gf.app.util.Logger;

class DebugClickListener implements View.OnClickListener{
  final StockQuotationLandActivity activity;

  DebugClickListener(StockQuotationLandActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Logger.info("StockQuotationLandActivity", "hyytest");
  }
}
