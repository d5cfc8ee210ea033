/*
 * Hosts a stock chart inside a React Native screen, switching between a time-sharing chart and a
 * candlestick chart by the selected period index and keeping the quote subscriptions in step with
 * that choice. A caller sets the code, the exchange and optionally a stock list with an index,
 * then calls start(). start() resolves the security from the code-list database, selects the
 * stored period on the tab bar, registers for EventBus events and orientation changes, and asks
 * for realtime quotes; destory() undoes these. Tab clicks, setDirect and left-edge scrolling call
 * beginWatch, whose responses reach receiveNetData on the main thread. Crosshair moves swap the
 * period tab bar for a data panel, a double tap or a sideways rotation opens the landscape
 * activity, and settings changes go to JavaScript as topSettingChange events.
 */
package com.gf.module_react_native.view.kline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import app.cache.model.PageData;
import app.security.Security;
import app.stream.KLineStream;
import app.stream.RealtimeStream;
import app.stream.TimeSharingStream;
import app.quote.domain.DomainHelper;
import app.broker.CodeListDbHelper;
import app.settings.SettingsPrefs;
import app.ui.bottomchoice.BottomChoiceDialog;
import app.kline.settings.KLineSettings;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.gf.app.base.AppContext;
import com.gf.app.base.BaseMarker;
import com.gf.app.tracking.TrackEvent;
import com.gf.app.util.DeviceInfo;
import com.gf.app.util.Logger;
import com.gf.mobile.bean.StockParcel;
import com.gf.mobile.common.util.QuoteUtil;
import com.gf.mobile.common.util.Utils;
import com.gf.mobile.control.quote.view.GuideTabQuoteChart;
import com.gf.mobile.control.quote.view.KLineTopDataKcbView;
import com.gf.mobile.control.quote.view.KLineTopDataView;
import com.gf.mobile.control.quote.view.QuoteChartPortTabView;
import com.gf.mobile.control.quote.view.TimeShareTopDataView;
import com.gf.mobile.control.quote.view.kline.KLineHelper;
import com.gf.mobile.control.quote.view.kline.KLineView;
import com.gf.mobile.control.quote.view.kline.indicator2.Candle;
import com.gf.mobile.control.quote.view.timesharing.TimeShareDotView;
import com.gf.mobile.control.quote.view.timesharing.TimeSharingView;
import com.gf.mobile.control.quote.view.timesharing.data.TimeSharingPoint;
import com.gf.mobile.control.quote.view.timesharing.chart.ChartPoint;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.callback.DomainResponseCallback;
import com.gf.mobile.module.quote.stock.land.StockQuotationLandActivity;
import com.gf.module_react_native.R;
import com.gf.module_react_native.ReactNativeManager;
import com.tencent.mars.xlog.Log;

import gf.quote.object.market.Exchange;
import gf.quote.object.quote.QuoteScene;
import gf.quote.object.secu.SecuType1;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A RelativeLayout inflated from klinelayout whose state is the current stock (mStock), the
 * selected period index and indicator, and the settings object mirrored to JavaScript. sendEvent
 * casts getContext() to ReactContext, so the view must be created with one.
 */
public class KLineLayout extends RelativeLayout {
    private static final String TAG="KLineLayout";

    private TimeShareTopDataView mTimeTopDataView;
    private QuoteChartPortTabView mQuoteChartPortTabView;
    private KLineTopDataView mKLineTopDataView;
    private KLineTopDataKcbView mKLineTopDataKcbView;
    private TimeSharingView mTimeSharingView;
    private KLineView mKLineView;
    private TimeShareDotView mTimeShareDotView;

    private RelativeLayout.LayoutParams mDotlayoutParams;

    /**
     * Period index from the tab bar. It is static, so every KLineLayout in the process shares it.
     * GuideTabQuoteChart maps it to a time-sharing or candle period. dotUpdate and
     * setCurrShowQuote treat 0 as the only index that shows the flashing dot.
     */
    protected static int mCurrShowQuote = 0;
    /**
     * Current indicator name, also static and shared; initIndicatorList replaces it for Hong Kong
     * stocks.
     */
    protected static String mKLineTechType = "volume";

    private OrientationEventListener mOrientationListener;

    /**
     * Set from TimeSharingStream.isPaused() and from the realtime darkmarket flag; setmDarkMarket
     * mirrors it into mStock.active and into the overlay's visibility.
     */
    private boolean mDarkMarket = false;
    /**
     * Taken from TimeSharingStream.isDarkMarket(); only setChartLoading passes it on, to the
     * time-sharing chart.
     */
    private boolean mDarkHalfday = false;

    /**
     * Candles requested per load. onKLineMove also uses it as the minimum cursor position before
     * older candles are fetched.
     */
    protected int mCandleQuoteStreamCountOnePage = 300;
    /**
     * Written by onKLineMove with the oldest loaded candle's timestamp and reset to 0 by
     * setChartLoading.
     */
    protected long mCandleBeginTime = 0;

