/*
 * Abstract vertical header showing quote values for a stock request, a time-share point or a
 * K-line candle. Each setData overload drops null input and passes the object to the matching
 * abstract bind method a subclass implements. The two-argument constructor picks the colours and
 * calls initViews, and reset clears the held request and the remembered stock code.
 */
package com.gf.mobile.module.quote.stock.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.cache.request.PageRequest;
import com.gf.app.config2.AppSettings;
import com.gf.mobile.control.quote.view.kline.indicator2.Candle;
import com.gf.mobile.control.quote.view.timesharing.data.TimeSharingPoint;
import com.gf.quotation.R;

public abstract class QuotationDataTopBar extends LinearLayout {

    protected PageRequest data;
    private String code = "";
    private double prevValue = 0;
    protected Context context;

    protected int riseColor;
    protected int fallColor;
    protected int flatColor;
    protected int defaultTextColor;

    public void reset() {
        data = null;
        animator = null;
        prevValue = 0;
        code = "";
    }


    public void setData(PageRequest data) {
        if (data == null || data.getPageData() == null) {
            return;
        }

        // 切换股票时重置上一次的数值
        if (!code.equals(data.getPageData().getCode())) {
            this.code = data.getPageData().getCode();
            prevValue = 0;
        }

        this.data = data;
        bindStockData(this.data);

    }

    public void setData(TimeSharingPoint timesharingline) {
        if (timesharingline == null) {
            return;
        }

        bindTimeShareData(timesharingline);
    }

    public void setData(Candle data) {
        if (data == null) {
            return;
        }

        bindKLineData(data);
    }

    /**
     * This constructor sets no context, colours or orientation and does not call initViews.
     */
    public QuotationDataTopBar(Context context) {
        super(context);
    }

    public QuotationDataTopBar(final Context context, AttributeSet attrs) {
        super(context, attrs);


        this.context = context;
        // When the up/down setting is not "0", the rise and fall colours are swapped, so
        // subclasses reading riseColor and fallColor get the chosen scheme.
        if (AppSettings.getUpdownType().equals("0")) {
            riseColor = getResources().getColor(R.color.rise);
            fallColor = getResources().getColor(R.color.fall);
        } else {
            riseColor = getResources().getColor(R.color.fall);
            fallColor = getResources().getColor(R.color.rise);
        }
        flatColor = getResources().getColor(R.color.flat);
        defaultTextColor = getResources().getColor(R.color.textColorDefault);

        setOrientation(LinearLayout.VERTICAL);
        // initViews runs inside this superclass constructor, before a subclass's own field
        // initializers run, so a subclass field with an initializer overwrites what initViews
        // assigned to it.
        initViews();
    }


    private ValueAnimator animator;

    abstract public void initViews();


    abstract public void bindStockData(PageRequest request);

    public abstract void bindKLineData(Candle candle);

    public abstract void bindTimeShareData(TimeSharingPoint data);

}
