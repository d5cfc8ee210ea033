/*
 * Unlike the Play services Line, this one holds no corner points.
 */
package com.google.android.gms.vision.text;

import android.graphics.Rect;

import java.util.List;

/**
 * Stand-in for Play services vision's Line (not served): a line of recognised text.
 */
public class Line implements Text {
    private final String value;
    private final Rect boundingBox;
    private final List<? extends Text> components;

    Line(String value, Rect boundingBox, List<? extends Text> components) {
        this.value = value;
        this.boundingBox = boundingBox;
        this.components = components;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public Rect getBoundingBox() {
        return boundingBox;
    }

    @Override
    public List<? extends Text> getComponents() {
        return components;
    }
}
