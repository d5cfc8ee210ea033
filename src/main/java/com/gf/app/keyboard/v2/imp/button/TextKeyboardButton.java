/*
 * A character key built on a text view. It shows a string and keeps the original in a field so
 * lowerCase and upperCase can recase it. getWord reports what the key currently shows. The key is
 * tagged with itself and starts at 28 sp with centred text and the text-key background.
 */
package com.gf.app.keyboard.v2.imp.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.gf.app.R;

public class TextKeyboardButton extends AppCompatTextView {
    /**
     * The constructor string; case changes always start from it, not from the shown text.
     */
    private String text;

    public TextKeyboardButton(Context context,String en_text, View.OnClickListener listener) {
        super(context);
        setText(en_text);
        this.text = en_text;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);


        setTextColor(getResources().getColor(R.color.keyboardv2_text_color));
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.skin_selector_keyboardv2_num_text_button_background);
        setOnClickListener(listener);
        setTag(this);
    }



    public void lowerCase(){
        // Example: a key built with "a" shows "A" after upperCase and "a" again after lowerCase.
        setText(text.toLowerCase());
    }
    public void upperCase(){
        setText(text.toUpperCase());
    }
    public String getWord(){
        // Returns the displayed text, so after upperCase() on a "q" key this gives "Q".
        return getText().toString();
    }

    public TextKeyboardButton setButtonBackground(Drawable drawable) {
        setBackground(drawable);
        return this;
    }

    /**
     * Overrides the 28 sp size set in the constructor.
     */
    public TextKeyboardButton setTextSizeSp(int sizeSp) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }
}