    /**
     * Raw code and exchange, set from props before start(). An exchange of 0 makes start() look
     * the code up on NYSE and then NASDAQ.
     */
    private String mStockCode;
    private int mExchange;
    private View mDarkmark;
    /**
     * Upper-cased enabled indicator names built by initIndicatorList. The indicator dialog maps a
     * chosen index back into this array, so start() must have run before that dialog opens.
     */
    private String[] mTechTypeList;

    /**
     * Tracking event name recorded when a double tap opens landscape.
     */
    public static String KLINE_CLICK_EVENT = "click_kline";
    private View.OnClickListener mOnClickListener;

    /**
     * Each constructor inflates the layout at once, so the child views exist before any setter or
     * start() runs.
     */
    public  KLineLayout(Context context) {
        super(context);
        initView(context);
    }

    public  KLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public  KLineLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Runs on the main thread for any BaseMarker posted while registered, that is between start
     * and destory. It re-applies the stored adjust mode and the stored indicator. setDirect also
     * reloads chart data, and both calls send the settings to JS.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resumeEvent(BaseMarker markerBean) {
        setDirect(KLineSettings.getAdjustedConfig().getAdjustMode());
        setTechType(KLineSettings.indexOfIndicator(SettingsPrefs.getKlineTechType()));
    }

    /**
     * Called at the beginning of start() and in destory, so no period subscription outlives the
     * stock it was made for.
     */
    private void endwatchPage() {
        endWatchAllChartQuote();
    }

    /**
     * Selects the remembered period index on the tab bar.
     */
    private void beginWatchPage() {
        initGuideTabQuoteChartPort();
    }

    private void getChartData() {
        beginWatch(mCurrShowQuote);
    }

    private void initGuideTabQuoteChartPort() {
        mQuoteChartPortTabView.selectPeriodAt(mCurrShowQuote);
    }

    /**
     * Does nothing before start() has created the listener.
     */
    private final void closeOrientationChangeListener() {
        if (mOrientationListener != null)
            mOrientationListener.disable();
    }

