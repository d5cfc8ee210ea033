/*
 * A function key that acts as either next or done. It starts with code 204 and a done background.
 * update() switches its code and label according to whether the KeyboardManager reports a next
 * focus target.
 */
package com.gf.app.keyboard.v2.imp.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.gf.app.R;
import com.gf.app.keyboard.v2.KeyboardManager;

public class DoneFunKeyboardButton extends FunKeyboardButton {
    public DoneFunKeyboardButton(Context context, View.OnClickListener listener) {
        super(context, 204, listener);
        Drawable dw = getResources().getDrawable(R.drawable.skin_selector_keyboardv2_num_fun_done_button_background);
        // Replaces the default background set by the base constructor.
        setButtonBackground(dw);

    }

    /**
     * Until this runs, the key has code 204 and no label. Afterwards it has code 203 with the next
     * label when another field can take focus, otherwise 204 with the done label, both white at 17
     * sp.
     */
    public void update(KeyboardManager keyboardManager) {
        if (keyboardManager.hasNextFocus()) {
            setCode(203);
            setText(getContext().getString(R.string.keyboardv2_text_next), 17, Color.WHITE);
        } else {
            setCode(204);
            setText(getContext().getString(R.string.keyboardv2_text_done), 17, Color.WHITE);
        }
    }


    @Override
    public DoneFunKeyboardButton setButtonBackground(Drawable drawable) {
        super.setButtonBackground(drawable);
        return this;
    }
}
