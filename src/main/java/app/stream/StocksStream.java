/*
 * Represents a list stream identified by a key and carrying codes, a type, a snapshot marker and
 * the page data items. Identity is a case-insensitive comparison of the key. clone() passes the
 * same codes array to the new instance, and copyFrom shares the items list by reference.
 */
package app.stream;

import app.cache.model.PageData;
import com.gf.mobile.model.domain.base.DomainData;

import java.util.List;

public class StocksStream extends DomainData {
    private String key;
    private int[] codes;
    private int type;
    private List<PageData> items;
    private boolean snapshot;

    /**
     * Case is ignored here, while buildKey keeps the key as given.
     */
    protected boolean isSameStream(DomainData stream) {
        if(this == stream) return true;
        if(stream instanceof StocksStream) {
            final StocksStream other = (StocksStream) stream;
            if(this.key.equalsIgnoreCase(other.key)) {
                return true;
            }
        }
        return false;
    }

    public static String buildKey(String streamKey) {
        return "StocksStream->" + streamKey;
    }

    /**
     * codes is stored by reference, so later changes to the caller's array show through
     * getCodes().
     */
    public StocksStream(int type, String streamKey, int[] codes, boolean snapshot) {
        this.key = streamKey;
        this.codes = codes;
        this.type = type;
        this.snapshot = snapshot;
    }

    /**
     * items is shared, not copied, so the clone and the original hold the same list.
     */
    protected void copyFrom(DomainData domain) {
        if(!isSameStream(domain)) return;

        super.copyFrom(domain);

        StocksStream other = (StocksStream) domain;
        this.items = other.items;
    }

    @Override
    public DomainData clone() {
        // type, codes and snapshot travel through the constructor; only items comes from copyFrom.
        StocksStream copy = new StocksStream(type, key, codes, snapshot);
        copy.copyFrom(this);
        return copy;
    }

    public String getStreamKey() {
        return key;
    }

    @Override
    public String key() {
        return buildKey(key);
    }

    public int[] getCodes() {
        return codes;
    }

    public int getType() {
        return type;
    }

    public List<PageData> getItems() {
        return items;
    }

    public void setItems(List<PageData> items) {
        this.items = items;
    }

    public boolean isSnapshot() {
        return snapshot;
    }
}
