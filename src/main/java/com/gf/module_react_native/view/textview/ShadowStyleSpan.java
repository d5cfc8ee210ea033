/*
 * A character span that gives the text it covers a drop shadow with a fixed offset, blur radius
 * and color.
 */
package com.gf.module_react_native.view.textview;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class ShadowStyleSpan extends CharacterStyle {

    private final float mRadius;
    private final float mDx;
    private final float mDy;
    private final int mColor;

    public ShadowStyleSpan(final float dx, final float dy, final float radius, final int color) {
        mDx = dx;
        mDy = dy;
        mRadius = radius;
        mColor = color;
    }

    @Override
    public void updateDrawState(final TextPaint textPaint) {
        // The arguments are reordered here: the constructor takes dx, dy, radius and color, but
        // setShadowLayer expects the radius first.
        textPaint.setShadowLayer(mRadius, mDx, mDy, mColor);
    }
}
