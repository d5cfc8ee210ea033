package com.google.android.gms.vision.text;

import android.graphics.Rect;

import java.util.List;

/**
 * Stand-in for Play services vision's TextBlock (not served): a block of recognised text, made of lines.
 */
public class TextBlock implements Text {
    private final String value;
    private final Rect boundingBox;
    private final List<? extends Text> components;

    TextBlock(String value, Rect boundingBox, List<? extends Text> components) {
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
