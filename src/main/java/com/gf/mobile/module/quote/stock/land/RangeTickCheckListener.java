/*
 * Switches the activity between its five-range view and its tick list when one of the two buttons
 * becomes checked.
 */
package com.gf.mobile.module.quote.stock.land;

import android.view.View;
import android.widget.CompoundButton;

import com.gf.quotation.R;

class RangeTickCheckListener implements
    CompoundButton.OnCheckedChangeListener {
  final StockQuotationLandActivity activity;

  RangeTickCheckListener(StockQuotationLandActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    if (button.getId() == R.id.five_range_radio) {
      // Only the checked event acts; the other button's unchecked callback is ignored.
      if (isChecked) {
        activity.tickListView.setVisibility(View.GONE);
        activity.fiveRangeView.setVisibility(View.VISIBLE);
      }
    } else if (button.getId() == R.id.tick_radio) {
      if (isChecked) {
        activity.tickListView.setVisibility(View.VISIBLE);
        activity.fiveRangeView.setVisibility(View.GONE);
      }
    }
  }
}
