/*
 * Vertical container that hosts whichever keyboard is active, under a fixed title row and a thin
 * divider. It creates its own KeyboardManager, which calls setupKeyboard each time it swaps
 * keyboards; setupKeyboard rebuilds the children and picks a background by keyboard kind.
 */
package com.gf.app.keyboard.v2;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gf.app.R;
import com.gf.app.keyboard.v2.imp.NumKeyboard;
import com.gf.app.util.DensityUtils;

public class InputView extends LinearLayout {

    private KeyboardManager keyboardManager;

    public KeyboardManager getKeyboardManager() {
        return keyboardManager;
    }

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The manager reads this view's context and calls back into setupKeyboard, so it is
        // created here before any keyboard can be shown.
        keyboardManager = new KeyboardManager(this);
        setupTitleView(context);
    }

    private TextView titleView;
    private View divider;

    /**
     * Builds the title and divider once; setupKeyboard reuses these same two views on every
     * switch.
     */
    private void setupTitleView(Context context) {
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        titleView.setTextColor(Color.parseColor("#888888"));
        titleView.setText(R.string.keyboardv2_title);
        // The same 6dp value serves as padding on all sides and as the gap between the logo and
        // the text.
        int padding = (int) DensityUtils.dpToPx(context, 6);
        titleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_keyboardv2_logo), null, null, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        titleView.setLayoutParams(layoutParams);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setCompoundDrawablePadding(padding);
        divider = new View(context);
        divider.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.parseColor("#20000000"));
    }

    public void setupKeyboard(Keyboard keyboard) {
        if (keyboard == null) {
            KeyboardDialog.dismissCurrent();
        }
        // Number keyboards get the number title background; every other keyboard gets the letter
        // one.
        if (keyboard instanceof NumKeyboard) {
            setBackgroundColor(getResources().getColor(R.color.keyboardv2_num_title_background_color));
        } else {
            setBackgroundColor(getResources().getColor(R.color.keyboardv2_abc_title_background_color));
        }
        // Clears the old children first: the title, the divider and the cached keyboard views are
        // all reused, and Android refuses to add a view that still has a parent.
        removeAllViews();
        addView(titleView);
        addView(divider);
        // The keyboard fills the width and takes its own height below the divider.
        addView(keyboard.getView(), new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
