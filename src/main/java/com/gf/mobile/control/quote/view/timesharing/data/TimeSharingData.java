/*
 * Holds per-minute chart points for one quote in a single row and maps incoming Summary items onto
 * a fixed minute axis. The constructor derives the price decimals and the limit rule from the
 * quote, then builds the node grid through the overridable createNodes and the axis through
 * TimeSharingHelper. applyQuoteData takes each item's getMisses() remainder by 10000 as a minute
 * code, finds its slot by binary search and stores a TimeSharingPoint whose trend is set against
 * an earlier reference price. Queried lists also pad the leading empty slots, and subclasses
 * change the row count and the fill logic.
 */
package com.gf.mobile.control.quote.view.timesharing.data;

import app.cache.model.PageData;
import model.measure.Summary;
import app.stream.TimeSharingStream;

import com.gf.mobile.common.config.UpDownRangeRule;
import com.gf.mobile.common.util.Utils;
import com.gf.mobile.control.quote.view.timesharing.TimeSharingHelper;
import com.gf.mobile.model.domain.base.DomainDataSource;

import gf.quote.object.market.Exchange;
import gf.quote.object.secu.SecuType1;

import java.lang.reflect.Array;
import java.util.List;

public class TimeSharingData {
    //start:分时图相关的变量
    public PageData quote;
    /**
     * Replaced in the constructor, and replaced again by stream.getPointCount() on each call of
     * this class's applyQuoteData.
     */
    public int priceBase = 2;//保存昨结的小数位数，用于画昨结线时用
    public UpDownRangeRule upDownRange;
    /**
     * Indexed [row][slot]; slot i holds the minute timeOffsets[i], and null means no data yet.
     */
    public TimeSharingPoint nodes[][];
    /**
     * findNodeIndex binary-searches this array, so the codes must be in ascending order.
     */
    public int timeOffsets[];
    public boolean adjusted;//辅助设置时间轴
    public boolean showAfterHours = false;

    public TimeSharingData(PageData quote, boolean adjusted, boolean showAfterHours) {
        this.quote = quote;
        this.adjusted = adjusted;
        this.showAfterHours = showAfterHours;
        priceBase = Utils.getPriceBaseWithStock(quote);
        upDownRange = UpDownRangeRule.getMaxUpAndDownRange(Utils.quoteExchangeToMarket(quote.getExchange()), quote.getCode());
        // Overrides of createNodes call getNodeCount, which fills timeOffsets lazily because the
        // next line has not run yet; that line then rebuilds the axis with the same arguments.
        nodes = createNodes();
        timeOffsets = TimeSharingHelper.getMinuteCodes(Utils.quoteExchangeToMarket(quote.getExchange()), Utils.isKCB(quote), Utils.isCYB(quote), adjusted, showAfterHours);
    }

    protected TimeSharingPoint[][] createNodes() {
        TimeSharingPoint[][] n = (TimeSharingPoint[][]) Array.newInstance(TimeSharingPoint.class, new int[]{1, getNodeCount()});
        return n;
    }

    public int getNodeCount() {
        if (timeOffsets == null) {
            timeOffsets = TimeSharingHelper.getMinuteCodes(quote != null ? Utils.quoteExchangeToMarket(quote.getExchange()) : null, Utils.isKCB(quote), Utils.isCYB(quote), adjusted, showAfterHours);
        }
        return timeOffsets.length;
    }
    //end:分时图相关的变量

    //start:分时图数据获取与设置
    public void applyQuoteData(TimeSharingStream stream) {
        synchronized (this) {

            priceBase = stream.getPointCount();

            List<Summary> items = stream.getItems();
            if ((items == null) || (items.size() < 1)) return;
            boolean isIndexQuote = isIndexQuote();
            // Queried data: each item is compared with the previous item's getPrevClose(), and the
            // first item uses its own price, so its trend is 0. Items whose minute is not on the
            // axis are skipped.
            if (stream.getSource() != DomainDataSource.NETWORK_PUSH) {//主动查询

                for (int i = 0; i < items.size(); i++) {
                    Summary item = items.get(i);
                    int nodeIndex = findNodeIndex(item.getMisses() % 10000);
                    if (nodeIndex != -1) {
                        if (i == 0) {
                            nodes[0][nodeIndex] = new TimeSharingPoint(isIndexQuote, item, item.getPrice(), upDownRange, priceBase);
                        } else {
                            Summary tb = items.get(i - 1);
                            nodes[0][nodeIndex] = new TimeSharingPoint(isIndexQuote, item, tb.getPrevClose(), upDownRange, priceBase);
                        }
                    }
                }
                // Slots before the first data point get flat filler points from the first item,
                // and filling stops at the first filled slot.
                if (nodes[0][0] == null) {
                    Summary item = items.get(0);
                    for (int i = 0; i < nodes[0].length; i++) {
                        if (nodes[0][i] == null) {
                            nodes[0][i] = new TimeSharingPoint(item.getMisses() / 10000 * 10000 + timeOffsets[i], item.getPrice(), item.getPrice(), item.getPrice());
                        } else {
                            break;
                        }
                    }
                }

            } else {//主推返回

                // Pushed data: the reference is the prevClose of the nearest filled earlier slot,
                // or the item's own price for slot 0 or when nothing earlier is filled.
                for (int i = 0; i < items.size(); i++) {
                    Summary item = items.get(i);
                    int nodeIndex = findNodeIndex(item.getMisses() % 10000);
                    if (nodeIndex == 0) {
                        nodes[0][nodeIndex] = new TimeSharingPoint(isIndexQuote, item, item.getPrice(), upDownRange, priceBase);
                    } else if (nodeIndex != -1) {

                        int pIdx = nodeIndex - 1;
                        while ((pIdx >= 0) && (nodes[0][pIdx] == null)) {
                            pIdx--;
                        }

                        if (pIdx < 0) {
                            nodes[0][nodeIndex] = new TimeSharingPoint(isIndexQuote, item, item.getPrice(), upDownRange, priceBase);
                        } else {
                            nodes[0][nodeIndex] = new TimeSharingPoint(isIndexQuote, item, nodes[0][pIdx].prevClose, upDownRange, priceBase);
                        }
                    }
                }
            }
        }
    }

    protected boolean isIndexQuote() {
        // A quote on the SECT exchange never counts as an index quote. The result decides whether
        // TimeSharingPoint reads the index or the stock average price.
        return (quote != null && quote.getExchange() != Exchange.SECT.getValue() && quote.getSecuType1() == SecuType1.ST_INDEX.getValue());
    }

    /**
     * Exact-match binary search. With offsets {930, 931, 932}, time 931 hits mid 1 and returns 1,
     * while 945 moves start past the end and returns -1.
     */
    public int findNodeIndex(long time) {
        int index = -1;
        int nodesSize = timeOffsets.length;
        int start = 0, end = nodesSize - 1;
        int mid;
        while (start <= end) {
            mid = (end + start) / 2;
            if (time == (long) timeOffsets[mid]) {
                index = mid;
                break;
            } else if (time > (long) timeOffsets[mid]) {
                start = mid + 1;
            } else if (time < (long) timeOffsets[mid]) {
                end = mid - 1;
            }
        }

        return index;
    }

}
