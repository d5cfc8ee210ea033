/*
 * Shows a landscape quote screen for one stock out of a list. The list comes from StockCache and
 * the start index from the intent, and the user can step to the next or previous stock.
 * requestQuoteData and requestQuoteType subscribe through the push manager with streamCallback.
 * Each response is posted to mHandler, dropped if the activity is finishing, and then routed by
 * handleQuoteStream, by stream type, into the header, five-range panel, tick list, time-sharing
 * chart or K-line chart. The shared state is stock, stockData, quoteFlag, techType and dartMark.
 * onCreate registers with EventBus, calls initView and then loadStock; onResume subscribes,
 * onPause unsubscribes and onDestroy unregisters.
 */
package com.gf.mobile.module.quote.stock.land;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.shared.core.cache.stock.holder.StockCache;
import app.kline.settings.KLineSettings;
import app.cache.model.PageData;
import app.cache.request.PageRequest;
import app.stream.KLineStream;
import app.stream.RealtimeStream;
import app.stream.StockStream;
import app.stream.TickStream;
import app.stream.TimeSharingStream;
import app.quote.domain.AuthHelper;
import app.quote.domain.DomainHelper;
import app.broker.CodeListDbHelper;
import app.settings.SettingsPrefs;

import com.gf.app.config2.AppSettings;
import com.gf.app.util.Logger;
import com.gf.mobile.bean.StockParcel;
import com.gf.mobile.common.util.QuoteUtil;
import com.gf.mobile.common.util.Utils;
import com.gf.mobile.control.quote.view.KLineTopDataLandKcbView;
import com.gf.mobile.control.quote.view.KLineTopDataLandView;
import com.gf.mobile.control.quote.view.QuoteChartPortTabLandView;
import com.gf.mobile.control.quote.view.TimeShareTopDataLandView;
import com.gf.mobile.control.quote.view.kline.KLineView;
import com.gf.mobile.control.quote.view.timesharing.TimeShareDotView;
import com.gf.mobile.control.quote.view.timesharing.TimeSharingView;
import com.gf.mobile.control.quote.view.timesharing.chart.ChartPoint;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.gf.mobile.model.domain.callback.DomainResponseCallback;
import com.gf.mobile.control.quote.view.GuideTabQuoteChart;
import com.gf.mobile.module.quote.stock.base.StockQuotationActivity;
import com.gf.mobile.module.quote.stock.land.a.TechListAdapter;
import com.gf.mobile.module.quote.stock.land.a.TickListAdapter;
import com.gf.mobile.module.quote.stock.land.view.QuotationDataTopBarLand;
import com.gf.mobile.module.quote.stock.land.view.QuotationFiveRangeLand;
import com.gf.quotation.R;

import gf.quote.object.market.Exchange;
import gf.quote.object.quote.QuoteScene;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mode, mHandler, isTradable, isIndexSecu and isSectSecu are not declared here and come from
 * StockQuotationActivity.
 */
public class StockQuotationLandActivity extends StockQuotationActivity {
	/**
	 * Current security. A StockStream or a non-push RealtimeStream for the same security replaces
	 * it, and its active flag is kept equal to dartMark.
	 */
	PageData stock;
	protected View guideTabDark;
	/**
	 * Latest realtime data for the current stock. nextStock and previousStock set it to null so
	 * the first push for a new stock is taken whole.
	 */
	private PageRequest stockData;

	/**
	 * Read back from StockCache in onCreate; the activity finishes when it is null or empty.
	 */
	StockParcel[] stocks;

	/**
	 * Stays -1 until onCreate clamps it into 0..length-1; for example, an extra of 7 with 5 stocks
	 * becomes 4.
	 */
	private int stockIndex = -1;

	public long lastQuoteTime = 0;

	protected TimeShareTopDataLandView timeShareTopData;
	protected KLineTopDataLandView kLineTopData;
	protected KLineTopDataLandKcbView kLineTopDataKcb;

	private View btnNext;

	private View btnPrev;
	TimeShareDotView timeShareDot;

	private TimeSharingView timeSharingView;

	KLineView kLineView;

	QuotationFiveRangeLand fiveRangeView;
	private QuotationDataTopBarLand topDataBar;
	private RadioGroup adjustedGroup;
	private LinearLayout chartContainer;
	private LinearLayout klineContainer;
	private LinearLayout timeShareContainer;
	private RadioGroup tradeInfoGroup;
	private RadioButton fiveRangeRadio;
	private RadioButton tickRadio;
	ListView tickListView;
	ListView techListView;

	TechListAdapter techAdapter;
	private TickListAdapter tickAdapter;
	View btnNextOrPre;

