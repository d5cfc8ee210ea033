/*
 * Draws a scrollable, zoomable candlestick chart: a main candle area three units tall, a date row,
 * an indicator header and a one-unit indicator sub-chart. Touches become drags, flings, pinch
 * zooms, cross-line tracking and button clicks. addKLineData hands incoming streams to a pool
 * task. convertItems, createMainRenderer and createSubRenderer build the candle list and the two
 * renderers that onDraw paints. The horizontal position is scrollOffset plus a transient
 * pendingScroll, which calculateDispSection turns into startIndex, endIndex and offsetX while
 * holding lock, the same monitor onDraw holds. layoutRects must have sized candleRect before any
 * index or scroll calculation gives useful results.
 */
package com.gf.mobile.control.quote.view.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.Scroller;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.gf.mobile.common.ThreadPoolMgr;
import com.gf.mobile.common.config.UpDownRangeRule;
import com.gf.mobile.common.util.QuoteUtil;
import com.gf.mobile.common.util.UIHelper;
import com.gf.mobile.common.util.Utils;
import com.gf.mobile.control.quote.view.kline.indicator.BaseIndicatorChart;
import com.gf.mobile.control.quote.view.kline.indicator.BollChart;
import com.gf.mobile.control.quote.view.kline.indicator.BrarChart;
import com.gf.mobile.control.quote.view.kline.indicator.CandleChart;
import com.gf.mobile.control.quote.view.kline.indicator.DmaChart;
import com.gf.mobile.control.quote.view.kline.indicator.DmiChart;
import com.gf.mobile.control.quote.view.kline.indicator.KdjChart;
import com.gf.mobile.control.quote.view.kline.indicator.MacdChart;
import com.gf.mobile.control.quote.view.kline.indicator.ObvIndicator;
import com.gf.mobile.control.quote.view.kline.indicator.RsiIndicator;
import com.gf.mobile.control.quote.view.kline.indicator.VolumeIndicator;
import com.gf.mobile.control.quote.view.kline.indicator.VrIndicator;
import com.gf.mobile.control.quote.view.kline.indicator2.Candle;

import app.cache.model.PageData;
import model.measure.Sample;
import app.stream.KLineStream;
import app.kline.translate.KLineTextTranslator;
import app.kline.settings.KLineSettings;
import app.tech.config.MaConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 使用线程获取数据
 */
public class KLineView extends View {

    /**
     * Enabled indicator names from the tech sort config, copied so that removing the volume entry
     * leaves the shared config list alone.
     */
    private ArrayList<String> techNames;
    /**
     * Static, so every KLineView instance shares it; it is stamped with the wall-clock time on
     * each drag step.
     */
    public static long lastMoveTime;
    private PageData stock;
    // 画笔
    private Paint paint;
    /**
     * Recomputed whenever paint's text size changes in initView, so it matches the final 11dp
     * size.
     */
    private Paint.FontMetrics fontMetrics;
    /**
     * Main-looper handler; it times the 500 ms long-press runnable posted on ACTION_DOWN.
     */
    private Handler handler;
    /**
     * Background handler taken from AppContext, shared by this package.
     */
    Handler workHandler;
    private boolean isTechChangeEnabled = true;
    private boolean isMoveEnabled = true;
    private boolean isZoomEnabled = true;
    /**
     * Null until setOnKLineListener; every callback site checks for null first.
     */
    private OnKLineListener listener;
    /**
     * Controls whether the moving-average header may take two rows in layoutRects and whether the
     * main renderer shows labels.
     */
    private boolean isMaSupport2Line = true;
    /**
     * mainRect is the full main chart frame; candleRect is that frame inset by padding and
     * innerPadding, and every index/x mapping is measured against it.
     */
    private Rect mainRect = new Rect();
    private Rect subRect = new Rect();
    /**
     * Package-visible so helper tasks in this package can read the drawing width.
     */
    Rect candleRect = new Rect();
    private Rect subChartRect = new Rect();
    private Rect headerRect = new Rect();
    private Rect techRect = new Rect();
    private Rect dateRect = new Rect();
    /**
     * Height of one layout unit: the main chart gets three units and the sub-chart one.
     */
    private int unitHeight = 0;
    private int textSize;
    private int innerPadding;
    private int padding;

    /**
     * Both renderers are replaced or nulled under lock and read by onDraw under lock.
     */
    CandleChart mainRenderer;
    BaseIndicatorChart subRenderer;

    /**
     * Null before the first load and after clear; code that reads it checks for null or relies on
     * startIndex being -1.
     */
    List<Candle> klineItems;
    /**
     * Candle body width in px, kept odd (1 + 2n) so a wick can sit on the centre pixel; zoom steps
     * change it by 2.
     */
    private int candleWidth;
    /**
     * Space between candles, always width / 3 with integer division, e.g. 11 px gives 3 px and a
     * pitch of 14 px.
     */
    private int candleGap;
    private int maxCandleWidth;
    /**
     * Decimal places for price text, passed to each renderer at construction; setStock resets it
     * to 2 and addKLineData overwrites it from the stream.
     */
    private int precision = 2;
    /**
     * Pixel change in pinch distance needed before one zoom step fires.
     */
    private int zoomStep = 20;
    /**
     * Lower-case key chosen in createSubRenderer; unknown keys fall back to the volume indicator.
     */
    private String techType = "volume";
	private int rowHeight;
    private int labelPadding;
    private int labelGap;
    private int labelWidth;
    private int labelHeight;

    // 缓存历史K线数据
    TreeMap<Long, Candle> itemCache = new TreeMap<Long, Candle>();
    // K线图类型，即周期
    private int klineType = -1;
    // K线图方向
    private int klineDirect = -1;
    // K线在当前屏的起始索引
    private int startIndex = -1;
    // K线在当前屏的结束索引
    private int endIndex = -1;
    // K线offsetX
    private int offsetX = 0;
    // K线最小宽度
    private int minCandleWidth = 1;
    // 线程锁
    final Integer lock = 0;
    // K线scrollX
    private int scrollOffset;
    // K线preScrollX
    private int pendingScroll = 0;
    // K线contentWidth
    int contentWidth;
    // 指标设置按钮是否按下
    private boolean isTechSettingPressed;
    // 设置按钮是否按下
    private boolean isSettingPressed;
    // 复权按钮是否按下
    private boolean isAdjustPressed;
    // 是否开启缩放
    boolean isZooming;
    // 最后的挤压距离
    private int lastPinchDistance = -1;
    // 是否正在拖动
    boolean isDragging;
    // 按下点X
    int downX;
    // 按下点Y
    int downY;
    // 十字线是否显示
    boolean isCrossLineShown;
    // 十字线的X坐标
    private int crossLineX;
    // 十字线的Y坐标
    private int crossLineY;
    // 当前蜡烛图上是否按下
    private boolean isCandleAreaPressed;
    // 当前辅助图上是否按下
    private boolean isVolumeAreaPressed;
    /**
     * Hit area for the indicator-setting button below the date row; it is only laid out next to
     * techRect when isShowTechSetting is true.
     */
    private Rect techSettingRect = new Rect();
    private boolean isShowTechSetting = true;
    /**
     * Owns the Scroller and GestureDetector; created in initView, so refresh() replaces it along
     * with any fling in progress.
     */
    private KLineScroller kLineScroller;
    /**
     * Set after the first real layout; setShowTechSettingBtn uses it to avoid laying out with an
     * unknown size.
     */
    boolean isMeasured = false;
    private boolean isSupportAdjusted = false;// 复权按钮是否显示
    /**
     * Top-left settings button; layoutRects gives it equal left and right edges.
     */
    private Rect settingRect = new Rect();// 主图设置按钮Rect
    private Rect adjustRect = new Rect();// 复权按钮Rect

