/*
 * Shows the app's own trade keyboard in a bottom dialog over a text field. The constructor marks
 * the window non-focusable, finds the KeyboardView in the layout from createContentView, then
 * picks the keyboard for the given mode; callers can pick again later with switchInputMode.
 * Showing the dialog first hides the system soft keyboard, and the remaining public methods pass
 * flags and a function-key listener straight to the KeyboardView.
 */
package com.gf.app.keyboard;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.gf.app.R;
import com.gf.app.base.BottomDialog;

public class TradeKeyboardDialog extends BottomDialog {

	public TradeKeyboardDialog(Activity activity, int inputMode,
							   EditText inputText, boolean resetPriceInput) {
		super(activity);
		// FLAG_NOT_FOCUSABLE keeps the dialog window from taking input focus, so the text field
		// behind it stays focused while keys are pressed.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		// Must run before switchInputMode, which calls into keyboardView.
		initViews();

		switchInputMode(inputMode, inputText, resetPriceInput);
	}

	private KeyboardView keyboardView;

	private void initViews() {
		keyboardView = (KeyboardView) findViewById(R.id.keyboard_view);
		keyboardView.showPriceKeyboard(null);
	}

	@Override
	protected View createContentView() {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.dialog_trade_keyboard_layout, null);
		view.setBackgroundColor(activity.getResources().getColor(
				R.color.trade_keyboard_bg_color));
		return view;
	}

	public void setSystemKeyEnabled(boolean enable){
		keyboardView.setSystemKeyEnable(enable);
	}

	@Override
	public void show() {
		// Puts the system keyboard down before this one appears.
		dismissNow();
		super.show();
	}

	/**
	 * Hides the system input method using keyboardView's window token; it does not dismiss this
	 * dialog.
	 */
	public void dismissNow() {
		InputMethodManager inputManager = (InputMethodManager) getContext()
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(keyboardView.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private int inputMode;

	public void switchInputMode(int keyboardType, EditText inputText,
								boolean resetPriceInput) {
		// Modes: 0 price, 1 letters, 3 stock code, 2 numbers; any other value changes nothing,
		// leaving inputMode and the shown keyboard as they were.
		switch (keyboardType) {
			case 0:
				inputMode = keyboardType;
				keyboardView.showPriceKeyboard(inputText);
				break;
			case 1:
				inputMode = keyboardType;
				keyboardView.showAbcKeyboard(inputText, resetPriceInput);
				break;
			case 3:
				inputMode = keyboardType;
				keyboardView.showStockCodeKeyboard(inputText, resetPriceInput);
				break;
			case 2:
				inputMode = keyboardType;
				keyboardView.showNumberKeyboard(inputText);
				break;
		}
	}

	public void setAbcKeyEnabled(boolean enabled) {
		keyboardView.setABCKeyEnable(enabled);
	}

	public void setFuncKeyClickListener(
			KeyboardView.FuncKeyListener funcKeyListener) {
		keyboardView.setOnFuncKeyClickListener(funcKeyListener);
	}
}
