/*
 * Shows one candle's open, close, change rate, high, low, volume and date as colored text above a
 * K-line chart, plus position and settlePrice in the volume_after and amount_after views. Each
 * constructor inflates a locale-chosen layout and caches its TextViews. setData passes a non-null
 * candle to bindData, which colors each price against preClose and formats it with decimalCount
 * digits. setDecimalCount only affects later bindData calls; text already on screen is not
 * reformatted.
 */
package com.gf.mobile.control.quote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gf.app.config2.AppSettings;
import com.gf.mobile.common.util.Utils;
import com.gf.mobile.control.quote.view.kline.KLineHelper;
import com.gf.mobile.control.quote.view.kline.indicator2.Candle;
import com.gf.quotation.R;
import app.cache.model.PageData;

public class KLineTopDataKcbView extends RelativeLayout {

	private TextView openView, preCloseView, rocView, highView, lowView, volumeView;
	private TextView volumeAfterView, amountAfterView, dateView;
	/**
	 * Digits after the decimal point for open, close, high and low; 2 until setDecimalCount
	 * changes it. The change rate always uses 2 regardless.
	 */
	private int decimalCount = 2;
	/**
	 * Resolved once during construction; upColor and downColor swap when the up-down setting is
	 * not "0", so a later setting change needs a new view.
	 */
	protected int upColor, downColor, flatColor, defaultTextColor;
	
	public KLineTopDataKcbView(Context context) {
		super(context);
		initViews(context);
	}
	
	public KLineTopDataKcbView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	public KLineTopDataKcbView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	/**
	 * Called from every constructor, so colors and views are ready before any setData. Picks the
	 * Hong Kong layout when isZhHk is true and the default one otherwise; each layout must contain
	 * every id looked up below, or that field stays null and bindData throws.
	 */
	private View initViews(Context context) {
		if (AppSettings.getUpdownType().equals("0")) {
			upColor = getResources().getColor(R.color.rise);
			downColor = getResources().getColor(R.color.fall);
		}else {
			upColor = getResources().getColor(R.color.fall);
			downColor = getResources().getColor(R.color.rise);
		}
		flatColor = getResources().getColor(R.color.flat);
		defaultTextColor = getResources().getColor(R.color.textColorDefault);

		LayoutInflater inflater = LayoutInflater.from(context);
		 View  view = null;
		if(AppSettings.isZhHk()){
			  // With attachToRoot true the layout becomes this view's children and inflate returns
			  // this, so the lookups below search the inflated content.
			  view = inflater.inflate(R.layout.quote_chart_data_view_kcb_hk, this, true);
		}else{
			  view = inflater.inflate(R.layout.quote_chart_data_view_kcb, this, true);
		}
		openView = (TextView) view.findViewById(R.id.open);
		preCloseView = (TextView) view.findViewById(R.id.pclose);
		rocView = (TextView) view.findViewById(R.id.roc);
		
		highView = (TextView) view.findViewById(R.id.high);
		lowView = (TextView) view.findViewById(R.id.low);

		volumeView = (TextView) view.findViewById(R.id.volume);
		dateView = (TextView) view.findViewById(R.id.date_tv);
		
		volumeAfterView = (TextView) view.findViewById(R.id.volume_after);
		amountAfterView = (TextView) view.findViewById(R.id.amount_after);
		return view;
	}
	
	/**
	 * 设置界面显示的数据
	 * @param candle
	 */
	public void setData(Candle candle, PageData volumeUnit) {
		// A null candle leaves the previously bound values on screen untouched.
		if (candle == null)
			return;
		this.bindData(candle, volumeUnit);
	}
	
	/**
	 * 设置小数点位数
	 * @param decimalCount
	 */
	public void setDecimalCount(int decimalCount) {
		this.decimalCount = decimalCount;
	}
	
	/**
	 * Unlike setData it does not check for null, so a direct call with a null candle throws. Each
	 * price is colored against preClose: equal is flat, higher is up, lower is down; for example
	 * preClose 10.00 and high 10.50 gives upColor.
	 */
	public void bindData(Candle candle, PageData volumeUnit) {
		// changeRate goes through a zero-tolerance helper so a tiny rounding residue still reads
		// as flat, while the price comparisons below use exact ==.
		if(Utils.doubleEqualsZero(candle.changeRate)){
			rocView.setTextColor(flatColor);
		} else {
			if (candle.changeRate > 0) {
				rocView.setTextColor(upColor);
			} else {
				rocView.setTextColor(downColor);
			}
		}
		
		if (candle.high == candle.preClose) {
			highView.setTextColor(flatColor);
		} else if (candle.high > candle.preClose) {
			highView.setTextColor(upColor);
		} else {
			highView.setTextColor(downColor);
		}
		if (candle.low == candle.preClose) {
			lowView.setTextColor(flatColor);
		} else if (candle.low > candle.preClose) {
			lowView.setTextColor(upColor);
		} else {
			lowView.setTextColor(downColor);
		}
		
		// Default formatting first; when a unit is given the text is overwritten with the
		// unit-scaled form, so a null volumeUnit keeps this default.
		volumeView.setText(Utils.formatNumWithUnit(candle.volume));
		if(volumeUnit!=null){
			String vol=	Utils.reBuildVolumeWithUnit(volumeUnit,candle.volume);
			volumeView.setText(vol);
		}
		
		if (candle.close == candle.preClose) {
			preCloseView.setTextColor(flatColor);
		} else if (candle.close > candle.preClose) {
			preCloseView.setTextColor(upColor);
		} else {
			preCloseView.setTextColor(downColor);
		}
		// The pclose view shows the candle's close, not its preClose, colored by close against
		// preClose.
		preCloseView.setText(Utils.reBuildNum(decimalCount, candle.close));
		
		// Always two decimals with a sign and a percent suffix, independent of decimalCount; for
		// example 1.5 shows as +1.50%.
		rocView.setText(Utils.reBuildNumWidthSign(2, candle.changeRate) + "%");

		if (candle.open == candle.preClose) {
			openView.setTextColor(flatColor);
		} else if (candle.open > candle.preClose) {
			openView.setTextColor(upColor);
		} else {
			openView.setTextColor(downColor);
		}
		openView.setText(Utils.reBuildNum(decimalCount, candle.open));
		highView.setText(Utils.reBuildNum(decimalCount, candle.high));
		lowView.setText(Utils.reBuildNum(decimalCount, candle.low));
		dateView.setText(KLineHelper.formatDateString(candle.timestamp));
		
		/*********************科创板增加的两个指标***************************/
		volumeAfterView.setText(Utils.formatNumWithUnit(candle.position));
		// position goes into volume_after and is scaled like the volume when volumeUnit is set.
		if(volumeUnit!=null){
			String vol=	Utils.reBuildVolumeWithUnit(volumeUnit,candle.position);
			volumeAfterView.setText(vol);
					
		}
		// settlePrice is only formatted with formatNumWithUnit; volumeUnit is not applied to it,
		// unlike volume and position.
		amountAfterView.setText(Utils.formatNumWithUnit(candle.settlePrice));
		
		/*********************END科创板增加的两个指标***************************/
		

	}
}
