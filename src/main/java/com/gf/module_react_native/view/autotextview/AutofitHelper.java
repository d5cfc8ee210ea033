/*
 * Shrinks a TextView's text size so its displayed text fits a given width, then applies the size
 * to the view in pixels. autofit measures the transformed text at maxTextSize with the view's
 * paint. Only for single-line text that is too wide does it call getAutofitTextSize, a recursive
 * binary search between 0 and maxTextSize that halves the range until it is narrower than
 * precision. The chosen size is raised to minSize if smaller. The paint argument serves as scratch
 * and is overwritten on every call.
 */
package com.gf.module_react_native.view.autotextview;

import android.content.Context;
import android.content.res.Resources;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 功能：自适应工具类
 */

public class AutofitHelper {

    public static float autofit(TextView textView, int width, TextPaint paint, float minSize, float maxTextSize, int maxLines, float precision) {
        // Validate input.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE || width <= 0) {
            return maxTextSize;
        }

        CharSequence text = textView.getText();
        TransformationMethod method = textView.getTransformationMethod();

        if (method != null) {
            // Measuring the transformed text matters because that, not the raw text, is what the
            // view draws.
            text = method.getTransformation(text, textView);
        }

        Context context = textView.getContext();

        Resources systemRes = context != null ? context.getResources() : Resources.getSystem();

        DisplayMetrics displayMetrics = systemRes.getDisplayMetrics();

        paint.set(textView.getPaint());
        paint.setTextSize(maxTextSize);

        float textWidth = paint.measureText(text, 0, text.length());

        // Binary search starts from 0; the result is clamped to minSize below.
        if (maxLines == 1 && textWidth > width) {
            // Example: a width of 100 and text measuring 150 at size 30 start the search with mid
            // 15. Text that already fits, or a maxLines above 1, keeps maxTextSize.
            maxTextSize = getAutofitTextSize(text, paint, width, maxLines, 0.0f, maxTextSize, precision, displayMetrics);
        }

        // minSize wins even if the text then overflows the width.
        if (maxTextSize < minSize) {
            maxTextSize = minSize;
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        textView.invalidate();

        return maxTextSize;
    }

    public static float getAutofitTextSize(CharSequence text, TextPaint paint, float targetWidth, int maxLines, float low, float high, float precision, DisplayMetrics displayMetrics) {
        float mid = (low + high) / 2.0f;
        int lineCount = 1;
        StaticLayout layout = null;
        // Converting from COMPLEX_UNIT_PX leaves mid unchanged, so sizes stay in pixels throughout
        // the search.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, displayMetrics));

        // If max lines is 1, don't bother with StaticLayout.
        if (maxLines != 1) {
            layout = new StaticLayout(text, paint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            lineCount = layout.getLineCount();
        }

        if (lineCount > maxLines) {
            if((high - low) < precision){
                return low;
            }

            // The text is too large.
            return getAutofitTextSize(text, paint, targetWidth, maxLines, low, mid, precision, displayMetrics);
        } else if (lineCount < maxLines) {
            return getAutofitTextSize(text, paint, targetWidth, maxLines, mid, high, precision, displayMetrics);
        } else {
            float maxLineWidth = 0.0f;

            if (maxLines == 1) {
                maxLineWidth = paint.measureText(text, 0, text.length());
            } else {
                for (int i = 0; i < lineCount; i++) {
                    if (layout.getLineWidth(i) > maxLineWidth) {
                        maxLineWidth = layout.getLineWidth(i);
                    }
                }
            }

            // Once the range is under precision, the lower bound is returned, erring small: low
            // 14.8 and high 15.2 with precision 0.5 give 14.8.
            if ((high - low) < precision) {
                return low;
            } else if (maxLineWidth > targetWidth) {

                return getAutofitTextSize(text, paint, targetWidth, maxLines, low, mid, precision, displayMetrics);
            } else if (maxLineWidth < targetWidth) {

                return getAutofitTextSize(text, paint, targetWidth, maxLines, mid, high, precision, displayMetrics);
            } else {
                return mid;
            }
        }
    }
}