    /**
     * Finds the child views and wires the crosshair, click, adjust, indicator and paging
     * callbacks. It also seeds the settings object with the stored adjust mode and the chart's
     * indicator index. It runs from the constructor, before mStock exists, so every callback reads
     * mStock when it fires.
     */
    private View initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.klinelayout, this);
        // The overlay shown while the market is dark. Setting a click listener makes it clickable,
        // so taps on it are taken by the overlay and only logged.
        mDarkmark = view.findViewById(R.id.guide_dark);
        mDarkmark.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.info("test", "hyytest");
            }
        });
        mQuoteChartPortTabView = (QuoteChartPortTabView) view.findViewById(R.id.guide_tab_quote_chart_port);
        // mOnClickCallback is a field initializer, and those run before the constructor body. It
        // is therefore already non-null here, even though it is declared further down.
        mQuoteChartPortTabView.setOnClickCallback(mOnClickCallback);

        mKLineTopDataView = (KLineTopDataView) view.findViewById(R.id.guide_tab_quote_chart_data);
        mTimeTopDataView = (TimeShareTopDataView) view.findViewById(R.id.guide_tab_quote_time_data);
        mKLineTopDataKcbView = (KLineTopDataKcbView) view.findViewById(R.id.guide_tab_quote_chart_kcb_data);
        mTimeSharingView = (TimeSharingView) view.findViewById(R.id.timesharingview);
        mKLineView = (KLineView) view.findViewById(R.id.klineview);
        mTimeShareDotView = (TimeShareDotView) view.findViewById(R.id.timesharedotview);

        // A null point means the crosshair was released: the tab bar returns and all data panels
        // hide. Otherwise the time-sharing panel replaces the tab bar and shows the touched point
        // for the current period.
        mTimeSharingView.setOnCrossLineChangeListener(new TimeSharingView.OnCrossLineChangeListener() {
            @Override
            public void onCrossLineChange(TimeSharingPoint point) {
                if (point == null) {
                    mQuoteChartPortTabView.setVisibility(VISIBLE);
                    mKLineTopDataView.setVisibility(GONE);
                    mKLineTopDataKcbView.setVisibility(GONE);
                    mTimeTopDataView.setVisibility(GONE);
                } else {
                    mQuoteChartPortTabView.setVisibility(GONE);
                    mKLineTopDataView.setVisibility(GONE);
                    mKLineTopDataKcbView.setVisibility(GONE);
                    mTimeTopDataView.setVisibility(VISIBLE);
                    mTimeTopDataView.setData(point, mStock, mCurrShowQuote);
                }
            }
        });

        // double tap within 400 ms opens the landscape chart
        mOnClickListener = new View.OnClickListener() {
            // lastClick and count persist across clicks because they belong to this single
            // listener instance.
            private long lastClick;
            private int count;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                count++;
                Logger.info("hyytest", "onClick:" + count);
                // Example: clicks at 1000 ms and 1300 ms are 300 ms apart, so count reaches 2,
                // landscape opens and count returns to 0. A third click at 1900 ms is 600 ms
                // later, so count restarts at 1.
                if ((now - lastClick) <= 400) {
                    if (count > 1) {
                        AppContext.trackEvent(KLINE_CLICK_EVENT);
                        startLandActivity();
                        count = 0;
                    }
                } else {
                    count = 1;
                }
                lastClick = now;
            }
        };
        // Both charts share the listener, so a tap on one followed by a tap on the other still
        // counts as a double tap.
        mKLineView.setOnClickListener(mOnClickListener);
        mTimeSharingView.setOnClickListener(mOnClickListener);

        mKLineView.setOnKLineListener(new KLineView.OnKLineListener() {
            @Override
            public void onAdJustedBtnClick() {
                // Offers the three adjust modes, indexed 0 to 2, and preselects the stored one.
                // The choice is saved globally, the tab bar is reselected on the current period,
                // and the chart is redrawn.
                String[] rorStr = {QuoteUtil.getAdjustedText(0), QuoteUtil.getAdjustedText(1), QuoteUtil.getAdjustedText(2)};
                BottomChoiceDialog choiceRorDialog = new BottomChoiceDialog(getContext(), rorStr, KLineSettings
                        .getAdjustedConfig().getAdjustMode());
                choiceRorDialog.show();
                choiceRorDialog.setOnMenuCheckedListener(new BottomChoiceDialog.OnMenuCheckedListener() {
                    @Override
                    public void onMenuChecked(int index, Object params) {
                        KLineSettings.getAdjustedConfig().setAdjustMode(index);
                        initGuideTabQuoteChartPort();
                        mKLineView.invalidate();
                    }
                });
            }

            @Override
            public void onCrossLineChange(int start, Candle point) {
                // A start of -1 or a null candle means the crosshair ended. Otherwise stocks for
                // which Utils.isKCB is true use the KCB data panel and other stocks use the
                // ordinary one, and either panel replaces the tab bar.
                if (start == -1 || point == null) {
                    mQuoteChartPortTabView.setVisibility(VISIBLE);
                    mTimeTopDataView.setVisibility(GONE);
                    mKLineTopDataView.setVisibility(GONE);
                    mKLineTopDataKcbView.setVisibility(GONE);
                } else {
                    mQuoteChartPortTabView.setVisibility(GONE);
                    mTimeTopDataView.setVisibility(GONE);
                    if (Utils.isKCB(mStock)) {
                        mKLineTopDataKcbView.setData(point, mStock);
                        mKLineTopDataKcbView.setVisibility(VISIBLE);
                    } else {
                        mKLineTopDataView.setData(point, mStock);
                        mKLineTopDataView.setVisibility(VISIBLE);
                    }
                    canLand = false;
                }
            }

            @Override
            public void onKLineMove(int curPos, int delatLeft, int delatRight, boolean isPressed) {
                // near the left edge: load older candles
                if (!isPressed && delatLeft <= 20 && curPos >= mCandleQuoteStreamCountOnePage) {
                    // The first item, the oldest loaded candle, supplies the time recorded in
                    // mCandleBeginTime.
                    Candle point = mKLineView.getItem(0);
                    mCandleBeginTime = point.timestamp;
                    beginWatch(mCurrShowQuote);
                }
            }

            @Override
            public void onTechChange(String tech) {
                // Only records the name; the chart reports a change it has already made to itself.
                setKLineTechType(tech);
            }

            @Override
            public void onTechSettingBtnClick() {
                // Builds the dialog labels from mTechTypeList. It marks the entry that matches the
                // current indicator regardless of case, or leaves the index at -1 when none
                // matches, and shows VOLUME under a localized label. The chosen index maps back to
                // the upper-cased name in mTechTypeList.
                String currentTech = mKLineTechType;
                String[] menuList = new String[mTechTypeList.length];
                int checkIndex = -1;
                for (int i = 0; i < mTechTypeList.length; i++) {
                    menuList[i] = mTechTypeList[i].toUpperCase();
                    if(menuList[i].equalsIgnoreCase(currentTech)){
                        checkIndex = i;
                    }
                    if(menuList[i].equalsIgnoreCase("VOLUME")){
                        menuList[i] = "成交量";
                    }
                }
                BottomChoiceDialog techDialog = new BottomChoiceDialog(getContext(),
                        menuList, checkIndex);
                techDialog.show();
                techDialog.setOnMenuCheckedListener(new BottomChoiceDialog.OnMenuCheckedListener() {
                    @Override
                    public void onMenuChecked(int index, Object params) {
                        // Ignores any index outside the list, such as -1.
                        if (index >= 0 && index < mTechTypeList.length) {
                            setKLineTechType(mTechTypeList[index]);
                            mKLineView.setTechType(mKLineTechType);
                        }
                    }
                });
            }
        });

        // Applies the shared indicator field, which another instance may already have changed from
        // its default.
        mKLineView.setTechType(mKLineTechType);
        // setting already exists here because field initializers run before the constructor body.
        // rorType starts from the stored adjust mode and indexType from the chart's indicator.
        setting.rorType = KLineSettings.getAdjustedConfig().getAdjustMode();
        setting.indexType = KLineSettings.indexOfIndicator(mKLineView.getTechType());
        return view;
    }

    /**
     * Main-looper handler that moves push responses onto the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * One callback serves every time-sharing and candle subscription. endWatch passes the same
     * object when unregistering.
     */
    private DomainResponseCallback mDomainCallback = new DomainResponseCallback() {
        @Override
        public void onDomainResponse(final DomainData stream) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    receiveNetData(stream);
                }
            });
        }
    };

    /**
     * Main-thread handler for period data. Time-sharing data first updates the dark flags and
     * chart visibility, even for an erroneous stream. It is applied only when it belongs to
     * mStock, matches the chart's interval and the chart is visible. Candle data is added only
     * when error-free, carrying points, and of the chart's current period and adjust mode, so
     * responses for a period or mode just left are dropped.
     */
    private void receiveNetData(DomainData stream) {
        Logger.logVerbose(TAG, "receiveNetData");

        stream.recordEvent(System.currentTimeMillis(), "Ui received");

        Logger.logVerbose(TAG, "ReceivedStream:" + stream.key());

        if (stream instanceof TimeSharingStream) {
                TimeSharingStream timesharingstream = ((TimeSharingStream) stream);
            // The half-day flag is only stored; it reaches the chart on the next setChartLoading.
            if (timesharingstream.isDarkMarket() != mDarkHalfday) {
                mDarkHalfday = timesharingstream.isDarkMarket();
            }

            // A paused session switches the layout into dark mode through setmDarkMarket, which
            // redraws only when the flag changes.
            setmDarkMarket(timesharingstream.isPaused());

            updateChartVisible();

            // Returns early when checkQuoteStreamError reports an error for this stream; the
            // callback is passed along with it.
            if (QuoteUtil.checkQuoteStreamError(TAG, stream, mDomainCallback)) {
                return;
            }
            if (timesharingstream.getStockKey().isSameSecurity(mStock)) {
                if (timesharingstream.getInterval() == mTimeSharingView.getType()) {
                    if (mTimeSharingView.getVisibility() == View.VISIBLE) {
                        mTimeSharingView.updateData(timesharingstream);
                    }
                }
            }
        } else if (stream instanceof KLineStream) {
            KLineStream kslStream = (KLineStream) stream;
            if (!QuoteUtil.checkQuoteStreamError(TAG, stream, mDomainCallback) && kslStream.getPoints() != null
                    && mKLineView.getKLineType() == kslStream.getPeriod()
                    && mKLineView.getKLineDirect() == kslStream.getAdjustType()) {
                mKLineView.addKLineData((KLineStream) stream);
            }

            updateChartVisible();
        }
    }

    /**
     * Shows one of the two charts for mCurrShowQuote and passes it the period value. For candle
     * periods the in-chart adjust and indicator-settings buttons are turned off. An index in
     * neither range leaves everything as it was.
     */
    private void updateChartVisible() {
        if (GuideTabQuoteChart.isTimeSharingPeriod(mCurrShowQuote)) {
            mTimeSharingView.setVisibility(View.VISIBLE);
            mTimeSharingView.setType(GuideTabQuoteChart.toPeriodValue(mCurrShowQuote));
            mKLineView.setVisibility(View.GONE);
        } else if (GuideTabQuoteChart.isKLinePeriod(mCurrShowQuote)) {
            mTimeSharingView.setVisibility(View.GONE);
            mKLineView.setVisibility(View.VISIBLE);
            mKLineView.setKLineType(GuideTabQuoteChart.toPeriodValue(mCurrShowQuote));
            mKLineView.setSupportAdjusted(false);
            mKLineView.setShowTechSettingBtn(false);
        }
    }

    /**
     * Does nothing until start() has set mStock. All period subscriptions are dropped before the
     * new one is made. Candles use the stored adjust mode only for stocks that isSupportAdjusted
     * accepts, and 0 otherwise. When mode and period match what the chart holds, the chart's begin
     * node time is passed; any change passes 0. Example: switching from daily to weekly passes 0,
     * while scrolling left on daily passes getBeginNodeTime().
     */
    protected void beginWatch(int index) {
        if (mStock == null)
            return;
        if (GuideTabQuoteChart.isTimeSharingPeriod(index)) {
            endWatchAllChartQuote();
            int interval = GuideTabQuoteChart.toPeriodValue(index);
            DomainHelper.getPushManager().loadTimeSharing(mStock, interval, true, mDomainCallback);
        } else if (GuideTabQuoteChart.isKLinePeriod(index)) {
            endWatchAllChartQuote();
            int period = GuideTabQuoteChart.toPeriodValue(index);
            int direction = isSupportAdjusted(mStock) ? KLineSettings.getAdjustedConfig().getAdjustMode() : 0;
            long beginTime = (mKLineView.getKLineDirect() == direction && mKLineView.getKLineType() == period) ?
                    mKLineView.getBeginNodeTime() : 0;
            // The new mode and period are set before loading, so receiveNetData's period and mode
            // check accepts the matching responses.
            mKLineView.setKLineDirect(direction);
            mKLineView.setKLineType(period);
            DomainHelper.getPushManager().loadKLine(mStock, period, direction, beginTime, mCandleQuoteStreamCountOnePage,
                    true, mDomainCallback);
        }
    }

    /**
     * Unregisters one period index. For candles it uses the chart's current adjust mode, which
     * must equal the mode the load was made with for the subscription to match.
     */
    protected void endWatch(int index) {
        if (mStock == null) {
            return;
        }

        if (GuideTabQuoteChart.isTimeSharingPeriod(index)) {
            int interval = GuideTabQuoteChart.toPeriodValue(index);
            DomainHelper.getPushManager().unregisterTimeSharing(mStock, interval, true, mDomainCallback);
        } else if (GuideTabQuoteChart.isKLinePeriod(index)) {
            int period = GuideTabQuoteChart.toPeriodValue(index);
            DomainHelper.getPushManager().unregisterKLine(mStock, period, mKLineView.getKLineDirect(), true, mDomainCallback);
        }
    }

    /**
     * Returns false for a null stock or an empty code. Shanghai and Shenzhen securities always
     * qualify, Hong Kong ones unless they are indexes, and NYSE or NASDAQ ones always. A security
     * on any other exchange qualifies only when its first-level type is stock.
     */
    public boolean isSupportAdjusted(PageData stock) {
        if (stock == null || TextUtils.isEmpty(stock.getCode()))
            return false;
        if (stock.getExchange() == Exchange.SZSE.getValue() ||
                stock.getExchange() == Exchange.SSE.getValue()) {
            return true;
        } else if (stock.getExchange() == Exchange.HKEX.getValue()) {
            return stock.getSecuType1() != SecuType1.ST_INDEX.getValue();
        } else if (stock.getExchange() == Exchange.NYSE.getValue() ||
                stock.getExchange() == Exchange.NASDAQ.getValue() ||
                stock.getSecuType1() == SecuType1.ST_STOCK.getValue()) {
            return true;
        }
        return false;
    }

    /**
     * Keeps the dot visible only while its animation runs.
     */
    private Animation.AnimationListener listener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            mTimeShareDotView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mTimeShareDotView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dotUpdate(ChartPoint cp) {
        if (mCurrShowQuote != 0) {
            mTimeShareDotView.setVisibility(View.INVISIBLE);
            mTimeShareDotView.clearAnimation();
            return;
        }
        mTimeShareDotView.setVisibility(View.INVISIBLE);
        mTimeShareDotView.clearAnimation();
        mTimeShareDotView.setXy((int) cp.x, (int) cp.y);
        mTimeShareDotView.setCorlorType(cp.index);

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.timesharedot);
        anim.setAnimationListener(listener);
        anim.setFillAfter(false);
        anim.setRepeatCount(3);

        mTimeShareDotView.startAnimation(anim);
    }

    /**
     * Stops every period feed, the realtime feed, the orientation listener and EventBus delivery.
     * The realtime feed is unregistered under a Security built from the current exchange and code.
     */
    public void destory() {
        endwatchPage();
        DomainHelper.getPushManager().unregisterRealtime(new Security(mExchange, mStockCode),
                QuoteScene.QS_FULL.getValue(), true, mRealtimeCallback);
        closeOrientationChangeListener();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears both charts and reapplies the stock, the dark flags and the indicator, so the next
     * data arrives on empty charts. It also resets the paging time.
     */
    private void setChartLoading() {
        mTimeSharingView.clearChart();
        mTimeSharingView.setDartMark(mDarkMarket);
        mTimeSharingView.setDarkHalfday(mDarkHalfday);
        mTimeSharingView.setStock(mStock);

        mKLineView.clear();
        mKLineView.setStock(mStock);
        mKLineView.setTechType(mKLineTechType);

        if (GuideTabQuoteChart.isTimeSharingPeriod(mCurrShowQuote)) {
            mTimeSharingView.setType(GuideTabQuoteChart.toPeriodValue(mCurrShowQuote));
        }
        mCandleBeginTime = 0;
    }

    /**
     * Indexes 0 to 9 are the ones the tab callback names. endWatch does nothing for an index that
     * GuideTabQuoteChart maps to neither kind of period.
     */
    private void endWatchAllChartQuote() {
        endWatch(0);
        endWatch(1);
        endWatch(2);
        endWatch(3);
        endWatch(4);
        endWatch(5);
        endWatch(6);
        endWatch(7);
        endWatch(8);
        endWatch(9);
    }

    /**
     * Updates only the shared field. Unlike setTechType, it leaves the chart, the stored
     * preference and JS untouched.
     */
    public void setKLineTechType(String techType) {

        mKLineTechType = techType;
    }

    private boolean canLand = true;
    /**
     * Settings mirrored to JS: show, rorType and indexType.
     */
    private KLineRnSetting setting = new KLineRnSetting();
    /**
     * Tab selection. It stores the index, also in preferences, clears the charts and subscribes to
     * the new period. It then sends the settings to JS with show false for indexes 0 and 1 and
     * true for the rest, and records an analytics click. An index outside 0 to 9 sends show true
     * with an empty action and label.
     */
    private QuoteChartPortTabView.PortClickCallback mOnClickCallback = new QuoteChartPortTabView.PortClickCallback() {
        @Override
        public void onClick(int index) {
            Logger.logVerbose(TAG, "OnClickCallback onClick " + index);
            setCurrShowQuote(index);
            setChartLoading();
            getChartData();
            setting.show = true;
            String label="";
            String action="";
            switch (index) {
                case 0:
                    action = "GFStoreHk_OneDayTrend";
                    label = "分时";
                    setting.show = false;
                    break;
                case 1:
                    action = "GFStoreHk_FiveDayTrend";
                    label = "五日";
                    setting.show = false;
                    break;
                case 2:
                    action = "GFStoreHk_By1Mins";
                    label = "1分";
                    break;
                case 3:
                    action = "GFStoreHk_By5Mins";
                    label = "5分";
                    break;
                case 4:
                    action = "GFStoreHk_By15Mins";
                    label = "15分";
                    break;

                case 5:
                    action = "GFStoreHk_By30Mins";
                    label = "30分";
                    break;
                case 6:
                    action = "GFStoreHk_By60Mins";
                    label = "60分";
                    break;
                case 7:
                    action = "GFStoreHk_CandleByDay";
                    label = "日K";
                    break;
                case 8:
                    action = "GFStoreHk_CandleByWeek";
                    label = "周K";
                    break;
                case 9:
                    action = "GFStoreHk_CandleByMonth";
                    label = "月K";
                    break;

            }
            sendSettingEvent();

            TrackEvent.buttonClick(action,label, "quotation").track();
        }
    };

    /**
     * Delivers the event to the JS component bound to this view's id; the cast throws if the
     * context is not a ReactContext.
     */
    private void sendEvent(String eventName, @Nullable WritableMap params) {
        ReactContext context= (ReactContext)getContext();
        context.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), eventName, params);
        Log.i(TAG,"send Event "+eventName);
    }

    /**
     * Wraps the current settings under "data" and sends them as topSettingChange.
     */
    private void sendSettingEvent(){
        WritableMap map = Arguments.createMap();
        map.putMap("data",setting.toWritableMap());
        sendEvent("topSettingChange",map);
    }

    /**
     * Builds mTechTypeList from the enabled indicator names and needs mStock set. For Hong Kong
     * stocks, the first entry equal to VOLUME in any case is dropped.
     */
    private void initIndicatorList() {
        ArrayList<String> list = new ArrayList<>(KLineSettings.getTechSortConfig().getEnabledNames());
        if(mStock.isHongKongMarket()) {
            String volume = "";
            for (String s : list) {
                if (s.equalsIgnoreCase("VOLUME")) {
                    volume = s;
                    break;
                }
            }
            if (!TextUtils.isEmpty(volume)) {
                list.remove(volume);
            }
            // When KLineHelper.setDataSource accepts the stock, VOLUME is removed from the choices
            // and the shared indicator becomes "macd", on the chart and in the settings sent to JS.
            mKLineTechType = "macd";
            mKLineView.setTechType(mKLineTechType);
            setting.indexType = KLineSettings.indexOfIndicator(mKLineTechType);

        }
        mTechTypeList = new String[list.size()];
        for(int i=0;i<list.size();i++) {
            mTechTypeList[i] = list.get(i).toUpperCase();
        }
    }

    private volatile boolean locked = false;
    private PageData mStock;
    /**
     * Optional list of maps with "exchange" and "code" from JS, with mIndex giving this stock's
     * position in it. Only startLandActivity reads them.
     */
    private ReadableArray mArray;
    private int mIndex;
    /**
     * Recreated by each start(); it is what destory unregisters.
     */
    private DomainResponseCallback mRealtimeCallback;

    /**
     * Runs in this order: stop the old feeds, resolve mExchange and mStock, bind the stock to both
     * charts and select the period, then build the indicator list. It then enables rotation and
     * EventBus, sizes the tab bar for KCB stocks, sends the settings, and finally registers a
     * fresh realtime callback. setStockCode and setExchange must be called first.
     */
    public void start() {
        endwatchPage();
        // The previous start's realtime callback too, under the stock it was registered with.
        if (mStock != null) {
            DomainHelper.getPushManager().unregisterRealtime(mStock, QuoteScene.QS_FULL.getValue(), true, mRealtimeCallback);
        }

        // Exchange 0 is looked up on NYSE first and then NASDAQ; if neither has the code, it stays
        // 0.
        if (mExchange == 0) {
            Security nycSecu = CodeListDbHelper.queryStock(Exchange.NYSE.getValue(), mStockCode);
            if (nycSecu == null) {
                nycSecu = CodeListDbHelper.queryStock(Exchange.NASDAQ.getValue(), mStockCode);
            }
            if (nycSecu != null) {
                mExchange = nycSecu.getExchange();
            }
        }

        // A code missing from the database still gets a bare PageData, so mStock is non-null after
        // this step.
        mStock = CodeListDbHelper.queryStock(mExchange, mStockCode);
        if (mStock == null) {
            mStock = new PageData(mExchange, mStockCode);
        }
        if (mStock != null) {
            mTimeSharingView.setStock(mStock);
            mKLineView.setStock(mStock);
            beginWatchPage();
        }

        initIndicatorList();
        startOrientationChangeListener();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        mDotlayoutParams = new RelativeLayout.LayoutParams(mTimeShareDotView.getLayoutParams());
        // For KCB stocks the tab bar takes the KCB panel's height. The panel is hidden as
        // INVISIBLE, which still reserves its space.
        if (Utils.isKCB(mStock)) {
            ViewGroup.LayoutParams layoutParams = mQuoteChartPortTabView.getLayoutParams();
            layoutParams.height = mKLineTopDataKcbView.getLayoutParams().height;
            mQuoteChartPortTabView.setLayoutParams(layoutParams);
            mKLineTopDataKcbView.setVisibility(View.INVISIBLE);
        }
        sendSettingEvent();

        mRealtimeCallback = new DomainResponseCallback() {
            @Override
            public void onDomainResponse(DomainData stream) {
                RealtimeStream rsStream = (RealtimeStream) stream;
                // After every response a snapshot is asked for once more; requestSnapshot registers
                // nothing, and destory() removes this callback, which ends the asking.
                if (!QuoteUtil.checkQuoteStreamError(TAG, stream, this)) {
                    // Only an error-free response whose quote data carries a darkmarket value
                    // changes the dark state.
                    if (rsStream.getStreamItem() != null) {
                        if (rsStream.rsp != null) {
                            Logger.info("realTime", "rtRsp !=null");
                            if (rsStream.rsp.quote != null && rsStream.rsp.quote.data != null && rsStream.rsp.quote.data.darkmarket != null) {
                                boolean darkmarket = rsStream.rsp.quote.data.darkmarket;
                                setmDarkMarket(darkmarket);
                            }

                        }
                    }
                }

                // 循环
                DomainHelper.getPushManager().requestSnapshot(new Security(mExchange, mStockCode),
                        QuoteScene.QS_FULL.getValue());
            }
        };

        // The request carries mStock.active, which setmDarkMarket keeps equal to the dark flag.
        Security security = new Security(mExchange, mStockCode);
        security.active = mStock.active;
        DomainHelper.getPushManager().loadRealtimeFromNetwork(security, QuoteScene.QS_FULL.getValue(), true, mRealtimeCallback);
    }

    /**
     * Creates the listener once and re-enables it on every start.
     */
    private final void startOrientationChangeListener() {
        if (mOrientationListener == null){
            mOrientationListener = new OrientationEventListener(getContext()) {

                @Override
                public void onOrientationChanged(int rotation) {
                    // Angles within 60 degrees of upright or upside down re-arm portalCanLand.
                    // Angles between 75 and 105, or between 255 and 285, open landscape when it is
                    // armed, auto-rotate is on and no landscape screen is marked showing. Angles
                    // in the gaps, such as 70, and -1, which OrientationEventListener reports when
                    // the device lies flat, change nothing. Example: tilting from 10 to 90 opens
                    // landscape once, and staying at 90 does not reopen it because
                    // startLandActivity disarms the flag.
                    if (((rotation >= 0) && (rotation <= 60)) || (rotation >= 300) ||
                            ((rotation >= 120) && (rotation <= 240))) {
                        portalCanLand = true;
                    } else {
                        boolean matchRotate = (
                                (rotation > 75 && rotation < 105) || (rotation > 255 && rotation < 285));

                        if (matchRotate && !StockQuotationLandActivity.landShowing) {
                            if (portalCanLand && DeviceInfo.isAutoRotateEnabled()) {
                                startLandActivity();
                            }
                        }
                    }
                }

            };
        }
        mOrientationListener.enable();
    }

    /**
     * Marks landscape as showing and disarms rotation before starting it. With a stock list from
     * JS, each entry becomes a parcel with its exchange and code, and mIndex is passed. Otherwise
     * a single parcel is built from the code and exchange, filled with type, digits and title when
     * mStock exists.
     */
    public void startLandActivity() {
        StockQuotationLandActivity.landShowing = true;
        portalCanLand = false;
        if(mArray!=null&&mArray.size()>0){
            StockParcel[] stockTransferObject= new StockParcel[mArray.size()];
            for(int i=0;i<mArray.size();i++){
                ReadableMap map = mArray.getMap(i);
                int exchange = map.getInt("exchange");
                String code = map.getString("code");
                StockParcel  transferObject = new StockParcel();
                transferObject.setMarket(exchange);
                transferObject.setCode(code);
                stockTransferObject[i] = transferObject;
            }
            StockQuotationLandActivity.start(ReactNativeManager.getReactPackage().getCurActivity(), mCurrShowQuote,mKLineTechType,stockTransferObject, mIndex,0);
        }
        else {
            StockParcel transferObject = new StockParcel();
            transferObject.setMarket(mExchange);
            transferObject.setCode(mStockCode);
            if(mStock!=null){
                transferObject.setType(mStock.getSecuType1());
                transferObject.setPriceDigits(mStock.getPriceDigits());
                transferObject.setVolumeDigits(mStock.getVolumeDigits());
                transferObject.setName(mStock.getDisplayTitle());
            }
            StockParcel[] stockTransferObject = {transferObject};
            StockQuotationLandActivity.start(ReactNativeManager.getReactPackage().getCurActivity(), mCurrShowQuote,mKLineTechType,stockTransferObject,0);
        }
    }

    /**
     * Any index other than 0 hides the time-share dot and stops its animation. The index is also
     * saved in preferences.
     */
    public void setCurrShowQuote(int currShowQuote) {
        mCurrShowQuote = currShowQuote;
        if(mCurrShowQuote!=0&&mTimeShareDotView!=null){
            mTimeShareDotView.setVisibility(View.INVISIBLE);
            mTimeShareDotView.clearAnimation();
        }
        SettingsPrefs.setQuotationType(mCurrShowQuote);
    }

    public void setStockCode(String stockCode) {
        this.mStockCode = stockCode;
    }

    public void setExchange(int exchange) {
        this.mExchange = exchange;
    }

    private boolean portalCanLand =true;

    /**
     * Acts only on a change and needs mStock set, since it writes mStock.active. The redraw is
     * posted to the UI thread: it clears the charts, updates the tab bar and shows or hides the
     * dark overlay. It is reached from the realtime callback and from receiveNetData.
     */
    public void setmDarkMarket(boolean mDarkMarket) {
        if (this.mDarkMarket != mDarkMarket) {
            this.mDarkMarket = mDarkMarket;
            mStock.active = this.mDarkMarket;
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setChartLoading();
                    if(mQuoteChartPortTabView!=null) {
                        // The runnable reads the field when it runs, so it always shows the latest
                        // value.
                        mQuoteChartPortTabView.setDarkMarket(KLineLayout.this.mDarkMarket);
                    }
                    if (KLineLayout.this.mDarkMarket) {
                        Logger.info(TAG, "hyytest visiable");
                        mDarkmark.setVisibility(VISIBLE);
                    } else {
                        Logger.info(TAG, "hyytest gone");
                        mDarkmark.setVisibility(GONE);
                    }

                }
            });
        }

    }

    public void setArray(ReadableArray array) {

        this.mArray = array;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    /**
     * Sets the adjust mode globally and sends it to JS. It then resubscribes the current period,
     * so candles come back in the new mode.
     */
    public void setDirect(int type) {
        KLineSettings.getAdjustedConfig().setAdjustMode(type);
        setting.rorType = type;
        sendSettingEvent();
        beginWatch(mCurrShowQuote);
        mKLineView.invalidate();
    }

    /**
     * Maps the indicator index to its name and applies it to the chart and the shared field. It
     * then saves it and sends the index to JS; no data is reloaded.
     */
    public void setTechType(int type) {
        String tech = KLineSettings.getIndicatorName(type);
        mKLineView.setTechType(tech);
        mKLineTechType = tech;
        SettingsPrefs.setKlineTechType(mKLineTechType);
        setting.indexType = type;
        sendSettingEvent();
    }

}
