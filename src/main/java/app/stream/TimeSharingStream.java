/*
 * Holds time-sharing chart data for one security at a given interval: the point list, point count,
 * pause state, dark-market marker and snapshot marker. Identity needs the same security, interval
 * and flag, but the key string uses only exchange, code and interval. A snapshot stream always has
 * flag false, and clone() picks the constructor to match before copyFrom copies interval, point
 * count, items and snapshot.
 */
package app.stream;

import model.measure.Summary;
import app.security.Security;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainFlaggedData;
import gf.quote.api.client.TSLatencyType;

import java.util.List;

public class TimeSharingStream extends DomainFlaggedData {
    private Security stockKey;
    private int interval;
    private boolean paused = false;
    private boolean darkMarket;
    private int pointCount;
    private List<Summary> items;
    private boolean snapshot;

    /**
     * Because flag is part of identity, a snapshot stream (flag false) never matches a live
     * enabled stream for the same security and interval.
     */
    protected boolean isSameStream(DomainData stream) {
        if(this == stream) return true;
        if(stream instanceof TimeSharingStream) {
            final TimeSharingStream other = (TimeSharingStream) stream;
            if(stockKey.isSameSecurity(other.stockKey)
                    && this.interval == other.interval
                    && flag == other.flag
            ) {
                return true;
            }
        }
        return false;
    }

    /**
     * enable and b are ignored: exchange 1, code "X", interval 5 give "TimeSharingStream->1:X:5".
     */
    public static String buildKey(int exchange, String code, int interval, boolean enable, boolean b) {
        return "TimeSharingStream->" + exchange + ":" + code + ":" + interval;
    }

    public TimeSharingStream(int exchange, String code, int interval, boolean enable) {
        this(new Security(exchange, code), interval, enable);
    }

    public TimeSharingStream(Security stockKey, int interval, boolean enable) {
        this.stockKey = stockKey;
        this.interval = interval;
        this.flag = enable;
    }

    /**
     * snapshot takes precedence: when it is true, flag is false whatever enable is.
     */
    public TimeSharingStream(Security stockKey, int interval, boolean enable, boolean snapshot) {
        this.stockKey = stockKey;
        this.interval = interval;
        if(snapshot) {
            this.flag = false;
        } else {
            this.flag = enable;
        }
        this.snapshot = snapshot;
    }

    /**
     * paused and darkMarket are not copied, so a clone starts unpaused and not marked dark; items
     * is shared by reference.
     */
    protected void copyFrom(DomainData domain) {
        if(!isSameStream(domain)) return;

        super.copyFrom(domain);

        TimeSharingStream other = (TimeSharingStream) domain;
        this.interval = other.interval;
        this.pointCount = other.pointCount;
        this.items = other.items;
        this.snapshot = other.snapshot;
    }

    /**
     * A snapshot copy goes through the four-argument constructor so that its flag stays false; a
     * live copy keeps the current flag.
     */
    public DomainData clone() {
        TimeSharingStream copy;
        if(snapshot) {
            copy = new TimeSharingStream(stockKey, interval, this.flag, snapshot);
        } else {
            copy = new TimeSharingStream(stockKey, interval, this.flag);
        }
        copy.copyFrom(this);
        return copy;
    }

    /**
     * Turning snapshot on clears flag; turning it off leaves flag unchanged.
     */
    public void setSnapshot(boolean snapshot) {
        this.snapshot = snapshot;
        if(snapshot) {
            this.setFlag(false);
        }
    }

    /**
     * interval is part of both key() and identity, so changing it changes which stream this one
     * matches.
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public String key() {
        return buildKey(stockKey.getExchange(), stockKey.getCode(), interval, flag, snapshot);
    }

    public boolean isSnapshot() {
        return snapshot;
    }

    public boolean isDarkMarket() {
        return darkMarket;
    }

    public boolean isPaused() {
        return paused;
    }

    public List<Summary> getItems() {
        return items;
    }

    public Security getStockKey() {
        return stockKey;
    }

    public int getPointCount() {
        return pointCount;
    }

    public int getInterval() {
        return interval;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public void setItems(List<Summary> items) {
        this.items = items;
    }

    /**
     * darkMarket is true only for LT_DARKMARKET_HALF; every other value, null included, makes it
     * false.
     */
    public void setLatencyType(TSLatencyType latencyType) {
        this.darkMarket = latencyType == TSLatencyType.LT_DARKMARKET_HALF;
    }
}
