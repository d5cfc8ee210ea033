package com.gf.module_react_native.view.autotextview;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.view.View;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.text.ReactTextUpdate;
import com.facebook.react.views.text.ReactTextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * React Native's "RCTText" manager with auto-fit. A Text with adjustsFontSizeToFit and one line
 * (numberOfLines) shrinks its font until its text fits the view's width, down to minimumFontScale of its
 * size (AutofitHelper). GFReactPackage is added after MainReactPackage, so this manager takes the place of
 * RN's own.
 */
public class ReactTextViewManager extends com.facebook.react.views.text.ReactTextViewManager {

    private static final float PRECISION = 0.5f;

    /** The views that fit their text, with the smallest scale of their font size. */
    private final Map<ReactTextView, Float> mMinimumFontScale = new WeakHashMap<>();
    /** The text each view was last given, at its own sizes. */
    private final Map<ReactTextView, Spannable> mText = new WeakHashMap<>();

    @Override
    public ReactTextView createViewInstance(ThemedReactContext context) {
        ReactTextView view = super.createViewInstance(context);
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (right - left != oldRight - oldLeft) {
                    fit((ReactTextView) v);
                }
            }
        });
        return view;
    }

    @ReactProp(name = "adjustsFontSizeToFit")
    public void setAdjustsFontSizeToFit(ReactTextView view, boolean adjustsFontSizeToFit) {
        if (!adjustsFontSizeToFit) {
            mMinimumFontScale.remove(view);
        } else if (!mMinimumFontScale.containsKey(view)) {
            mMinimumFontScale.put(view, 0f);
        }
    }

    @ReactProp(name = "minimumFontScale", defaultFloat = 0f)
    public void setMinimumFontScale(ReactTextView view, float minimumFontScale) {
        if (mMinimumFontScale.containsKey(view)) {
            mMinimumFontScale.put(view, minimumFontScale);
        }
    }

    @Override
    public void updateExtraData(ReactTextView view, Object extraData) {
        super.updateExtraData(view, extraData);
        if (extraData instanceof ReactTextUpdate) {
            mText.put(view, ((ReactTextUpdate) extraData).getText());
            fit(view);
        }
    }

    @Override
    protected void onAfterUpdateTransaction(ReactTextView view) {
        super.onAfterUpdateTransaction(view);
        fit(view);
    }

    /**
     * Fits the view's text to its width: the font sizes of the text (its size spans) are scaled by the
     * fitted size over the largest of them.
     */
    private void fit(ReactTextView view) {
        Float minimumFontScale = mMinimumFontScale.get(view);
        Spannable text = mText.get(view);
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        if (minimumFontScale == null || text == null || width <= 0) {
            return;
        }
        com.facebook.react.views.text.ReactAbsoluteSizeSpan[] sizes =
                text.getSpans(0, text.length(), com.facebook.react.views.text.ReactAbsoluteSizeSpan.class);
        float size = sizes.length == 0 ? view.getTextSize() : 0;
        for (com.facebook.react.views.text.ReactAbsoluteSizeSpan span : sizes) {
            size = Math.max(size, span.getSize());
        }
        view.setText(text);
        float fitted = AutofitHelper.autofit(view, width, new TextPaint(), size * minimumFontScale, size,
                view.getMaxLines(), PRECISION);
        if (fitted == size) {
            return;
        }
        SpannableStringBuilder scaled = new SpannableStringBuilder(text);
        for (com.facebook.react.views.text.ReactAbsoluteSizeSpan span : sizes) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            scaled.removeSpan(span);
            scaled.setSpan(new ReactAbsoluteSizeSpan(Math.round(span.getSize() * fitted / size)), start, end, flags);
        }
        view.setText(scaled);
    }
}
