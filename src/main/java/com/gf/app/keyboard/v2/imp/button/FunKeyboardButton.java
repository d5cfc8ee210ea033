/*
 * A FrameLayout key that holds an integer code and at most one centred child, either an icon or a
 * label. Each setIcon or setText call drops the previous child before adding the new one. The view
 * is tagged with itself, so getTag() returns the button. Setters return this for chaining, and
 * subclasses narrow the return type.
 */
package com.gf.app.keyboard.v2.imp.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gf.app.R;

public class FunKeyboardButton extends FrameLayout {
    private int code;
    /**
     * Shared by every child added in setIcon and setText; wrap_content with centre gravity keeps
     * the child in the middle of the key.
     */
    protected FrameLayout.LayoutParams layoutParams;

    public FunKeyboardButton(Context context, int code, View.OnClickListener listener) {
        super(context);
        this.code = code;
        layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );

        layoutParams.gravity = Gravity.CENTER;
        // Default background, which setButtonBackground can replace.
        setBackgroundResource(R.drawable.skin_selector_keyboardv2_num_fun_button_background);
        setTag(this);
        // With a null listener no click listener is set, which DeleteFunKeyboardButton relies on.
        if (listener != null)
            setOnClickListener(listener);
    }

    public FunKeyboardButton setButtonBackground(Drawable drawable) {
        setBackground(drawable);
        return this;
    }

    public FunKeyboardButton setIcon(Drawable drawable) {
        // Clearing first means switching from text to an icon replaces the label instead of
        // stacking both.
        removeAllViews();
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(drawable);
        addView(imageView, layoutParams);
        return this;
    }

    /**
     * Returns the constructor's code or the last value given to setCode.
     */
    public int getCode() {
        return code;
    }


    /**
     * Changes only the code and leaves the shown content alone, so callers update the label
     * separately, as DoneFunKeyboardButton does.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public FunKeyboardButton setText(CharSequence content, int textSizeSp, int color) {
        removeAllViews();
        TextView tv = new TextView(getContext());
        tv.setText(content);
        tv.setTextColor(color);
        // Sizing in sp makes the label follow the user's font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        addView(tv, layoutParams);
        return this;
    }

    public FunKeyboardButton setText(CharSequence content) {
        // Defaults are 19 sp and the keyboard text colour resource.
        return setText(content, 19, getResources().getColor(R.color.keyboardv2_text_color));
    }


}
