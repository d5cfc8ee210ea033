/*
 * Number keyboard laid out as four columns: 1-4-7 with the switch to letters, 2-5-8-0, 3-6-9 with
 * close, and delete over done. It follows the same attach, click and detach cycle as the letter
 * keyboard, sending digits through the shared TextEditor and function codes to handleFunKey. The
 * password variant leaves the letter-switch cell without a label and without this keyboard as its
 * listener.
 */
package com.gf.app.keyboard.v2.imp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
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

public class NumKeyboard extends LinearLayout implements Keyboard, View.OnClickListener {

    private KeyboardManager keyboardManager;
    private TextEditor editor;

    private DoneFunKeyboardButton doneButton;

    /**
     * isPassword changes only the bottom cell of the first column.
     */
    public NumKeyboard(Context context, boolean isPassword) {
        super(context);
        setBackgroundColor(getResources().getColor(R.color.keyboardv2_background_color));
        // Kept so attach can pass it the current manager; buildLayout places it in the last
        // column.
        doneButton = new DoneFunKeyboardButton(context, this);
        buildLayout(context, isPassword);
    }

    @Override
    public void attach(KeyboardManager keyboardManager, TextEditor editor) {
        this.keyboardManager = keyboardManager;
        this.editor = editor;
        doneButton.update(keyboardManager);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's tag, as the letter keyboard does.
        Object tag = view.getTag();
        if (tag instanceof TextKeyboardButton) {
            editor.insertText(((TextKeyboardButton) tag).getWord());
        } else if (tag instanceof FunKeyboardButton) {
            handleFunKey(((FunKeyboardButton) tag).getCode());
        }
    }

    @Override
    public void onDetach() {
        this.keyboardManager = null;
        this.editor = null;
    }

    private void buildLayout(Context context, boolean isPassword) {
        setOrientation(LinearLayout.HORIZONTAL);
        // Each column takes an equal quarter of the width and 216dp of height; with weight-1
        // cells, the first three columns get four 54dp cells and the last column gets two 108dp
        // cells.
        LinearLayout.LayoutParams homeParams = new LayoutParams(0, (int) DensityUtils.dpToPx(context, 54 * 4));
        homeParams.weight = 1;
        LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        cellParams.weight = 1;
        // 1px margins leave thin lines of background between the keys.
        cellParams.setMargins(1, 1, 1, 1);
        LinearLayout column1 = createRow(context, homeParams);
        column1.addView(new TextKeyboardButton(context, "1", this), cellParams);
        column1.addView(new TextKeyboardButton(context, "4", this), cellParams);
        column1.addView(new TextKeyboardButton(context, "7", this), cellParams);
        if (!isPassword) {
            // Code 201 makes handleFunKey switch to type 0, the letter keyboard.
            column1.addView(new FunKeyboardButton(context, 201, this).setText("ABC"), cellParams);
        } else {
            // Password mode still adds a cell here, so this column keeps four 54dp rows in line
            // with the others; it gets null where other keys get this keyboard as their click
            // listener, and it gets no label.
            column1.addView(new FunKeyboardButton(context, 201, null), cellParams);
        }

        LinearLayout column2 = createRow(context, homeParams);
        column2.addView(new TextKeyboardButton(context, "2", this), cellParams);
        column2.addView(new TextKeyboardButton(context, "5", this), cellParams);
        column2.addView(new TextKeyboardButton(context, "8", this), cellParams);
        column2.addView(new TextKeyboardButton(context, "0", this), cellParams);

        LinearLayout column3 = createRow(context, homeParams);
        column3.addView(new TextKeyboardButton(context, "3", this), cellParams);
        column3.addView(new TextKeyboardButton(context, "6", this), cellParams);
        column3.addView(new TextKeyboardButton(context, "9", this), cellParams);
        column3.addView(new FunKeyboardButton(context, 202, this)
                .setIcon(getResources().getDrawable(R.drawable.skin_ic_keyboardv2_close)), cellParams);

        LinearLayout column4 = createRow(context, homeParams);
        column4.addView(new DeleteFunKeyboardButton(context, this)
                .setIcon(getResources().getDrawable(R.drawable.skin_ic_keyboardv2_delete))
                .setButtonBackground(getResources().getDrawable(R.drawable.skin_selector_keyboardv2_num_text_button_background)), cellParams);
        // Done takes the lower half of the last column.
        column4.addView(doneButton, cellParams);
    }

    @NonNull
    private LinearLayout createRow(Context context, LayoutParams homeParams) {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(homeParams);
        layout.setOrientation(VERTICAL);
        addView(layout);
        return layout;
    }

    private void handleFunKey(int code) {
        // Same codes as the letter keyboard, except that 102 (caps) is absent and 201 goes to type
        // 0.
        switch (code) {
            case 101:
                editor.sendKeyCode(KeyEvent.KEYCODE_DEL);
                break;
            case 201:
                // KeyboardManager builds type 0 as an AbcKeyboard.
                keyboardManager.switchKeyboard(0);
                break;
            case 202:
                keyboardManager.dismissDialog();
                break;
            case 203:
                keyboardManager.focusNext();
                break;
            case 204:
                // The listener runs first, then Enter is sent to the field.
                keyboardManager.notifyAction();
                editor.sendKeyCode(KeyEvent.KEYCODE_ENTER);
                break;
        }
    }
}
