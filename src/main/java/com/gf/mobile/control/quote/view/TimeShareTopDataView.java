/*
 * Portrait header row for a time-sharing chart point, filling price, change percent, volume and
 * time label text views. The constructors pick the rise and fall colors from AppSettings and
 * inflate a layout chosen by locale. setData skips null points and otherwise calls updateData,
 * which colors the price and change by the sign of point.weight and formats each value through
 * Utils or KLineHelper. decimalCount sets the price digits and should be set before the update it
 * applies to.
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
import com.gf.mobile.control.quote.view.timesharing.data.TimeSharingPoint;
import com.gf.quotation.R;
import app.cache.model.PageData;

public class TimeShareTopDataView extends RelativeLayout {

    private TextView rocView;
    private TextView nowView;

    private TextView volumeView;
    private TextView dateView;

    /**
     * riseColor and fallColor hold swapped resources unless AppSettings.getUpdownType() equals
     * "0".
     */
    protected int riseColor;
    protected int fallColor;
    protected int flatColor;
    protected int defaultColor;

    /**
     * Digits for the price text only; the change percent is always formatted with 2.
     */
    private int decimalCount = 2;

    public TimeShareTopDataView(Context context) {
        super(context);
        initViews(context);
    }

    public TimeShareTopDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TimeShareTopDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private View initViews(Context context) {
        // Only the value "0" keeps the resource names in their natural order; every other value
        // swaps them.
        boolean isZxg = AppSettings.getUpdownType().equals("0") ? true : false;
        if (isZxg) {
            riseColor = getResources().getColor(R.color.rise);
            fallColor = getResources().getColor(R.color.fall);
        } else {
            riseColor = getResources().getColor(R.color.fall);
            fallColor = getResources().getColor(R.color.rise);
        }
        flatColor = getResources().getColor(R.color.flat);
        defaultColor = getResources().getColor(R.color.textColorDefault);

        LayoutInflater inflater = LayoutInflater.from(context);

        View root = null;
        // Every variant must define views with ids roc, now, volume and date_tv, because the
        // lookups below are used without null checks.
        if (AppSettings.isZhHk()) {
            root = inflater.inflate(R.layout.quote_time_data_view_hk, this);
        } else if (AppSettings.isEnUs()) {
            root = inflater.inflate(R.layout.quote_time_data_view_en, this);
        } else {
            root = inflater.inflate(R.layout.quote_time_data_view, this);
        }
        rocView = (TextView) root.findViewById(R.id.roc);
        nowView = (TextView) root.findViewById(R.id.now);
        volumeView = (TextView) root.findViewById(R.id.volume);
        dateView = (TextView) root.findViewById(R.id.date_tv);
        return root;
    }

    /**
     * Null points leave the previous values on screen. Callers that use updateData directly must
     * pass a non-null point themselves.
     */
    public void setData(TimeSharingPoint point, PageData pageData, int beishu) {
        if (point == null) {
            return;
        }
        updateData(point, pageData, beishu);
    }

    public void setDecimalCount(int decimalCount) {
        this.decimalCount = decimalCount;
    }

    public void updateData(TimeSharingPoint point, PageData pageData, int beishu) {
        // Near-zero weights count as flat through Utils.doubleEqualsZero. Otherwise a positive
        // weight selects riseColor and a negative one fallColor; for example, 0.8 uses riseColor.
        if (Utils.doubleEqualsZero(point.weight)) {
            nowView.setTextColor(flatColor);
            rocView.setTextColor(flatColor);
        } else {
            if (point.weight > 0) {
                nowView.setTextColor(riseColor);
                rocView.setTextColor(riseColor);
            } else {
                nowView.setTextColor(fallColor);
                rocView.setTextColor(fallColor);
            }
        }

        // The volume is set from point.volume alone and then overwritten with the pageData-aware
        // text when pageData is not null.
        volumeView.setText(Utils.formatNumWithUnit(point.volume));
        if (null != pageData) {
            String txt = Utils.reBuildVolumeWithUnit(pageData, point.volume);
            volumeView.setText(txt);
        }
        // The price shows point.prevClose with decimalCount digits, and the change shows
        // point.weight formatted with 2 and followed by "%".
        nowView.setText(Utils.reBuildNum(decimalCount, point.prevClose));
        rocView.setText(Utils.reBuildNumWidthSign(2, point.weight) + "%");
        // The label is built from beishu and the point's time by KLineHelper.
        dateView.setText(KLineHelper.formatTimeShareLabel(beishu, point.time));
    }
}
