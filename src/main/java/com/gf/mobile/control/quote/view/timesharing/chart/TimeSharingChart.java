/*
 * Draws an intraday time-sharing stock chart onto a Canvas: a price pane with grid, price curve,
 * average line and percentage ruler, a time axis strip, and a volume pane below it, plus a
 * touch-driven cross line with value labels. The constructor builds the node data and calls
 * setDisplayRect, whose calculateLayout splits the display rect into sub-rects and then has
 * updateScale derive the price and volume scales. drawChart must only run after a layout has been
 * computed, because it relies on the paints and rects that calculateLayout sets up. drawChart and
 * updateScale share the scale fields under the object's monitor. onTouchEvent and updateCrossLine
 * keep the cross line state that drawChart reads.
 */
package com.gf.mobile.control.quote.view.timesharing.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import app.cache.model.PageData;
import app.stream.TimeSharingStream;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.gf.mobile.common.ThreadPoolMgr;
import com.gf.mobile.common.util.UIHelper;
import com.gf.mobile.common.util.Utils;
import com.gf.mobile.control.quote.view.kline.KLineHelper;
import com.gf.mobile.control.quote.view.timesharing.TimeSharingHelper;
import com.gf.mobile.control.quote.view.timesharing.TimeSharingView;
import com.gf.mobile.control.quote.view.timesharing.data.TimeSharingData;
import com.gf.mobile.control.quote.view.timesharing.data.TimeSharingPoint;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves one TimeSharingView and holds all layout, scale and cross-line state for it;
 * drawChart, setDisplayRect and updateScale synchronize on this instance.
 */
public class TimeSharingChart {
    // 文本绘制相关
    protected Context context;
    /**
     * Taken from AppContext when the chart is built.
     */
    protected Handler backgroundHandler;
    /**
     * Bound to the main looper, so the long-press runnable posted from onTouchEvent runs on the UI
     * thread and removeCallbacks on the same handler can cancel it.
     */
    protected Handler mainHandler;
    /** 笔刷 */
    protected Paint textPaint;

    /** 圆角效果 */
    protected CornerPathEffect cornerEffect;

    /**
     * Pixel text size derived from 11dp in calculateLayout; drawChart resets textPaint to it after
     * each step that changes the size.
     */
    protected int textSize;

    /**
     * Metrics of textPaint at textSize, captured once per layout.
     */
    protected Paint.FontMetrics fontMetrics;

    // 外观相关
    /** 表格矩形 */
    protected Rect chartRect = new Rect();
    /** 价格走势区域矩形（包含网格线，不包含坐标轴） */
    protected Rect priceRect = new Rect();
    /** 价格曲线绘制区域 */
    protected Rect plotRect = new Rect();
    /** 成交量走势区域矩形（包含网格线，不包含坐标轴） */
    protected Rect volumeRect = new Rect();
    /**
     * Area where volume bars are drawn: padded at the top, one pixel above the volumeRect bottom,
     * and horizontally aligned with plotRect so each bar shares its node's x with the price curve.
     */
    protected Rect volumeChartRect = new Rect();

    /** 时间轴区域矩形 */
    protected Rect axisRect = new Rect();

    /** 画网格的笔刷 */
    protected Paint gridPaint;

    // 数据相关
    /** 图表数据 */
    protected PageData quote;
    /**
     * Node matrix indexed as nodes[column][node]; a null entry is a gap that drawing and
     * cross-line lookup skip over.
     */
    protected TimeSharingData chartData;
    /**
     * Passed both to TimeSharingData and to TimeSharingHelper.getSessions, so the node count and
     * the session boundaries on the axis agree.
     */
    protected boolean includeAuction;
    protected boolean includeAfterHours;

    /**
     * Width of one column of nodes, equal to the plotRect width; updateCrossLine and
     * getColumnIndex use it as the stride between columns.
     */
    protected float chartWidth;

    /** 节点之间的水平间距 */
    protected float nodeWidth = 1;
    /** 行高 */
    protected int rowHeight;

    /**
     * Half of the price span shown: the largest distance from the reference price, so the plot is
     * symmetric around it.
     */
    protected volatile double priceDiff = 0;
    /**
     * Holds the price of the first non-null node as found by updateScale, not a value read from
     * any node's prevClose field; it is the price drawn on the vertical centre of plotRect.
     */
    protected volatile double prevClose = 0;
    /**
     * Largest volume among nodes with a positive prevClose; the tallest bar fills volumeChartRect.
     */
    protected volatile double maxVolume = 0;
    /**
     * Pixels per unit of volume; zero when there is no meaningful volume, which flattens every
     * bar.
     */
    protected double volumeScale;
    /**
     * Pixels per unit of price; zero leaves every curve point on the centre line.
     */
    protected double yScale;

    /** 价格位数 */
    protected int priceBase = 2;

    /** 十字线位置与节点对齐 */
    protected int crossNodeIndex = -1;
    /**
     * Column of nodes the cross line sits in, used together with crossNodeIndex to fetch the node
     * under the cross line.
     */
    protected int crossColumnIndex = 0;
    /** 十字线X坐标 */
    protected float crossX;
    /** 十字线Y坐标 */
    protected float crossY;
    /**
     * Touch position recorded at ACTION_DOWN.
     */
    protected float downX;
    protected float downY;

    /**
     * Read by drawChart and onTouchEvent; when it is false, updateCrossLine clears the cross
     * position and reports a null node.
     */
    protected boolean crossLineShown;

    /** 横坐标内间距 */
    private int paddingX;
    /** 纵坐标内间距 */
    private int paddingY;

    /**
     * These three remember the end point of the price curve from the last draw, so a ChartPoint
     * event is posted only when that end point moves vertically.
     */
    private float lastEventX = 0;
    private float lastEventY = 0;
    private long lastEventTime = 0;

