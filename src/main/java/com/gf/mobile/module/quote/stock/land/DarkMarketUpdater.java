/*
 * Runs on the activity's behalf to refresh its quote views. It applies the dartMark flag to the
 * chart tab, if present, and to the visibility of guideTabDark.
 */
package com.gf.mobile.module.quote.stock.land;

import android.view.View;

import com.gf.app.util.Logger;
import com.gf.mobile.control.quote.view.QuoteChartPortTabLandView;

class DarkMarketUpdater implements Runnable {
  final StockQuotationLandActivity activity;

  DarkMarketUpdater(StockQuotationLandActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.updateQuoteViews();
    QuoteChartPortTabLandView tabLandView = activity.quoteChartPortTab;
    if (tabLandView != null) {
      tabLandView.setDarkMarket(activity.dartMark);
    }

    if (activity.dartMark) {
      Logger.info("hyytest", " visible");
      activity.guideTabDark.setVisibility(View.VISIBLE);

    } else {
      Logger.info("StockQuotationLandActivity", "hyytest gone");
      // INVISIBLE keeps the guide tab's layout space while it is hidden.
      activity.guideTabDark.setVisibility(View.INVISIBLE);

    }
  }

}
