/*
 * Represents one security's realtime stream at a given depth, along with the last response and
 * push message. Identity comes from the security (via isSameSecurity) plus depth, not from the key
 * string. flagged is taken from the security's active field each time a stream is built. A
 * snapshot stream always starts with flag false, and clone() rebuilds through the matching
 * constructor before copyFrom brings over the shared state.
 */
package app.stream;

import app.cache.request.PageRequest;
import app.security.Security;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainFlaggedData;
import gf.quote.api.client.RTPush;
import gf.quote.api.client.RTRsp;

public class RealtimeStream extends DomainFlaggedData {
    private PageRequest streamItem;
    private boolean ready = false;
    private boolean snapshot = false;
    public boolean flagged = false;
    private Security stockKey;
    private int depth;

    public RTRsp rsp;
    public RTPush push;

    /**
     * Neither flag nor snapshot takes part here, so a snapshot and a live stream for the same
     * security and depth count as the same.
     */
    protected boolean isSameStream(DomainData stream) {
        if(this == stream) return true;
        if(stream instanceof RealtimeStream) {
            final RealtimeStream other = (RealtimeStream) stream;
            if(stockKey.isSameSecurity(other.stockKey) && depth == other.depth) {
                return true;
            }
        }
        return false;
    }

    /**
     * enable and b are ignored; exchange 1, code "X", depth 10 gives "RealtimeStream->1:X:10".
     */
    public static String buildKey(int exchange, String code, int depth, boolean enable, boolean b) {
        return "RealtimeStream->" + exchange + ":" + code + ":" + depth;
    }

    public RealtimeStream(int exchange, String code, int depth, boolean ready) {
        this(new Security(exchange, code), depth, ready);
    }

    /**
     * flagged is read from the security once, at construction, and is not kept in step with it
     * afterwards.
     */
    public RealtimeStream(Security stockKey, int depth, boolean ready) {
        this.flagged = stockKey.active;
        this.stockKey = stockKey;
        this.depth = depth;
        this.flag = ready;
    }

    /**
     * snapshot takes precedence over ready: when it is true, flag is false whatever ready says.
     */
    public RealtimeStream(Security stockKey, int depth, boolean ready, boolean snapshot) {
        this.flagged = stockKey.active;
        this.stockKey = stockKey;
        this.depth = depth;
        if(snapshot) {
            this.flag = false;
        } else {
            this.flag = ready;
        }
        this.snapshot = snapshot;
    }

    /**
     * Only streamItem is copied beyond what the superclass copies; stockKey and depth come from
     * the constructor used.
     */
    protected void copyFrom(DomainData domain) {
        if(!isSameStream(domain)) return;

        super.copyFrom(domain);

        RealtimeStream kStream = (RealtimeStream) domain;
        this.streamItem = kStream.streamItem;
    }

    /**
     * A snapshot copy goes through the four-argument constructor so that its flag is reset to
     * false; a live copy keeps the current flag.
     */
    public DomainData clone() {
        RealtimeStream kStream;
        if(this.snapshot) {
            kStream = new RealtimeStream(stockKey, depth, this.flag, true);
        } else {
            kStream = new RealtimeStream(stockKey, depth, this.flag);
        }
        kStream.copyFrom(this);
        return kStream;
    }

    public void setStreamItem(PageRequest streamItem) {
        this.streamItem = streamItem;
    }

    /**
     * Turning snapshot on clears flag; turning it off does not restore it.
     */
    public void setSnapshot(boolean snapshot) {
        this.snapshot = snapshot;
        if(snapshot) {
            this.setFlag(false);
        }
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public String key() {
        return buildKey(stockKey.getExchange(), stockKey.getCode(), depth, flag, snapshot);
    }

    public boolean isSnapshot() {
        return snapshot;
    }

    public Security getStockKey() {
        return stockKey;
    }

    public PageRequest getStreamItem() {
        return streamItem;
    }

    public int getDepth() {
        return depth;
    }
}
