/*
 * Shows an intraday time-sharing chart for one security and keeps it fed from the push manager.
 * The host sets the exchange and code, then calls start(). start() resolves the security, falling
 * back to NYSE and then NASDAQ lookups when the exchange is 0. It then hands the security to the
 * chart, registers with EventBus, subscribes to realtime quotes and begins the chart watch. Chart
 * pushes arrive on mDomainCallback and are posted to the main thread. There receiveNetData updates
 * the dark-market state and redraws the chart when the stream matches. Realtime responses update
 * the same dark-market flag and ask for another snapshot, while destory and the start of the next
 * start() undo the subscriptions.
 */
package com.gf.module_react_native.view.timeseries;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import app.broker.CodeListDbHelper;
import app.quote.domain.DomainHelper;
import app.cache.model.PageData;
import app.security.Security;
import app.stream.RealtimeStream;
import app.stream.TimeSharingStream;
import app.kline.settings.KLineSettings;

import com.facebook.react.bridge.ReadableArray;
import com.gf.app.base.BaseMarker;
import com.gf.app.util.Logger;
import com.gf.mobile.common.util.QuoteUtil;
import com.gf.mobile.control.quote.view.GuideTabQuoteChart;
import com.gf.mobile.control.quote.view.kline.KLineHelper;
import com.gf.mobile.control.quote.view.timesharing.TimeShareDotView;
import com.gf.mobile.control.quote.view.timesharing.TimeSharingView;
import com.gf.mobile.control.quote.view.timesharing.chart.ChartPoint;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.callback.DomainResponseCallback;
import com.gf.module_react_native.R;

