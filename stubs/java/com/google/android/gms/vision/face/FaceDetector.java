package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services vision's face detector (not served). It hands the work on to Android's own
 * android.media.FaceDetector: each face found gives a square box of two eye distances around the eyes'
 * midpoint, its head angles, and the two eyes as landmarks when ALL_LANDMARKS is asked for. Classification
 * (smiling, eyes open) is not done.
 */
public class FaceDetector {
    public static final int NO_LANDMARKS = 0;
    public static final int ALL_LANDMARKS = 1;
    public static final int NO_CLASSIFICATIONS = 0;
    public static final int ALL_CLASSIFICATIONS = 1;
    public static final int FAST_MODE = 0;
    public static final int ACCURATE_MODE = 1;

    private static final int MAX_FACES = 16;

    private final int landmarkType;
    private boolean released;

    private FaceDetector(int landmarkType) {
        this.landmarkType = landmarkType;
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

    public SparseArray<Face> detect(Frame frame) {
        SparseArray<Face> faces = new SparseArray<>();
        Bitmap bitmap = rgb565(frame);
        android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
        int count = new android.media.FaceDetector(bitmap.getWidth(), bitmap.getHeight(), MAX_FACES)
                .findFaces(bitmap, found);
        for (int i = 0; i < count; i++) {
            android.media.FaceDetector.Face face = found[i];
            PointF mid = new PointF();
            face.getMidPoint(mid);
            float eyes = face.eyesDistance();
            List<Landmark> landmarks = new ArrayList<>();
            if (landmarkType == ALL_LANDMARKS) {
                landmarks.add(new Landmark(new PointF(mid.x - eyes / 2, mid.y), Landmark.LEFT_EYE));
                landmarks.add(new Landmark(new PointF(mid.x + eyes / 2, mid.y), Landmark.RIGHT_EYE));
            }
            faces.append(i, new Face(i, new PointF(mid.x - eyes, mid.y - eyes), 2 * eyes, 2 * eyes,
                    face.pose(android.media.FaceDetector.Face.EULER_Y),
                    face.pose(android.media.FaceDetector.Face.EULER_Z), landmarks));
        }
        return faces;
    }

    // android.media.FaceDetector reads RGB_565 bitmaps of even width; an NV21 frame gives its Y plane as grey
    private static Bitmap rgb565(Frame frame) {
        int width = frame.getWidth() & ~1;
        int height = frame.getHeight();
        if (frame.getBitmap() != null) {
            return Bitmap.createBitmap(frame.getBitmap(), 0, 0, width, height).copy(Bitmap.Config.RGB_565, false);
        }
        ByteBuffer data = frame.getGrayscaleImageData().duplicate();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int grey = data.get(y * frame.getWidth() + x) & 0xff;
                pixels[y * width + x] = 0xff000000 | grey << 16 | grey << 8 | grey;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.RGB_565, false);
    }

    public static class Builder {
        private int landmarkType = NO_LANDMARKS;

        public Builder(Context context) {
        }

        /**
         * The minimum face size, mode, classification and tracking setters ignore their argument
         * in this stub, unlike Play services vision, which applies each of them to detection.
         */
        public Builder setMinFaceSize(float proportionalMinFaceSize) {
            return this;
        }

        public Builder setMode(int mode) {
            return this;
        }

        public Builder setLandmarkType(int landmarkType) {
            this.landmarkType = landmarkType;
            return this;
        }

        public Builder setClassificationType(int classificationType) {
            return this;
        }

        public Builder setTrackingEnabled(boolean trackingEnabled) {
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector(landmarkType);
        }
    }
}