    /**
     * Host view, used for its context, for invalidate after state changes, and for the cross-line
     * listener.
     */
    protected TimeSharingView view;

    /**
     * Posted 450 ms after a touch-down inside the chart and removed on release if the cross line
     * is still hidden.
     */
    protected Runnable longPressRunnable = new ChartStartTask(this);

    /**
     * Layout is computed at the end, once chartData exists, because calculateLayout divides by the
     * node count.
     */
    public TimeSharingChart(TimeSharingView view, PageData quote, Rect displayRect, boolean includeAuction, boolean includeAfterHours) {
        this.view = view;
        this.context = view.getContext();
        this.backgroundHandler = AppContext.getBackgroundHandler();
        this.mainHandler = new Handler(Looper.getMainLooper());

        // setQuote runs before the include flags are assigned, so any data it builds uses their
        // default false values.
        this.setQuote(quote);
        this.includeAuction = includeAuction;
        this.includeAfterHours = includeAfterHours;

        cornerEffect = new CornerPathEffect(Utils.dip2px(2.0f));

        // Rebuilds the data now that includeAuction and includeAfterHours hold the caller's
        // values, replacing what setQuote created with default flags.
        this.chartData = createData(quote);
        // An empty displayRect equals the initial empty chartRect, so no layout is computed and
        // the paints stay unset until a different rect is given.
        setDisplayRect(displayRect);
    }

    /**
     * Factory hook so a subclass can supply its own data model; it reads the include flags from
     * the fields, so they must be set before it is called.
     */
    protected TimeSharingData createData(PageData quote) {
        return new TimeSharingData(quote, this.includeAuction, this.includeAfterHours);
    }

    /**
     * Compares by reference: passing the same PageData object again keeps the existing chartData
     * and priceBase. Switching to a new quote rebuilds the data but not the layout or scales.
     */
    public void setQuote(PageData quote) {
        if (this.quote != quote) {
            this.quote = quote;
            this.priceBase = Utils.getPriceBaseWithStock(quote);
            this.chartData = createData(quote);
        }
    }

    /**
     * 计算图表布局
     */
    protected void calculateLayout() {
        // Every paint, padding and rectangle is rebuilt here from chartRect, so the method must
        // run again whenever chartRect changes.
        this.textSize = Utils.dip2px(
                this.context,
                11.0f);

        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize(this.textSize);

        this.gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.gridPaint.setPathEffect(null);
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setColor(KLineHelper.dividerColor);
        this.gridPaint.setStrokeWidth(0.5f);

        this.fontMetrics = this.textPaint.getFontMetrics();

        this.paddingX = Utils.dip2px(this.context, 2);
        this.paddingY = Utils.dip2px(this.context, 2);

        // Worked split, assuming chartRect height 400, axis height 54 and paddingY 6: rectHeight
        // 346, rowHeight (346-24)/4 = 80, priceRect height 3*80+12 = 252, axis strip 54, volume
        // pane the remaining 94 pixels.
        int xAxisHeight = Utils.dip2px(this.context, 18);
        int rectHeight = this.chartRect.height() - xAxisHeight;
        this.rowHeight = (rectHeight - 2 * 2 * this.paddingY) / 4;

        this.priceRect.top = this.chartRect.top;
        // The price pane gets three rows and the volume pane whatever height is left below the
        // axis strip, so rounding losses from the integer division all fall into the volume pane.
        this.priceRect.bottom = this.priceRect.top + this.rowHeight * 3 + 2 * this.paddingY;
        this.priceRect.left = this.chartRect.left;
        this.priceRect.right = this.chartRect.right;

        // plotRect is inset by the paddings on all sides, so its vertical centre matches
        // priceRect's and the dashed middle grid line marks the reference price.
        this.plotRect.top = this.priceRect.top + this.paddingY;
        this.plotRect.bottom = this.priceRect.bottom - this.paddingY;
        this.plotRect.left = this.priceRect.left + this.paddingX;
        this.plotRect.right = this.priceRect.right - this.paddingX;

        this.axisRect.top = this.priceRect.bottom;
        this.axisRect.bottom = this.axisRect.top + xAxisHeight;
        this.axisRect.left = this.plotRect.left;
        this.axisRect.right = this.plotRect.right;

        this.volumeRect.top = this.axisRect.bottom;
        this.volumeRect.bottom = this.chartRect.bottom;
        this.volumeRect.left = this.priceRect.left;
        this.volumeRect.right = this.priceRect.right;

        this.volumeChartRect.top = this.volumeRect.top + this.paddingY;
        this.volumeChartRect.bottom = this.volumeRect.bottom - 1;
        this.volumeChartRect.left = this.plotRect.left;
        this.volumeChartRect.right = this.plotRect.right;

        this.chartWidth = this.plotRect.width();

        // Nodes sit on both edges of the plot, so n nodes span n-1 gaps; e.g. 241 nodes over 960
        // pixels gives a spacing of 4.
        this.nodeWidth = this.chartWidth / (this.chartData.getNodeCount() - 1);

        // Scales depend on plotRect and volumeChartRect heights, so they are recomputed after
        // every layout.
        this.updateScale();
    }

    /**
     * Draws only column 0 of the node matrix, starting at the left edge of plotRect.
     */
    protected void drawCurves(Canvas c) {
        if (this.chartData != null && this.chartData.nodes != null) {
            drawCurve(c, this.chartData.nodes[0], this.plotRect.left, 2.5f, 3f);
        }
    }

