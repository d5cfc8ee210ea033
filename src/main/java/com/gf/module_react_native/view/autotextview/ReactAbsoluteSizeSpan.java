/*
 * Gives Android's absolute text-size span the ReactSpan type; the size is passed straight to
 * AbsoluteSizeSpan.
 */
package com.gf.module_react_native.view.autotextview;

import android.text.style.AbsoluteSizeSpan;

import com.facebook.react.views.text.ReactSpan;

public class ReactAbsoluteSizeSpan extends AbsoluteSizeSpan implements ReactSpan {

	public ReactAbsoluteSizeSpan(int size) {
		super(size);
	}
}