import gf.quote.object.market.Exchange;
import gf.quote.object.quote.QuoteScene;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimeSeriesLayout extends RelativeLayout {
    private TimeShareDotView mTimeShareDotView;
    private static final String TAG = "TimeSeriesLayout";
    private PageData mStock;
    private int mExchange;
    private String mStockCode;
    /**
     * This field is static, so it is shared by every instance. start() switches it to "macd" for a
     * Hong Kong stock, and nothing in this class sets it back to "volume".
     */
    protected static String mKLineTechType = "volume";
    /**
     * Holds the enabled technical-indicator names, upper-cased and rebuilt by each start(). VOLUME
     * is left out for Hong Kong stocks.
     */
    private String[] mTechTypeList;

    private TimeSharingView mTimeSharingView;
    /**
     * This field is static and shared across instances, and this class never assigns it.
     * GuideTabQuoteChart reads it to choose between time-sharing and K-line mode and to derive the
     * chart period.
     */
    protected static int mCurrShowQuote;
    /**
     * Holds the last pause state copied into mStock.active. setmDarkMarket writes only when the
     * value changes.
     */
    private boolean mDarkMarket = false;
    /**
     * 本地的半日交易
     */
    private boolean mDarkHalfday = false;
    /**
     * Bound to the main looper, so work posted here runs on the UI thread and may touch the views.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One instance lives for the whole view and is never replaced. The same object goes to
     * loadTimeSharing, to unregisterTimeSharing and to the stream error check.
     */
    private DomainResponseCallback mDomainCallback = new DomainResponseCallback() {
        @Override
        public void onDomainResponse(final DomainData domainData) {
            // Posting moves the response onto the main thread before receiveNetData touches the
            // chart views.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    receiveNetData(domainData);
                }
            });
        }

    };
    private ReadableArray mArray;
    /**
     * Replaced on each start(). It stays null until the first start(), and start() and destory
     * pass the current instance to unregisterRealtime.
     */
    private DomainResponseCallback mRealtimeCallback;

    public TimeSeriesLayout(Context context) {
        super(context);
        initView(context);

    }

    public TimeSeriesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TimeSeriesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void endWatchAllChartQuote() {
        endWatch(0);
    }

    private void endwatchPage() {
        endWatchAllChartQuote();
    }

    /**
     * Inflating with this as the root attaches the layout's children directly to this view. The
     * two lookups depend on the ids defined in that layout.
     */
    private View initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.timeserieslayout, this);
        mTimeSharingView = view.findViewById(R.id.timesharingview);
        mTimeShareDotView = view.findViewById(R.id.timesharedotview);
        return view;
    }

    private void receiveNetData(DomainData domainData) {
        Logger.logVerbose(TAG, "receiveNetData");
        domainData.recordEvent(System.currentTimeMillis(), "Ui received");
        Logger.logVerbose(TAG, "ReceivedStream:" + domainData.key());
        if (domainData instanceof TimeSharingStream) {
            TimeSharingStream tss = (TimeSharingStream) domainData;

            if (tss.isDarkMarket() != mDarkHalfday) {
                mDarkHalfday = tss.isDarkMarket();
            }

            // The pause flag goes into mStock.active, and visibility is refreshed before the error
            // check. So both happen even when the stream reports an error.
            setmDarkMarket(tss.isPaused());
            updateChartVisible();
            // When the error check reports a problem, the chart is not updated with this stream.
            if (QuoteUtil.checkQuoteStreamError(TAG, domainData, mDomainCallback))
                return;
            // Only pushes for the current security and for the period the chart currently shows
            // are applied. Pushes left over from an earlier stock or period are dropped, and a
            // hidden chart (K-line mode) ignores data.
            if (tss.getStockKey().isSameSecurity(mStock) && tss.getInterval() == mTimeSharingView.getType()) {
                if (mTimeSharingView.getVisibility() == VISIBLE) {
                    mTimeSharingView.updateData(tss);
                }
            }

        }
    }

    /**
     * 显示图表
     */
    private void updateChartVisible() {
        // A time-sharing value shows the chart and sets its period, and a K-line value hides it.
        // Any other value leaves the visibility as it was.
        if (GuideTabQuoteChart.isTimeSharingPeriod(mCurrShowQuote)) {
            mTimeSharingView.setVisibility(VISIBLE);
            mTimeSharingView.setType(GuideTabQuoteChart.toPeriodValue(mCurrShowQuote));
        } else if (GuideTabQuoteChart.isKLinePeriod(mCurrShowQuote)) {
            mTimeSharingView.setVisibility(GONE);

        }
    }

    /**
     * Does nothing until start() has set mStock. For a time-sharing type it first unregisters
     * through endWatch(0), then loads the stream for the converted period with mDomainCallback.
     */
    protected void beginWatch(int type) {
        if (mStock == null) {
            return;
        }
        if (GuideTabQuoteChart.isTimeSharingPeriod(type)) {
            endWatchAllChartQuote();
            int period = GuideTabQuoteChart.toPeriodValue(type);
            DomainHelper.getPushManager().loadTimeSharing(mStock, period, true, mDomainCallback);
        }
    }

    /**
     * Ends the chart watch and the realtime watch and unregisters from EventBus. After this call,
     * dot and resume events no longer reach this view.
     */
    public void destory() {
        endwatchPage();
        DomainHelper.getPushManager().unregisterRealtime(new Security(mExchange, mStockCode),
                QuoteScene.QS_FULL.getValue(), true, mRealtimeCallback);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dotUpdate(ChartPoint chartPoint) {
        // 启动定时器动画
        mTimeShareDotView.setVisibility(INVISIBLE);
        mTimeShareDotView.clearAnimation();
        // The chart coordinates are truncated to whole pixels, so a point at 120.8 is drawn at
        // 120.
        mTimeShareDotView.setXy((int) chartPoint.x, (int) chartPoint.y);
        mTimeShareDotView.setCorlorType(chartPoint.index);

        // 定义动画
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.timesharedot);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mTimeShareDotView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTimeShareDotView.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        //动画始末状态是否保持
        animation.setFillAfter(false);
        // 重复次数
        animation.setRepeatCount(3);

        mTimeShareDotView.startAnimation(animation);
    }

    /**
     * Mirrors beginWatch. It uses the same period conversion and the same callback, so the
     * unregister matches the earlier load.
     */
    protected void endWatch(int type) {
        if (mStock == null) {
            return;
        }
        if (GuideTabQuoteChart.isTimeSharingPeriod(type)) {
            int period = GuideTabQuoteChart.toPeriodValue(type);
            DomainHelper.getPushManager().unregisterTimeSharing(mStock, period, true, mDomainCallback);
        }

    }


    /**
     * EventBus delivers any BaseMarker posted while this view is registered on the main thread.
     * The view then subscribes again for the chart in mCurrShowQuote.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resumeEvent(BaseMarker resume) {

        // 重新开始订阅当前图表
        beginWatch(mCurrShowQuote);

    }

    /**
     * The value is only stored here.
     */
    public void setArray(ReadableArray mArray) {
        this.mArray = mArray;
    }

    /**
     * The value is read at the next start(). A value of 0 makes start() look the code up in the
     * NYSE and NASDAQ lists.
     */
    public void setExchange(int mExchange) {
        this.mExchange = mExchange;
    }

    /**
     * The value is only stored here, and start() uses it to resolve and subscribe to the security.
     */
    public void setStockCode(String mStockCode) {
        this.mStockCode = mStockCode;
    }

    /**
     * This dereferences mStock, so it must not run before start() has set it. Its callers are
     * receiveNetData and the realtime callback, and both run after start().
     */
    public void setmDarkMarket(boolean mDarkMarket) {
        if (this.mDarkMarket != mDarkMarket) {
            this.mDarkMarket = mDarkMarket;
            mStock.active = this.mDarkMarket;
        }
    }

    public void start() {
        endwatchPage();
        // The previous start's realtime callback too, under the stock it was registered with.
        if (mStock != null) {
            DomainHelper.getPushManager().unregisterRealtime(mStock, QuoteScene.QS_FULL.getValue(), true, mRealtimeCallback);
        }
        // If the code is found only in the NASDAQ list, its exchange value is written back to
        // mExchange. Every Security built later from mExchange then uses it. If both lookups miss,
        // mExchange stays 0.
        if (this.mExchange == 0) {
            Security s = CodeListDbHelper.queryStock(Exchange.NYSE.getValue(), this.mStockCode);
            if (s == null) {
                s = CodeListDbHelper.queryStock(Exchange.NASDAQ.getValue(), this.mStockCode);
            }
            if (s != null)
                this.mExchange = s.getExchange();
        }
        this.mStock = CodeListDbHelper.queryStock(this.mExchange, this.mStockCode);
        // When the database has no entry, a bare PageData is built from the exchange and code.
        // This keeps mStock non-null from here on.
        if (mStock == null)
            mStock = new PageData(this.mExchange, this.mStockCode);
        final PageData pageData = this.mStock;

        if (pageData != null) {
            mTimeSharingView.setStock(pageData);

        }
        // Copying into a new list means removing VOLUME below affects only this view.
        List<String> dmiConfig = new ArrayList<>(KLineSettings.getTechSortConfig().getEnabledNames());

        if (mStock.isHongKongMarket()) {
            // 如果是港股
            String volumeTech = "";
            // The comparison ignores case, but the stored spelling is kept, so remove(Object)
            // deletes that exact element. Only the first match is removed.
            for (String tech : dmiConfig) {
                if (tech.equalsIgnoreCase("VOLUME")) {
                    volumeTech = tech;
                    break;
                }
            }
            if (!TextUtils.isEmpty(volumeTech)) {
                dmiConfig.remove(volumeTech);
            }
            // 港股默认显示MACD
            mKLineTechType = "macd";

        }
        // For example, ["macd", "kdj"] becomes ["MACD", "KDJ"].
        mTechTypeList = new String[dmiConfig.size()];
        for (int i = 0; i < dmiConfig.size(); ++i) {
            mTechTypeList[i] = dmiConfig.get(i).toUpperCase();
        }

        // The check is needed because EventBus throws if the same subscriber registers twice, and
        // start() may be called again without destory in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 请求实时报价，同步暗盘状态
        mRealtimeCallback = new DomainResponseCallback() {

            @Override
            public void onDomainResponse(final DomainData streamData) {
                RealtimeStream stream = (RealtimeStream) streamData;

                if (!QuoteUtil.checkQuoteStreamError(TAG, streamData, this)
                        && stream.getStreamItem() != null) {
                    if (stream.rsp != null) {
                        Logger.info("realTime", "rtRsp !=null");
                        if (stream.rsp.quote != null) {
                            if (stream.rsp.quote.data != null) {

                                // darkmarket is a nullable Boolean, and it is unboxed only after
                                // this null check.
                                if (stream.rsp.quote.data.darkmarket != null) {
                                    boolean dark = stream.rsp.quote.data.darkmarket;
                                    setmDarkMarket(dark);
                                }
                            }
                        }
                    }
                }
                // 再次请求实时数据
                DomainHelper.getPushManager().requestSnapshot(
                        new Security(mExchange, mStockCode), QuoteScene.QS_FULL.getValue());
            }
        };
        // The realtime subscription uses its own Security carrying mStock's current active flag.
        Security stock = new Security(mExchange, mStockCode);
        stock.active = mStock.active;

        DomainHelper.getPushManager().loadRealtime(stock, QuoteScene.QS_FULL.getValue(), true, mRealtimeCallback);

        // The chart watch starts last, after mStock has been resolved and handed to the chart.
        beginWatch(mCurrShowQuote);
    }


}
