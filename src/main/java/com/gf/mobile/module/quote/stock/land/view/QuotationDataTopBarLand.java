/*
 * Landscape quote header showing name, code, update time, price, change and percent, open, high,
 * low, one turnover-or-previous-close cell, amount and volume for one security. initViews inflates
 * an English or default layout and fills every field with "--", and reset tears that down and
 * inflates it again. The three bind methods fill the same views from a live snapshot, an intraday
 * point or a candle. They color values by sign or against the previous close, using the rise, fall
 * and flat colors from the base class. Only bindStockData sets showHandover, and the other two
 * binders read it, so it decides how they label the second-row cell.
 */
package com.gf.mobile.module.quote.stock.land.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.cache.model.PageData;
import app.cache.request.PageRequest;
import com.gf.app.config2.AppSettings;
import com.gf.mobile.common.util.Utils;
import com.gf.mobile.control.quote.view.kline.indicator2.Candle;
import com.gf.mobile.control.quote.view.timesharing.data.TimeSharingPoint;
import com.gf.mobile.module.quote.stock.base.QuotationDataTopBar;
import com.gf.mobile.module.quote.stock.base.StockQuotationActivity;
import com.gf.quotation.R;
import model.measure.Packet;

public class QuotationDataTopBarLand extends QuotationDataTopBar {
    TextView stockNameTv , stockCodeTv ;
    public TextView updateTimeTv ;
    TextView priceTv , changeTv , riseTv ;
    TextView openTv , handoverTitleTv , handoverTv , highTv , lowTv;
    TextView amountTv , volumeTv ;
    /**
     * True shows turnover rate in the second-row cell, false shows previous close instead. It
     * starts true, so the turnover label stays until the first snapshot says otherwise.
     */
    private boolean showHandover = true ;

    public QuotationDataTopBarLand(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // Each layout must define every id looked up below, or findViewById returns null and the
        // placeholder setText calls throw.
        int layout = R.layout.quotation_data_topbar_landscape ;
        if (AppSettings.isEnUs()){
            layout = R.layout.quotation_data_topbar_landscape_en ;
        }

        // Inflating with this view as root attaches the layout to it, so the lookups below find
        // the new children.
        View parent = LayoutInflater.from(context).inflate(layout , this);
        stockNameTv = parent.findViewById(R.id.stockname_tv);
        stockCodeTv = parent.findViewById(R.id.stockcode_tv);
        updateTimeTv = parent.findViewById(R.id.update_time_tv);

        //第一行的三个数字
        priceTv = parent.findViewById(R.id.price_tv);
        changeTv = parent.findViewById(R.id.change_tv);
        riseTv = parent.findViewById(R.id.rise_tv);

        //the second row
        openTv = parent.findViewById(R.id.open_tv);
        handoverTitleTv = parent.findViewById(R.id.handover_title);
        handoverTv = parent.findViewById(R.id.handover_tv);
        highTv = parent.findViewById(R.id.high_tv);
        lowTv = parent.findViewById(R.id.low_tv);

        //the third row
        amountTv = parent.findViewById(R.id.amount_tv);
        volumeTv = parent.findViewById(R.id.volume_tv);

        // Every value starts as "--" until a bind call fills it.
        stockNameTv.setText("--");
        stockCodeTv.setText("--");
        updateTimeTv.setText("--");
        priceTv.setText("--");
        changeTv.setText("--");
        riseTv.setText("--");
        openTv.setText("--");
        handoverTv.setText("--");
        highTv.setText("--");
        lowTv.setText("--");
        amountTv.setText("--");
        volumeTv.setText("--");
    }

    @Override
    public void reset() {
        super.reset();
        // Removing the old children first keeps a second copy of the layout from being appended
        // next to the first, while the fields move to the new copy.
        removeAllViews();
        initViews();
    }

    /**
     * The field stays null until initViews has run.
     */
    public void setStockCode(String stockCode) {
        stockCodeTv.setText(stockCode);
    }

    public void setStockName(String stockName) {
        stockNameTv.setText(stockName);
    }