    /**
     * A null or empty point list returns before any work, but precision is updated first
     * regardless. Non-empty streams go to a thread-pool task, so the view's state changes later on
     * another thread, not during this call.
     */
    public void addKLineData(KLineStream kLineStream) {
        Logger.logVerbose("KLineView", "addKLineData items = " + kLineStream);
        precision = kLineStream.getCount();
        if (kLineStream.getPoints() == null || kLineStream.getPoints().size() == 0) {
            return;
        }
        Logger.logVerbose("KLineView", "items length = " + kLineStream.getPoints().size());
        ThreadPoolMgr.execute(new KLineDataLoadTask(this, kLineStream));
    }

    /**
     * Built over the shared candleRect/headerRect objects, so later layoutRects changes move the
     * renderer without rebuilding it; textSize and precision are copied at this moment.
     */
    CandleChart createMainRenderer(List<Candle> items) {
        CandleChart renderer = new CandleChart(stock, items, candleRect, headerRect, textSize, precision);
        renderer.setShowLabels(isMaSupport2Line);
        return renderer;
    }

    // 将原始K线数据转换为带涨跌幅限制的蜡烛数据
    List<Candle> convertItems(List<Sample> records) {
        // Reads the field once into a local so the null check and getExchange use the same object.
        PageData stock = this.stock;
        UpDownRangeRule rangeRule;
        int maxUpRange;
        int maxDownRange;
        // The limit rule is looked up by market and code; with no stock or no rule both limits are
        // 0 and each Candle is built with those zeros.
        if (stock != null && (rangeRule = UpDownRangeRule.getMaxUpAndDownRange(
                Utils.quoteExchangeToMarket(stock.getExchange()), this.stock.getCode())) != null) {
            maxUpRange = rangeRule.getMaxUpRange();
            maxDownRange = rangeRule.getMaxDownRange();
        } else {
            maxDownRange = 0;
            maxUpRange = 0;
        }
        List<Candle> items = new ArrayList<>();
        // One Candle per record in the same order, so list indices match record indices.
        for (int i = 0; i < records.size(); i++) {
            items.add(new Candle(records.get(i), maxUpRange, maxDownRange));
        }
        return items;
    }

    /**
     * Returns null only for a null list; every techType, including unknown ones, yields a renderer
     * sized by subChartRect and techRect.
     */
    final BaseIndicatorChart createSubRenderer(List<Candle> items) {
        if (items == null) {
            return null;
        }
        // Matching is case-sensitive here; setTechType lower-cases before storing, which keeps
        // these lower-case keys reachable.
        switch (techType) {
            case "boll":
                return new BollChart(stock, items, subChartRect, techRect, textSize, precision);
            case "macd":
                return new MacdChart(stock, items, subChartRect, techRect, textSize, precision);
            case "kdj":
                return new KdjChart(stock, items, subChartRect, techRect, textSize, precision);
            case "rsi":
                return new RsiIndicator(stock, items, subChartRect, techRect, textSize, precision);
            case "obv":
                return new ObvIndicator(stock, items, subChartRect, techRect, textSize, precision);
            case "dma":
                return new DmaChart(stock, items, subChartRect, techRect, textSize, precision);
            case "dmi":
                return new DmiChart(stock, items, subChartRect, techRect, textSize, precision);
            case "vr":
                return new VrIndicator(stock, items, subChartRect, techRect, textSize, precision);
            case "brar":
                return new BrarChart(stock, items, subChartRect, techRect, textSize, precision);
            case "volume":
            default:
                return new VolumeIndicator(stock, items, subChartRect, techRect, textSize, precision);
        }
    }

    /**
     * Chains to the three-argument constructor, so initView runs once whichever constructor is
     * used.
     */
    public KLineView(Context context) {
        this(context, null);
    }

    public KLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Resets all sizing defaults; refresh() calls it again, which also restores the default candle
     * width and discards any zoom.
     */
    private void initView() {
        Logger.logVerbose("KLineView", "KLineView initView");
        KLineHelper.loadSkinColors(getContext());
        // stock is read by shouldHideVolume below; on first construction it has not been set yet.
        techNames = new ArrayList<>(KLineSettings.getTechSortConfig().getEnabledNames());

        // 需要时从指标列表中删除成交量
        if (KLineHelper.shouldHideVolume(stock)) {
            // Finds the first entry equal to VOLUME ignoring case and removes that exact string,
            // so only one matching entry is dropped.
            String localTech = "";
            for (String name : techNames) {
                if (name.equalsIgnoreCase("VOLUME")) {
                    localTech = name;
                    break;
                }
            }
            if (!TextUtils.isEmpty(localTech)) {
                techNames.remove(localTech);
            }
        }

        Context context = getContext();
        // Built from the context's main looper so long-press callbacks run on the UI thread.
        handler = new Handler(context.getMainLooper());
        workHandler = AppContext.getBackgroundHandler();
        kLineScroller = new KLineScroller();

        // K线画布
        textSize = Utils.dip2px(context, 12.0f);
        // textSize is set twice in this method; only the later 11dp value remains in the field and
        // in paint.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        fontMetrics = paint.getFontMetrics();

        innerPadding = Utils.dip2px(context, 2.0f);
        padding = Utils.dip2px(context, 2.0f);
        // 最大蜡烛图宽度 mCandleWidth = 1 + 2n
        maxCandleWidth = Utils.dip2px(context, 30.0f);
        // Forces an odd maximum, e.g. 90 px becomes 91, so zooming by ±2 from an odd width can
        // land exactly on it.
        maxCandleWidth = maxCandleWidth % 2 == 0 ? maxCandleWidth + 1 : maxCandleWidth;
        // 默认蜡烛图宽度 mCandleWidth = 1 + 2n
        candleWidth = Utils.dip2px(5.0f);
        // Same odd rule for the default width: 10 px becomes 11 px, and the gap then becomes 11 /
        // 3 = 3.
        candleWidth = candleWidth % 2 == 0 ? candleWidth + 1 : candleWidth;
        // 默认蜡烛图间隔 = mCandleWidth / 3
        candleGap = candleWidth / 3;
        // 默认绘图行高
        rowHeight = Utils.dip2px(context, 18.0f);

        // 日期画布
        textSize = Utils.dip2px(context, 11.0f);
        // Re-applies the smaller size to paint and refreshes fontMetrics so text measurement
        // matches what onDraw draws.
        paint.setTextSize(textSize);
        fontMetrics = paint.getFontMetrics();
        labelPadding = Utils.dip2px(context, 4.0f);
        labelGap = Utils.dip2px(context, 4.0f);
        labelWidth = Utils.dip2px(context, 20.0f);
        labelHeight = Utils.dip2px(context, 7.0f);

        // 默认缩放步长
        zoomStep = Utils.dip2px(15.0f);
    }

