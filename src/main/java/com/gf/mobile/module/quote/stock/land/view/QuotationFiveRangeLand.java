/*
 * Landscape order-book panel with rangeLength sell rows stacked above rangeLength buy rows inside
 * a scroll view. buildRows inflates the rows and, for more than five levels, scrolls the view down
 * after a short delay, while setLen rebuilds only when the length changes. setData stores the
 * request and posts a message to FiveRangeRefreshHandler, whose handleMessage calls refreshRows.
 * refreshRows reads the levels from the snapshot's Group record and writes labels, prices, sizes
 * and colors, falling back to "--" rows. The constructor casts the context to
 * StockQuotationLandActivity, so the panel only works inside that activity.
 */
package com.gf.mobile.module.quote.stock.land.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cache.model.PageData;
import app.cache.request.PageRequest;
import com.gf.app.config2.AppSettings;
import com.gf.mobile.common.util.Utils;
import com.gf.mobile.module.quote.stock.land.StockQuotationLandActivity;
import com.gf.mobile.view.widget.CustomScrollView;
import com.gf.quotation.R;
import model.measure.report.Group;
import model.measure.report.Point2;

public class QuotationFiveRangeLand extends LinearLayout {
    private StockQuotationLandActivity activity;
    private LinearLayout rangeContent;
    private LinearLayout sellFive, buyFive;
    private PageRequest quotationData;
    protected  int  riseColor;
    protected  int fallColor ;
    protected  int flatColor ;
    private CustomScrollView scrollView;
    /**
     * Created in a field initializer, before the constructor body builds the rows, so it is bound
     * to the Looper of the constructing thread.
     */
    private Handler handler = new FiveRangeRefreshHandler(this);
    /**
     * Ten price levels per side until setLen says otherwise.
     */
    private int rangeLength = 10 ;
    public QuotationFiveRangeLand(Context context) {
        this(context, null);
    }

