/*
 * Popup dismiss callback that clears the tab view's pending-popup flag and then recolors its tabs,
 * so the new colors see the cleared flag.
 */
package com.gf.mobile.control.quote.view;

import android.widget.PopupWindow;

/**
 * 弹出框隐藏事件
 */
class QuoteChartPortDismissListener implements PopupWindow.OnDismissListener {
    // 所属控件
    final QuoteChartPortTabView tabView;

    QuoteChartPortDismissListener(QuoteChartPortTabView tabView) {
        super();

        this.tabView = tabView;
    }

    @Override
    public void onDismiss() {
        tabView.popupRequested = false;
        tabView.updateTabColors();
    }
}