    /**
     * 更新比例尺
     */
    protected void updateScale() {
        // Runs under the same lock as drawChart, so a draw never sees half-reset scales; every
        // scale is zeroed first, so a missing data set leaves a blank chart.
        synchronized (this) {
            this.priceDiff = 0;
            this.maxVolume = 0;
            this.volumeScale = 0;
            this.yScale = 0;
            this.prevClose = 0;

            if (this.chartData == null || this.chartData.nodes == null) {
                return;
            }

            // The average price only widens the range when the quote supports time-sharing,
            // matching the condition under which drawCurve draws the average line.
            boolean isTS = TimeSharingHelper.isTimeSharingSupported(this.quote);
            {
                Double firstPrice = null;
                // Walks columns in order, so the reference price is the price of the first
                // non-null node of the earliest column.
                for (TimeSharingPoint[] col : this.chartData.nodes) {
                    for (TimeSharingPoint node : col) {
                        if (node == null) {
                            continue;
                        }
                        if (firstPrice == null) {
                            firstPrice = node.price;
                        }
                        // Only nodes with a positive prevClose count towards both the price range
                        // and the volume maximum.
                        if (node.prevClose > 0) {
                            // Example: reference 10.00 and node values from 9.80 to 10.30 give
                            // priceDiff 0.30.
                            this.priceDiff = Math.max(Math.abs(node.prevClose - firstPrice), this.priceDiff);
                            if (isTS && node.avgPrice > 0) {
                                this.priceDiff = Math.max(Math.abs(node.avgPrice - firstPrice), this.priceDiff);
                            }

                            this.maxVolume = Math.max(node.volume, this.maxVolume);
                        }
                    }
                }
                if (firstPrice != null) {
                    this.prevClose = firstPrice;
                    // A maximum under 0.1 is treated as no volume, giving a scale of zero so no
                    // bar has height.
                    if (maxVolume >= 0.1) {
                        this.volumeScale = volumeChartRect.height() / maxVolume;
                    } else {
                        this.volumeScale = 0;
                    }
                    // A flat series would make the scale infinite; instead the range is set to two
                    // price ticks (0.02 when priceBase is 2) for the ruler labels while yScale
                    // stays 0, so the curve lies on the centre line.
                    if (this.priceDiff < 0.00001) {

                        this.priceDiff = Math.pow(10, -this.priceBase) * 2;
                    } else {
                        // Maps priceDiff to half the plot height; with a 240 pixel plot and
                        // priceDiff 0.30 this gives 120/0.30 = 400 pixels per unit, so 10.30 lands
                        // exactly on the top edge.
                        this.yScale = (double) (this.plotRect.height() / 2) / this.priceDiff;
                    }
                }
            }
        }
    }

    public boolean isCrossLineShown() {
        return this.crossLineShown;
    }

    /**
     * Draws the price pane's horizontal grid at quarter heights (solid, dashed centre, solid), the
     * top and bottom borders, the outer verticals down through the volume pane and the volume
     * pane's top edge. It ends with textPaint reset to fill style, textSize and textColor for the
     * text that follows.
     */
    protected void drawGrid(Canvas c) {
        // 背景（平面）
        this.textPaint.setPathEffect(null);
        this.textPaint.setStyle(Paint.Style.STROKE);
        this.textPaint.setColor(KLineHelper.dividerColor);
        this.textPaint.setStrokeWidth(0.5f);

        int dashSize = Utils.dip2px(this.context, 1) * 3;
        DashPathEffect dashEffect = new DashPathEffect(new float[]{
                (float) dashSize,
                (float) dashSize
        }, 0f);
        this.textPaint.setPathEffect(null);

        // Quarters are taken from plotRect but the lines span the full priceRect width, so the
        // grid runs into the side paddings.
        float numH = this.plotRect.height() / 4f;
        float lineY = this.plotRect.top + numH;

        KLineHelper.drawLine(c,
                this.textPaint,
                this.priceRect.left,
                lineY,
                this.priceRect.right,
                lineY);
        lineY += numH;

        this.textPaint.setPathEffect(dashEffect);
        KLineHelper.drawLine(c,
                this.textPaint,
                this.priceRect.left,
                lineY,
                this.priceRect.right,
                lineY);
        this.textPaint.setPathEffect(null);
        lineY += numH;

        KLineHelper.drawLine(c,
                this.textPaint,
                this.priceRect.left,
                lineY,
                this.priceRect.right,
                lineY);

        // Shifted down one pixel so the stroke is not cut off at the top edge of the pane.
        lineY = this.priceRect.top;
        KLineHelper.drawLine(c,
                this.textPaint,
                this.priceRect.left,
                lineY + 1,
                this.priceRect.right,
                lineY + 1);

        lineY = this.priceRect.bottom;
        textPaint.setColor(KLineHelper.frameColor);
        KLineHelper.drawLine(c,
                this.textPaint,
                this.priceRect.left,
                lineY,
                this.priceRect.right,
                lineY);

        // The two side verticals run from the top of the price pane to the bottom of the volume
        // pane, also crossing the axis strip.
        KLineHelper.drawLine(c,
                this.textPaint,
                this.priceRect.left,
                this.priceRect.top,
                this.priceRect.left,
                this.volumeRect.bottom);
        KLineHelper.drawLine(c,
                this.textPaint,
                this.priceRect.right,
                this.priceRect.top,
                this.priceRect.right,
                this.volumeRect.bottom);

        KLineHelper.drawLine(c,
                this.textPaint,
                this.volumeRect.left,
                this.volumeRect.top,
                this.volumeRect.right,
                this.volumeRect.top);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextSize(textSize);
        this.textPaint.setColor(KLineHelper.textColor);
    }

    /**
     * 配置表格布局
     *
     * @param rect 要显示表格区域
     */
    public void setDisplayRect(Rect rect) {
        // Holds the caller's Rect object itself; passing the same object again after changing it
        // compares equal to itself and skips relayout.
        Logger.debug("TimeSharingChart", "setDispRect");
        synchronized (this) {
            if (this.chartRect.equals(rect)) {
                return;
            }
            this.chartRect = rect;
            calculateLayout();
        }
    }