    /**
     * Turns the horizontal position into the visible index range. With pitch = candleWidth +
     * candleGap = 14, candleRect width 300 and currentX 705: startIndex = 50, the first guess for
     * endIndex is 71, the loop raises it to 72 (72×14 = 1008 ≥ 1005), and offsetX = 700 − 705 =
     * −5, so the first candle is drawn 5 px left of the edge.
     */
    private void calculateDispSection() {
        Logger.logVerbose("KLineView", "calculateDispSection");
        // lock is an autoboxed Integer 0, which Java takes from the Integer cache, so every
        // KLineView instance synchronizes on the same object. Java monitors are re-entrant, so
        // callers already holding lock may call this.
        synchronized (lock) {
            // The previous range is saved so the listener fires only when the visible range
            // changes.
            int preStartIndex = startIndex;
            int preEndIndex = endIndex;
            // K线条数
            int count = klineItems != null ? klineItems.size() : 0;
            // 当前偏移值
            int currentX = scrollOffset + pendingScroll;
            // 确定开始索引
            startIndex = currentX / (candleWidth + candleGap);
            // A negative currentX (dragging past the first candle) would give a negative index; it
            // is clamped to 0.
            if (startIndex < 0) {
                startIndex = 0;
            }
            // 确定结束索引
            endIndex = startIndex + candleRect.width() / (candleWidth + candleGap);
            // The estimate from integer division can stop short; the loop extends endIndex until
            // its left edge reaches the right edge of the visible window, covering a partly
            // visible last candle.
            while (endIndex * (candleWidth + candleGap) < currentX + candleRect.width()) {
                endIndex += 1;
            }
            // With no items count is 0, so endIndex becomes -1; onDraw then skips candles because
            // endIndex < startIndex.
            if (endIndex >= count) {
                endIndex = count - 1;
            }
            // Zero or negative: how far the start candle's left edge sits before candleRect.left
            // after scrolling.
            offsetX = startIndex * (candleWidth + candleGap) - currentX;
            // The scrolling flag tells the listener whether the change comes from a drag or fling
            // rather than from data or zoom.
            if (listener != null && (preStartIndex != startIndex || preEndIndex != endIndex)) {
                listener.onKLineMove(count, startIndex, endIndex, isDragging || kLineScroller.isFlinging);
            }
        }
        Logger.logVerbose("KLineView", "calculateDispSection end mStartIndex = " + startIndex + "  mEndIndex = " + endIndex);
    }

    /**
     * Called by the framework during drawing; it advances any active fling one frame.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        kLineScroller.updateScroll();
    }

    /**
     * While dragging, zooming or showing the cross-line, each event tells the parent not to
     * intercept, so a scrolling container cannot take the gesture midway.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 拖动、缩放或十字线模式下不允许父控件拦截事件
        if (isDragging || isZooming || isCrossLineShown) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Holds fling state. Fling progress is written to pendingScroll, and finishScroll folds it
     * into scrollOffset and clamps it.
     */
    final class KLineScroller {
        /**
         * Guards against starting a second fling and lets updateScroll and handleTouch know one is
         * running.
         */
        private boolean isFlinging = false;
        // 滚动帮助类
        protected Scroller scroller = new Scroller(getContext());
        // 手势帮助类
        private GestureDetector gestureDetector = new GestureDetector(getContext(), new KLineGestureListener(this, KLineView.this));

        /**
         * Private constructor: only the enclosing view creates it, in initView.
         */
        private KLineScroller() {
        }

        /**
         * Ignored while a fling runs. The Scroller is only vertical-free: y start, velocity and
         * bounds are 0, and x is bounded to [minX, maxX].
         */
        final void startFling(final int curPos, final int velocity, final int minX, final int maxX) {
            if (isFlinging) {
                return;
            }
            isFlinging = true;
            // 直接fling
            scroller.fling(curPos, 0, velocity, 0, minX, maxX, 0, 0);
            // postInvalidate schedules a draw, and drawing calls computeScroll, which keeps the
            // animation stepping.
            postInvalidate();
        }

        /**
         * Runs only if the Scroller still reports motion or the fling flag is set, so a second
         * call is a no-op.
         */
        private void finishScroll() {
            // 结束惯性滚动，并修正偏移
            if (scroller.computeScrollOffset() || isFlinging) {
                // 停止滚动
                scroller.forceFinished(true);
                // Commits the transient offset, then clamps to [0, contentWidth − window width];
                // the upper clamp is applied first, so content narrower than the window still ends
                // at 0.
                isFlinging = false;
                scrollOffset += pendingScroll;
                pendingScroll = 0;
                if (scrollOffset > contentWidth - candleRect.width()) {
                    scrollOffset = contentWidth - candleRect.width();
                }
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                }
                // Re-derives the visible range from the committed offset before the final redraw.
                calculateDispSection();
                // 重绘画布
                postInvalidate();
            }
        }

