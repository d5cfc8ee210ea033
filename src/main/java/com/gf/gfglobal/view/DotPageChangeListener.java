/*
 * Pager listener installed by DotStyleNavBar.setViewPager. On each page selection it moves the
 * bar's highlighted dot. It then passes all three pager callbacks on to the bar's outside
 * listener, if one is set. The bar updates before that listener is told, so the listener already
 * sees the new highlight.
 */
package com.gf.gfglobal.view;

import android.support.v4.view.ViewPager;

class DotPageChangeListener implements ViewPager.OnPageChangeListener {
    final DotStyleNavBar navBar;

    DotPageChangeListener(DotStyleNavBar bar) {
        this.navBar = bar;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (navBar.pageChangeListener != null) {
            navBar.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navBar.pageChangeListener != null) {
            navBar.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        navBar.setCurrent(position);
        if (navBar.pageChangeListener != null) {
            navBar.pageChangeListener.onPageSelected(position);
        }
    }
}