	protected QuoteChartPortTabLandView quoteChartPortTab;
	/**
	 * Passed to loadKLine with every K-line request.
	 */
	protected int chartRowHeight = 360;

	private OrientationEventListener orientationListener;
	private LinearLayout timeShareRight;

	private int viewType;
	/**
	 * Selected chart period. GuideTabQuoteChart decides whether a value is a time-sharing or a
	 * K-line period, and only 0 shows the animated dot.
	 */
	int quoteFlag = 0;
	boolean touchScrolling;
	// Set by OrientationListener while the device is held sideways.
	boolean autoRotated;
	// First candle index from which the chart asks for older candles.
	int klineStartIndex;

	/**
	 * Default only; onCreate replaces it from the intent, then from the saved preference, then
	 * from the top enabled tech.
	 */
	String techType = "volume";
	/**
	 * Newest quote time shown in the header. updateTime sets it to -1 after a reset so that any
	 * later non-negative time is accepted.
	 */
	private long updateTime = 0;

	/**
	 * Moves the period tab to match quoteFlag; it does not request chart data itself.
	 */
	private void refreshChartPortTab() {
		int index = getQuoteFlag();
		quoteChartPortTab.selectPeriodAt(index);
	}

	/**
	 * Pushes the current stock into the tick adapter and the header's code and name.
	 */
	private void refreshStockInfo() {
		if (tickAdapter != null) {
			tickAdapter.setQuote(stock);
		}
		topDataBar.setStockCode(stock.getCode());
		topDataBar.setStockName(stock.getDisplayTitle());
	}

