/*
 * Base for dialogs pinned to the bottom of the screen, whose body a subclass builds in
 * createContentView, sized to the full screen width with wrapped height. dismiss can be called
 * from any thread: off the main thread it posts a DismissTask to the main looper, which then calls
 * dismissNow. Exceptions from show and dismissNow are printed and swallowed.
 */
package com.gf.app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.gf.app.R;

public abstract class BottomDialog extends Dialog {

	protected Activity activity;
	protected View contentView;
	private int screenHeight;
	private int screenWidth;

	public BottomDialog(Activity activity) {
		super(activity, R.style.trade_dialog_style);
		this.getWindow().setGravity(Gravity.BOTTOM);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		this.activity = activity;

		WindowManager wm = (WindowManager) this.activity
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// Runs inside this constructor, before a subclass's own field initializers and constructor
		// body, so createContentView must not rely on them.
		contentView = createContentView();

		this.setContentView(contentView, new ViewGroup.LayoutParams(
				dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));

	}

	abstract protected View createContentView();

	void dismissNow() {
		try {
			super.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dismiss() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			// UI thread
			dismissNow();
		} else {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new DismissTask(this));
		}
	}

	@Override
	public void show() {
		try {
			super.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
