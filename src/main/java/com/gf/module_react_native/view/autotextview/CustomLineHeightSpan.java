package com.gf.module_react_native.view.autotextview;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

import com.facebook.react.views.text.ReactSpan;

/**
 * Forces each line to mHeight pixels by rewriting the font metrics.
 */
public class CustomLineHeightSpan implements LineHeightSpan, ReactSpan {

	private final int mHeight;

	CustomLineHeightSpan(float height) {
		// Rounded up so a line is never shorter than asked, e.g. 12.2 becomes 13.
		mHeight = (int) Math.ceil(height);
	}

	@Override
	public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
		// The general solution is that if there are characters in the Span's text that are taller than
		// the specified custom line height value, we can't do much and can only for the text to be top
		// aligned. If the line height is bigger than the specified custom height, then we align it to
		// the bottom so that the text looks okay and within the bounds of the specified custom height.
		// Otherwise we can freely toggle the ascent and descent properties to center align the text
		// on both axes.
		if (fm.descent > mHeight) {
			// Max height is smaller than the height we want. Just bottom align the text.
			fm.top = fm.ascent = 0;
			// In this branch descent exceeds mHeight, so the line becomes exactly mHeight with the
			// baseline at its top.
			fm.bottom = fm.descent = Math.min(mHeight, fm.descent);
		} else if (fm.descent - fm.ascent > mHeight) {
			// Total height is larger than specified. Move the top up and leave the ascent below the
			// content area.
			fm.bottom = fm.descent;
			fm.ascent = fm.descent - mHeight;
			fm.top = fm.ascent;
		} else if (fm.bottom - fm.ascent > mHeight) {
			// Total height is larger than specified. Move the top up so that ascent is at 0.
			fm.top = fm.ascent;
			fm.bottom = fm.top + mHeight;
		} else if (fm.bottom - fm.top > mHeight) {
			// Total height is larger than specified. Move the top down so that the bottom is at height.
			fm.top = fm.bottom - mHeight;
		} else {
			// Height is less than specified. We can expand the top and bottom, but they may be different
			// amounts. Might as well center align them.
			float extra = ((mHeight - (fm.bottom - fm.top))) / 2f;
			// An odd remainder goes to the top. For example, extra 2.5 moves the top up 3 and the
			// bottom down 2.
			double extraRoundedUp = Math.ceil(extra);
			double extraRoundedDown = Math.floor(extra);

			fm.top -= extraRoundedUp;
			fm.bottom += extraRoundedDown;

			// Ascent and descent are matched to top and bottom so the padding counts in line
			// spacing.
			fm.ascent = fm.top;
			fm.descent = fm.bottom;
		}
	}
}
