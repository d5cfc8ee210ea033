/*
 * Inflates the quote_chart_data_view layout into itself from every constructor and holds no fields
 * or data binding, so filling its child views is left to code that looks them up by id.
 */
package com.gf.mobile.control.quote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.gf.quotation.R;

public class QuoteChartDataView extends RelativeLayout {

	public QuoteChartDataView(Context context) {
		super(context);
		initView(context);
	}
	
	public QuoteChartDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public QuoteChartDataView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	private View initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// With attachToRoot true the inflated views become children of this layout, and the
		// returned view is this layout.
		return inflater.inflate(R.layout.quote_chart_data_view, this, true);
	}
}
