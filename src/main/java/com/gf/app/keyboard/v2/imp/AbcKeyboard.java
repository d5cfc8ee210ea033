/*
 * Letter keyboard in four rows: q to p, a to l, caps plus z to m plus delete, and a bottom row
 * with the switch to numbers, underscore, dot, close and done. The constructor sizes the keys from
 * the screen width and builds every row once. Clicks come back to onClick, which inserts a letter
 * through the shared TextEditor or routes a function code to handleFunKey. attach must run before
 * any click, since it supplies the editor and the KeyboardManager those calls use, and onDetach
 * clears both.
 */
package com.gf.app.keyboard.v2.imp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.gf.app.R;
import com.gf.app.keyboard.v2.Keyboard;
import com.gf.app.keyboard.v2.KeyboardManager;
import com.gf.app.keyboard.v2.TextEditor;
import com.gf.app.keyboard.v2.imp.button.DeleteFunKeyboardButton;
import com.gf.app.keyboard.v2.imp.button.DoneFunKeyboardButton;
import com.gf.app.keyboard.v2.imp.button.FunKeyboardButton;
import com.gf.app.keyboard.v2.imp.button.TextKeyboardButton;
import com.gf.app.util.DensityUtils;

public class AbcKeyboard extends LinearLayout implements Keyboard, View.OnClickListener {

    private KeyboardManager keyboardManager;
    private TextEditor editor;
    /**
     * Width in pixels of each of the ten keys in the top row.
     */
    private int keyWidth;
    private final int keyMargin;
    /**
     * True when letter keys show upper case; attach resets it to false.
     */
    private boolean capsEnabled = false;
    /**
     * Kept as a field so that attach can refresh it for the current manager.
     */
    private DoneFunKeyboardButton doneButton;

    public AbcKeyboard(Context context) {
        super(context);
        setBackgroundColor(getResources().getColor(R.color.keyboardv2_background_color));
        // Built before buildLayout, which adds it as the last key of the bottom row.
        doneButton = new DoneFunKeyboardButton(context, this)
                .setButtonBackground(getResources().getDrawable(R.drawable.skin_selector_keyboardv2_abc_fun_done_button_background));
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Uses the full display width in pixels, not the width of this view.
        manager.getDefaultDisplay().getMetrics(dm);
        keyMargin = (int) DensityUtils.dpToPx(context, 3);
        // Ten keys, each with a left and a right margin, share the screen width: at 1080px with a
        // 9px margin, (1080 - 180) / 10 = 90px per key.
        keyWidth = (dm.widthPixels - keyMargin * 20) / 10;
        buildLayout(context);
    }

    @Override
    public void attach(KeyboardManager keyboardManager, TextEditor editor) {
        this.keyboardManager = keyboardManager;
        this.editor = editor;
        // Set to true so the toggle below flips it to false: each attach starts in lower case.
        capsEnabled = true;
        toggleCaps();
        // Hands the done button the current manager.
        doneButton.update(keyboardManager);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View view) {
        // Clicks dispatch on the view's tag: a text key inserts its word at the cursor, and a
        // function key routes its code.
        Object tag = view.getTag();
        if (tag instanceof TextKeyboardButton) {
            editor.insertText(((TextKeyboardButton) tag).getWord());
        } else if (tag instanceof FunKeyboardButton) {
            handleFunKey(((FunKeyboardButton) tag).getCode());
        }
    }

    @Override
    public void onDetach() {
        // Drops the manager and the editor until the next attach.
        this.keyboardManager = null;
        this.editor = null;
    }

    private void handleFunKey(int code) {
        // 101 delete, 102 caps, 201 number keyboard, 202 close, 203 next field, 204 action then
        // Enter; other codes do nothing.
        switch (code) {
            case 101:
                editor.sendKeyCode(KeyEvent.KEYCODE_DEL);
                break;
            case 102:
                toggleCaps();
                break;
            case 201:
                // Type 1 is the plain, non-password number keyboard in KeyboardManager.
                keyboardManager.switchKeyboard(1);
                break;
            case 202:
                keyboardManager.dismissDialog();
                break;
            case 203:
                keyboardManager.focusNext();
                break;
            case 204:
                // The action listener runs before the Enter key reaches the field.
                keyboardManager.notifyAction();
                editor.sendKeyCode(KeyEvent.KEYCODE_ENTER);
                break;
        }
    }

