/*
 * Collects group streams for a sync operation under one key, together with any error. Identity is
 * an exact match on that key, and key() ignores the items. copyFrom gives the copy its own list of
 * the same GroupStream objects; the error is not copied.
 */
package app.stream;

import com.gf.mobile.model.domain.base.DomainData;

import java.util.ArrayList;
import java.util.List;

public class SyncStream extends DomainData {

    private List<GroupStream> items = new ArrayList<GroupStream>();
    private String key;

    private gf.quote.api.client.portfolio.Error error;

    protected boolean isSameStream(DomainData stream) {
        if(this == stream) return true;
        if(stream instanceof SyncStream) {
            final SyncStream other = (SyncStream) stream;
            // Comparison is case-sensitive, unlike StocksStream and StocksNetStream.
            if(this.key.equals(other.key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * items is ignored; only groupId appears in the result.
     */
    public static String buildKey(String groupId, List<GroupStream> items) {
        return "SyncStream->" + groupId;
    }

    public SyncStream(final String groupId) {
        this.key = groupId;
    }

    /**
     * The list is new, but the GroupStream objects in it are the same ones, so changing an element
     * affects both streams.
     */
    protected void copyFrom(DomainData domain) {
        if(!isSameStream(domain)) return;
        super.copyFrom(domain);
        SyncStream other = (SyncStream)domain;
        this.items = new ArrayList<GroupStream>(other.items);
    }

    public DomainData clone() {
        SyncStream copy = new SyncStream(this.key);
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public String key() {
        return buildKey(key, items);
    }

    /**
     * Appends to the existing items without checking for duplicates.
     */
    public void addItems(List<GroupStream> groups) {
        items.addAll(groups);
    }

    public List<GroupStream> getItems() {
        return items;
    }

    public String getStreamKey() {
        return key;
    }

    public void setError(gf.quote.api.client.portfolio.Error error) {
        this.error = error;
    }

    public gf.quote.api.client.portfolio.Error getError5() {
        return error;
    }
}
