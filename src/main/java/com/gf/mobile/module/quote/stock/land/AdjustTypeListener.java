/*
 * Turns the checked adjust radio into adjust mode 0, 1 or 2 in KLineSettings. It then has the
 * activity refresh its quote views, request the current quote type again and redraw the K-line
 * chart.
 */
package com.gf.mobile.module.quote.stock.land;

import android.support.annotation.IdRes;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.kline.settings.KLineSettings;

import com.gf.quotation.R;

class AdjustTypeListener implements RadioGroup.OnCheckedChangeListener {
  final StockQuotationLandActivity activity;

  AdjustTypeListener(StockQuotationLandActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup radioGroup, @IdRes int selectId) {
    // Ids of zero or less are ignored, such as the -1 a RadioGroup reports when its check is
    // cleared.
    if (selectId <= 0) {
      return;
    }
    RadioButton button = (RadioButton) radioGroup.findViewById(selectId);
    // An id that matches none of the three radios sets no mode, but it still triggers the refresh
    // below.
    if (button != null && button.isChecked()) {
      if (selectId == R.id.adjusted_none_radio) {
        KLineSettings.getAdjustedConfig().setAdjustMode(0);
      } else if (selectId == R.id.adjusted_forward_radio) {
        KLineSettings.getAdjustedConfig().setAdjustMode(1);
      } else if (selectId == R.id.adjusted_backward_radio) {
        KLineSettings.getAdjustedConfig().setAdjustMode(2);
      }
      activity.updateQuoteViews();
      activity.requestQuoteType(activity.quoteFlag);
      activity.kLineView.invalidate();
    }
  }
}
