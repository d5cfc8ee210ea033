package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for android-pdf-viewer's OnRenderListener (not served): told when the first page is drawn.
 */
public interface OnRenderListener {
    void onInitiallyRendered(int nbPages);
}