    /**
     * Delegates to chartData, which is rebuilt whenever the quote changes.
     */
    public int getNodeCount() {
        return this.chartData.getNodeCount();
    }

    /**
     * A null stream is ignored; priceBase is refreshed on the calling thread before the stream is
     * handed to ChartRefreshTask on the shared thread pool.
     */
    public void refreshData(TimeSharingStream info) {
        if (info == null) {
            return;
        }
        this.priceBase = Utils.getPriceBaseWithStock(this.quote);
        ThreadPoolMgr.execute(new ChartRefreshTask(this, info));
    }

    /**
     * Drawing order is grid, time axis, curves, ruler labels, maximum volume label, then the cross
     * line, so later layers paint over earlier ones; the whole pass holds the lock that
     * updateScale uses.
     */
    public void drawChart(Canvas c) {
        c.save();
        synchronized (this) {
            // 绘制背景网格
            this.drawGrid(c);

            // 绘制时间轴
            this.drawTimeAxis(c);

            // 绘制价格曲线
            this.drawCurves(c);

            // 绘制涨跌标尺
            this.textPaint.setTextSize(this.textSize);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setColor(KLineHelper.textColor);

            // The centre-right label is always 0.00%, since the centre line is the reference
            // price.
            KLineHelper.drawTextInRect(c,
                    this.textPaint,
                    "0.00%",
                    this.plotRect,
                    KLineHelper.alignVCenter | KLineHelper.alignRight);

            // With a non-zero reference the ruler shows reference plus and minus priceDiff; e.g.
            // reference 10.00 and priceDiff 0.30 give 10.30 and 3.00% at the top, 9.70 and -3.00%
            // at the bottom.
            if (!KLineHelper.isNearZero(this.prevClose)) {
                // 涨跌标尺：昨收，涨跌额，涨跌幅
                KLineHelper.drawTextInRect(c,
                        this.textPaint,
                        Utils.reBuildNum(this.priceBase, this.prevClose),
                        this.plotRect,
                        KLineHelper.alignVCenter | KLineHelper.alignLeft);

                // 上涨
                this.textPaint.setColor(KLineHelper.textColor);
                KLineHelper.drawTextInRect(c,
                        this.textPaint,
                        Utils.reBuildNum(2, this.priceDiff / this.prevClose * 100) + "%",
                        this.plotRect,
                        KLineHelper.alignTop | KLineHelper.alignRight);
                KLineHelper.drawTextInRect(c,
                        this.textPaint,
                        Utils.reBuildNum(this.priceBase, this.prevClose + this.priceDiff),
                        this.plotRect,
                        KLineHelper.alignTop | KLineHelper.alignLeft);
                // 下跌
                this.textPaint.setColor(KLineHelper.textColor);
                KLineHelper.drawTextInRect(c,
                        this.textPaint,
                        Utils.reBuildNum(2, -this.priceDiff / this.prevClose * 100) + "%",
                        this.plotRect,
                        KLineHelper.alignBottom | KLineHelper.alignRight);
                KLineHelper.drawTextInRect(c,
                        this.textPaint,
                        Utils.reBuildNum(this.priceBase, this.prevClose - this.priceDiff),
                        this.plotRect,
                        KLineHelper.alignBottom | KLineHelper.alignLeft);
            } else {
                // Without a reference price percentages cannot be computed, so the right side
                // shows 0.00% and the left side shows raw values instead.
                this.textPaint.setColor(KLineHelper.textColor);
                KLineHelper.drawTextInRect(c,
                        this.textPaint,
                        "0.00%",
                        this.plotRect,
                        KLineHelper.alignTop | KLineHelper.alignRight);

                if (this.priceDiff > 0) {
                    KLineHelper.drawTextInRect(c,
                            this.textPaint,
                            Utils.reBuildNum(this.priceBase, this.priceDiff),
                            this.plotRect,
                            KLineHelper.alignTop | KLineHelper.alignLeft);
                    KLineHelper.drawTextInRect(c,
                            this.textPaint,
                            Utils.reBuildNum(this.priceBase, this.priceDiff / 2.0),
                            this.plotRect,
                            KLineHelper.alignVCenter | KLineHelper.alignLeft);
                } else {
                    KLineHelper.drawTextInRect(c,
                            this.textPaint,
                            Utils.reBuildNum(this.priceBase, 0.0),
                            this.plotRect,
                            KLineHelper.alignTop | KLineHelper.alignLeft);
                    KLineHelper.drawTextInRect(c,
                            this.textPaint,
                            Utils.reBuildNum(this.priceBase, this.prevClose),
                            this.plotRect,
                            KLineHelper.alignVCenter | KLineHelper.alignLeft);
                }

                KLineHelper.drawTextInRect(c,
                        this.textPaint,
                        "0.00%",
                        this.plotRect,
                        KLineHelper.alignBottom | KLineHelper.alignRight);
                KLineHelper.drawTextInRect(c,
                        this.textPaint,
                        Utils.reBuildNum(this.priceBase, 0.0),
                        this.plotRect,
                        KLineHelper.alignBottom | KLineHelper.alignLeft);
            }

            // 绘制成交量最大值
            {
                this.textPaint.setStyle(Paint.Style.FILL);
                this.textPaint.setStrokeWidth(1.0f);
                this.textPaint.setColor(KLineHelper.textColor);
                this.textPaint.setTextSize(Utils.dip2px(this.context, 12));
                // Maximum volume label placed at the top right of the volume pane at 12dp, after
                // which the size returns to textSize for the cross-line text.
                KLineHelper.drawAlignedText(
                        c,
                        this.textPaint,
                        Utils.reBuildVolumeWithUnit(this.quote, this.maxVolume),
                        this.volumeChartRect.right,
                        volumeRect.top + 8,
                        KLineHelper.alignRight | KLineHelper.alignTop);

                this.textPaint.setTextSize(this.textSize);

            }

            // 绘制十字线
            if (this.crossLineShown && this.crossNodeIndex >= 0) {
                TimeSharingPoint node = this.chartData.nodes[this.crossColumnIndex][this.crossNodeIndex];
                if (node != null) {
                    this.textPaint.setPathEffect(null);
                    this.textPaint.setStyle(Paint.Style.FILL);
                    this.textPaint.setTextSize(this.textSize);
                    int fontHeight = KLineHelper.getFontHeight(this.textPaint.getFontMetrics());

                    // Both labels come from the node under the cross line: its prevClose as the
                    // price and its weight as the percentage; the box width fits the wider of the
                    // two.
                    String price = Utils.reBuildNum(priceBase, node.prevClose);
                    String pcet = Utils.reBuildNum(2, node.weight) + "%";
                    int pcetWidth = Math.max(KLineHelper.measureTextWidth(price, this.textPaint) + paddingX * 2,
                            KLineHelper.measureTextWidth(pcet, this.textPaint) + paddingX * 2);

                    int leftProtectLineX = this.priceRect.left + pcetWidth;
                    int rightProtectLineX = this.priceRect.right - pcetWidth;

                    textPaint.setColor(KLineHelper.crossLineTimeTextBgColor);

                    // Label box is centred on the node's y, then pushed back inside priceRect if
                    // it would cross the top or bottom edge while keeping its height.
                    int nodeY = (int) getNodeY(node);
                    int top = nodeY;

                    top -= fontHeight / 2;
                    top -= paddingY;

                    int bottom = top + fontHeight;
                    bottom += paddingY * 2;

                    if (top < this.priceRect.top) {
                        top = this.priceRect.top;
                        bottom = top + fontHeight + paddingY * 2;
                    } else if (bottom > this.priceRect.bottom) {
                        bottom = this.priceRect.bottom;
                        top = bottom - fontHeight - paddingY * 2;
                    }
                    // The price label goes on the side away from the touch so it does not cover
                    // the node: touch in the right half puts it on the left.
                    if (crossX > priceRect.centerX()) {
                        c.drawRect(this.priceRect.left,
                                top,
                                leftProtectLineX,
                                bottom,
                                this.textPaint);
                        textPaint.setColor(KLineHelper.crossLineTextColor);
                        KLineHelper.drawAlignedText(c,
                                this.textPaint,
                                price,
                                this.plotRect.left,
                                top + fontHeight / 2 + 2,
                                KLineHelper.alignVCenter);
                        // The horizontal cross line starts at the edge of the label box and runs
                        // to the far pane edge, so it does not strike through the label.
                        rightProtectLineX = this.priceRect.right;
                    } else {
                        c.drawRect(rightProtectLineX,
                                top,
                                this.priceRect.right,
                                bottom,
                                this.textPaint);
                        textPaint.setColor(KLineHelper.crossLineTextColor);
                        KLineHelper.drawAlignedText(c,
                                this.textPaint,
                                price,
                                this.plotRect.right,
                                top + fontHeight / 2 + 2,
                                KLineHelper.alignRight | KLineHelper.alignVCenter);
                        leftProtectLineX = this.priceRect.left;
                    }

                    this.textPaint.setColor(KLineHelper.crossLineColor);
                    this.textPaint.setStrokeWidth(1.5f);
                    c.drawLine(leftProtectLineX,
                            nodeY,
                            rightProtectLineX,
                            nodeY,
                            this.textPaint);

                    // The vertical line is drawn separately in the price and volume panes, leaving
                    // the axis strip free for the time label.
                    c.drawLine(this.crossX,
                            this.priceRect.top,
                            this.crossX,
                            this.priceRect.bottom,
                            this.textPaint);

                    c.drawLine(this.crossX,
                            this.volumeRect.top,
                            this.crossX,
                            this.volumeRect.bottom,
                            this.textPaint);
                    textPaint.setColor(KLineHelper.extraColor);
                    // Marks the node's price position on the cross line; nodeY follows the node's
                    // value, not the finger's y.
                    c.drawCircle(crossX, nodeY, UIHelper.dip2px(this.context, 2), this.textPaint);

                    {
                        int indexWidth = KLineHelper.measureTextWidth(Utils.reBuildVolume(this.quote, node.volume), textPaint) + paddingX * 2;
                        int left = (int) crossX - indexWidth / 2;
                        if (left + indexWidth > this.volumeChartRect.right) {
                            int right = this.volumeChartRect.right;
                        } else if (left < this.volumeChartRect.left) {
                            int minLeft = this.volumeChartRect.left;
                        }
                    }

                    {
                        // With more than one column of nodes the time label carries the date as
                        // well as the time.
                        String time = (chartData.nodes.length > 1) ? TimeSharingHelper.formatDateTime(node.time) : TimeSharingHelper.formatTime(node.time);
                        int timeWidth = (int) this.textPaint.measureText(time) + 10 * 2;
                        float left = this.crossX - timeWidth / 2;
                        float locationPoint = left;
                        // The time box is centred on crossX but clamped so it stays within
                        // axisRect at both ends.
                        if (locationPoint < this.axisRect.left) {
                            locationPoint = this.axisRect.left;
                        }
                        if ((locationPoint + timeWidth) > this.axisRect.right) {
                            locationPoint = this.axisRect.right - timeWidth;
                        }
                        left = locationPoint;

                        this.textPaint.setStyle(Paint.Style.FILL);
                        this.textPaint.setColor(KLineHelper.crossLineTimeTextBgColor);
                        this.textPaint.setTextSize(this.textSize);
                        c.drawRect(left,
                                this.axisRect.top,
                                left + timeWidth,
                                this.axisRect.bottom,
                                this.textPaint);
                        this.textPaint.setColor(KLineHelper.crossLineTextColor);
                        KLineHelper.drawAlignedText(c,
                                this.textPaint,
                                time,
                                (int) (left + timeWidth / 2),
                                this.axisRect.centerY(),
                                KLineHelper.alignCenter);
                    }
                }
            }
        }
        c.restore();
    }


