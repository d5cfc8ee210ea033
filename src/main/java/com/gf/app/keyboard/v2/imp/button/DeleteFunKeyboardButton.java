/*
 * A function key with code 101 that repeats its click while held. The listener is kept in a field
 * instead of being registered for clicks. DeleteTouchListener starts and stops
 * DeleteRepeatHandler, and the handler calls the listener on each repeat. The setter overrides
 * only narrow the return type so chained calls keep this class.
 */
package com.gf.app.keyboard.v2.imp.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class DeleteFunKeyboardButton extends FunKeyboardButton {
    /**
     * Read by DeleteRepeatHandler on every repeat; if it is null, holding the key does nothing.
     */
    View.OnClickListener listener;


    public DeleteFunKeyboardButton(Context context, View.OnClickListener listener) {
        // Passing null keeps the base class from registering a click listener, so clicks arrive
        // only through the repeat handler.
        super(context, 101, null);
        this.listener = listener;

        setOnTouchListener(new DeleteTouchListener(this));
    }

    /**
     * Field initializers run after super() and before the constructor body, so this handler exists
     * before the touch listener can use it; the main looper makes onClick run on the UI thread.
     */
    Handler repeatHandler = new DeleteRepeatHandler(this, Looper.getMainLooper());

    @Override
    public DeleteFunKeyboardButton setIcon(Drawable drawable) {
        super.setIcon(drawable);
        return this;
    }

    @Override
    public DeleteFunKeyboardButton setButtonBackground(Drawable drawable) {
        super.setButtonBackground(drawable);

        return this;
    }

    @Override
    public DeleteFunKeyboardButton setText(CharSequence content) {
        super.setText(content);
        return this;
    }


    @Override
    public DeleteFunKeyboardButton setText(CharSequence content, int textSizeSp, int color) {
        super.setText(content, textSizeSp, color);
        return this;
    }
}
