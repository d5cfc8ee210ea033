package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for android-pdf-viewer's OnLoadCompleteListener (not served): told the page count once a document is open.
 */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
