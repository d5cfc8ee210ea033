package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatReader;

/**
 * Stand-in for Play services vision's barcode detector (not served). It hands the decoding on to ZXing:
 * every barcode found in the frame, keyed by its index; a format mask other than ALL_FORMATS keeps only
 * QR codes when it has the QR_CODE bit.
 */
public class BarcodeDetector {
    private final int formats;
    private boolean released;

    private BarcodeDetector(int formats) {
        this.formats = formats;
    }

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
                boolean qr = result.getBarcodeFormat() == BarcodeFormat.QR_CODE;
                if (formats == Barcode.ALL_FORMATS || (qr && (formats & Barcode.QR_CODE) != 0)) {
                    found.append(found.size(), new Barcode(qr ? Barcode.QR_CODE : 0, result.getText()));
                }
            }
        } catch (NotFoundException e) {
            // no barcode in this frame
        }
        return found;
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