    protected void drawTimeAxis(Canvas c) {
        // Sessions are pairs of times written as hour*100+minute; the first start and last end
        // label the ends of the axis.
        int[][] durations = TimeSharingHelper.getSessions(
                Utils.quoteExchangeToMarket(this.quote.getExchange()),
                Utils.isKCB(this.quote),
                Utils.isCYB(this.quote),
                this.includeAuction,
                this.includeAfterHours
        );

        // 时间轴两端时间绘制
        this.textPaint.setTextSize(this.textSize);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(KLineHelper.textColor);
        KLineHelper.drawTextInRect(c,
                this.textPaint,
                TimeSharingHelper.formatTime(durations[0][0]),
                this.axisRect,
                KLineHelper.alignLeft | KLineHelper.alignVCenter);
        KLineHelper.drawTextInRect(c,
                this.textPaint,
                TimeSharingHelper.formatTime(durations[durations.length - 1][1]),
                this.axisRect,
                KLineHelper.alignRight | KLineHelper.alignVCenter);

        // With a single session only the two end labels are drawn.
        if (durations.length < 2) {
            return;
        }

        // Converts the session's HHMM bounds to minutes, inclusive; e.g. 930 to 1130 gives
        // 690-570+1 = 121 minutes, and its midpoint 60 places the first grid line.
        int durationLength = durations[0][1] / 100 * 60 + durations[0][1] % 100 - (durations[0][0] / 100 * 60 + durations[0][0] % 100) + 1;
        int d1 = durationLength / 2;
        // x positions scale a minute offset by width over node count, so they assume one node per
        // minute.
        int gridX = this.priceRect.left + this.priceRect.width() * d1 / this.chartData.getNodeCount();

        // 1. 绘制第一个时间段中间的纵向网格
        textPaint.setColor(KLineHelper.dividerColor);
        KLineHelper.drawLine(c,
                this.gridPaint,
                gridX,
                this.priceRect.top + 1,
                gridX,
                this.priceRect.bottom);
        KLineHelper.drawLine(c,
                this.gridPaint,
                gridX,
                this.volumeRect.top,
                gridX,
                this.volumeRect.bottom);
        textPaint.setColor(KLineHelper.textColor);

        // 2. 绘制两个时间段交界处的时间
        int x = this.axisRect.left
                + this.axisRect.width()
                    * durationLength / chartData.getNodeCount();
        // The label at the session break joins both times, such as the first session's end and the
        // second session's start, centred at the first session's length along the axis.
        KLineHelper.drawAlignedText(c,
                this.textPaint,
                TimeSharingHelper.formatTime(durations[0][1])
                        + "/"
                        + TimeSharingHelper.formatTime(durations[1][0]),
                x,
                this.axisRect.centerY(),
                KLineHelper.alignCenter);

        // 3. 绘制第一个时间段结束处的纵向网格
        d1 = durationLength;
        // Grid line at the end of the first session, below the break label.
        gridX = this.priceRect.left
                        + this.priceRect.width() * d1 / this.chartData.getNodeCount();

        textPaint.setColor(KLineHelper.dividerColor);
        KLineHelper.drawLine(c,
                this.gridPaint,
                gridX,
                this.priceRect.top + 1,
                gridX,
                this.priceRect.bottom);
        KLineHelper.drawLine(c,
                this.gridPaint,
                gridX,
                this.volumeRect.top,
                gridX,
                this.volumeRect.bottom);
        textPaint.setColor(KLineHelper.textColor);


        // Second session length computed the same way, inclusive; its midpoint, offset by the
        // first session, places the next grid line.
        int durationLength2 =
                durations[1][1] / 100 * 60 + durations[1][1] % 100
                        - (durations[1][0] / 100 * 60 + durations[1][0] % 100)
                        + 1;
        d1 = d1 + durationLength2 / 2;
        gridX = this.priceRect.left
                        + this.priceRect.width() * d1 / this.chartData.getNodeCount();

        // 第二个时间段中间的纵向网格
        textPaint.setColor(KLineHelper.dividerColor);
        KLineHelper.drawLine(c,
                this.gridPaint,
                gridX,
                this.priceRect.top + 1,
                gridX,
                this.priceRect.bottom);
        KLineHelper.drawLine(c,
                this.gridPaint,
                gridX,
                this.volumeRect.top,
                gridX,
                this.volumeRect.bottom);
        textPaint.setColor(KLineHelper.textColor);

        // 4. 绘制下一个时间段的右侧（如果有的话）
        if (durations.length < 3) {
            return;
        }

        d1 = durationLength + durationLength2;
        gridX = this.axisRect.left
                        + this.axisRect.width()
                                * d1 / this.chartData.getNodeCount();

        KLineHelper.drawLine(c,
                this.gridPaint,
                gridX,
                this.priceRect.top + 1,
                gridX,
                this.priceRect.bottom);

        KLineHelper.drawLine(c,
                this.gridPaint,
                gridX,
                this.volumeRect.top,
                gridX,
                this.volumeRect.bottom);

        KLineHelper.drawAlignedText(c,
                this.textPaint,
                TimeSharingHelper.formatTime(durations[1][1]),
                gridX,
                this.axisRect.centerY(),
                KLineHelper.alignRight | KLineHelper.alignVCenter);
    }

