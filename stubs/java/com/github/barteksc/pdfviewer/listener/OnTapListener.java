package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for android-pdf-viewer's OnTapListener (not served): told of a single tap on the view.
 */
public interface OnTapListener {
    boolean onTap(android.view.MotionEvent e);
}
