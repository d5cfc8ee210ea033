/*
 * Maps client chart periods 0 to 9 to server period values and classifies them. Periods 0 and 1
 * are time-share scenes, and 2 to 9 are K-line periods running from one minute to monthly. The
 * abstract LinearLayout adds only the two standard view constructors.
 */
package com.gf.mobile.module.quote.stock.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import gf.quote.api.client.TSScene;
import gf.quote.object.quote.KLineType;

public abstract class GuideTabQuoteChart extends LinearLayout {
    /**
     * 是否分时场景
     */
    public static boolean isTimeShareScene(int mPeriod) {
        return (mPeriod == 0 || mPeriod == 1);
    }

    /**
     * 是否K线周期（分钟线、日线、周线、月线）
     */
    public static boolean isMinuteKLine(int mPeriod) {
        // True for every value from 2 to 9, which includes the daily, weekly and monthly periods,
        // not only minute ones.
        return (mPeriod == 2 || mPeriod == 3
                || mPeriod == 4 || mPeriod == 5
                || mPeriod == 6 || mPeriod == 7
                || mPeriod == 8 || mPeriod == 9);
    }

    /**
     * 客户端定义周期转化成服务器周期
     *
     * @param p 客户端周期
     * @return 服务器对应周期
     */
    public static int toPeriodValue(int p) {
        // Any p outside 0 to 9 falls through the switch and returns -1. Values for 0 and 1 come
        // from TSScene, while values for 2 to 9 come from KLineType, so the result has to be read
        // according to the range of p; for example, p = 4 returns the value of KT_MIN15.
        int period = -1;
        switch (p) {
            case 0:
                period = TSScene.ONE_DAY.getValue();
                break;

            case 1:
                period = TSScene.FIVE_DAY.getValue();
                break;

            case 2:
                period = KLineType.KT_MIN1.getValue();
                break;

            case 3:
                period = KLineType.KT_MIN5.getValue();
                break;

            case 4:
                period = KLineType.KT_MIN15.getValue();
                break;

            case 5:
                period = KLineType.KT_MIN30.getValue();
                break;

            case 6:
                period = KLineType.KT_MIN60.getValue();
                break;

            case 7:
                period = KLineType.KT_DAY.getValue();
                break;

            case 8:
                period = KLineType.KT_WEEK.getValue();
                break;

            case 9:
                period = KLineType.KT_MONTH.getValue();
                break;
        }
        return period;
    }

    public GuideTabQuoteChart(Context context) {
        super(context);
    }

    public GuideTabQuoteChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