    /**
     * Builds the price path, the shaded area under it and the average-price path in one pass,
     * drawing one volume bar per node directly; the paths are then drawn clipped to priceRect.
     */
    protected void drawCurve(final Canvas c,
                             TimeSharingPoint[] nodes,
                             float startX,
                             float fillLineWidth,
                             float priceLineWidth) {
        if (nodes == null) {
            return;
        }

        this.textPaint.setStyle(Paint.Style.STROKE);
        this.textPaint.setStrokeWidth(priceLineWidth);

        // y is measured from the plot centre: baseY - (value - reference) * yScale, so values
        // above the reference sit higher on screen.
        float baseY = this.plotRect.centerY();

        Path priceCurve = null;
        Path priceEdge = null;
        Path priceAvgCurve = null;
        float x = startX;
        float y = 0;
        // 最后一个有效节点的X坐标
        float lastX = startX;

        float priceAvgY = 0;

        TimeSharingPoint lastPoint = null;
        // x advances by nodeWidth for every slot, gaps included, so each node keeps the horizontal
        // position of its index.
        for (int i = 0; i < nodes.length; i++) {
            TimeSharingPoint node = nodes[i];
            // Nodes that are null or have a non-positive prevClose draw nothing and also break
            // neither path, which simply joins across the gap.
            if (node == null || node.prevClose <= 0) {
                x += this.nodeWidth;
                continue;
            }
            // The first valid node starts both the outline and the fill paths; the fill path is
            // later closed down to the pane bottom.
            if (priceCurve == null) {
                priceCurve = new Path();
                priceEdge = new Path();
                y = (float) (baseY - (node.prevClose - this.prevClose) * this.yScale);
                priceCurve.moveTo(x, y);

                y = (float) (baseY - (node.prevClose - this.prevClose) * this.yScale);
                priceEdge.moveTo(x, y);
            } else {
                y = (float) (baseY - (node.prevClose - this.prevClose) * this.yScale);
                priceCurve.lineTo(x, y);
                y = (float) (baseY - (node.prevClose - this.prevClose) * this.yScale);
                priceEdge.lineTo(x, y);
            }

            // The average path starts at the first node with a positive average and may begin
            // later than the price path.
            if (node.avgPrice > 0) {
                if (priceAvgCurve == null) {
                    priceAvgCurve = new Path();

                    priceAvgY = (float) (baseY - (node.avgPrice - this.prevClose) * this.yScale);
                    priceAvgCurve.moveTo(x, priceAvgY);
                } else {
                    priceAvgY = (float) (baseY - (node.avgPrice - this.prevClose) * this.yScale);
                    priceAvgCurve.lineTo(x, priceAvgY);

                }
            }

            // Bar colour depends on trend: zero selects candleColors[2], any other value
            // candleColors[0]. The bar rises from the bottom of volumeChartRect by volume times
            // volumeScale, so the maximum volume fills the pane.
            if (node.trend == 0) {
                this.textPaint.setColor(KLineHelper.candleColors[2]);
            } else {
                this.textPaint.setColor(KLineHelper.candleColors[0]);
            }
            // 成交量线
            c.drawLine(
                    x,
                    (float) (this.volumeChartRect.bottom - node.volume * this.volumeScale),
                    x,
                    this.volumeChartRect.bottom,
                    this.textPaint);


            lastX = x;
            lastPoint = node;

            x += nodeWidth;
        }


        // Compares the curve's end y with the last recorded one; the first draw only records it,
        // later draws post a ChartPoint when it changed.
        if (lastPoint != null && lastPoint.prevClose > 0) {
            y = (float) (baseY - (lastPoint.prevClose - this.prevClose) * this.yScale);
            long time = System.currentTimeMillis();
            if (lastEventTime == 0) {
                lastEventTime = time;
                lastEventX = lastX;
                lastEventY = y;
            } else if (lastEventY != y) {

                // A larger y means the end moved down the screen and selects COLOR_TYPE_FLAT; a
                // smaller y selects COLOR_TYPE_RISE.
                EventBus.getDefault()
                        .post(new ChartPoint(lastX, y,
                                y - lastEventY > 0 ? ChartPoint.COLOR_TYPE_FLAT : ChartPoint.COLOR_TYPE_RISE));

                lastEventX = lastX;
                lastEventY = y;
                lastEventTime = time;
            }
        }

        // 画价格曲线
        c.save();

        // Clipping keeps the fill and lines inside the price pane; the volume bars drawn earlier
        // are not affected, and restore removes the clip.
        c.clipRect(this.priceRect);

        // 画价格背景
        if (priceEdge != null) {
            // Closes the fill down from the last valid x to the pane bottom and back to startX, so
            // the shaded area runs under the whole curve.
            priceEdge.lineTo(lastX, this.priceRect.bottom);
            priceEdge.lineTo(startX, this.priceRect.bottom);
            priceEdge.close();
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setStrokeWidth(fillLineWidth);
            this.textPaint.setColor(TimeSharingHelper.priceLineShadowColor);
            c.drawPath(priceEdge, this.textPaint);
        }


        // Same time-sharing check as updateScale, so the average line is only drawn when it was
        // included in the price range.
        if (TimeSharingHelper.isTimeSharingSupported(this.quote)
                && priceAvgCurve != null) {
            // 绘制均价线
            this.textPaint.setStyle(Paint.Style.STROKE);
            this.textPaint.setStrokeWidth(fillLineWidth);
            this.textPaint.setColor(TimeSharingHelper.avgLineColor);
            c.drawPath(priceAvgCurve, this.textPaint);
        }

        // 绘制价格线
        if (priceCurve != null) {
            this.textPaint.setStyle(Paint.Style.STROKE);
            this.textPaint.setStrokeWidth(priceLineWidth);
            this.textPaint.setColor(TimeSharingHelper.priceLineColor);
            c.drawPath(priceCurve, this.textPaint);
        }

        c.restore();
    }


