/*
 * Holds a batch of securities at one depth as a sorted map keyed by each security's toKey()
 * string, optionally with the page requests they came from. The stream's identity is key(), built
 * only from code and depth, and isSameStream compares those key strings. clone() builds a copy
 * through the private constructor, then copyFrom, so the copy shares the original's items map and
 * batchItems list rather than copying them. Whenever snapshot is true, the constructors and
 * setSnapshot force flag to false.
 */
package app.stream;

import app.cache.request.PageRequest;
import app.security.Security;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainFlaggedData;
import gf.quote.api.client.RTBatchRsp;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class RealtimeBatchStream extends DomainFlaggedData {

    /**
     * Sorted by toKey() string; a later security with the same key replaces the earlier one, so
     * duplicates collapse to one entry.
     */
    private TreeMap<String, Security> items = new TreeMap<>();

    private List<PageRequest> batchItems;

    private boolean ready = false;
    private boolean snapshot;

    public int depth;
    private String code;

    public RTBatchRsp batchRsp;

    /**
     * Identity rests on key() alone, so two batches with the same code and depth match even when
     * their items differ.
     */
    protected boolean isSameStream(DomainData stream) {
        if(this == stream) return true;
        if(stream instanceof RealtimeBatchStream) {
            final RealtimeBatchStream kStream = (RealtimeBatchStream) stream;
            return key().equals(kStream.key());
        }
        return false;
    }

    /**
     * For code "A" and depth 5 this returns "RealtimeBatchStream->A:5"; the item list plays no
     * part in the key.
     */
    public static String buildKey(String code, int depth) {
        return "RealtimeBatchStream->" + code + ":" + depth;
    }

    /**
     * ready goes straight into flag; the separate ready field is left at false.
     */
    public RealtimeBatchStream(final String code, List<? extends Security> list, int depth, boolean ready) {
        for(Security key: list) { items.put(key.toKey(), key); };
        this.depth = depth;
        this.code = code;
        this.flag = ready;
    }

    /**
     * Takes the caller's map by reference rather than copying it, and a snapshot overrides ready
     * so that flag ends up false.
     */
    private RealtimeBatchStream(final String code, TreeMap<String, Security> stockKeys, int depth, boolean ready, boolean snapshot) {
        this.items = stockKeys;
        this.depth = depth;
        this.code = code;
        if(snapshot) {
            this.flag = false;
        } else {
            this.flag = ready;
        }
        this.snapshot = snapshot;
    }

    public RealtimeBatchStream(final String code, List<? extends Security> list, int depth, boolean ready, boolean snapshot) {
        for(Security key: list) { items.put(key.toKey(), key); };
        this.depth = depth;
        this.code = code;
        if(snapshot) {
            this.flag = false;
        } else {
            this.flag = ready;
        }
        this.snapshot = snapshot;
    }

    /**
     * Each request's page data becomes an item keyed by its toKey(); the passed list itself is
     * kept as batchItems.
     */
    public RealtimeBatchStream(final String code, ArrayList<PageRequest> pageItems, int depth, boolean ready) {
        for(PageRequest pageItem: pageItems) { items.put(pageItem.getPageData().toKey(), pageItem.getPageData()); };
        this.depth = depth;
        this.batchItems = pageItems;
        this.code = code;
        this.flag = ready;
    }

    /**
     * A stream with a different key is ignored. For a matching one, the cast is sound because
     * isSameStream passed only for a RealtimeBatchStream. The items map and batchItems list are
     * shared by reference; depth and snapshot are not copied.
     */
    protected void copyFrom(DomainData domain) {
        if(!isSameStream(domain)) return;

        super.copyFrom(domain);

        RealtimeBatchStream kStream = (RealtimeBatchStream) domain;

        this.items = kStream.items;
        this.batchItems = kStream.batchItems;
        this.code = kStream.code;
    }

    /**
     * The copy ends up pointing at this stream's own items map, so changes made through getItems()
     * on either one show in both.
     */
    public DomainData clone() {
        RealtimeBatchStream kStream = new RealtimeBatchStream(code, items,depth, this.flag, snapshot);
        kStream.copyFrom(this);
        return kStream;
    }

    /**
     * Setting snapshot to true clears flag; setting it to false leaves flag as it was.
     */
    public void setSnapshot(boolean snapshot) {
        this.snapshot = snapshot;
        if(snapshot) {
            this.setFlag(false);
        }
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public String key() {
        return buildKey(code, depth);
    }

    public boolean isSnapshot() {
        return snapshot;
    }

    public TreeMap<String, Security> getItems() {
        return items;
    }

    public List<PageRequest> getBatchItems() {
        return batchItems;
    }

    public String getCode() {
        return code;
    }

    public int getDepth() {
        return depth;
    }

    /**
     * Matches by toKey() only, not by object identity, so a different Security object with an
     * equal key is reported as contained.
     */
    public boolean containsSecurity(Security security) {
        Security opt = items.get(security.toKey());
        if(opt != null) {
            return true;
        }

        return false;
    }
}
