package com.github.barteksc.pdfviewer.util;

/**
 * Stand-in for android-pdf-viewer's page fit policy (not served): fit the page to the view's width, height or both.
 */
public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
