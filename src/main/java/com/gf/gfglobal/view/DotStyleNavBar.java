/*
 * Row of dot images marking the current ViewPager page. setViewPager sizes the row from the pager
 * adapter's count and installs DotPageChangeListener, which calls setCurrent on each page
 * selection. The pager must have an adapter before that call. Outside page listeners must be
 * registered with setOnPageChangeListener, because setViewPager replaces the pager's listener with
 * this bar's own.
 */
package com.gf.gfglobal.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gf.app.ui.UIHelper2;
import com.gf.gfglobal.R;

public class DotStyleNavBar extends LinearLayout {

	private int dotCount;
	private int currentIndex = 0;
	
	private ViewPager viewPager;
	OnPageChangeListener pageChangeListener;

	public DotStyleNavBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DotStyleNavBar(Context context) {
		super(context);
	}
	
	private void updateDots() {
		for (int i = 0; i < dotCount; i ++) {
			// Relies on the first dotCount children being the ImageViews added by addDots.
			ImageView view = (ImageView) getChildAt(i);
			if (i == currentIndex) {
				view.setImageResource(R.drawable.dot_selected);
			} else {
				view.setImageResource(R.drawable.dot_normal);
			}
		}
		// 当前为最后一页时隐藏指示点
		if (currentIndex + 1 == dotCount) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
		}
		postInvalidate();
	}
	
	private void setDotCnt(int cnt) {
		this.dotCount = cnt;
		removeAllViews();
		addDots();
	}
	
	public void setCurrent(int index) {
		// Clamps into 0 to dotCount-1. With 3 dots, 5 becomes 2 and -1 becomes 0; with no dots,
		// the upper clamp gives -1 and the lower clamp raises it to 0.
		if (index + 1 > this.dotCount) {
			index = this.dotCount - 1;
		}
		if (index < 0) {
			index = 0;
		}
		this.currentIndex = index;
		updateDots();
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		pageChangeListener = listener;
	}
	
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		setDotCnt(this.viewPager.getAdapter().getCount());
		this.viewPager.setOnPageChangeListener(new DotPageChangeListener(this));
	}
	
	private void addDots() {
		// Three dp on each side leaves 6 dp between neighbouring dots.
		int margin = UIHelper2.dpToPx(getContext(), 3.0F);
		for (int i = 0; i < this.dotCount; i ++) {
			ImageView view = new ImageView(getContext());
			if (i == currentIndex) {
				view.setImageResource(R.drawable.dot_selected);
			} else {
				view.setImageResource(R.drawable.dot_normal);
			}
			LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = margin;
			layoutParams.rightMargin = margin;
			addView(view, layoutParams);
		}
	}

}
