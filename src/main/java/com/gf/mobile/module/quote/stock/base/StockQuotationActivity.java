/*
 * Base activity for stock quote screens. Static helpers classify a PageData security by its
 * exchange and security types. Each touch event goes through normal dispatch first and then to a
 * GestureDetector that uses StockGestureListener. A touch-moved flag is cleared on each
 * ACTION_DOWN and can be set through setMoved, and the lifecycle overrides only log after calling
 * the superclass.
 */
package com.gf.mobile.module.quote.stock.base;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.cache.model.PageData;
import com.gf.app.base.GFBaseActivity;
import com.gf.app.util.Logger;
import com.gf.mobile.common.util.Utils;

import gf.quote.object.market.Exchange;
import gf.quote.object.secu.SecuType1;
import gf.quote.object.secu.SecuType3;

public abstract class StockQuotationActivity extends GFBaseActivity {

    /**
     * Built with the no-argument constructor, it posts to the looper of the thread that creates
     * the activity.
     */
    protected Handler mHandler = new Handler();

    private int flingThreshold = Utils.dip2px(30.0F);

    private int touchSlop = Utils.dip2px(50.0F);

    // 手指是否有滑动，按下时重置
    private boolean touchMoved = false;

    protected int mode = 0;

    private GestureDetector gestureDetector;
    private GestureDetector.OnGestureListener gestureListener = new StockGestureListener(this);

    public void setMoved(boolean flag) {
        touchMoved = flag;
    }

    /**
     * True only for a bond on SSE or SZSE whose third-level type is one of the two pledge-style
     * repo types.
     */
    public static boolean isPledgeRepo(PageData pageData) {
        return pageData != null
                && (pageData.getExchange() == Exchange.SSE.getValue() || pageData.getExchange() == Exchange.SZSE.getValue())
                && pageData.getSecuType1() == SecuType1.ST_BOND.getValue()
                && (pageData.getSecuType3() == SecuType3.ST_PLEDGE_STYLE_REPO.getValue()
                    || pageData.getSecuType3() == SecuType3.ST_UPDATE_PLEDGE_STYLE_REPO.getValue());
    }

    /**
     * Index-type securities on the SECT exchange are excluded here; those satisfy isSectSecu
     * instead.
     */
    public static boolean isIndexSecu(PageData pageData) {
        return pageData != null
                && pageData.getExchange() != Exchange.SECT.getValue()
                && pageData.getSecuType1() == SecuType1.ST_INDEX.getValue();
    }

    public static boolean isSectSecu(PageData pageData) {
        return pageData != null
                && pageData.getExchange() == Exchange.SECT.getValue();
    }

    /**
     * A null PageData or an empty code gives false first. After that, SSE and SZSE codes are
     * always tradable, HKEX codes are tradable unless they are indexes, NYSE and NASDAQ codes
     * always are, and other exchanges count only stock-type securities; for example, an HKEX index
     * gives false.
     */
    public static boolean isTradable(PageData pageData) {
        if (pageData == null || TextUtils.isEmpty(pageData.getCode())) {
            return false;
        }
        if (pageData.getExchange() == Exchange.SZSE.getValue()
                || pageData.getExchange() == Exchange.SSE.getValue()) {
            return true;
        } else if (pageData.getExchange() == Exchange.HKEX.getValue()) {
            return pageData.getSecuType1() != SecuType1.ST_INDEX.getValue();
        } else if (pageData.getExchange() == Exchange.NYSE.getValue()
                || pageData.getExchange() == Exchange.NASDAQ.getValue()
                || pageData.getSecuType1() == SecuType1.ST_STOCK.getValue()) {
            return true;
        } else {
            return false;

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            touchMoved = false;
        }
        // Views get the event before the detector, and the detector's result is dropped, so
        // gestures never change the return value; gestureDetector is set only in onCreate.
        final boolean flag = super.dispatchTouchEvent(e);
        gestureDetector.onTouchEvent(e);
        return flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("StockQuotationActivity","onCreate");
        gestureDetector = new GestureDetector(this, gestureListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.info("StockQuotationActivity","onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.info("StockQuotationActivity","onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.info("StockQuotationActivity","onResume");
    }
}