	/**
	 * Runs on the main thread through EventBus. The dot is always hidden and its animation cleared
	 * first, so a running animation never lingers at an old point. A new one starts only for
	 * period 0, replays 3 more times after the first run, and does not keep its end state.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void dotUpdate(ChartPoint chartPoint) {
		if (quoteFlag != 0) {
			timeShareDot.setVisibility(View.INVISIBLE);
			timeShareDot.clearAnimation();
		} else {
			timeShareDot.setVisibility(View.INVISIBLE);
			timeShareDot.clearAnimation();
			timeShareDot.setXy((int)chartPoint.x, (int)chartPoint.y);
			timeShareDot.setCorlorType(chartPoint.index);
			Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.timesharedot);
			alphaAnimation.setAnimationListener(new VisibilityAnimationListener(this));
			alphaAnimation.setFillAfter(false);
			alphaAnimation.setRepeatCount(3);
			timeShareDot.startAnimation(alphaAnimation);
		}
	}

	/**
	 * Binds the views and wires their listeners. It must run before loadStock, which uses
	 * kLineView, techAdapter, btnNext, btnPrev and the containers. tickAdapter is created first
	 * because tickListView takes it here.
	 */
	public void initView() {
		tickAdapter = new TickListAdapter(this);

		timeShareRight = (LinearLayout) findViewById(R.id.timeshare_right);
		tradeInfoGroup = (RadioGroup) timeShareRight.findViewById(R.id.trade_info_rgp);
		fiveRangeRadio = (RadioButton) tradeInfoGroup.findViewById(R.id.five_range_radio);
		fiveRangeRadio.setOnCheckedChangeListener(fiveRangeCheckListener);
		tickRadio = (RadioButton) tradeInfoGroup.findViewById(R.id.tick_radio);
		tickRadio.setOnCheckedChangeListener(fiveRangeCheckListener);
		// The English locale relabels the tick radio.
		if (AppSettings.isEnUs()) {
			tickRadio.setText("Log");
		}
		fiveRangeView = (QuotationFiveRangeLand) timeShareRight.findViewById(R.id.fiverange_view);
		tickListView = (ListView) timeShareRight.findViewById(R.id.tick_listview);
		tickListView.setAdapter(tickAdapter);

		tickListView.setOnScrollListener(scrollListener);

		guideTabDark = findViewById(R.id.guide_tab_dark);
		guideTabDark.setOnClickListener(new DebugClickListener(this));
		quoteChartPortTab = (QuoteChartPortTabLandView) findViewById(R.id.guide_tab_quote_chart_port);
		quoteChartPortTab.setOnClickCallback(chartTabClickCallback);

		timeShareTopData = (TimeShareTopDataLandView) findViewById(R.id.guide_tab_timeshare_data_top);

		kLineTopData = (KLineTopDataLandView) findViewById(R.id.guide_tab_kline_data_top);

		kLineTopDataKcb = (KLineTopDataLandKcbView) findViewById(R.id.guide_tab_kline_data_kcb_top);

		btnNext = findViewById(R.id.btn_next);
		btnPrev = findViewById(R.id.btn_pre);

		btnNext.setOnClickListener(new BackClickListener(this));
		btnPrev.setOnClickListener(new RefreshClickListener(this));
		placeholder();
		chartContainer = (LinearLayout) findViewById(R.id.chart_container);
		klineContainer = (LinearLayout) findViewById(R.id.kline_container);
		timeShareContainer = (LinearLayout) findViewById(R.id.time_sharing_container);

		btnNextOrPre = findViewById(R.id.btn_next_or_pre);
		topDataBar = (QuotationDataTopBarLand) findViewById(R.id.qutation_top);
		timeSharingView = (TimeSharingView) findViewById(R.id.timesharingview);

		timeShareDot = (TimeShareDotView) findViewById(R.id.timesharedotview);
		// A null point means the crosshair was released: the period tabs come back, and the
		// next/previous bar returns only when there is more than one stock. A non-null point shows
		// that point's data and hides both bars.
		timeSharingView.setOnCrossLineChangeListener(point -> {

			if (point == null) {
				timeShareTopData.setVisibility(View.GONE);
				quoteChartPortTab.setVisibility(View.VISIBLE);
				if (stocks != null && stocks.length > 1) {
					btnNextOrPre.setVisibility(View.VISIBLE);
				}
			} else {
				setMoved(true);
				timeShareTopData.setVisibility(View.VISIBLE);
				timeShareTopData.setData(point, stock, quoteFlag);
				quoteChartPortTab.setVisibility(View.GONE);
				btnNextOrPre.setVisibility(View.GONE);
			}
		});
		// kLineView must stay the first child of klineContainer in the layout.
		kLineView = (KLineView) klineContainer.getChildAt(0);
		kLineView.setMaValuesSupport2Line(false);
		kLineView.setSupportAdjusted(false);
		kLineView.setShowTechSettingBtn(false);
		kLineView.setOnKLineListener(new KLineChartListener(this));

		techListView = (ListView) findViewById(R.id.tech_listview);
		techListView.setOnScrollListener(scrollListener);
		techAdapter = new TechListAdapter(this);
		techListView.setAdapter(techAdapter);
		// Selecting a tech updates the list highlight and the chart, and saves the choice so later
		// openings start with it.
		techListView.setOnItemClickListener((parent, view, position, id) -> {
			techType = techAdapter.getItem(position);
			techAdapter.setSelectedTech(techType);
			kLineView.setTechType(techType);
			SettingsPrefs.setKlineTechType(techType);
		});
		adjustedGroup = (RadioGroup) findViewById(R.id.adjusted_rgp);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Request 101 passes RESULT_OK back to this screen's caller and refreshes the chart.
			// If the current tech is now disabled, it falls back to the top enabled one. The
			// adapter is rebuilt so the list reflects the changed settings.
			case 101:
				if (resultCode == RESULT_OK) {
					setResult(RESULT_OK);
					kLineView.refresh();
					if (!KLineSettings.getTechSortConfig().isEnabled(techType)) {
						techType = KLineSettings.getTechSortConfig().getTopName();
					}
					kLineView.setTechType(techType);
					techAdapter = new TechListAdapter(this);
					techListView.setAdapter(techAdapter);
				}
				break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Turning to portrait closes this screen with finish(), so no result extras are set.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			finish();
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stockquotation_land_layout);
		EventBus.getDefault().register(this);
		// mode is a superclass field; this screen sets it to 1.
		mode = 1;
		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {

			viewType = intent.getIntExtra("viewType", 0);
			quoteFlag = intent.getIntExtra("quoteFlag", 0);
			techType = intent.getStringExtra("klineTechType");

			// A missing tech from the intent falls back to the saved preference. If that tech is
			// disabled in the settings, the top enabled one is used and saved.
			if (TextUtils.isEmpty(techType)) {
				techType = SettingsPrefs.getKlineTechType();

				if (!KLineSettings.getTechSortConfig().isEnabled(techType)) {
					techType = KLineSettings.getTechSortConfig().getTopName();
					SettingsPrefs.setKlineTechType(techType);
				}
			}
			stockIndex = getIntent().getIntExtra("stockIndex", -1);
			stocks = StockCache.getInstance().getStocks();
			if (stocks == null || stocks.length < 1) {
				finish();
				return;
			}
			// Clamps the index: the default -1 and any negative value become 0, and values past
			// the end become the last index.
			if (stockIndex <= 0) {
				stockIndex = 0;
			} else if (stockIndex >= stocks.length) {
				stockIndex = stocks.length - 1;
			}
			JSONObject obj = new JSONObject();
			try {
				obj.put("code", stocks[stockIndex].getCode());
				obj.put("exchange", stocks[stockIndex].getMarket());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Also covers an intent without extras, where stocks was never read. finishWithResult then
		// sets no result because stock is still null.
		if (stocks == null || stocks.length == 0) {
			finishWithResult();
			return;
		}

		initView();
		// stock is null at this point, so loadStock does not subscribe; onResume makes the first
		// request.
		loadStock(stockIndex);

	}

	@Override
	protected void onDestroy() {
		// landShowing is only cleared here.
		landShowing = false;
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// Back is consumed on key down so finishWithResult runs once, on key up.
			case KeyEvent.KEYCODE_BACK:
				return true;
			default:
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finishWithResult();
				return true;
			default:
				break;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.info("StockQuotationLandActivity", "onPause");
		// Unsubscribes everything that onResume subscribed and stops the orientation listener
		// until the next resume.
		cancelCurrentQuotes();
		disableOrientationListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.info("StockQuotationLandActivity", "onResume");
		// Sets the range length before requesting, so the first realtime data fills a panel of the
		// right size.
		updateFiveRangeMode();
		requestQuoteData();
		enableOrientationListener();
	}

	/**
	 * Each branch drops errors through QuoteUtil.checkQuoteStreamError and drops data for any
	 * security other than the current stock.
	 */
	private void handleQuoteStream(DomainData stream) {
		Logger.info("StockQuotationLandActivity", "ReceivedStream:" + stream.key());
		if (stream instanceof StockStream) {
			StockStream stockStream = (StockStream) stream;
			if (stockStream.getSubscription() == null) {
				return;
			}

			if (stockStream.getSubscription() != null && stockStream.getSubscription().isSameSecurity(stock)) {
				stock = stockStream.getSubscription();
				stock.active = dartMark;
				refreshStockInfo();
			}
		} else if (stream instanceof RealtimeStream) {
			RealtimeStream realtimeStream = (RealtimeStream) stream;

			if (QuoteUtil.checkQuoteStreamError("StockQuotationLandActivity", stream, streamCallback)) {
				return;
			}
			if (realtimeStream.getStreamItem() == null || !realtimeStream.getStreamItem().getPageData().isSameSecurity(stock)) {
				return;
			}
			// Push updates only move the cache info forward in time. For example, if the held time
			// is 100, a push at 120 is adopted and a push at 90 is ignored. Without earlier data,
			// the pushed item is taken but keeps the current stock as its page data.
			if (realtimeStream.getSource() == DomainDataSource.NETWORK_PUSH) {
				if (stockData != null && stockData.getCacheInfo() != null) {
					if (stockData.getCacheInfo().getTime() < realtimeStream.getStreamItem().getCacheInfo().getTime()) {
						stockData.setCacheInfo(realtimeStream.getStreamItem().getCacheInfo());
					}

					setDartMark(stockData.getCacheInfo().isDarkMarket());
				} else {
					stockData = realtimeStream.getStreamItem();
					stockData.setPageData(stock);
				}

			} else {
				// A non-push response replaces both stockData and stock.
				stockData = realtimeStream.getStreamItem();

				if (stockData != null && stockData.getCacheInfo() != null) {
					Logger.info("hyytest", "is dart" + stockData.getCacheInfo().isDarkMarket());
					setDartMark(stockData.getCacheInfo().isDarkMarket());
				}
				stock = stockData.getPageData();
				stock.active = dartMark;
				refreshStockInfo();
			}
			// Both paths then refresh the range panel, the header, the tick pre-close and the
			// update time.
			updateFiveRangeMode();

			fiveRangeView.setData(stockData);
			topDataBar.setData(stockData);
			if (tickAdapter != null && stockData != null && stockData.getCacheInfo() != null) {
				tickAdapter.setLastPrice(stockData.getCacheInfo().getPreClose());
			}
			if (stockData != null && stockData.getCacheInfo() != null) {
				updateTime(stockData.getCacheInfo().getTime());
			}
		} else if (stream instanceof TimeSharingStream) {
			TimeSharingStream timeSharingStream = (TimeSharingStream) stream;

			if (QuoteUtil.checkQuoteStreamError("StockQuotationLandActivity", stream, streamCallback)) {
				return;
			}
			if (!timeSharingStream.getStockKey().isSameSecurity(stock)) {
				return;
			}
			// A response for a period other than the one the chart shows is stale and ignored.
			if (timeSharingStream.getInterval() != timeSharingView.getType()) {
				return;
			}
			if (timeSharingStream.isDarkMarket() != darkHalfday) {
				darkHalfday = timeSharingStream.isDarkMarket();
			}
			// The paused flag of the time-sharing stream drives dartMark.
			setDartMark(timeSharingStream.isPaused());
			updateQuoteViews();

			// Only periods 0 and 1 feed the time-sharing view.
			switch (quoteFlag) {
				case 1:
					Logger.info("StockQuotationLandActivity", "5 TimeSeriesQuoteStream size ");
					timeSharingView.updateData(timeSharingStream);
					break;

				case 0:
					timeSharingView.updateData(timeSharingStream);
					break;
			}

		} else if (stream instanceof KLineStream) {
			KLineStream klineStream = (KLineStream) stream;
			// The containers are switched before the error check, so the K-line area is shown even
			// for an error response.
			updateQuoteViews();
			if (QuoteUtil.checkQuoteStreamError("StockQuotationLandActivity", stream, streamCallback)) {
				return;
			}
			if (klineStream.getPoints() == null) {
				return;
			}
			// Points are added only when both period and adjust type match what the view shows, so
			// answers to an earlier selection are dropped.
			if (kLineView.getKLineType() == klineStream.getPeriod() && kLineView.getKLineDirect() == klineStream.getAdjustType()) {
				kLineView.addKLineData(klineStream);
			}
		} else if (stream instanceof TickStream) {
			TickStream tickStream = (TickStream) stream;
			if (QuoteUtil.checkQuoteStreamError("StockQuotationLandActivity", stream, streamCallback)) {
				return;
			}
			if (tickStream.getTicks() == null) {
				return;
			}
			if (tickAdapter != null) {
				// -1 is passed as the pre-close when no realtime data has arrived yet.
				tickAdapter.setTicks(tickStream, stockData != null && stockData.getCacheInfo() != null ? stockData.getCacheInfo().getPreClose() : -1);
			}
		}
	}

	/**
	 * Shows or hides the next/previous bar by list size, then switches to the stock at index
	 * unless that stock is already loaded. The previous button is disabled at 0 and next at the
	 * last index; for example, with 3 stocks at index 2, previous is enabled and next is not.
	 */
	private void loadStock(int index) {
		if (stocks != null && stocks.length != 1) {
			btnNextOrPre.setVisibility(View.VISIBLE);
		} else {
			btnNextOrPre.setVisibility(View.GONE);
		}
		if (stockIndex == index && stock != null) {
			return;
		}

		if (index == 0) {
			btnPrev.setClickable(false);
			btnPrev.setEnabled(false);
		} else {
			btnPrev.setClickable(true);
			btnPrev.setEnabled(true);
		}
		if (index >= stocks.length - 1) {
			btnNext.setClickable(false);
			btnNext.setEnabled(false);
		} else {
			btnNext.setClickable(true);
			btnNext.setEnabled(true);
		}
		// A request is made only when an existing stock is replaced. Old subscriptions are
		// cancelled before stock is reassigned, because requestQuote unsubscribes using the stock
		// field.
		boolean needRequestInit = false;
		if (stock != null) {
			needRequestInit = true;
			cancelCurrentQuotes();
		}

		kLineView.clear();

		timeSharingView.clearChart();
		topDataBar.reset();
		topDataBar.findViewById(R.id.land_close_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishWithResult();
			}
		});
		stockIndex = index;
		stock = stocks[stockIndex].toStockRecord();
		// An empty display title triggers a lookup in the code list database; if that returns
		// null, the parcel's record is used again.
		if (stock != null && TextUtils.isEmpty(stock.getDisplayTitle())) {
			stock = CodeListDbHelper.queryStock(stock.getExchange(), stock.getCode());
		}
		if (stock == null) {
			stock = stocks[stockIndex].toStockRecord();
		}
		stock.active = dartMark;
		refreshStockInfo();
		kLineView.setTechType(techType);

