/*
 * Tracks paged tick data for one security, holding the offset, page size, last timestamp and the
 * tick list. Identity requires both the same security and the same flag, yet key() is built from
 * exchange and code only. copyFrom carries over the paging state and shares the tick list by
 * reference.
 */
package app.stream;

import model.measure.Stats;
import app.security.Security;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainFlaggedData;

import java.util.List;

public class TickStream extends DomainFlaggedData {
    private int offset;
    /**
     * The page size starts at 50 and the last timestamp at 0 until they are set.
     */
    private int pageSize = 50;
    private long lastTimestamp = 0;
    private boolean ready;
    private boolean pending;
    private Security stockKey;
    private List<Stats> ticks;

    /**
     * flag is part of identity here, so an enabled and a disabled stream for one security are
     * different streams.
     */
    protected boolean isSameStream(DomainData stream) {
        if(this == stream) return true;
        if(stream instanceof TickStream) {
            final TickStream other = (TickStream) stream;
            if(stockKey.isSameSecurity(other.stockKey) && this.flag == other.flag) {
                return true;
            }
        }
        return false;
    }

    /**
     * enable is ignored: exchange 1 and code "X" give "TickStream->1:X" whether enable is true or
     * false, so two streams that isSameStream tells apart share a key.
     */
    public static String buildKey(int exchange, String code, boolean enable) {
        return "TickStream->" + exchange + ":" + code;
    }

    public TickStream(int exchange, String code, boolean enable) {
        this(new Security(exchange, code), enable);
    }

    public TickStream(Security stockKey, boolean enable) {
        this.stockKey = stockKey;
        this.flag = enable;
    }

    /**
     * offset, pending, lastTimestamp, pageSize and ticks are copied; ready is not, and ticks is
     * the same list object.
     */
    protected void copyFrom(DomainData domain) {
        if(!isSameStream(domain)) return;

        super.copyFrom(domain);
        TickStream other = (TickStream) domain;
        this.offset = other.offset;
        this.pending = other.pending;
        this.lastTimestamp = other.lastTimestamp;
        this.pageSize = other.pageSize;
        this.ticks = other.ticks;
    }

    /**
     * The copy is built with the same flag, which keeps isSameStream true so that copyFrom does
     * not return early.
     */
    public DomainData clone() {
        TickStream copy = new TickStream(stockKey, this.flag);
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public String key() {
        return buildKey(stockKey.getExchange(), stockKey.getCode(), this.flag);
    }

    /**
     * Stores ready only; nothing else in this class reads it.
     */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTicks(List<Stats> ticks) {
        this.ticks = ticks;
    }

    public void setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public Security getStockKey() {
        return stockKey;
    }

    public int getOffset() {
        return offset;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<Stats> getTicks() {
        return ticks;
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }
}
