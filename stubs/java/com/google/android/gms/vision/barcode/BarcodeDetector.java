package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatReader;

/**
 * Stand-in for Play services vision's barcode detector (not served). It hands the decoding on to ZXing:
 * every barcode found in the frame, keyed by its index, with the box around its result points; a format
 * mask other than ALL_FORMATS keeps the barcodes whose format bit it has.
 */
public class BarcodeDetector {
    private final int formats;
    private boolean released;

    private BarcodeDetector(int formats) {
        this.formats = formats;
    }

    /**
     * True until release() in this stub; in Play services vision it reports whether the detector's
     * native parts are downloaded and ready for use.
     */
    public boolean isOperational() {
        return !released;
    }

    public void release() {
        released = true;
    }

    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> found = new SparseArray<>();
        try {
            Result[] results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(luminance(frame))));
            for (Result result : results) {
                int format = format(result.getBarcodeFormat());
                if (formats == Barcode.ALL_FORMATS || (formats & format) != 0) {
                    found.append(found.size(), new Barcode(format, result.getText(), box(result.getResultPoints())));
                }
            }
        } catch (NotFoundException e) {
            // no barcode in this frame
        }
        return found;
    }

    private static int format(BarcodeFormat format) {
        switch (format) {
            case CODE_128: return Barcode.CODE_128;
            case CODE_39: return Barcode.CODE_39;
            case CODE_93: return Barcode.CODE_93;
            case CODABAR: return Barcode.CODABAR;
            case DATA_MATRIX: return Barcode.DATA_MATRIX;
            case EAN_13: return Barcode.EAN_13;
            case EAN_8: return Barcode.EAN_8;
            case ITF: return Barcode.ITF;
            case QR_CODE: return Barcode.QR_CODE;
            case UPC_A: return Barcode.UPC_A;
            case UPC_E: return Barcode.UPC_E;
            case PDF_417: return Barcode.PDF417;
            case AZTEC: return Barcode.AZTEC;
            default: return -1;
        }
    }

    private static Rect box(ResultPoint[] points) {
        Rect box = new Rect();
        if (points == null || points.length == 0) {
            return box;
        }
        box.set((int) points[0].getX(), (int) points[0].getY(), (int) points[0].getX(), (int) points[0].getY());
        for (ResultPoint point : points) {
            box.union((int) point.getX(), (int) point.getY());
        }
        return box;
    }

    private static LuminanceSource luminance(Frame frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        Bitmap bitmap = frame.getBitmap();
        if (bitmap != null) {
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return new RGBLuminanceSource(width, height, pixels);
        }
        byte[] data = new byte[frame.getGrayscaleImageData().remaining()];
        frame.getGrayscaleImageData().duplicate().get(data);
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }

    public static class Builder {
        private int formats;

        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}
