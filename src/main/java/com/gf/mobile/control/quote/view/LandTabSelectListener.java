/*
 * Relays taps on the landscape period TabLayout to QuoteChartPortTabLandView. Selecting or
 * reselecting a tab clears popupRequested and minuteIndex, recolors the tabs, then turns the tab
 * position into a period id and hands it to chooseIndex, which forwards it to the registered
 * callback. Unselection does nothing.
 */
package com.gf.mobile.control.quote.view;

import android.support.design.widget.TabLayout;

class LandTabSelectListener implements TabLayout.OnTabSelectedListener {

    final QuoteChartPortTabLandView tabView;

    LandTabSelectListener(QuoteChartPortTabLandView tabView) {
        this.tabView = tabView;
    }

    // Maps a tab position to the period id understood by the click callback
    private void onTabChosen(TabLayout.Tab tab) {
        // Both resets come before updateTabColors, which reads minuteIndex to decide whether the
        // selected tab gets the primary color and a visible indicator.
        tabView.popupRequested = false;
        tabView.minuteIndex = -1;
        tabView.updateTabColors();
        // Positions 0-4 give ids 0, 1, 7, 8 and 9, and positions 5-8 give ids 3-6; for example,
        // tapping tab 2 sends id 7. Any other position sends nothing.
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
            case 5:
                tabView.chooseIndex(3);
                break;
            case 6:
                tabView.chooseIndex(4);
                break;
            case 7:
                tabView.chooseIndex(5);
                break;
            case 8:
                tabView.chooseIndex(6);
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


    /**
     * Reselection runs the same path, so tapping the current tab sends its id again.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        onTabChosen(tab);
    }
}
