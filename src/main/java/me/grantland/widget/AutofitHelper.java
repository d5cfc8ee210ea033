/*
 * Shrinks a TextView's text size so its text fits the view's width within a line limit, never
 * going below a minimum. create and createFromAttributes take the view's current size as both the
 * maximum and the size to restore, and enabling hooks a text watcher and a layout listener that
 * both call autofit. autofit runs fitText, which tries the maximum first and bisects down only on
 * overflow, then reports any size change to listeners. Setters that change min, max, precision or
 * line limit refit at once.
 */
package me.grantland.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class AutofitHelper {

    private View.OnLayoutChangeListener layoutListener;
    private TextView                    textView;
    private TextPaint                   textPaint;
    private TextWatcher                 textWatcher;
    private ArrayList<OnTextSizeChangeListener> listeners;
    /**
     * True only while autofit runs fitText; setTextSize drops calls made in that window.
     */
    private boolean updating;
    private boolean enabled;
    /**
     * Size restored on disable: the view's size at construction, later replaced only through
     * setTextSize; fitting changes the view but not this value.
     */
    private float   textSize;
    private float   minTextSize;
    private float   maxTextSize;
    private float   precision;
    private int     maxLines;

    private AutofitHelper(TextView textView) {
        this.textWatcher = new AutofitTextWatcher();
        this.layoutListener = new LayoutChangeListener();
        DisplayMetrics dm = textView.getContext().getResources().getDisplayMetrics();

        this.textView = textView;
        this.textPaint = new TextPaint();

        storeTextSize(textView.getTextSize());
        maxLines = getMaxLines(textView);
        // Default minimum of 8 scaled pixels, e.g. 16px at a scaledDensity of 2; the maximum
        // starts at the view's current size.
        minTextSize = 8 * dm.scaledDensity;
        maxTextSize = textSize;
        precision = 0.5f;
    }

    /**
     * A single-line transformation forces a limit of 1; otherwise TextView.getMaxLines exists only
     * from API 16, so older devices get -1, which makes fitText do nothing.
     */
    private static int getMaxLines(TextView textView) {
        int maxLines = -1;
        final TransformationMethod method = textView.getTransformationMethod();
        if (method != null && method instanceof SingleLineTransformationMethod) {
            maxLines = 1;
        } else if (Build.VERSION.SDK_INT >= 16) {
            maxLines = textView.getMaxLines();
        }
        return maxLines;
    }

    private void storeTextSize(float size) {
        if (textSize != size) {
            textSize = size;
        }
    }

    public float getPrecision() {
        return precision;
    }

    public static AutofitHelper create(TextView view) {
        return createFromAttributes(view, null, 0);
    }

    private void storeMaxTextSize(float size) {
        if (size != maxTextSize) {
            maxTextSize = size;
            autofit();
        }
    }

    /**
     * Attributes are read with the helper's current min size and precision as fallbacks and
     * written back in pixels; sizeToFit defaults to true, so the helper ends up enabled unless the
     * attribute says false.
     */
    public static AutofitHelper createFromAttributes(TextView view, AttributeSet set, int defStyle) {
        final AutofitHelper helper = new AutofitHelper(view);

        boolean sizeToFit = true;
        if (set != null) {
            Context context = view.getContext();
            int minTextSize = (int) helper.getMinTextSize();
            float precision = helper.getPrecision();

            TypedArray ta = context.obtainStyledAttributes(set,
                    R.Styleable.AutofitTextView, defStyle, 0);
            sizeToFit = ta.getBoolean(R.Styleable.AutofitTextView_sizeToFit, true);
            minTextSize = ta.getDimensionPixelSize(R.Styleable.AutofitTextView_minTextSize, minTextSize);
            precision = ta.getFloat(R.Styleable.AutofitTextView_precision, precision);
            ta.recycle();

            helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
            helper.setPrecision(precision);
        }

        helper.setEnabled(sizeToFit);
        return helper;
    }

    private void autofit() {
        // The pre-fit size lets listeners get old and new values, only when they differ. Runs
        // whether or not the helper is enabled.
        float textSize = textView.getTextSize();
        updating = true;
        AutofitHelper.fitText(textView, textPaint,
                minTextSize, maxTextSize, maxLines, precision);

        updating = false;

        float newTextSize = textView.getTextSize();
        if (newTextSize != textSize) {
            notifyTextSizeChanged(newTextSize, textSize);
        }
    }

    public AutofitHelper setPrecision(float precision) {
        float textSize = precision;
        if (this.precision != textSize) {
            this.precision = textSize;
            autofit();
        }
        return this;
    }

    /**
     * Converts to pixels and records the size to restore on disable, without refitting; calls
     * during autofit are dropped so only sizes set from outside are recorded.
     */
    public void setTextSize(int unit, float size) {
        if (updating) {
            return;
        }

        Context c = textView.getContext();
        Resources r;
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        storeTextSize(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    public AutofitHelper setMinTextSize(int unit, float size) {
        Context c = textView.getContext();
        Resources r;
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        storeMinTextSize(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
        return this;
    }

    private void storeMinTextSize(float size) {
        if (minTextSize != size) {
            minTextSize = size;
            autofit();
        }
    }

    private static void fitText(TextView textView, TextPaint textPaint,
                               float minTextSize, float maxTextSize, int maxLines, float precision) {
        // No positive, finite line limit means nothing to fit against, so the view keeps its size.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            return;
        }

        int targetWidth = textView.getWidth() - textView
                .getPaddingLeft() - textView.getPaddingRight();

        // Before the first layout the width is 0; fitting waits for the layout listener to call
        // autofit again.
        if (targetWidth <= 0) {
            return;
        }

        CharSequence text = textView.getText();
        TransformationMethod method = textView.getTransformationMethod();
        if (method != null) {
            text = method.getTransformation(text, textView);
        }

        Context c = textView.getContext();
        Resources r;
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        DisplayMetrics displayMetrics = r.getDisplayMetrics();

        float size = maxTextSize;
        // textPaint is a private copy of the view's paint, so trying sizes never alters the view's
        // own paint.
        textPaint.set(textView.getPaint());
        textPaint.setTextSize(size);

        // The maximum is kept if the text fits, otherwise bisect between 0 and the maximum; for
        // one line, overflow shows as too wide a width or as wrapping.
        if (((maxLines == 1 && textPaint.measureText(text, 0, text.length()) > targetWidth) ||
                countLines(text, textPaint, size, targetWidth, displayMetrics) > maxLines)) {
            size = binarySearchTextSize(text, textPaint, targetWidth, maxLines,
                    0, size, precision, displayMetrics);
        }
        // The search may go below the minimum, so the result is clamped: a max of 48px, a found
        // size of 12px and a min of 16px set 16px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size < minTextSize ? minTextSize : size);
    }

    // Bisects [start, end] for the largest size that fits maxLines lines within targetWidth.
    private static float binarySearchTextSize(CharSequence text, TextPaint paint,
                                              float targetWidth, int maxLines, float start, float end, float precision,
                                              DisplayMetrics displayMetrics) {
        float size = (start + end) / 2;
        // With COMPLEX_UNIT_PX the value passes through unchanged, so the paint gets size in
        // pixels.
        paint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, size, displayMetrics));
        StaticLayout layout = null;
        int lines = 1;
        // One line needs no layout: lines stays 1 and only the measured width decides below.
        if (maxLines != 1) {
            layout = new StaticLayout(text, paint,
                    (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            lines = layout.getLineCount();
        }

        // Too many lines lowers the upper bound: [0, 40] tests 20 and continues on [0, 20]; under
        // precision the lower bound is returned.
        if (lines > maxLines) {
            if (end - start < precision) {
                return start;
            }
            return binarySearchTextSize(text, paint, targetWidth,
                    maxLines, start, size, precision, displayMetrics);
        } else if (lines < maxLines) {
            // Fewer lines than allowed leaves room, so the lower bound rises to size.
            return binarySearchTextSize(text, paint, targetWidth,
                    maxLines, size, end, precision, displayMetrics);
        } else {
            // Exactly maxLines: compare the widest line, or the whole measured width for one line,
            // against the target.
            float width = 0.0f;
            if (maxLines == 1) {
                width = paint.measureText(text, 0, text.length());
            } else {
                for (int i = 0; i < lines; i++) {
                    if (layout.getLineWidth(i) > width) {
                        width = layout.getLineWidth(i);
                    }
                }
            }
            if (end - start < precision) {
                return start;
            }
            if (width > targetWidth) {
                return binarySearchTextSize(text, paint, targetWidth,
                        maxLines, start, size, precision, displayMetrics);
            }
            // Narrower keeps growing; an exact width match returns size at once.
            return width < targetWidth ? binarySearchTextSize(text,
                    paint, targetWidth, maxLines,
                    size, end, precision, displayMetrics) : size;
        }
    }

    /**
     * Builds a full StaticLayout at the given pixel size and width with the same layout settings
     * as the search, so line counts agree between the two.
     */
    private static int countLines(CharSequence text, TextPaint paint, float size, float width,
                                  DisplayMetrics displayMetrics) {
        paint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, size, displayMetrics));
        StaticLayout layout = new StaticLayout(text,
                paint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        return layout.getLineCount();
    }

    /**
     * The list is created on first use; adding the same listener twice makes it notified twice.
     */
    public AutofitHelper addOnTextSizeChangeListener(OnTextSizeChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
        return this;
    }

    public float getMaxTextSize() {
        return maxTextSize;
    }

    /**
     * Unitless sizes are taken as SP: 20 at a scaledDensity of 3 becomes 60px.
     */
    public AutofitHelper setMaxTextSize(float size) {
        return setMaxTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public AutofitHelper setMaxTextSize(int unit, float size) {
        Context c = textView.getContext();
        Resources r;
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        storeMaxTextSize(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
        return this;
    }

    /**
     * Setting 0, a negative value or Integer.MAX_VALUE makes later fits do nothing but keeps the
     * current size.
     */
    public AutofitHelper setMaxLines(int lines) {
        if (maxLines != lines) {
            maxLines = lines;
            autofit();
        }
        return this;
    }

    /**
     * Enabling hooks both listeners and fits once; disabling unhooks them and restores textSize.
     * enabled starts false, so disabling a new helper does nothing.
     */
    public AutofitHelper setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutListener);
                autofit();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutListener);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
        return this;
    }

    private void notifyTextSizeChanged(final float newSize, final float oldSize) {
        if (listeners == null) {
            return;
        }

        for (OnTextSizeChangeListener listener : listeners) {
            listener.onTextSizeChange(newSize, oldSize);
        }
    }

    /**
     * Refits after every layout change, which is also how the first fit happens once the view has
     * a width.
     */
    private class LayoutChangeListener implements View.OnLayoutChangeListener {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            autofit();
        }
    }

    private class AutofitTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            autofit();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    public interface OnTextSizeChangeListener {
        void onTextSizeChange(float newSize, float oldSize);
    }
}
