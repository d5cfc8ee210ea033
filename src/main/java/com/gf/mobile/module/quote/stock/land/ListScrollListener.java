/*
 * Marks the activity as moved on every scroll callback and every scroll-state change of its list,
 * without reading positions or state.
 */
package com.gf.mobile.module.quote.stock.land;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener{
  final StockQuotationLandActivity activity;

  ListScrollListener(StockQuotationLandActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount) {
    activity.setMoved(true);
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    activity.setMoved(true);
  }
}