    /**
     * 触屏事件触发
     */
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            // A new touch always hides an existing cross line first, which notifies the listener
            // with a null node.
            case MotionEvent.ACTION_DOWN:
                Logger.debug("TimeSharingChart", "ACTION_DOWN");

                this.downX = x;
                this.downY = y;
                if (this.crossLineShown) {
                    this.crossLineShown = false;
                    updateCrossLine(x, y);
                }

                // Touches outside chartRect return false so the rest of the gesture is not
                // consumed here.
                if (!this.chartRect.contains((int) x, (int) y)) {
                    return false;
                }

                // 重置十字线显示状态
                this.crossLineShown = false;

                // 长按后显示十字线
                this.mainHandler.postDelayed(
                        this.longPressRunnable,
                        450);

                break;
            // Without a visible cross line, move events return false and are not consumed.
            case MotionEvent.ACTION_MOVE:
                Logger.debug("TimeSharingChart",
                        "ACTION_MOVE");

                // 显示十字线时，跟随移动更新十字线
                if (this.crossLineShown) {
                    updateCrossLine(x, y);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
            // Release or cancel either hides the cross line or cancels the pending long-press
            // runnable before it fires.
            case MotionEvent.ACTION_UP:
                Logger.debug("TimeSharingChart",
                        "ACTION_UP");

                // 重置十字线
                if (this.crossLineShown) {
                    this.crossLineShown = false;
                    updateCrossLine(x, y);
                } else {
                    this.mainHandler.removeCallbacks(this.longPressRunnable);
                    this.view.invalidate();
                }
                break;
            default:
        }