		techAdapter.setSelectedTech(techType);
		techListView.setSelection(techAdapter.findTechIndex(techType));

		// -1 shows the idle label and lets the next quote time through.
		this.updateTime(-1L);
		placeholder();
		if (isTradable(stock)) {
			if (adjustedGroup.getVisibility() != View.VISIBLE) {
				adjustedGroup.setVisibility(View.VISIBLE);
			}
			// The listener is detached while the saved mode is checked, so the programmatic check
			// does not fire adjustedCheckListener. Modes 0, 1 and 2 select none, forward and
			// backward; any other value leaves the group unchecked.
			adjustedGroup.setOnCheckedChangeListener(null);
			adjustedGroup.clearCheck();
			int adjustType = KLineSettings.getAdjustedConfig().getAdjustMode();
			switch (adjustType) {
				case 0:
					adjustedGroup.check(R.id.adjusted_none_radio);
					break;
				case 1:
					adjustedGroup.check(R.id.adjusted_forward_radio);
					break;
				case 2:
					adjustedGroup.check(R.id.adjusted_backward_radio);
					break;
				default:
					break;
			}
			adjustedGroup.setOnCheckedChangeListener(adjustedCheckListener);
		} else {
			if (adjustedGroup.getVisibility() != View.GONE) {
				adjustedGroup.setVisibility(View.GONE);
			}
		}
		if (needRequestInit) {
			requestQuoteData();
		}
	}

	/**
	 * Subscribes to type 29, then 30 unless the stock is an index, then 28. These are the types
	 * that cancelCurrentQuotes removes.
	 */
	private void requestQuoteData() {
		requestQuoteType(29);
		if (!isIndexSecu(stock)) {
			requestQuoteType(30);
		}
		requestQuoteType(28);
		refreshChartPortTab();
	}

	/**
	 * An HKEX stock with Hong Kong authorization gets 10 levels and extended ticks; every other
	 * case gets 5 levels and normal ticks.
	 */
	private void updateFiveRangeMode() {
		if (stock == null) {
			return;
		}
		if (stock.getExchange() == Exchange.HKEX.getValue() && AuthHelper.isHkAuthorized()) {
			fiveRangeView.setLen(10);
			tickAdapter.setExtended(true);
		} else {
			fiveRangeView.setLen(5);
			tickAdapter.setExtended(false);
		}
		fiveRangeRadio.setText(getFiveRangeLabel());
	}

	private final void disableOrientationListener() {
		if (orientationListener != null) {
			orientationListener.disable();
		}
	}

	/**
	 * Passes each of 0..9 to requestQuote, which unsubscribes it when GuideTabQuoteChart classes
	 * it as a time-sharing or K-line period; types it classes as neither do nothing.
	 */
	private void cancelAllQuotes() {
		requestQuote(0);
		requestQuote(1);
		requestQuote(2);
		requestQuote(3);
		requestQuote(4);
		requestQuote(5);
		requestQuote(6);
		requestQuote(7);
		requestQuote(8);
		requestQuote(9);
	}

	/**
	 * Removes the chart subscriptions plus 28, 29, and 30 unless the stock is an index, mirroring
	 * requestQuoteData.
	 */
	private void cancelCurrentQuotes() {

		cancelAllQuotes();

		requestQuote(28);
		requestQuote(29);
		if (!isIndexSecu(stock)) {
			requestQuote(30);
		}
	}

	/**
	 * Returns the period, tech and index to the caller only when a stock was loaded.
	 */
	private void finishWithResult() {
		if (stock != null) {
			Intent intent = new Intent();
			intent.putExtra("quoteFlag", quoteFlag);
			intent.putExtra("klineTechType", techType);
			intent.putExtra("stockIndex", stockIndex);
			setResult(RESULT_OK, intent);
		}
		finish();
	}

	/**
	 * Called on a period change before the new request. It hides the first two chart children and
	 * rebuilds both charts from the current stock, period, tech and dark flags.
	 */
	final void resetChart() {
		chartContainer.getChildAt(0).setVisibility(View.GONE);
		chartContainer.getChildAt(1).setVisibility(View.GONE);
		timeSharingView.clearChart();
		timeSharingView.setDartMark(dartMark);
		timeSharingView.setDarkHalfday(darkHalfday);
		fiveRangeRadio.setText(getFiveRangeLabel());
		timeSharingView.setStock(stock);
		timeSharingView.setType(GuideTabQuoteChart.toPeriodValue(quoteFlag));
		kLineView.clear();
		lastQuoteTime = 0L;
		kLineView.setStock(stock);
		kLineView.setTechType(techType);
		topDataBar.setData(stockData);

	}

	/**
	 * The listener is created once and reused across resumes.
	 */
	private final void enableOrientationListener() {
		if (orientationListener == null) {
			orientationListener = new OrientationListener(this, this);
		}
		orientationListener.enable();
	}

	/**
	 * Shows the time-sharing or K-line container for quoteFlag. The right-hand trade panel is
	 * hidden for period 1, sector securities and indexes.
	 */
	void updateQuoteViews() {
		if (GuideTabQuoteChart.isTimeSharingPeriod(quoteFlag)) {
			timeShareContainer.setVisibility(View.VISIBLE);
			timeSharingView.setType(GuideTabQuoteChart.toPeriodValue(quoteFlag));
			klineContainer.setVisibility(View.GONE);
			if (quoteFlag == 1) {
				timeShareRight.setVisibility(View.GONE);
			} else if (StockQuotationActivity.isSectSecu(stock)) {
				timeShareRight.setVisibility(View.GONE);
			} else if (isIndexSecu(stock)) {
				timeShareRight.setVisibility(View.GONE);
			} else {
				timeShareRight.setVisibility(View.VISIBLE);
				fiveRangeRadio.setVisibility(View.VISIBLE);
			}
		} else if (GuideTabQuoteChart.isKLinePeriod(quoteFlag)) {
			klineContainer.setVisibility(View.VISIBLE);
			kLineView.setKLineType(GuideTabQuoteChart.toPeriodValue(quoteFlag));
			timeShareContainer.setVisibility(View.GONE);
		}
	}

	public void setQuoteFlag(int quoteFlag) {
		this.quoteFlag = quoteFlag;
		if (this.quoteFlag != 0) {
			timeShareDot.setVisibility(View.INVISIBLE);
			timeShareDot.clearAnimation();
		}
		// The chosen period is saved in SettingsPrefs.
		SettingsPrefs.setQuotationType(this.quoteFlag);
	}

	// Cancels the subscription for the given quote type.
	protected void requestQuote(int quoteType) {
		if (GuideTabQuoteChart.isTimeSharingPeriod(quoteType)) {
			int timeType = GuideTabQuoteChart.toPeriodValue(quoteType);
			DomainHelper.getPushManager().unregisterTimeSharing(stock, timeType, true, streamCallback);
		} else if (GuideTabQuoteChart.isKLinePeriod(quoteType)) {
			int timeType = GuideTabQuoteChart.toPeriodValue(quoteType);
			DomainHelper.getPushManager().unregisterKLine(stock, timeType, kLineView.getKLineDirect(), true, streamCallback);
		} else {
			switch (quoteType) {
				case 28:
					DomainHelper.getPushManager().unregisterRealtime(stock, QuoteScene.QS_FULL.getValue(), true, streamCallback);
					break;
				case 29:
					DomainHelper.getPushManager().unregisterStock(stock.getExchange(), stock.getCode(), streamCallback);
					break;
				case 30:
					DomainHelper.getPushManager().unregisterTick(stock, true, streamCallback);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Realtime data in the dark market always gives the five-level label. For HKEX, dartMark gives
	 * five, Hong Kong authorization gives ten, and otherwise one. NASDAQ, NYSE, DOWJONES and GIDS
	 * give one, and everything else gives five; English labels are used only where the code checks
	 * the locale.
	 */
	public String getFiveRangeLabel() {
		if (stockData != null && stockData.getCacheInfo() != null && stockData.getCacheInfo().isDarkMarket()) {
			return "五档";
		} else {
			if (stock != null) {
				if (stock.getExchange() == Exchange.HKEX.getValue()) {
					if (dartMark) {
						return AppSettings.isEnUs() ? "Five" : "五档";
					}
					if (AuthHelper.isHkAuthorized()) {
						return AppSettings.isEnUs() ? "Ten" : "十档";
					} else if (AppSettings.isEnUs()) {
						return "One";
					}
					return "一档";
				} else if (stock.getExchange() == Exchange.NASDAQ.getValue() || stock.getExchange() == Exchange.NYSE.getValue()
						|| stock.getExchange() == Exchange.DOWJONES.getValue() || stock.getExchange() == Exchange.GIDS.getValue()) {
					return AppSettings.isEnUs() ? "One" : "一档";
				}
			}

			return "五档";
		}
	}

	/**
	 * Saves the new period, resets the charts, then subscribes to that period.
	 */
	private QuoteChartPortTabLandView.LandClickCallback chartTabClickCallback = quoteType -> {
		Logger.info("StockQuotationLandActivity", "OnClickCallback onClick " + quoteType);
		setQuoteFlag(quoteType);
		resetChart();
		requestQuoteType(quoteFlag);
	};

	/**
	 * Does nothing at the last stock.
	 */
	protected void nextStock() {
		if (stockIndex < stocks.length - 1) {
			stockData = null;
			loadStock(stockIndex + 1);
		}
	}

	/**
	 * Dark-market or paused state of the current stock, copied into stock.active.
	 */
	boolean dartMark = false;

	/**
	 * Taken from time-sharing streams and handed to the chart in resetChart.
	 */
	private boolean darkHalfday = false;

	/**
	 * Does nothing when the value is unchanged; otherwise stock must be non-null. The view update
	 * is posted to the UI thread.
	 */
	public void setDartMark(boolean isDarkMarketTime) {
		if (dartMark == isDarkMarketTime) {
			return;
		}
		dartMark = isDarkMarketTime;
		stock.active = dartMark;
		runOnUiThread(new DarkMarketUpdater(this));

	}

	/**
	 * Period requests first cancel every period subscription, so at most one chart subscription
	 * stays open. Types 28 and 30 unsubscribe before loading so the same subscription is not
	 * opened twice.
	 */
	protected void requestQuoteType(int quoteType) {
		if (GuideTabQuoteChart.isTimeSharingPeriod(quoteType)) {
			cancelAllQuotes();
			int timeType = GuideTabQuoteChart.toPeriodValue(quoteType);
			DomainHelper.getPushManager().loadTimeSharing(stock, timeType, true, streamCallback);
		} else if (GuideTabQuoteChart.isKLinePeriod(quoteType)) {
			cancelAllQuotes();
			// The adjust type comes from the settings only for tradable stocks and is 0 otherwise.
			// If it and the period match what the view already shows, the view's first candle time
			// is sent to continue from there; otherwise 0 is sent. For example, staying on daily
			// forward sends that time, and switching to backward sends 0.
			int direct = isTradable(stock) ? KLineSettings.getAdjustedConfig().getAdjustMode() : 0;
			long endModeRequestTime = direct == kLineView.getKLineDirect() && kLineView.getKLineType() == GuideTabQuoteChart.toPeriodValue(quoteType)
					? kLineView.getBeginNodeTime()
					: 0L;
			kLineView.setKLineDirect(direct);
			int timeType = GuideTabQuoteChart.toPeriodValue(quoteType);
			DomainHelper.getPushManager().loadKLine(stock, timeType, direct, endModeRequestTime, chartRowHeight, true, streamCallback);
		} else {
			switch (quoteType) {
				case 28:
					requestQuote(28);
					DomainHelper.getPushManager().loadRealtime(stock, QuoteScene.QS_FULL.getValue(), true, streamCallback);
					break;
				case 29:
					DomainHelper.getPushManager().loadStock(stock, streamCallback);
					break;
				case 30:
					requestQuote(30);
					// Asks for 50 ticks.
					DomainHelper.getPushManager().loadTick(stock, 0L, 0L, 50, true, streamCallback);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * A negative value resets the time and shows the idle label. Otherwise only newer times are
	 * shown; for example, with 100 held, 90 is ignored and 120 is formatted and displayed.
	 */
	private void updateTime(Long second) {
		if (second < 0) {
			updateTime = second;
			int updateTimeRes = R.string.update_time;
			if (AppSettings.isEnUs()) {
				updateTimeRes = R.string.update_time_en;
			}
			topDataBar.updateTimeTv.setText(getResources().getString(updateTimeRes));
		} else if (second > updateTime) {
			updateTime = second;
			int updateTimeRes = R.string.update_time_ing;
			if (AppSettings.isEnUs()) {
				updateTimeRes = R.string.update_time_ing_en;
			}
			String updateIngStr = getResources().getString(updateTimeRes);
			updateIngStr += Utils.formatQuoteTimeToMMDDHHmmss(updateTime);
			topDataBar.updateTimeTv.setText(updateIngStr);
		}
	}

	/**
	 * Does nothing at index 0.
	 */
	protected void previousStock() {
		if (stockIndex > 0) {
			stockData = null;
			loadStock(stockIndex - 1);
		}
	}

	/**
	 * The stock array goes through the StockCache singleton instead of the intent, and onCreate
	 * reads it back.
	 */
	public static void start(Activity context, int quoteFlag, String klineTechType, StockParcel[] stocks, int stockIndex) {
		StockCache.getInstance().setStocks(stocks);
		Intent intent = new Intent(context, StockQuotationLandActivity.class);
		intent.putExtra("quoteFlag", quoteFlag);
		intent.putExtra("klineTechType", klineTechType);
		intent.putExtra("stockIndex", stockIndex);
		context.startActivity(intent);
	}

	public static void start(Activity context, int quoteFlag, String klineTechType, StockParcel[] stocks, int stockIndex, int viewType) {
		StockCache.getInstance().setStocks(stocks);
		Intent intent = new Intent(context, StockQuotationLandActivity.class);
		intent.putExtra("quoteFlag", quoteFlag);
		intent.putExtra("klineTechType", klineTechType);
		intent.putExtra("stockIndex", stockIndex);
		context.startActivity(intent);
	}

	public int getQuoteFlag() {
		return quoteFlag;
	}

	private void placeholder() {
	}

	public static boolean landShowing = false;
	/**
	 * The same instance is used for every load and unregister, so the push manager can match them.
	 * Responses are reposted to mHandler and dropped once the activity is finishing.
	 */
	private DomainResponseCallback streamCallback = new DomainResponseCallback() {

		@Override
		public void onDomainResponse(final DomainData stream) {
			mHandler.post(() -> {
				if (isFinishing()) {
					return;
				}
				handleQuoteStream(stream);
			});

		}
	};

	/**
	 * One scroll listener serves both the tick list and the tech list.
	 */
	private AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);
	/**
	 * Shared by the five-range and tick radios.
	 */
	private CompoundButton.OnCheckedChangeListener fiveRangeCheckListener = new RangeTickCheckListener(this);
	/**
	 * Attached in loadStock only after the saved adjust mode has been checked.
	 */
	private RadioGroup.OnCheckedChangeListener adjustedCheckListener = new AdjustTypeListener(this);
}
