package com.google.android.gms.vision.barcode;

import android.graphics.Rect;

/**
 * Stand-in for Play services vision's detected barcode (not served): its format, decoded text and box.
 * Formats are bits of a detector's format mask; the value kinds name what a code's text holds.
 */
public class Barcode {
    public static final int ALL_FORMATS = 0;
    public static final int CODE_128 = 1;
    public static final int CODE_39 = 2;
    public static final int CODE_93 = 4;
    public static final int CODABAR = 8;
    public static final int DATA_MATRIX = 16;
    public static final int EAN_13 = 32;
    public static final int EAN_8 = 64;
    public static final int ITF = 128;
    public static final int QR_CODE = 256;
    public static final int UPC_A = 512;
    public static final int UPC_E = 1024;
    public static final int PDF417 = 2048;
    public static final int AZTEC = 4096;

    public static final int CONTACT_INFO = 0x10001;
    public static final int EMAIL = 0x10002;
    public static final int ISBN = 0x10003;
    public static final int PHONE = 0x10004;
    public static final int PRODUCT = 0x10005;
    public static final int SMS = 0x10006;
    public static final int TEXT = 0x10007;
    public static final int URL = 0x10008;
    public static final int WIFI = 0x10009;
    public static final int GEO = 0x1000a;
    public static final int CALENDAR_EVENT = 0x1000b;
    public static final int DRIVER_LICENSE = 0x1000c;

    public int format;
    public String rawValue;
    public String displayValue;
    private final Rect boundingBox;

    Barcode(int format, String rawValue, Rect boundingBox) {
        this.format = format;
        this.rawValue = rawValue;
        // displayValue is always a copy of rawValue in this stub, whereas the Play services
        // detector fills it with a readable form that can differ from the raw text.
        this.displayValue = rawValue;
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
