/*
 * Base activity that gives subclasses a main-looper Handler, built in onCreate with this activity
 * as its Callback, so every message it delivers reaches handleMsg and counts as handled. Dialogs
 * registered with bindToLifecycle are dismissed in onDestroy if they are still showing, and the
 * list is then cleared. The theme helpers map the stored skin theme to AppCompat night modes: dark
 * gives MODE_NIGHT_YES and anything else gives MODE_NIGHT_NO.
 */
package com.gf.app.base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.Window;

import com.gf.app.config2.AppSettings;
import com.gf.app.config2.ThemeNames;

import java.util.ArrayList;
import java.util.List;

public class GFBaseActivity extends AppCompatActivity implements Callback {
	private static final String TAG = "GFBaseActivity";

	public void bindToLifecycle(Dialog dlg) {
		appendDialogs.add(dlg);
	}

	private Handler mUIHandler = null;
	private List<Dialog> appendDialogs = new ArrayList<>();

	/**
	 * Returns null until onCreate has run.
	 */
	public Handler getUIHandler() {
		return mUIHandler;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		handleMsg(msg);
		return true;
	}

	public View getRootView() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUIHandler = new Handler(getMainLooper(), this);
	}

	protected void handleMsg(Message msg) {
	}

	@Override
	protected void onDestroy() {
		for (Dialog dialog : appendDialogs) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
		appendDialogs.clear();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * requestWindowFeature must come before the content is set, as Android rejects window features
	 * requested after content exists.
	 */
	public void setContentViewNoTitle(int layoutResID) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(layoutResID);
	}

	/**
	 * Sets the night mode for this activity only; setDefaultTheme below sets the process-wide
	 * default instead.
	 */
	public void setCurrentTheme() {
		String theme = AppSettings.getSkinTheme();
		int themeRes = AppCompatDelegate.MODE_NIGHT_NO;
		if (ThemeNames.darkTheme.equals(theme)) {
			themeRes = AppCompatDelegate.MODE_NIGHT_YES;
		}
		getDelegate().setLocalNightMode(themeRes);
	}

	public void setDefaultTheme() {
		String theme = AppSettings.getSkinTheme();
		int themeRes = AppCompatDelegate.MODE_NIGHT_NO;
		if (ThemeNames.darkTheme.equals(theme)) {
			themeRes = AppCompatDelegate.MODE_NIGHT_YES;
		}
		getDelegate();
		AppCompatDelegate.setDefaultNightMode(themeRes);
	}

	public void setContentViewNoTitle(View view) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(view);
	}
}
