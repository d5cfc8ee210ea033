package com.github.barteksc.pdfviewer.util;

/**
 * Stand-in for android-pdf-viewer's settings (not served): the zoom bounds that pinching keeps to.
 */
public class Constants {
    public static class Pinch {
        public static float MINIMUM_ZOOM = 1;
        public static float MAXIMUM_ZOOM = 10;
    }
}