    public void buildRows(){
        // Clearing first keeps layouts from piling up when setLen rebuilds. The old row containers
        // are dropped and replaced.
        this.removeAllViews();
        int length = rangeLength ;
        LayoutInflater.from(activity).inflate(R.layout.quotation_land_tenrange, this);

        scrollView = findViewById(R.id.scroll_view);

        // Any scroll of the list marks the activity as moved.
        scrollView.setOnCustomScrollChangeListener((scrollView, x, y, oldx, oldy) -> {
            activity.setMoved(true);
        });

        rangeContent = findViewById(R.id.quotation_tenrange_content);
        buyFive = new LinearLayout(activity);
        buyFive.setOrientation(VERTICAL);
        sellFive = new LinearLayout(activity);
        sellFive.setOrientation(VERTICAL);
        // The sell rows are added before the buy rows, so sellFive comes first in rangeContent.
        for (int i = 0; i < length; i++) {
            View quotationRow = LayoutInflater.from(activity).inflate(R.layout.stock_quotation_land_tenrangeitem, null);
            LinearLayout.LayoutParams rowParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            sellFive.addView(quotationRow, rowParam);
        }
        rangeContent.addView(sellFive, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int i = 0; i < length; i++) {
            View quotationRow = LayoutInflater.from(activity).inflate(R.layout.stock_quotation_land_tenrangeitem, null);
            LinearLayout.LayoutParams rowParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            buyFive.addView(quotationRow, rowParam);
        }
        rangeContent.addView(buyFive, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Posted with a 300 ms delay because the rows just added have not been laid out yet. With
        // five or fewer levels no scroll is made.
        if(rangeLength > 5) {
            handler.postDelayed(() -> scrollView.scrollTo(0, Utils.dip2px(110)) , 300) ;
        }
    }

    public LinearLayout getBuyFive() {
        return buyFive;
    }

    public LinearLayout getSellFive() {
        return sellFive;
    }

    public void setData(PageRequest quotationData) {
        this.quotationData = quotationData;
        // The refresh goes through the handler, so it runs after this call returns, on the
        // handler's thread. handleMessage ignores what.
        Message msg = handler.obtainMessage();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    public void setLen(int len) {
        // An equal length returns early, because rebuilding would wipe every row back to blank
        // layouts.
        if( rangeLength == len ) return;
        this.rangeLength = len ;
        buildRows();
    }

    public void refreshRows() {
        int length = rangeLength;
        // Levels are drawn only when the base record is a Group. Otherwise every row shows "--".
        if (quotationData != null && quotationData.getCacheInfo() != null && quotationData.getCacheInfo().getBaseRecord() instanceof Group) {
            Group fiveRange = (Group) quotationData.getCacheInfo().getBaseRecord();
            double preClose = quotationData.getCacheInfo().getPreClose() ;
            PageData pageData = quotationData.getPageData();
            for (int i = 0; i < length; i++) {
                // Levels beyond the positions list, or a null list, get placeholder rows, e.g. 5
                // positions with rangeLength 10 leaves levels 6 to 10 as "--".
                if (fiveRange.getPositions() != null && i < fiveRange.getPositions().size()) {
                    Point2 point = (Point2) fiveRange.getPositions().get(i);
                    // A level whose four values are all zero counts as empty and shows "--".
                    if (point.getBidSize() == 0 && point.getAskSize() == 0 && point.getAskPrice() == 0 && point.getBidPrice()==0) { //全部都是0的时候，显示--
                        resetRow(i);
                    } else {
                        LinearLayout buyRow = (LinearLayout) getBuyFive().getChildAt(i);
                        ((TextView) buyRow.getChildAt(0)).setText("买" + (i + 1));
                        if(AppSettings.isEnUs()){
                            ((TextView) buyRow.getChildAt(0)).setText("B" + (i + 1));
                        }
                        ((TextView) buyRow.getChildAt(1)).setText(Utils.reBuildNum(Utils.getPriceBaseWithStock(quotationData.getPageData()), point.getBidPrice()));
                        ((TextView) buyRow.getChildAt(2)).setText(Utils.reBuildVolume(pageData.getExchange(), pageData.getSecuType1(), point.getBidSize()));
                        // Sell rows are filled from the bottom so the first ask sits next to the
                        // first bid: with length 10, i = 0 writes child 9 and i = 9 writes child
                        // 0.
                        LinearLayout sellRow = (LinearLayout) getSellFive().getChildAt(getSellFive().getChildCount() - 1 - i);
                        ((TextView) sellRow.getChildAt(0)).setText("卖" + (i + 1));
                        if(AppSettings.isEnUs()){
                            ((TextView) sellRow.getChildAt(0)).setText("S" + (i + 1));
                        }
                        ((TextView) sellRow.getChildAt(1)).setText(Utils.reBuildNum(Utils.getPriceBaseWithStock(quotationData.getPageData()), point.getAskPrice()));
                        ((TextView) sellRow.getChildAt(2)).setText(Utils.reBuildVolume(pageData.getExchange(), pageData.getSecuType1(), point.getAskSize()));
                        // A price above the previous close is colored rise and one below it fall.
                        // A zero price, or one equal to the close, stays flat: preClose 10.00 and
                        // bid 9.98 gives fall, bid 0 gives flat.
                        if(point.getBidPrice() > preClose) {
                            ((TextView) buyRow.getChildAt(1)).setTextColor(riseColor);
                        }else if( point.getBidPrice() < preClose && Math.abs(point.getBidPrice()) > 0.0 ){
                            ((TextView) buyRow.getChildAt(1)).setTextColor(fallColor);
                        }else{
                            ((TextView) buyRow.getChildAt(1)).setTextColor(flatColor);
                        }
                        if(point.getAskPrice() > preClose) {
                            ((TextView) sellRow.getChildAt(1)).setTextColor(riseColor);
                        }else if( point.getAskPrice() < preClose && Math.abs(point.getAskPrice()) > 0.0 ){
                            ((TextView) sellRow.getChildAt(1)).setTextColor(fallColor);
                        }else{
                            ((TextView) sellRow.getChildAt(1)).setTextColor(flatColor);
                        }
                    }
                } else {
                    resetRow(i);
                }
            }
        } else {
            for (int i = 0; i < length; i++) {
                resetRow(i);
            }
        }
    }

    /**
     * Keeps the level label but blanks price and size and resets the price color, so stale colors
     * do not survive an empty level.
     */
    private void resetRow(int i) {
        LinearLayout buyRow = (LinearLayout) getBuyFive().getChildAt(i);
        ((TextView) buyRow.getChildAt(0)).setText("买" + (i + 1));
        if(AppSettings.isEnUs()){
            ((TextView) buyRow.getChildAt(0)).setText("B" + (i + 1));
        }

        ((TextView) buyRow.getChildAt(1)).setText("--");
        ((TextView) buyRow.getChildAt(2)).setText("--");

        // Uses the same bottom-up index as refreshRows, so the same sell row is cleared.
        LinearLayout sellRow = (LinearLayout) getSellFive().getChildAt(getSellFive().getChildCount() - 1 - i);
        ((TextView) sellRow.getChildAt(0)).setText("卖" + (i + 1));
        if(AppSettings.isEnUs()){
            ((TextView) sellRow.getChildAt(0)).setText("S" + (i + 1));
        }

        ((TextView) sellRow.getChildAt(1)).setText("--");
        ((TextView) sellRow.getChildAt(2)).setText("--");

        ((TextView) buyRow.getChildAt(1)).setTextColor(flatColor);
        ((TextView) sellRow.getChildAt(1)).setTextColor(flatColor);
    }

    public QuotationFiveRangeLand(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (StockQuotationLandActivity) context;
        // An up-down setting of "0" keeps the rise and fall colors, and any other value swaps
        // them.
        if (AppSettings.getUpdownType().equals("0")) {
            this.riseColor = getResources().getColor(R.color.rise);
            this.fallColor = getResources().getColor(R.color.fall);
        } else {
            this.riseColor = getResources().getColor(R.color.fall);
            this.fallColor = getResources().getColor(R.color.rise);
        }
        this.flatColor = activity.getResources().getColor(R.color.flat);
        // Building here makes the row containers exist before any refreshRows call reads them.
        buildRows();
    }

}
