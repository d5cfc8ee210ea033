package com.google.android.gms.vision.face;

import android.graphics.PointF;

/**
 * Stand-in for Play services vision's face landmark (not served): a point of a face and its kind. The kind
 * numbers index react-native-camera's landmark name table (4 = left eye, 10 = right eye).
 */
public final class Landmark {
    public static final int LEFT_EYE = 4;
    public static final int RIGHT_EYE = 10;

    private final PointF position;
    private final int type;

    Landmark(PointF position, int type) {
        this.position = position;
        this.type = type;
    }

    public PointF getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