        /**
         * Every event goes to the GestureDetector first. Only ACTION_DOWN is handled here: a touch
         * during a fling stops it at its current position.
         */
        private void handleTouch(MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            final int action = event.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    Logger.logVerbose("KLineView", "KLineScroller ACTION_DOWN");
                    if (isFlinging) {
                        synchronized (lock) {
                            finishScroll();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Fling step. pendingScroll is the negated Scroller x, so a positive fling x moves the
         * view toward earlier candles.
         */
        private void updateScroll() {
            synchronized (lock) {
                // computeScrollOffset returns true while the animation runs and updates getCurrX.
                if (scroller.computeScrollOffset()) {
                    Logger.logVerbose("KLineView", "Scroller x = " + scroller.getCurrX());
                    pendingScroll = -scroller.getCurrX();
                    int currentX = scrollOffset + pendingScroll;
                    // Strictly inside the scroll range the frame is just redrawn. Touching either
                    // bound ends the fling at once, and finishScroll clamps the overshoot.
                    if (currentX < contentWidth - candleRect.width() && currentX > 0) {
                        // 非极值状态，重绘画布，执行绘图前，先计算显示数据模块
                        calculateDispSection();
                        postInvalidate();
                    } else {
                        finishScroll();
                    }
                } else if (isFlinging) {
                    Logger.logVerbose("KLineView", "Scroller over");
                    finishScroll();
                }
            }
        }

    }

    /**
     * Rebuilding the indicator runs on the thread pool; the new renderer reaches subRenderer
     * through that task, not through this call.
     */
    private void reloadTech() {
        ThreadPoolMgr.execute(new KLineIndexUpdateTask(this));
    }

    /**
     * Narrows candles by 2 px, keeping the width odd, down to minCandleWidth; at width 1 it
     * returns without invalidating.
     */
    private void zoomIn() {
        Logger.logVerbose("KLineView", "zoomIn");
        if (candleWidth == 1) {
            return;
        }
        // From width 3 this gives 1; anything below minCandleWidth is raised back to it.
        int width = candleWidth - 2;
        setCandleWidth(width < minCandleWidth ? minCandleWidth : width);
        invalidate();
    }


    /**
     * Widens candles by 2 px up to maxCandleWidth; because both are odd, a step from
     * maxCandleWidth − 2 lands on the cap exactly.
     */
    private void zoomOut() {
        Logger.logVerbose("KLineView", "zoomOut");
        if (candleWidth == maxCandleWidth) {
            return;
        }
        int width = candleWidth + 2;
        setCandleWidth(width > maxCandleWidth ? maxCandleWidth : width);
        invalidate();
    }

    /**
     * Index of the candle under the cross-line, or -1 when hidden; onDraw reads it to pick the
     * highlighted candle.
     */
    private int crossLineIndex = -1;

    /**
     * Maps a touch point to a candle and a clamped cross-line position, then notifies the
     * listener. When the cross-line is hidden all three values reset to -1 and the listener gets
     * index -1 with a null item.
     */
    final void updateCrossLine(int x, int y) {
        // Example: startIndex 50, candleRect.left 6, offsetX −5, pitch 14, x = 40 gives (40 − 6 +
        // 5) / 14 = 2, so index 52, and crossLineX = 6 − 5 + 28 + 5 = 34, the centre of that
        // candle.
        if (isCrossLineShown) {
            // K线条数
            int count = klineItems != null ? klineItems.size() : 0;
            // 更新X选中的K线索引
            crossLineIndex = startIndex + (x - candleRect.left - offsetX) / (candleWidth + candleGap);
            // 如果十字线选中的索引超过了结束的索引，则定位到最后一个索引上
            if (crossLineIndex >= count) {
                // Clamped to the data range; Java integer division rounds toward zero, so a touch
                // slightly left of the first visible candle also lands on index 0.
                crossLineIndex = count - 1;
            } else if (crossLineIndex < 0) {
                crossLineIndex = 0;
            }
            // 将十字线限制在蜡烛图区域内
            int index;
            // The first loop walks right while the candle's centre is left of candleRect, e.g. the
            // partly hidden first candle when offsetX is negative.
            do {
                index = crossLineIndex;
                crossLineX = candleRect.left + offsetX + (index - startIndex) * (candleWidth + candleGap) + candleWidth / 2;
                if (crossLineX >= candleRect.left) {
                    break;
                }
                crossLineIndex = index + 1;
            } while (index < count - 1);
            // The second loop walks left while the centre is past candleRect.right, so the
            // vertical line always falls inside the candle area.
            do {
                index = crossLineIndex;
                crossLineX = candleRect.left + offsetX + (index - startIndex) * (candleWidth + candleGap) + candleWidth / 2;
                if (crossLineX <= candleRect.right) {
                    break;
                }
                crossLineIndex = index - 1;
            } while (index > 0);
            // 更新横轴的Y位置
            crossLineY = y;
            // The horizontal line is limited to the candle area vertically; onDraw later moves it
            // to the candle's high or low.
            if (crossLineY < candleRect.top) {
                crossLineY = candleRect.top;
            } else if (crossLineY > candleRect.bottom) {
                crossLineY = candleRect.bottom;
            }
        } else {
            crossLineIndex = -1;
            crossLineX = -1;
            crossLineY = -1;
        }

        // With an empty list crossLineIndex is -1 here, so the listener gets a null item.
        Candle item = null;
        if (crossLineIndex >= 0) {
            item = klineItems.get(crossLineIndex);
        }
        if (listener != null) {
            listener.onCrossLineChange(crossLineIndex, item);
        }
        Logger.logVerbose("KLineView", "mCrossLineIndex = " + crossLineIndex + " mCrossLineX = " + crossLineX + " mCrossLineY = " + crossLineY);
        invalidate();
    }

    /**
     * Changes candle width while keeping the centre of the screen on the same data point. Example:
     * 100 candles moving from width 7 (content 898) to width 11 (content 1397) with screen 300 and
     * scrollOffset 598: (598 + 150) × 1397 / 898 = 1163, minus 150 gives 1013, which is within the
     * 1097 maximum.
     */
    private void setCandleWidth(final int width) {
        synchronized (lock) {
            // K线条数
            int count = klineItems != null ? klineItems.size() : 0;
            // K线间隔
            int gap = width / 3;
            // 计算总宽度
            int newContentWidth = count * (width + gap) - gap;
            // 屏幕可显示宽度
            int screenWidth = candleRect.width();
            // 如果新屏幕可显示的宽度大于 总宽度
            if (newContentWidth <= screenWidth) {
                // When all candles fit, the chart is pinned to the left and no proportional offset
                // is needed.
                scrollOffset = 0;
            } else {
                // 保持比例Scale，新PointScaleX = 新 X Scale / 旧 X Scale
                // mScrollX =  (mScrollX + mScreenWidth / 2) * 新 X Scale / 旧 X Scale -  mScreenWidth / 2;
                scrollOffset = (int) ((scrollOffset + screenWidth / 2) * newContentWidth / (float) contentWidth) - screenWidth / 2;

                // Rounding can push the scaled offset past either end, so it is clamped to [0,
                // newContentWidth − screenWidth].
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                } else if (scrollOffset > (newContentWidth - screenWidth)) {
                    scrollOffset = newContentWidth - screenWidth;
                }
            }
            // Width, gap and contentWidth are updated together before calculateDispSection, which
            // reads all three.
            this.contentWidth = newContentWidth;
            this.candleWidth = width;
            this.candleGap = gap;
            // 计算显示数据，刷新画布
            calculateDispSection();
        }
    }

    /**
     * Synchronized on the view itself, not on lock, so it can run while a draw holds lock. Example
     * with contentH 900, rowHeight 54 and padding 6: unitHeight = (900 − 162 − 6) / 4 = 183,
     * giving header 54 + main 549 + date 54 + gap 6 + tech header 54 + sub 183 = 900.
     */
    private synchronized void layoutRects(int width, int height) {
        // 控件总宽和总高
        int contentW = width - getPaddingLeft() - getPaddingRight();
        // Zero or negative space, e.g. before the parent has sized the view, leaves every rect and
        // isMeasured unchanged.
        int contentH = height - getPaddingTop() - getPaddingBottom();
        // 判空
        if (contentW <= 0 || contentH <= 0) {
            return;
        }
        // 上个布局主图区域的宽度
        int preMainWidth = mainRect.width();
        // 上个布局整个K线区域的高度 = 主图区域 + 日期区域
        int preKlineHeight = dateRect.bottom - headerRect.top;
        // 主图区头部行高
        int headerHeight = rowHeight;

        // The header takes a second row only with more than four enabled averages and two-line
        // support; the extra row comes out of unitHeight.
        MaConfig maConfig = KLineSettings.getMaConfig();

        // 均线超过4条且支持两行显示时，头部占两行
        if (maConfig != null && maConfig.getEnabledCount() > 4 && isMaSupport2Line) {
            // Four fixed rows (two header, date, tech header) plus the gap before the tech header
            // are subtracted before splitting into four units.
            unitHeight = (contentH - rowHeight * 4 - padding) / 4;
            headerHeight = rowHeight * 2;
        } else {
            unitHeight = (contentH - rowHeight * 3 - padding) / 4;
        }

        // Right-aligned 40dp button in the first header row, one padding shorter than the row.
        adjustRect.top = 0;
        adjustRect.bottom = adjustRect.top + rowHeight - padding;
        adjustRect.right = getPaddingLeft() + contentW;
        adjustRect.left = adjustRect.right - Utils.dip2px(40.0f);

        // Left-anchored at the padding; left and right are equal, so its hit area has zero width.
        settingRect.top = 0;
        settingRect.bottom = settingRect.top + rowHeight - padding;
        settingRect.left = getPaddingLeft();
        settingRect.right = getPaddingLeft();

        // 头部按钮区域
        headerRect.top = 0;
        // headerRect spans between the settings and adjust buttons, with two innerPadding gaps on
        // each side.
        headerRect.bottom = headerRect.top + headerHeight;
        headerRect.left = settingRect.right + innerPadding * 2;
        headerRect.right = adjustRect.left - innerPadding * 2;
        // 主图区域
        mainRect.top = headerRect.bottom;
        // Three units tall; candleRect inside it is inset by padding vertically and innerPadding
        // horizontally.
        mainRect.bottom = mainRect.top + unitHeight * 3;
        mainRect.left = getPaddingLeft();
        mainRect.right = getPaddingLeft() + contentW;
        // 主图的蜡烛图区域
        candleRect.top = mainRect.top + padding;
        candleRect.bottom = mainRect.bottom - padding;
        candleRect.left = mainRect.left + innerPadding;
        candleRect.right = mainRect.right - innerPadding;
        // 日期区域
        dateRect.top = mainRect.bottom;
        // The date row shares candleRect's x range, so the date labels line up with the first and
        // last candles.
        dateRect.bottom = dateRect.top + rowHeight;
        dateRect.left = candleRect.left;
        dateRect.right = candleRect.right;

        // 技术指标设置按钮区域
        techSettingRect.top = dateRect.bottom + padding;
        // The tech-setting button sits below the date row with the same padding gap as techRect.
        techSettingRect.bottom = techSettingRect.top + rowHeight - padding;
        techSettingRect.left = mainRect.left;
        techSettingRect.right = techSettingRect.left + Utils.dip2px(40.0f);
        // 技术指标头部区域
        techRect.top = dateRect.bottom + padding;
        techRect.bottom = techRect.top + rowHeight;
        // techRect starts after the button only when the button is shown; otherwise it starts
        // flush with the candle area.
        if (isShowTechSetting) {
            techRect.left = techSettingRect.right + innerPadding;
        } else {
            techRect.left = candleRect.left;
        }

        techRect.right = candleRect.right;
        // 副图区域
        subRect.top = techRect.bottom;
        // The sub-chart is one unit tall; subChartRect stops one pixel above the frame so the
        // frame line stays visible.
        subRect.bottom = subRect.top + unitHeight * 1;
        subRect.left = mainRect.left;
        subRect.right = mainRect.right;
        subChartRect.top = subRect.top + padding;
        subChartRect.bottom = subRect.bottom - 1;
        subChartRect.left = candleRect.left;
        subChartRect.right = candleRect.right;

        // Marks that the rects now hold real sizes; setShowTechSettingBtn checks it.
        isMeasured = true;

        // 当K线数据已设置，并且尺寸发生了改变，则重新对K线数据进行测量
        if (klineItems != null && (preMainWidth != mainRect.width() || preKlineHeight != dateRect.bottom - headerRect.top)) {
            // Only when data exists and the chart area actually changed size. Zeroing contentWidth
            // makes updateContentWidth treat its next call as the first, which scrolls to the
            // right end.
            contentWidth = 0;
            // Runs synchronously on the calling thread, inside this synchronized method.
            measureRunnable.run();
        }
    }

    /**
     * Runnable run from layoutRects after a size change.
     */
    Runnable measureRunnable = new KLineInvalidateTask(this);

    /**
     * Layout depends only on the spec sizes, whatever the measure mode; super.onMeasure still
     * decides the measured dimensions.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.logVerbose("KLineView", "onMeasure widthMeasureSpec = " + widthMeasureSpec + "  heightMeasureSpec = " + heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        layoutRects(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        Logger.logVerbose("KLineView", "KLineView onDraw start");
        // Logging only; drawing is the same on either path.
        if (canvas.isHardwareAccelerated()) {
            Logger.logVerbose("KLineView", "调用了硬件绘制界面");
        } else {
            Logger.logVerbose("KLineView", "没有调用了硬件绘制界面");
        }

        // The save/restore pair around the whole draw lets the clipping for each button be undone
        // without affecting later frames.
        canvas.save();

        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(KLineHelper.dividerColor);
        paint.setStrokeWidth(0.5f);
        // Dash and gap are both three dp-derived units; a new effect object is built on every
        // draw.
        int dashlen = Utils.dip2px(getContext(), 1.0f);
        DashPathEffect dashedPathEffect = new DashPathEffect(new float[]{3 * dashlen, 3 * dashlen}, 0);
        int left = mainRect.left + dashlen;
        int right = mainRect.right - dashlen;
        // 主图的上份分隔线
        float topHalfUnitPart = mainRect.height() / 4.0f;
        float topLineY1 = mainRect.top + topHalfUnitPart;
        paint.setPathEffect(null);
        KLineHelper.drawLine(canvas, paint, left, topLineY1, right, topLineY1);
        // 主图的下份分隔线
        float bottomLineY2 = topLineY1 + topHalfUnitPart;
        paint.setPathEffect(dashedPathEffect);
        KLineHelper.drawLine(canvas, paint, left, bottomLineY2, right, bottomLineY2);
        // 中心线
        float centerLineY3 = bottomLineY2 + topHalfUnitPart;
        paint.setPathEffect(null);
        KLineHelper.drawLine(canvas, paint, left, centerLineY3, right, centerLineY3);

        // Resets paint state left over from the grid before the buttons are drawn.
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(KLineHelper.settingBtnColor);
        float radius = Utils.dip2px(3.0f);
        paint.setStrokeWidth(2.5f);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);

        String currAdJustedText;
        // The adjust button is drawn, and later hit-tested, only when setSupportAdjusted(true) was
        // called.
        if (isSupportAdjusted) {
            // 绘制复权按钮
            canvas.save();
            // Clipping to the button keeps the 2.5 px stroke of the rounded rect from spilling
            // outside it.
            canvas.clipRect(adjustRect);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(KLineHelper.settingBtnColor);
            paint.setStrokeWidth(2.5f);
            canvas.drawRoundRect(new RectF(adjustRect), radius, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(textSize);

            // The label comes from the current price-adjustment mode, not from a field of this
            // view.
            currAdJustedText = QuoteUtil.getCurrAdjustedText();
            KLineHelper.drawTextInRect(canvas, paint, currAdJustedText, adjustRect, KLineHelper.alignCenter);

            canvas.restore();
        }

        // The tech button shows the upper-cased indicator key; volume is shown through the
        // translator instead of as a raw key.
        if (isShowTechSetting) {
            // 绘制指标设置按钮
            canvas.save();
            canvas.clipRect(techSettingRect);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2.5f);
            canvas.drawRoundRect(new RectF(techSettingRect), radius, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(textSize);
            String text = techType.toUpperCase();
            if (text.equalsIgnoreCase("VOLUME")) {
                text = KLineTextTranslator.translate("成交量");
            }
            KLineHelper.drawTextInRect(canvas, paint, text, techSettingRect, KLineHelper.alignCenter);
            canvas.restore();
        }

        // Held for the rest of the draw so scroll, zoom and data tasks cannot change indices or
        // renderers midway through a frame.
        synchronized (lock) {
            // Both indices are -1 before data and after clear, and endIndex is -1 for an empty
            // list, so the range check skips drawing candles.
            Logger.logVerbose("KLineView", "mStartIndex = " + startIndex + "  mEndIndex = " + endIndex);
            // 首次载入前或出错后，索引均为 -1
            if (startIndex >= 0 && endIndex >= startIndex) {

                // 绘制MainChart
                if (mainRenderer != null) {
                    // Both renderers get the same offset, range and pitch, so candles and
                    // indicator bars line up vertically.
                    mainRenderer.draw(canvas, offsetX, startIndex, endIndex, candleWidth, candleGap,
                            crossLineIndex);
                }

                if (subRenderer != null) {
                    // 绘制subChart
                    subRenderer.draw(canvas, offsetX, startIndex, endIndex, candleWidth, candleGap,
                            crossLineIndex);

                    // The sub-chart's maximum value is drawn top-right, just above subRect.
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(textSize);
                    paint.setColor(KLineHelper.textColor);

                    KLineHelper.drawAlignedText(canvas,paint,subRenderer.formatMaxValue(),subChartRect.right,subRect.top-2,KLineHelper.alignTop|KLineHelper.alignRight);
                }
            }

            // Frames are drawn after the chart contents so they sit on top of candles touching the
            // edges.
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(0.5f);
            paint.setColor(KLineHelper.frameColor);
            canvas.drawRect(mainRect, paint);
            paint.setColor(KLineHelper.dividerColor);
            canvas.drawRect(subRect, paint);
            // The first and last visible candles' timestamps label the two ends of the date row,
            // formatted for the current klineType.
            if (startIndex >= 0 && endIndex >= startIndex) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(KLineHelper.textColor);
                paint.setTextSize(textSize);

                // 绘制日期
                KLineHelper.drawTextInRect(canvas, paint, KLineHelper.formatKLineDate(klineType, klineItems.get(startIndex).timestamp), dateRect, KLineHelper.alignLeft | KLineHelper.alignVCenter);
                KLineHelper.drawTextInRect(canvas, paint, KLineHelper.formatKLineDate(klineType, klineItems.get(endIndex).timestamp), dateRect, KLineHelper.alignRight | KLineHelper.alignVCenter);
            }
            paint.setPathEffect(null);
            paint.setColor(KLineHelper.frameColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(0.5f);
            // A single line under the date row closes the main chart area.
            KLineHelper.drawLine(canvas, paint, mainRect.left, dateRect.bottom, mainRect.right, dateRect.bottom);

            // Cross-line overlay, drawn last so it sits above everything else.
            if (isCrossLineShown && klineItems != null) {
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(textSize);

                // The horizontal line snaps to the selected candle: its low when changeRate is
                // positive, otherwise its high, as reported by the main renderer.
                Candle item = null;
                if (crossLineIndex >= 0) {
                    item = klineItems.get(crossLineIndex);
                    // update CrossLine Y
                    if (item.changeRate > 0) {
                        crossLineY = mainRenderer.getLowY(crossLineIndex);
                    } else {
                        crossLineY = mainRenderer.getHighY(crossLineIndex);
                    }
                }
                // crossValue is the price at the current Y and is used only when no candle is
                // selected.
                String crossValue = Utils.reBuildNum(precision, mainRenderer.getValueAtY(crossLineY));
                String tempText = item != null ? Utils.reBuildNum(precision, item.close) : crossValue;
                int textWidth = KLineHelper.measureTextWidth(tempText, paint);
                // Box height is the font height plus padding on both sides; it is centred on
                // crossLineY, then shifted to stay inside mainRect.
                int textHeight = KLineHelper.getFontHeight(paint.getFontMetrics());
                // 框体的画布宽度
                int boxWidth = textWidth + innerPadding * 2;
                int boxTop = crossLineY - textHeight / 2 - padding;
                int boxBottom = boxTop + textHeight + padding * 2;
                if (boxTop < mainRect.top) {
                    boxTop = mainRect.top;
                    boxBottom = boxTop + textHeight + padding * 2;
                } else if (boxBottom > mainRect.bottom) {
                    boxBottom = mainRect.bottom;
                    boxTop = boxBottom - textHeight - padding * 2;
                }

                // The price box goes on the side away from the cross-line, e.g. a line right of
                // centre puts the box at mainRect.left and the horizontal line from the box's
                // right edge to mainRect.right.
                int startX = 0, stopX = 0, boxLeft = 0, boxRight = 0;
                // 如果十字线在图表右侧，则 boxLeft = mainRect.left;否则boxRight = mainRect.right;
                if (crossLineX > mainRect.centerX()) {
                    boxLeft = mainRect.left;
                    boxRight = boxLeft + boxWidth;
                    startX = boxRight;
                    stopX = mainRect.right;
                } else {
                    boxRight = mainRect.right;
                    boxLeft = boxRight - boxWidth;
                    startX = mainRect.left;
                    stopX = boxLeft;
                }

                // 绘制价格背景
                paint.setColor(KLineHelper.crossLineTimeTextBgColor);
                // The box text is the selected candle's close, centred in the box.
                canvas.drawRect(boxLeft, boxTop, boxRight, boxBottom, paint);
                // 绘制价格文本
                paint.setColor(KLineHelper.crossLineTextColor);
                KLineHelper.drawAlignedText(canvas, paint,
                        Utils.reBuildNum(precision, klineItems.get(crossLineIndex).close),
                        boxLeft + boxWidth / 2, boxTop + textHeight / 2 + 2, KLineHelper.alignCenter);
                // 绘制横线
                paint.setColor(KLineHelper.crossLineColor);
                paint.setStrokeWidth(2.0f);
                // Vertical lines cover the main area and the span from the date row's bottom to
                // the sub-chart's bottom, leaving the date row for the time label.
                canvas.drawLine(startX, crossLineY, stopX, crossLineY, paint);
                // 绘制主图竖线
                canvas.drawLine(crossLineX, mainRect.top, crossLineX, mainRect.bottom, paint);
                // 绘制副图竖线
                canvas.drawLine(crossLineX, dateRect.bottom, crossLineX, subRect.bottom, paint);
                paint.setColor(KLineHelper.extraColor);
                // A small dot marks where the two lines cross.
                canvas.drawCircle(crossLineX, crossLineY, UIHelper.dip2px(getContext(), 2.0f), paint);
                // 绘制在X轴上的日期时间
                String timeText = KLineHelper.formatKLineTime(klineType, klineItems.get(crossLineIndex).timestamp);
                // The time box is the text width plus 20 px, centred on the line and then clamped
                // to the date row. Example: crossLineX 20 with width 100 gives left −30, which is
                // moved to dateRect.left.
                int timeBgWidth = (int) paint.measureText(timeText) + 20;
                // 在X轴所在的矩形，默认居中
                int timeBgLeft = crossLineX - timeBgWidth / 2;
                // 如果超出左边界，就显示在最左
                timeBgLeft = timeBgLeft < dateRect.left ? dateRect.left : timeBgLeft;
                // 如果超出右边界，就显示在最右
                timeBgLeft = timeBgLeft + timeBgWidth > dateRect.right ? dateRect.right - timeBgWidth
                        : timeBgLeft;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(KLineHelper.crossLineTimeTextBgColor);
                paint.setTextSize(textSize);
                // The time label background fills the date row's full height.
                canvas.drawRect(timeBgLeft, dateRect.top, timeBgLeft + timeBgWidth, dateRect.bottom, paint);
                paint.setColor(KLineHelper.crossLineTextColor);
                KLineHelper.drawAlignedText(canvas, paint, timeText, timeBgLeft + timeBgWidth / 2,
                        dateRect.centerY(), KLineHelper.alignCenter);
            } else if (mainRenderer != null && klineItems != null) {
                mainRenderer.getMinIndex();
                mainRenderer.getMaxIndex();
            }
        }
        canvas.restore();
        Logger.logVerbose("KLineView", "KLineView onDraw end");
    }

    /**
     * super is called first for accessibility and click bookkeeping. Scroll gestures reach the
     * scroller only when moving is allowed, there is no zoom or cross-line, and both renderers
     * exist.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (isMoveEnabled && !isZooming && !isCrossLineShown && mainRenderer != null && subRenderer != null) {
            kLineScroller.handleTouch(event);
        }
        Logger.logVerbose("KLineView", "onTouchEvent x = " + event.getX() + " y = " + event.getY());
        // Coordinates are truncated to ints to match the Rect hit tests.
        int tempX = (int) event.getX();
        int tempY = (int) event.getY();

        // The masked action lets ACTION_POINTER_DOWN be seen whichever pointer index it carries.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Hit testing follows a fixed priority: dismiss the cross-line, candle area,
            // sub-chart, tech button, settings button, adjust button. A touch outside all of them
            // returns false, so the view gets no further events for that gesture.
            case MotionEvent.ACTION_DOWN:
                Logger.logVerbose("KLineView", "ACTION_DOWN");
                // The down point is the reference for drag distance in ACTION_MOVE.
                downX = tempX;
                downY = tempY;
                // 如果在十字线模式下，则更新十字线，否则进行绘制操作
                if (isCrossLineShown) {
                    // A tap while the cross-line shows hides it; updateCrossLine with the flag
                    // cleared resets the cross-line and notifies the listener.
                    isCrossLineShown = false;
                    updateCrossLine(tempX, tempY);
                } else if (candleRect.contains(tempX, tempY)) {
                    // 刷新mPreScrollX为0
                    pendingScroll = 0;
                    // A new press in the candle area clears any leftover pendingScroll and drag
                    // state.
                    isCandleAreaPressed = true;
                    isDragging = false;
                } else if (subRenderer != null && isTechChangeEnabled && subChartRect.contains(tempX, tempY)) {
                    // 按下副图区域
                    isVolumeAreaPressed = true;
                } else if (isShowTechSetting && techSettingRect.contains(tempX, tempY)) {
                    // Button presses only set flags; the click is decided on ACTION_UP if the
                    // finger is still inside the same button.
                    isTechSettingPressed = true;
                } else if (settingRect.contains(tempX, tempY)) {
                    isSettingPressed = true;
                } else if (isSupportAdjusted && adjustRect.contains(tempX, tempY)) {
                    isAdjustPressed = true;
                } else {
                    return false;
                }
                //长按事件 (buttons keep the gesture for their click but arm no long press)
                if (!candleRect.contains(tempX, tempY) && !subChartRect.contains(tempX, tempY)) {
                    // Buttons keep the gesture but do not arm the long press; only the candle and
                    // sub-chart areas do.
                    return true;
                }
                // Cancelled on UP/CANCEL; if the finger is held 500 ms the runnable runs on the
                // main thread.
                handler.postDelayed(longPressRunnable, 500);
                break;
            // UP and CANCEL are handled the same way and resolved in priority order: cross-line,
            // zoom end, drag commit, then button or area clicks.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isCrossLineShown) {
                    isCrossLineShown = false;
                    updateCrossLine(tempX, tempY);
                } else if (isZooming) {
                    // 如果事件缩放模式，结束缩放模式，不用触发更新动作
                    isZooming = false;
                } else if (isDragging) {
                    // 结束K线拖到
                    isDragging = false;
                    // Committing a drag adds pendingScroll to scrollOffset and clamps it to [0,
                    // contentWidth − window width], the same rule finishScroll uses.
                    synchronized (lock) {
                        scrollOffset += pendingScroll;
                        pendingScroll = 0;
                        if (scrollOffset > contentWidth - candleRect.width()) {
                            scrollOffset = contentWidth - candleRect.width();
                        }
                        if (scrollOffset < 0) {
                            scrollOffset = 0;
                        }
                        calculateDispSection();
                    }
                } else if (isVolumeAreaPressed && subChartRect.contains(tempX, tempY)) {
                    // 副图区域点击不做处理
                } else if (isTechSettingPressed && techSettingRect.contains(tempX, tempY)) {
                    // A click fires only when the press started on the same button and the release
                    // is still inside it.
                    if (listener != null) {
                        listener.onTechSettingBtnClick();
                    }
                } else if (isSettingPressed && settingRect.contains(tempX, tempY)) {
                    if (listener != null) {
                        listener.onSettingBtnClick();
                    }
                } else if (isSupportAdjusted && isAdjustPressed && adjustRect.contains(tempX, tempY)) {
                    if (listener != null) {
                        listener.onAdJustedBtnClick();
                    }
                } else if (isCandleAreaPressed && candleRect.contains(tempX, tempY)) {
                    if (listener != null) {
                        listener.onCandleAreaClick();
                    }
                }

                // All press flags are cleared and the long press is cancelled after every UP or
                // CANCEL, whatever branch ran.
                isTechSettingPressed = false;
                isCandleAreaPressed = false;
                isVolumeAreaPressed = false;
                isSettingPressed = false;
                isAdjustPressed = false;
                handler.removeCallbacks(longPressRunnable);
                // 触发重绘动作
                invalidate();
                break;
            // A second finger cancels pending taps and, when zoom is allowed and data is drawn,
            // enters zoom mode.
            case MotionEvent.ACTION_POINTER_DOWN:
                Logger.logVerbose("KLineView", "ACTION_POINTER_DOWN");

                // 如果在十字线模式，则不可以进行缩放操作
                if (!isCrossLineShown) {
                    isCandleAreaPressed = false;
                    isVolumeAreaPressed = false;
                    isTechSettingPressed = false;
                    isAdjustPressed = false;
                    // The -1 distance makes the first two-finger MOVE record a baseline instead of
                    // zooming.
                    if (isZoomEnabled && mainRenderer != null) {
                        isZooming = true;
                        lastPinchDistance = -1;
                    }
                }
                break;
            // MOVE has three modes in priority order: cross-line tracking, two-finger zoom,
            // single-finger drag.
            case MotionEvent.ACTION_MOVE:
                Logger.logVerbose("KLineView", "ACTION_MOVE");
                // 如果在十字线显示模式下，则鼠标移动的时候，模拟上下左右选择K线
                if (isCrossLineShown) {
                    updateCrossLine(tempX, tempY);
                } else if (isZooming && event.getPointerCount() >= 2) {
                    // 两点事件模式下为缩放动作
                    float x1 = event.getX(0) - event.getX(1);
                    // Distance between the first two pointers, truncated to whole pixels.
                    float y1 = event.getY(0) - event.getY(1);
                    int distance = (int) Math.sqrt(x1 * x1 + y1 * y1);
                    if (lastPinchDistance > 0) {
                        // A step fires only after the distance changes by more than zoomStep since
                        // the last step. Example: zoomStep 45, baseline 300, now 350: the
                        // difference of 50 triggers zoomOut, which widens candles by 2 px, and 350
                        // becomes the new baseline.
                        if (distance - lastPinchDistance > zoomStep) {
                            lastPinchDistance = distance;
                            zoomOut();
                        } else if (lastPinchDistance - distance > zoomStep) {
                            lastPinchDistance = distance;
                            zoomIn();
                        }
                        // 向监听者上报当前缩放数值的变化
                        if (listener != null) {
                            // Reported on every two-finger move once a baseline exists, even when
                            // no step fired.
                            listener.onKLineZoom(candleWidth);
                        }

                    } else {
                        lastPinchDistance = distance;
                    }
                } else if (mainRenderer != null) {
                    // 单点事件，为拖到动作
                    if (isCandleAreaPressed && isMoveEnabled) {
                        // Dragging the finger left makes the distance positive, which moves the
                        // view toward later candles. Example: down at 200, now at 150 gives
                        // pendingScroll 50.
                        int distance = downX - tempX;
                        if (!isDragging) {
                            // A 10 px dead zone separates a tap from a drag; once it is crossed
                            // the parent is told not to intercept.
                            isDragging = Math.abs(distance) >= 10;
                            if (isDragging) {
                                // 请求父控件不拦截事件
                                ViewParent parent = getParent();
                                if (parent != null) {
                                    parent.requestDisallowInterceptTouchEvent(true);
                                }
                            }
                        }
                        if (isDragging) {
                            synchronized (lock) {
                                // pendingScroll is replaced, not added to, because distance is
                                // always measured from downX; it is committed to scrollOffset on
                                // UP.
                                pendingScroll = distance;
                                // 刷新显示K线数据
                                calculateDispSection();
                            }
                            // Written on each drag step, after the lock is released.
                            lastMoveTime = System.currentTimeMillis();
                            invalidate();
                        }
                    }

                }

                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Recomputes total content width after the item list or candle size changes. The first call
     * (contentWidth 0) scrolls to the right end; later calls keep the position relative to the
     * right end when content grows and re-anchor when it shrinks.
     */
    final void updateContentWidth() {
        synchronized (lock) {
            // K线条数
            int count = klineItems != null ? klineItems.size() : 0;
            // 显示区域的宽度（可以显示多个item）
            int screenWidth = candleRect.width();
            // 计算总宽度
            int newWidth = count * (candleWidth + candleGap) - candleGap;
            // 首次计算区域宽度
            if (contentWidth == 0) {
                // 设置新的区域宽度，
                contentWidth = newWidth;
                // 如果屏幕可显示的宽度将大于新的宽度，则直接显示在最左
                if (contentWidth <= screenWidth) {
                    // If everything fits, the view is pinned left; otherwise it shows the last
                    // screenful.
                    scrollOffset = 0;
                } else {
                    // 直接滚动到最后始终是一件比较方便的事
                    scrollOffset = contentWidth - screenWidth;
                }
            } else {
                // Adding the growth to scrollOffset keeps the candles already on screen in place
                // when the new items come before the existing ones in the list.
                if (contentWidth < newWidth) {
                    // 如果新的宽度大于原宽度，则保持偏移相同
                    scrollOffset += newWidth - contentWidth;
                } else if (contentWidth > newWidth) {
                    // When content shrinks the view jumps to the last screenful, or to 0 if
                    // everything now fits.
                    if (newWidth <= screenWidth) {
                        scrollOffset = 0;
                    } else {
                        scrollOffset = newWidth - screenWidth;
                    }
                }
                // 设置新的区域宽度，
                contentWidth = newWidth;
            }
            // 计算屏索引
            calculateDispSection();
        }
    }

    /**
     * Renderers keep their own data source, so the new stock is pushed into them under lock;
     * precision goes back to 2 until the next addKLineData.
     */
    public void setStock(PageData stock) {
        this.stock = stock;
        precision = 2;
        synchronized (lock) {
            if (mainRenderer != null) {
                mainRenderer.setDataSource(stock);
            }
            if (subRenderer != null) {
                subRenderer.setDataSource(stock);
            }
        }
    }

    /**
     * Equal keys, ignoring case, change nothing. Otherwise the key is stored in lower case; when
     * no sub renderer exists yet, createSubRenderer picks up the new key on its next call.
     */
    public void setTechType(String tech) {
        if (techType.equalsIgnoreCase(tech)) {
            return;
        }
        techType = tech.toLowerCase();
        if (subRenderer != null) {
            reloadTech();
        }
    }

    /**
     * 获取当前图表的类型
     */
    public int getKLineType() {
        return klineType;
    }

    /**
     * 设置当前图表的类型
     */
    public void setKLineType(int klineType) {
        this.klineType = klineType;
    }

    /**
     * 获取当前图表方向
     */
    public int getKLineDirect() {
        return klineDirect;
    }

    /**
     * 设置当前图表的方向
     */
    public void setKLineDirect(int killDirect) {
        this.klineDirect = killDirect;
    }

    /**
     * 是否响应缩放动作,默认为true
     */
    public void setZoomEnable(boolean isZoomEnabled) {
        // Read on ACTION_POINTER_DOWN; turning it off does not end a zoom already in progress.
        this.isZoomEnabled = isZoomEnabled;
    }

    /**
     * 是否响应移动动作, 默认为true
     */
    public void setMoveEnable(boolean isMoveEnabled) {
        // Gates both fling handling and single-finger drags.
        this.isMoveEnabled = isMoveEnabled;
    }

    /**
     * 是否响应副图区域的按下, 默认为true
     */
    public void setTechChangeEnable(boolean isTechChangeEnabled) {
        // When false, presses on the sub-chart are not recorded; they fall through to the
        // remaining hit tests.
        this.isTechChangeEnabled = isTechChangeEnabled;
    }

    /**
     * Takes effect in the current renderer now, and in the header row count at the next
     * layoutRects.
     */
    public void setMaValuesSupport2Line(boolean isMaSupport2Line) {
        this.isMaSupport2Line = isMaSupport2Line;
        if (mainRenderer != null) {
            mainRenderer.setShowLabels(this.isMaSupport2Line);
        }
    }

    /**
     * 设置监听器
     */
    public void setOnKLineListener(OnKLineListener listener) {
        this.listener = listener;
    }

    /**
     * 获取第一个kline的时间
     */
    public long getBeginNodeTime() {
        // Returns 0 when there are no items.
        Candle item = getItem(0);
        return item != null ? item.timestamp : 0;
    }

    // KLine监听器
    public static abstract class OnKLineListener {
        /**
         * Four abstract callbacks must be implemented; the click and zoom callbacks default to
         * doing nothing.
         */
        public abstract void onCrossLineChange(int crossLineIndex, Candle item);

        /**
         * scrolling is true while a drag or fling is in progress.
         */
        public abstract void onKLineMove(int count, int startIndex, int endIndex, boolean scrolling);

        public abstract void onTechChange(String techType);

        public abstract void onTechSettingBtnClick();

        // 点击事件回调
        public void onSettingBtnClick() {
        }

        public void onCandleAreaClick() {
        }

        public void onAdJustedBtnClick() {
        }

        public void onKLineZoom(int zoom) {
        }
    }

    /**
     * Bounds-checked access: returns null for a negative index, no data, or an index past the end.
     */
    public Candle getItem(int position) {
        if (position < 0 || klineItems == null || position >= klineItems.size()) {
            return null;
        }
        return klineItems.get(position);
    }

    /**
     * itemCache uses its own monitor, separate from lock. Candle width, gap and pendingScroll are
     * not reset, so the zoom level carries over to the next data set.
     */
    public void clear() {
        synchronized (itemCache) {
            itemCache.clear();
        }
        synchronized (lock) {
            // With items null and both indices -1, onDraw draws only frames and buttons until new
            // data arrives.
            klineItems = null;
            stock = null;
            mainRenderer = null;
            subRenderer = null;
            klineType = -1;
            scrollOffset = 0;
            startIndex = -1;
            endIndex = -1;
            offsetX = 0;
            crossLineIndex = -1;
            isCrossLineShown = false;
            contentWidth = 0;
        }
    }

    /**
     * Re-runs initView, which resets candle width, text sizes and handlers and rebuilds the
     * scroller, then lays out again at the current size.
     */
    public void refresh() {
        initView();
        layoutRects(getWidth(), getHeight());
    }

    public String getTechType() {
        return techType;
    }

    /**
     * Returns the live Rect, so callers see later layout changes and any change a caller makes
     * affects hit testing.
     */
    public Rect getKLineSettingBtnRect() {
        return settingRect;
    }


    public void setShowTechSettingBtn(boolean isShow) {
        isShowTechSetting = isShow;
        // Before the first measure there is no size to lay out with; the flag is picked up by the
        // first layout instead.
        if (isMeasured) {
            layoutRects(getWidth(), getHeight());
        }
    }

    /**
     * Posted 500 ms after a press in the candle or sub-chart area and removed on UP or CANCEL.
     */
    private Runnable longPressRunnable = new KLineDeferredDrawTask(this);

    /*设置复权按钮是否显示*/
    public void setSupportAdjusted(boolean isSupportAdjusted) {
        this.isSupportAdjusted = isSupportAdjusted;
        // postInvalidate lets this be called from any thread; hit testing of the button follows
        // the flag at once.
        postInvalidate();
    }
}
