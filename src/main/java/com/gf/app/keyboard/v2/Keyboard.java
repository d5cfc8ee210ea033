/*
 * Contract each keyboard view meets to be shown, bound and unbound.
 */
package com.gf.app.keyboard.v2;

import android.view.View;

public interface Keyboard {

    View getView();

    void attach(KeyboardManager keyboardManager, TextEditor editor);

    void onDetach();

}
