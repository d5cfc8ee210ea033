package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for android-pdf-viewer's OnPageScrollListener (not served): told the page and position when the view scrolls.
 */
public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
