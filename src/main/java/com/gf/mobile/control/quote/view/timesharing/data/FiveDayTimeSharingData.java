/*
 * Keeps up to five days of per-minute chart points on top of the single-day TimeSharingData, with
 * one row of nodes per day. Each Summary's getMisses() value is split into a day key (divided by
 * 10000) and a minute code (remainder by 10000). findNodeIndex maps the minute code to a slot on
 * the shared timeOffsets axis. A pushed batch goes into the row that findDayIndex picks, and that
 * choice may shift older days out. A queried list is walked from its last item backward, filling
 * rows from the newest day down to row 0 and padding each day's leading empty slots.
 */
package com.gf.mobile.control.quote.view.timesharing.data;

import app.cache.model.PageData;
import model.measure.Summary;
import app.stream.TimeSharingStream;

import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainDataSource;

import java.lang.reflect.Array;
import java.util.List;

public class FiveDayTimeSharingData extends TimeSharingData {

    public FiveDayTimeSharingData(PageData quote, boolean adjusted, boolean showAfterHours) {
        super(quote, adjusted, showAfterHours);
    }

    @Override
    protected TimeSharingPoint[][] createNodes() {
        // Five rows of getNodeCount() slots. This runs from the parent constructor before
        // timeOffsets is assigned there, so getNodeCount builds the axis lazily here.
        TimeSharingPoint[][] n = (TimeSharingPoint[][]) Array.newInstance(TimeSharingPoint.class, new int[]{5, getNodeCount()});
        return n;
    }

    private int countDays(List<Summary> items) {
        // Fast path: with 241 slots per day and 1205 items, (1205 - 1) / 241 = 4, which already
        // reaches the last row index 4, so the list is taken to span enough days. Otherwise the
        // day-key changes are counted, so items over three days return 2, the row index the newest
        // day goes into. The caller passes only a non-empty list, which items.get(0) needs.
        int dayCount = (items.size() - 1) / getNodeCount();
        if (dayCount >= (nodes.length - 1)) {
            return dayCount;
        }
        int realDayCount = 0;
        long bDay = items.get(0).getMisses() / 10000;
        for (Summary item : items) {
            if (bDay != (item.getMisses() / 10000)) {
                realDayCount++;
                bDay = item.getMisses() / 10000;
            }
        }
        return realDayCount;
    }

    // first day slot that is still empty or already holds the given day
    private int findDayIndex(long time) {
        // If every row holds some other day, the rows move up by one and the last row is cleared.
        int dayIndex = -1;
        for (int i = 0; i < nodes.length; i++) {
            if ((nodes[i][0] == null) || ((nodes[i][0].time / 10000) == (time / 10000))) {
                dayIndex = i;
                break;
            }
        }
        if (dayIndex == -1) {
            dayIndex = nodes.length - 1;
            // A new array goes into the last row because after the copy rows 3 and 4 would point
            // at the same array.
            System.arraycopy(nodes, 1, nodes, 0, dayIndex);
            nodes[dayIndex] = new TimeSharingPoint[getNodeCount()];
        }
        return dayIndex;
    }