    public QuotationDataTopBarLand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindStockData( PageRequest quotationData ) {

        Packet quotation = quotationData.getCacheInfo();
        // With no snapshot the method returns before touching anything, so earlier values stay on
        // screen.
        if (quotation == null) return;

        // Number of decimal places for this security, used for every price field below.
        int floatNum = Utils.getPriceBaseWithStock(quotationData.getPageData());
        PageData staticData = quotationData.getPageData();

        //是否显示换手率
        showHandover = !( StockQuotationActivity.isPledgeRepo(staticData) || StockQuotationActivity.isIndexSecu(staticData) || StockQuotationActivity.isSectSecu(staticData) );
        //价格，涨跌，涨跌幅
        if( Utils.doubleEqualsZero( quotation.getNow() ) || quotation.getNow() < 0 ){
            priceTv.setText("--");
            changeTv.setText("--");
            riseTv.setText("--");
        }else{
            priceTv.setText(Utils.reBuildNum(floatNum , quotation.getNow()));
            changeTv.setText(Utils.reBuildNumWidthSign(floatNum , quotation.getChange()));
            riseTv.setText( Utils.reBuildNumWidthSign(2, quotation.getRoc())+"%");
        }

        //价格、涨跌、涨跌幅字体颜色
        int textColor = 0 ;
        // Flat is chosen when the change is zero; otherwise the sign of the percent change picks
        // the color, e.g. change 0.05 with roc 0.5 gives rise.
        if( Utils.doubleEqualsZero( quotation.getChange() ) ){
            textColor = flatColor;
        }else if( quotation.getRoc() > 0 ){
            textColor = riseColor;
        }else {
            textColor = fallColor;
        }
        priceTv.setTextColor(textColor);
        riseTv.setTextColor(textColor);
        changeTv.setTextColor(textColor);

        //open
        if( Utils.doubleEqualsZero(quotation.getOpen()) )
            openTv.setText("--");
        else
            openTv.setText(Utils.reBuildNum(floatNum, quotation.getOpen()));

        // Open, high and low are colored against the previous close with exact equality: preClose
        // 10.00 and open 10.20 gives rise, open 9.80 gives fall, and a zero or equal value gives
        // the default color.
        if( Utils.doubleEqualsZero(quotation.getOpen()) || quotation.getOpen() == quotation.getPreClose() ){
            openTv.setTextColor(defaultTextColor);
        }else if( quotation.getOpen() > quotation.getPreClose() ){
            openTv.setTextColor(riseColor);
        }else{
            openTv.setTextColor(fallColor);

        }
        //换手率
        if( !showHandover ){
            handoverTitleTv.setText("昨 收");
            if(AppSettings.isEnUs()){
                handoverTitleTv.setText("Pclose");
            }
            handoverTv.setText( Utils.reBuildNum(floatNum, quotation.getPreClose()));
        }else{
            handoverTitleTv.setText("换 手");
            if(AppSettings.isEnUs()){
                handoverTitleTv.setText("Change");
            }
            // Turnover is shown only when a base record exists and its rate is positive; a rate of
            // 0 shows "--".
            if (quotation.getBaseRecord() != null && quotation.getBaseRecord().getTurnoverRate() > 0) {
                handoverTv.setText(Utils.reBuildNum(2, quotation.getBaseRecord().getTurnoverRate()) + "%");
            } else {
                handoverTv.setText("--");
            }
        }

        //最高
        if(Utils.doubleEqualsZero(quotation.getHigh())){
            highTv.setText("--");
        }else{
            highTv.setText(Utils.reBuildNum(floatNum, quotation.getHigh()));
        }
        if( Utils.doubleEqualsZero(quotation.getHigh()) || quotation.getHigh() == quotation.getPreClose() ){
            highTv.setTextColor(defaultTextColor);
        }else if( quotation.getHigh() > quotation.getPreClose() ){
            highTv.setTextColor(riseColor);
        }else{
            highTv.setTextColor(fallColor);

        }
        //最低
        if( Utils.doubleEqualsZero(quotation.getLow())){
            lowTv.setText("--");
        }else {
            lowTv.setText(Utils.reBuildNum(floatNum, quotation.getLow()));
        }
        if( Utils.doubleEqualsZero(quotation.getLow()) || quotation.getLow() == quotation.getPreClose() ){
            lowTv.setTextColor(defaultTextColor);
        }else if( quotation.getLow() > quotation.getPreClose() ){
            lowTv.setTextColor(riseColor);
        }else{
            lowTv.setTextColor(fallColor);

        }

        //the third rot data
        if(  Utils.doubleEqualsZero(quotation.getVolume()) ){
            volumeTv.setText("--");
        }else {
            volumeTv.setText(Utils.reBuildVolume( staticData , quotation.getVolume() ));
        }

        // Amount is shortened with a unit suffix by formatNumWithUnit.
        if( Utils.doubleEqualsZero(quotation.getAmount()) ){
            amountTv.setText("--");
        }else {
            amountTv.setText(Utils.formatNumWithUnit(quotation.getAmount()));
        }
    }
    @Override
    public void bindTimeShareData(TimeSharingPoint timeSharingData) {
        //字体颜色
        int textColor = 0 ;
        if( Utils.doubleEqualsZero( timeSharingData.weight ) ){
            textColor = flatColor;
        }else if( timeSharingData.weight > 0 ){
            textColor = riseColor;
        }else {
            textColor = fallColor;
        }
        priceTv.setTextColor(textColor);
        riseTv.setTextColor(textColor);
        changeTv.setTextColor(textColor);
        // In turnover mode the cell is left as it is. Only the previous-close mode rewrites it
        // from the point.
        if( !showHandover ){
            handoverTitleTv.setText("昨 收");
            // Falls back to 2 decimals when no data request is attached.
            int floatNum = 2 ;
            if( data != null ) floatNum = Utils.getPriceBaseWithStock(data.getPageData()) ;
            handoverTv.setText( Utils.reBuildNum( floatNum , timeSharingData.price));
        }
        amountTv.setText(Utils.formatNumWithUnit(timeSharingData.amount));
        // Without a data request there is no page data to pick units from, so volume keeps its
        // last text.
        if( data != null )
            volumeTv.setText(Utils.reBuildVolume(data.getPageData() , timeSharingData.volume));
        int floatNum = 2 ;
        if( data != null ) floatNum = Utils.getPriceBaseWithStock(data.getPageData()) ;
        priceTv.setText(Utils.reBuildNum( floatNum , timeSharingData.prevClose ));
        changeTv.setText(Utils.reBuildNumWidthSign(floatNum , timeSharingData.turnover));
        // The percent change always uses 2 decimals, whatever the price precision.
        riseTv.setText(Utils.reBuildNumWidthSign( 2 , timeSharingData.weight )+"%");
    }

