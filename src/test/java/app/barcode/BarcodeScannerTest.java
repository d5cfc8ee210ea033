/*
 * Checks that BarcodeScanner finds a QR code in a synthetic NV21 camera frame, first with its
 * default formats and then after narrowing them to QR_CODE. Each frame comes from nv21, which
 * draws a ZXing-encoded matrix into the luminance plane, and is wrapped by FrameFactory.fromYuv
 * with the frame size and one more int (90, then 0).
 */
package app.barcode;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;

import app.frame.FrameFactory;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerTest {

    /** An NV21 camera frame: the luminance plane holds the code, the chroma plane is neutral grey. */
    private static byte[] nv21(String text, int size) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // NV21 is a full-size luminance plane followed by half as many bytes of interleaved
        // chroma. That makes size*size*3/2 bytes, e.g. 60000 for size 200.
        byte[] data = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Dark modules become luminance 0 and light ones 255, which gives the detector
                // full contrast.
                data[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        // 128 is the zero point for chroma, so the frame carries no colour.
        java.util.Arrays.fill(data, size * size, data.length, (byte) 128);
        return data;
    }

    @Test
    public void detectsQrCodesInCameraFramesWithTheChosenFormats() throws Exception {
        BarcodeScanner scanner = new BarcodeScanner(RuntimeEnvironment.getApplication());
        SparseArray<Barcode> found = scanner.detect(FrameFactory.fromYuv(nv21("00700.HK", 200), 200, 200, 90));
        assertEquals(1, found.size());
        assertEquals("00700.HK", found.valueAt(0).rawValue);

        // After narrowing the formats, the second frame checks both the decoded text and that the
        // reported format is QR_CODE.
        scanner.setBarcodeFormats2(Barcode.QR_CODE);
        found = scanner.detect(FrameFactory.fromYuv(nv21("600000.SH", 240), 240, 240, 0));
        assertEquals("600000.SH", found.valueAt(0).rawValue);
        assertEquals(Barcode.QR_CODE, found.valueAt(0).format);
    }
}
