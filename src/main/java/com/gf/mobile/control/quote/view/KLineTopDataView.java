/*
 * Portrait top data bar for a K-line chart: shows one candle's open, close, change rate, high,
 * low, volume and date as colored text. Construction chooses a Hong Kong, English or default
 * layout and caches seven TextViews. setData skips null candles and calls bindData, which colors
 * each price relative to preClose and formats it with decimalCount digits. Changing the precision
 * affects only the next bind.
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

public class KLineTopDataView extends RelativeLayout {

	private TextView openView, preCloseView, rocView, highView, lowView, volumeView, dateView;
	/**
	 * Number of decimals for the four price fields; 2 unless setDecimalCount is called before
	 * binding.
	 */
	private int decimalCount = 2;
	/**
	 * Assigned once in initViews; a non-"0" up-down setting swaps which of rise and fall means up.
	 */
	protected int upColor, downColor, flatColor, defaultTextColor;
	
	public KLineTopDataView(Context context) {
		super(context);
		initViews(context);
	}
	
	public KLineTopDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	public KLineTopDataView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	/**
	 * Each constructor calls this, so views are resolved before any data. The selected layout must
	 * contain all seven ids, since bindData writes to each without a null check.
	 */
	private View initViews(Context context) {
		if(AppSettings.getUpdownType().equals("0")){
			 upColor = getResources().getColor(R.color.rise);
			downColor = getResources().getColor(R.color.fall);
		}else{
			 upColor = getResources().getColor(R.color.fall);
			downColor = getResources().getColor(R.color.rise);
		}
	
		flatColor = getResources().getColor(R.color.flat);
		defaultTextColor = getResources().getColor(R.color.textColorDefault);

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = null;
		// The Hong Kong check comes first, so it takes priority over the English layout if both
		// report true.
		if(AppSettings.isZhHk()){
			view = inflater.inflate(R.layout.quote_chart_data_view_hk, this, true);
		}else if(AppSettings.isEnUs()){
			view = inflater.inflate(R.layout.quote_chart_data_view_en, this, true);
		}else{
			view = inflater.inflate(R.layout.quote_chart_data_view, this, true);
		}
		openView = (TextView) view.findViewById(R.id.open);
		preCloseView = (TextView) view.findViewById(R.id.pclose);
		rocView = (TextView) view.findViewById(R.id.roc);
		highView = (TextView) view.findViewById(R.id.high);
		lowView = (TextView) view.findViewById(R.id.low);
		volumeView = (TextView) view.findViewById(R.id.volume);
		dateView = (TextView) view.findViewById(R.id.date_tv);

		return view;
	}
	
	/**
	 * 设置界面显示的数据
	 * @param candle
	 */
	public void setData(Candle candle, PageData volumeUnit) {
		// No volumeUnit is stored here; it is only passed through to bindData for this render.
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
	 * Each price is colored against preClose, with equal as flat, above as up and below as down;
	 * for example preClose 12.00 and close 12.30 gives upColor. A null candle throws here.
	 */
	public void bindData(Candle candle, PageData volumeUnit) {
		// changeRate uses a tolerance test for zero, unlike the exact == comparisons on prices.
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
		
		// A null volumeUnit leaves the generic formatted volume; otherwise the text is replaced
		// with the unit-based form.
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
		// The pclose view carries the close price, colored by close against preClose.
		preCloseView.setText(Utils.reBuildNum(decimalCount, candle.close));
		
		// Signed, two decimals and a percent sign, for example 2 shows as +2.00%, independent of
		// decimalCount.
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
	}
}
