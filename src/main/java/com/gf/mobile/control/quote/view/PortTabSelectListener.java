/*
 * Handles selection on the five portrait period tabs. It resets the popup request and minute
 * index, calls updateTabColors (which also dismisses an open popup), and sends the mapped period
 * id to chooseIndex. In a dark market, any tab other than 0 is sent back to tab 0.
 */
package com.gf.mobile.control.quote.view;

import android.support.design.widget.TabLayout;

class PortTabSelectListener implements TabLayout.OnTabSelectedListener {
    final QuoteChartPortTabView tabView;

    PortTabSelectListener(QuoteChartPortTabView tabView) {
        this.tabView = tabView;
    }

    private void onTabChosen(TabLayout.Tab tab) {
        // Selecting tab 0 re-enters this method through onTabSelected. The return keeps the
        // rejected tab's id from being sent.
        if (tabView.darkMarket) {
            if (tab.getPosition() != 0) {
                tabView.tabLayout.getTabAt(0).select();
                return;
            }
        }
        tabView.popupRequested = false;
        tabView.minuteIndex = -1;
        tabView.updateTabColors();
        // Positions 0-4 map to ids 0, 1, 7, 8 and 9, the same ids that selectPeriod maps back to
        // these tabs.
        switch (tab.getPosition()) {
            case 0:
                tabView.chooseIndex(0);
                break;
            case 1:
                tabView.chooseIndex(1);
                break;
            case 2:
                tabView.chooseIndex(7);
                break;
            case 3:
                tabView.chooseIndex(8);
                break;
            case 4:
                tabView.chooseIndex(9);
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        onTabChosen(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        onTabChosen(tab);
    }
}