    @Override
    public void bindKLineData(Candle candle){
        int textColor = 0 ;
        if( Utils.doubleEqualsZero( candle.changeRate ) ){
            textColor = flatColor;
        }else if( candle.changeRate > 0 ){
            textColor = riseColor;
        }else {
            textColor = fallColor;
        }
        priceTv.setTextColor(textColor);
        riseTv.setTextColor(textColor);
        changeTv.setTextColor(textColor);

        if( candle.high == candle.preClose )
            highTv.setTextColor(flatColor);
        else if(  candle.high > candle.preClose )
            highTv.setTextColor(riseColor);
        else
            highTv.setTextColor(fallColor);

        if( candle.low == candle.preClose )
            lowTv.setTextColor(flatColor);
        else if(  candle.low > candle.preClose )
            lowTv.setTextColor(riseColor);
        else
            lowTv.setTextColor(fallColor);

        // A zero value in this field shows "--".
        if(  !Utils.doubleEqualsZero(candle.turnoverRate) )
            amountTv.setText(Utils.formatNumWithUnit(candle.turnoverRate));
        else
            amountTv.setText("--");
        // Volume is updated only when a data request is available to supply the units.
        if( data != null ) {
            if( !Utils.doubleEqualsZero(candle.volume) )
                volumeTv.setText(Utils.reBuildVolume(data.getPageData() , candle.volume));
            else
                volumeTv.setText("--");
        }

        // Price precision defaults to 2 decimals unless the data request gives the security's own.
        int floatNum = 2 ;
        if( data != null ) floatNum = Utils.getPriceBaseWithStock(data.getPageData()) ;

        // A zero close blanks price, change and percent together, so no mismatched triple is
        // shown.
        if(  !Utils.doubleEqualsZero(candle.close) ){
            priceTv.setText(Utils.reBuildNum( floatNum , candle.close ));
            changeTv.setText(Utils.reBuildNumWidthSign(floatNum , candle.change));
            riseTv.setText(Utils.reBuildNumWidthSign( 2, candle.changeRate )+"%");
        }else{
            priceTv.setText("--");
            changeTv.setText("--");
            riseTv.setText("--");
        }
        openTv.setText(Utils.reBuildNum(floatNum , candle.open));

        // The same label switch as in bindStockData, driven by the showHandover value that
        // bindStockData left behind.
        if( !showHandover ){
            handoverTitleTv.setText("昨 收");
            if(AppSettings.isEnUs()){
                handoverTitleTv.setText("Pclose");
            }
            handoverTv.setText( Utils.reBuildNum(floatNum , candle.preClose));
        }else{
            handoverTitleTv.setText("换 手");
            if(AppSettings.isEnUs()){
                handoverTitleTv.setText("Change");
            }
            if (candle.averagePrice > 0.0001) {
                handoverTv.setText(Utils.reBuildNum(2, candle.averagePrice) + "%");
            } else {
                handoverTv.setText("--");
            }
        }
        // A zero high or low shows "--" instead of a formatted zero.
        if(!Utils.doubleEqualsZero(candle.high)){
            highTv.setText(Utils.reBuildNum(floatNum, candle.high));
        }else{
            highTv.setText("--");
        }
        if(!Utils.doubleEqualsZero(candle.low)){
            lowTv.setText(Utils.reBuildNum(floatNum, candle.low));
        }else{
            lowTv.setText("--");
        }
    }

}
