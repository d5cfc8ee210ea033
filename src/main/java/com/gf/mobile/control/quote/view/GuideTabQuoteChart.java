/*
 * Maps a quote-chart tab index to the value the quote API expects. Indexes 0 and 1 are
 * time-sharing scenes (one day, five days). Indexes 2 through 9 are K-line types, from one minute
 * up to one month. Any other index gives -1. The abstract LinearLayout base only forwards its two
 * constructors, and the static helpers need no instance.
 */
package com.gf.mobile.control.quote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import gf.quote.api.client.TSScene;
import gf.quote.object.quote.KLineType;

public abstract class GuideTabQuoteChart extends LinearLayout {
	
	public static boolean isTimeSharingPeriod(int period) {
		return period == 0 || period == 1;
	}
	
	public static boolean isKLinePeriod(int period) {
		return period == 2 || period == 3 || period == 4  || period == 5  || period == 6  || period == 7  || period == 8 || period == 9;
	}
	
	public static int toPeriodValue(int period) {
		switch (period) {
		case 0: return TSScene.ONE_DAY.getValue();
		case 1: return TSScene.FIVE_DAY.getValue();
		case 2: return KLineType.KT_MIN1.getValue();
		case 3: return KLineType.KT_MIN5.getValue();
		case 4: return KLineType.KT_MIN15.getValue();
		case 5: return KLineType.KT_MIN30.getValue();
		case 6: return KLineType.KT_MIN60.getValue();
		case 7: return KLineType.KT_DAY.getValue();
		case 8: return KLineType.KT_WEEK.getValue();
		case 9: return KLineType.KT_MONTH.getValue();
		// An index outside 0 to 9, such as 10 or -1, lands here, and both isTimeSharingPeriod and
		// isKLinePeriod also reject it, so callers can test the checks or the -1 result.
		default: return -1;
		}
	}
	
	public GuideTabQuoteChart(Context context) {
		super(context);
	}
	
	public GuideTabQuoteChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
