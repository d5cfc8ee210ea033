package com.google.android.gms.vision.face;

import android.graphics.PointF;

import java.util.List;

/**
 * Stand-in for Play services vision's detected face (not served): its box (top-left position, width,
 * height), head angles and landmarks. Smiling and eyes-open probabilities are not computed (-1).
 */
public class Face {
    public static final float UNCOMPUTED_PROBABILITY = -1f;

    private final int id;
    private final PointF position;
    private final float width;
    private final float height;
    private final float eulerY;
    private final float eulerZ;
    private final List<Landmark> landmarks;

    Face(int id, PointF position, float width, float height, float eulerY, float eulerZ, List<Landmark> landmarks) {
        this.id = id;
        this.position = position;
        this.width = width;
        this.height = height;
        this.eulerY = eulerY;
        this.eulerZ = eulerZ;
        this.landmarks = landmarks;
    }

    public int getId() {
        return id;
    }

    public PointF getPosition() {
        return position;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getEulerY() {
        return eulerY;
    }

    public float getEulerZ() {
        return eulerZ;
    }

    /**
     * Fixed at -1 in this stub, as are both eye-open probabilities; Play services vision gives a
     * probability here when classification was enabled and could be computed.
     */
    public float getIsSmilingProbability() {
        return UNCOMPUTED_PROBABILITY;
    }

    public float getIsLeftEyeOpenProbability() {
        return UNCOMPUTED_PROBABILITY;
    }

    public float getIsRightEyeOpenProbability() {
        return UNCOMPUTED_PROBABILITY;
    }

    public List<Landmark> getLandmarks() {
        return landmarks;
    }
}
