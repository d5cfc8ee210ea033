/*
 * When the spinner is clicked, sets popupRequested on QuoteChartPortTabView and calls
 * updateTabColors, which opens the minute popup; clicks while the market is dark, or while a popup
 * is already requested, change nothing.
 */
package com.gf.mobile.control.quote.view;

import android.view.View;

class PortTabClickListener implements View.OnClickListener {
    final QuoteChartPortTabView tabView;

    PortTabClickListener(QuoteChartPortTabView tabView) {
        this.tabView = tabView;
    }
    @Override
    public void onClick(View view) {
        if (tabView.darkMarket) {
            return;
        }
        if (!tabView.popupRequested) {
            tabView.popupRequested = true;
            tabView.updateTabColors();
        }
    }
}