    @Override
    public void applyQuoteData(TimeSharingStream stream) {
        List<Summary> items = stream.getItems();
        Logger.logVerbose("TimeSharingFiveDay", "setTimeSharingData beginTime = " + System.currentTimeMillis());
        if ((items == null) || (items.size() < 1)) {
            return;
        }

        boolean isIndexQuote = isIndexQuote();
        if (stream.getSource() == DomainDataSource.NETWORK_PUSH) {//主推返回
            // The whole pushed batch goes into the row of its first item's day.
            int dayIndex = findDayIndex(items.get(0).getMisses());
            for (int i = 0; i < items.size(); i++) {
                Summary item = items.get(i);
                int nodeIndex = findNodeIndex(item.getMisses() % 10000);
                if (nodeIndex == 0) {
                    nodes[dayIndex][nodeIndex] = new TimeSharingPoint(isIndexQuote, item, item.getPrice(), upDownRange, priceBase);
                } else if (nodeIndex != -1) {

                    // Walks back to the nearest filled slot of this day; its prevClose field,
                    // which holds that item's getPrice(), is the reference for the trend. With no
                    // earlier point the item's own price is used, which gives trend 0.
                    int pIdx = nodeIndex - 1;
                    while ((pIdx >= 0) && (nodes[dayIndex][pIdx] == null)) {
                        pIdx--;
                    }

                    if (pIdx < 0) {
                        nodes[dayIndex][nodeIndex] = new TimeSharingPoint(isIndexQuote, item, item.getPrice(), upDownRange, priceBase);
                    } else {
                        nodes[dayIndex][nodeIndex] = new TimeSharingPoint(isIndexQuote, item, nodes[dayIndex][pIdx].prevClose, upDownRange, priceBase);
                    }
                }
            }

        } else {//主动查询

            // Items are consumed from the end, so the newest day lands in row day and each earlier
            // day one row up.
            int index = items.size() - 1;
            int day = countDays(items);
            if (day >= nodes.length) {
                day = nodes.length - 1;
            }
            Logger.info("TimeSharingFiveDay", " itemSize = " + items.size() + " dayCount = " + day);

            // Each pass takes the run of trailing items that share the day key of items[index] and
            // stops at the first item of an earlier day.
            while (day >= 0) {
                long curDay = 0;
                curDay = items.get(index).getMisses() / 10000;
                while (index >= 0) {
                    Summary item = items.get(index);
                    if ((item.getMisses() / 10000) == curDay) {
                        long itemTime = item.getMisses() % 10000;
                        int nodeIndex = findNodeIndex(itemTime);
                        Logger.logVerbose("TimeSharingFiveDay", "index = " + index + " nodeIndex = " + nodeIndex + " itemTime = " + itemTime +
                                " realtime = " + item.getMisses());
                        if (nodeIndex != -1) {
                            if (index != 0) {
                                // The reference is the previous item's getPrevClose() only when
                                // that item is from the same day; a day's first item is compared
                                // with itself.
                                if ((items.get(index - 1).getMisses() / 10000) == curDay) {
                                    Summary itemPre = items.get(index - 1);
                                    nodes[day][nodeIndex] = new TimeSharingPoint(isIndexQuote, item, itemPre.getPrevClose(), upDownRange, priceBase);
                                } else {
                                    nodes[day][nodeIndex] = new TimeSharingPoint(isIndexQuote, item, item.getPrice(), upDownRange, priceBase);
                                }
                            } else {
                                nodes[day][nodeIndex] = new TimeSharingPoint(isIndexQuote, item, item.getPrice(), upDownRange, priceBase);
                            }
                            Logger.logVerbose("TimeSharingFiveDay", "day = " + day + " nodeIndex = " + nodeIndex + " nodeTime = " + timeOffsets[nodeIndex]);
                        }
                        index = index == 0 ? -1 : index - 1;
                    } else {
                        break;
                    }
                }

                if (nodes[day][0] == null) {
                    // fill the leading empty nodes with the first item of this day
                    int bIndex = index + 1;
                    // index now sits just before this day's run, so index + 1 is the day's first
                    // item; the clamp keeps it inside the list.
                    if (bIndex >= items.size()) {
                        bIndex = items.size() - 1;
                    }
                    int j = 0;
                    while ((j < nodes[day].length) && (nodes[day][j] == null)) {
                        Summary itemPre = items.get(bIndex);
                        // The timestamp keeps the day key and swaps in the slot's minute code,
                        // e.g. getMisses() 1230931 with offset 930 gives 1230930. price, prevClose
                        // and avgPrice all take that first item's price, and volume is zero.
                        nodes[day][j] = new TimeSharingPoint(itemPre.getMisses() / 10000 * 10000 + timeOffsets[j], itemPre.getPrice(), itemPre.getPrice(), itemPre.getPrice());
                        j++;
                    }
                }

                day--;
            }

            Logger.logVerbose("TimeSharingFiveDay", "setTimeSharingData endTime = " + System.currentTimeMillis());
        }
    }

}
