/*
 * Reuses one barcode detector across frames and builds it only when needed. detect records the a_2
 * value of the frame it built the detector for, and releases and rebuilds the detector when a
 * later frame's value is different. reset and a change of formats in setBarcodeFormats2 release
 * the detector, so the next call builds a new one from the shared builder.
 */
package app.barcode;

import android.content.Context;
import android.util.SparseArray;

import app.frame.FrameData;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import org.reactnative.camera.c.a_2;

public class BarcodeScanner {
    public static int MODE_UNSET;
    public static int MODE_FIRST = 1;
    public static int MODE_SECOND = 2;

    public static int MODE_THIRD = 0;
    private BarcodeDetector detector = null;

    private a_2 lastConfig;

    private int barcodeFormats = 0;
    private BarcodeDetector.Builder detectorBuilder;

    public BarcodeScanner(Context context) {
        // The builder is created once and receives the field's starting value of 0, so
        // barcodeFormats matches the builder's formats setting from the start.
        detectorBuilder = new BarcodeDetector.Builder(context).setBarcodeFormats(barcodeFormats);
    }

    private void buildDetector(){
        detector = detectorBuilder.build();
    }

    private void releaseDetector() {
        if(detector != null){
            detector.release();
            detector = null;
        }
    }

    public boolean isOperational() {
        if (detector == null) {
            // A detector built here does not set lastConfig. If lastConfig is still null, the
            // first detect call sees a different value, discards this detector and builds another.
            buildDetector();
        }
        return detector.isOperational();
    }

    public void reset() {
        releaseDetector();
        lastConfig = null;
    }

    // The detector is rebuilt whenever the frame configuration changes.
    public SparseArray<Barcode> detect(FrameData frameData) {
        if (!frameData.getConfig().equals(lastConfig)) {
            releaseDetector();
        }
        if (detector == null) {
            buildDetector();
            // lastConfig is set only on a rebuild, so once detect returns it holds the value of
            // the frame the current detector was built for.
            lastConfig = frameData.getConfig();
        }
        return detector.detect(frameData.getFrame());
    }

    public void setBarcodeFormats2(int barcodeFormats) {
        if (barcodeFormats != this.barcodeFormats) {
            // Releases the detector that was built with the old formats, so the next call builds
            // one with the new value. Passing the current value does nothing and keeps the
            // existing detector.
            reset();
            detectorBuilder.setBarcodeFormats(barcodeFormats);
            this.barcodeFormats = barcodeFormats;
        }
    }
}