        return true;
    }

    /**
     * Maps a touch point to the nearest non-null node at or to the left of it, snaps crossX to
     * that node, clamps crossY to plotRect, then notifies the listener and invalidates the view.
     */
    protected void updateCrossLine(float x, float y) {
        this.crossColumnIndex = getColumnIndex(x);
        {
            // Steps back past columns whose first node is null, stopping at column 0.
            for (; this.crossColumnIndex > 0 && this.chartData.nodes[this.crossColumnIndex][0] == null; this.crossColumnIndex--) {
            }
        }
        if (this.crossColumnIndex < 0) {
            this.crossLineShown = false;
        }

        TimeSharingPoint[] col = null;
        if (this.crossLineShown) {
            col = this.chartData.nodes[this.crossColumnIndex];
            float leftX = this.plotRect.left + this.crossColumnIndex * this.chartWidth;
            float rightX = leftX + this.chartWidth;
            // Example: leftX 12, nodeWidth 4, x 50 gives (50-12)/4 = 9.5, truncated to 9, so
            // crossX snaps to 12 + 36 = 48.
            this.crossNodeIndex = (int) ((x - leftX) / this.nodeWidth);
            Logger.debug("TimeSharingChart",
                    "left = "
                            + leftX
                            + " right = "
                            + rightX
                            + " x = "
                            + x
                            + " mNodeWidth = "
                            + this.nodeWidth
                            + " mCrossLineIndex = "
                            + this.crossNodeIndex);

            if (this.crossNodeIndex >= col.length) {
                this.crossNodeIndex = col.length - 1;
            } else if (this.crossNodeIndex < 0) {
                this.crossNodeIndex = 0;
            }
            // Walks left over null nodes; if every node to the left is null the index ends at -1,
            // and drawChart then draws no cross line.
            for (; this.crossNodeIndex >= 0 && col[this.crossNodeIndex] == null; this.crossNodeIndex--) {
            }

            this.crossX = leftX + this.crossNodeIndex * this.nodeWidth;
            // With an index of -1, crossX would fall one spacing left of the column, so it is
            // clamped to leftX.
            if (this.crossX < leftX) {
                this.crossX = leftX;
            } else if (this.crossX > rightX) {
                this.crossX = rightX;
            }

            this.crossY = y;
            if (this.crossY < this.plotRect.top) {
                this.crossY = this.plotRect.top;
            } else if (this.crossY > this.plotRect.bottom) {
                this.crossY = this.plotRect.bottom;
            }
        } else {
            this.crossNodeIndex = -1;
            this.crossX = -1;
            this.crossY = -1;
        }

        // The listener receives null when the cross line is hidden or no node was found.
        if (this.view.getOnCrossLineChangeListener() != null) {
            TimeSharingPoint node = null;
            if (col != null
                    && this.crossNodeIndex >= 0) {
                node = col[this.crossNodeIndex];
            }
            this.view.getOnCrossLineChangeListener().onCrossLineChange(node);
        }

        Logger.debug(
                "TimeSharingChart",
                "mCrossLineIndex = "
                        + this.crossNodeIndex
                        + " mCrossLineX = "
                        + this.crossX
                        + " mCrossLineY = "
                        + this.crossY);

        this.view.invalidate();
    }

    /**
     * Touches within 0.1 pixel past a column boundary count as the previous column; e.g. with
     * chartWidth 960, an offset of 960.05 gives column 0. The result is clamped to the valid
     * column range, so a touch left of the plot maps to column 0.
     */
    protected int getColumnIndex(float x) {
        int columnIndex = (int) ((x - this.plotRect.left) / this.chartWidth);
        if ((x - this.plotRect.left - columnIndex * this.chartWidth) < 0.1) {
            columnIndex--;
        }

        if (columnIndex >= this.chartData.nodes.length) {
            columnIndex = this.chartData.nodes.length - 1;
        } else if (columnIndex < 0) {
            columnIndex = 0;
        }

        return columnIndex;
    }

    /**
     * Uses the same reference price as drawCurve, the price of the first non-null node.
     */
    protected double getNodeY(TimeSharingPoint node) {
        // Same mapping as drawCurve, so the cross-line dot and label line up with the drawn curve.
        return this.plotRect.centerY() - (node.prevClose - this.prevClose) * this.yScale;
    }
}
