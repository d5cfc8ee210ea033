/*
 * Gives Android's background-color span the ReactSpan type, passing the color straight to
 * BackgroundColorSpan.
 */
package com.gf.module_react_native.view.autotextview;

import android.text.style.BackgroundColorSpan;

import com.facebook.react.views.text.ReactSpan;

public class ReactBackgroundColorSpan extends BackgroundColorSpan implements ReactSpan {

	public ReactBackgroundColorSpan(int color) {
		super(color);
	}

}