    private void toggleCaps() {
        capsEnabled = !capsEnabled;
        // Only the first three rows hold letters; the _ and . keys in the bottom row stay as they
        // are. This relies on buildLayout having added those rows.
        for (int i = 0; i < 3; i++) {
            LinearLayout layout = (LinearLayout) getChildAt(i);
            int count = layout.getChildCount();
            for (int j = 0; j < count; j++) {
                View listenerView = layout.getChildAt(j);
                // Skips the function keys, such as caps and delete, that share these rows.
                if (listenerView instanceof TextKeyboardButton) {
                    if (capsEnabled) {
                        ((TextKeyboardButton) listenerView).upperCase();
                    } else {
                        ((TextKeyboardButton) listenerView).lowerCase();
                    }
                }
            }
        }
    }

    private void buildLayout(Context context) {
        setOrientation(VERTICAL);
        // Letter keys get a fixed width; the function keys take weight 1 and share whatever width
        // is left in their row.
        LinearLayout.LayoutParams keyParms = new LinearLayout.LayoutParams(keyWidth, LayoutParams.MATCH_PARENT);
        keyParms.setMargins(keyMargin, keyMargin, keyMargin, keyMargin);
        LinearLayout.LayoutParams shiftParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        shiftParams.weight = 1;
        shiftParams.setMargins(keyMargin, keyMargin, keyMargin, keyMargin);
        LinearLayout.LayoutParams capsParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        capsParams.weight = 1;
        // A triple right margin sets caps apart from the letters.
        capsParams.setMargins(keyMargin, keyMargin, 3 * keyMargin, keyMargin);
        LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        deleteParams.weight = 1;
        // A triple left margin does the same for delete.
        deleteParams.setMargins(3 * keyMargin, keyMargin, keyMargin, keyMargin);
        // Each row is full width and 54dp high.
        LinearLayout.LayoutParams homeParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) DensityUtils.dpToPx(context, 54));

        //1
        LinearLayout layout = createRow(context, homeParams);
        // One background drawable shared by all letter keys and by the close key.
        Drawable textBg = getResources().getDrawable(R.drawable.skin_selector_keyboardv2_abc_text_button_background);
        final int textSize = 24;
        layout.addView(new TextKeyboardButton(context, "q", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "w", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "e", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "r", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "t", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "y", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "u", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "i", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "o", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "p", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        //2
        layout = createRow(context, homeParams);
        // This row has nine keys, so with fixed widths it is narrower than the first row and is
        // centered by createRow's gravity.
        layout.addView(new TextKeyboardButton(context, "a", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "s", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "d", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "f", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "g", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "h", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "j", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "k", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "l", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        //3
        layout = createRow(context, homeParams);
        // Caps and delete take weight 1 and split the space left after the seven letter keys.
        layout.addView(new FunKeyboardButton(context, 102, this)
                .setButtonBackground(getResources().getDrawable(R.drawable.skin_selector_keyboardv2_abc_fun_button_background))
                .setIcon(getResources().getDrawable(R.drawable.skin_ic_keyboardv2_caps)), capsParams);
        layout.addView(new TextKeyboardButton(context, "z", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "x", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "c", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "v", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "b", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "n", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, "m", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new DeleteFunKeyboardButton(context, this)//特殊处理
                .setButtonBackground(getResources().getDrawable(R.drawable.skin_selector_keyboardv2_abc_fun_button_background))
                .setIcon(getResources().getDrawable(R.drawable.skin_ic_keyboardv2_delete)), deleteParams);
        //4
        layout = createRow(context, homeParams);
        // Bottom row: 201 to numbers, then _ and ., then 202 close and the done button; the three
        // weighted keys split the width left over by the two fixed keys.
        layout.addView(new FunKeyboardButton(context, 201, this)
                .setButtonBackground(getResources().getDrawable(R.drawable.skin_selector_keyboardv2_abc_fun_button_background))
                .setText("123", 18, getResources().getColor(R.color.keyboardv2_text_color)), shiftParams);
        layout.addView(new TextKeyboardButton(context, "_", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new TextKeyboardButton(context, ".", this).setButtonBackground(textBg).setTextSizeSp(textSize), keyParms);
        layout.addView(new FunKeyboardButton(context, 202, this)
                .setButtonBackground(textBg)
                .setIcon(getResources().getDrawable(R.drawable.skin_ic_keyboardv2_close)), shiftParams);
        // The same done button the constructor built, so that attach can update it.
        layout.addView(doneButton, shiftParams);
    }

    @NonNull
    private LinearLayout createRow(Context context, LinearLayout.LayoutParams homeParams) {
        // 6dp of top padding leaves a gap between rows.
        int margin = (int) DensityUtils.dpToPx(context, 6);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(0, margin, 0, 0);
        layout.setLayoutParams(homeParams);
        layout.setOrientation(HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        // Rows are added to this keyboard in call order, which gives toggleCaps its row indices 0
        // to 2.
        addView(layout);
        return layout;
    }
}
