/*
 * Loading indicator that inflates load_view into itself and switches, through setState, between a
 * spinner with a loading message and an error image with an error message, starting in the loading
 * state.
 */
package com.gf.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gf.quotation.R;

public class LoadView extends LinearLayout {

	protected Context context;
	private ProgressBar progressBar;
	private ImageView errorImage;
	private TextView stateText;

	public LoadView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}


	/**
	 * Order matters: the layout must be inflated into this view before findViewById can find the
	 * children, and setState(0) needs all three fields already set.
	 */
	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.load_view, this);
		progressBar = findViewById(R.id.progress_load);
		errorImage = findViewById(R.id.img_load_error);
		stateText = findViewById(R.id.txt_load_state);
		setState(0);
	}

	/**
	 * Both constructors inflate the layout and find the child views.
	 */
	public LoadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/**
	 * 0 data_loading
	 * 1 data_load_error
	 */
	public void setState(int state) {
		// Any value other than 0 or 1 matches no case and leaves the views as they were.
		switch (state) {
			case 0:
				progressBar.setVisibility(VISIBLE);
				errorImage.setVisibility(GONE);
				stateText.setText(R.string.data_loading);
				break;
			case 1:
				progressBar.setVisibility(GONE);
				errorImage.setVisibility(VISIBLE);
				stateText.setText(R.string.data_load_error);
				break;
		}

	}

}
