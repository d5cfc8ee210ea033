/*
 * Handles a choice in the tab popup: it records the clicked row as the minute index, closes the
 * popup, then selects the matching tab.
 */
package com.gf.mobile.control.quote.view;

import android.view.View;
import android.widget.AdapterView;

import com.gf.app.util.Logger;

/**
 * 弹出框选项点击事件
 */
class QuoteChartPortTabItemListener implements AdapterView.OnItemClickListener {
    // 所属控件
    final QuoteChartPortTabView tabView;

    QuoteChartPortTabItemListener(QuoteChartPortTabView tabView) {
        super();

        this.tabView = tabView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Logger.debug("GuideTabQuoteChartPort", "onItemClick " + position);
        tabView.minuteIndex = position;
        tabView.popupWindow.dismiss();
        // Rows 0 to 3 map to tab index position + 3, so row 2 selects index 5; any other row only
        // updates minuteIndex and closes the popup.
        switch (position) {
            case 0:
                tabView.chooseIndex(3);
                break;
            case 1:
                tabView.chooseIndex(4);
                break;
            case 2:
                tabView.chooseIndex(5);
                break;
            case 3:
                tabView.chooseIndex(6);
                break;
        }
    }
}
