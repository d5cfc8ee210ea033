/*
 * Describes a search-style stream built from a key, a type, a row count, a limit and three
 * optional id arrays. Each array is copied and sorted at construction, so callers' arrays are
 * never reordered. Identity is a case-insensitive match on the key, while the key string keeps its
 * original case. clone() rebuilds from the stored fields and copies the limit; the search response
 * is not carried over.
 */
package app.stream;

import com.gf.mobile.model.domain.base.DomainData;
import gf.quote.api.client.SearchRsp;

import java.util.Arrays;

public class StocksNetStream extends DomainData {
    /**
     * Each array is a sorted private copy made in the constructor; a null argument leaves the
     * field null.
     */
    private int[] firstIds, secondIds, thirdIds;
    private int count;
    private String key;
    private int type;
    private int limit;

    public SearchRsp rsp;

    /**
     * Matching ignores case, so "abc" and "ABC" count as the same stream even though key() returns
     * different strings for them.
     */
    protected boolean isSameStream(DomainData stream) {
        if(this == stream) return true;
        if(stream instanceof StocksNetStream) {
            final StocksNetStream other = (StocksNetStream) stream;
            if(this.key.equalsIgnoreCase(other.key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only key reaches the result; the count and id arrays are ignored.
     */
    public static String buildKey(String key, int rowsAvg, int[] enableCodes, int[] managedCodes, int[] watchCodes) {
        return "StocksNetStream->" + key;
    }

    /**
     * rowsAvg is kept as count. Copying before sorting is what leaves the caller's arrays in their
     * original order, for example {3,1,2} stays as given while the field holds {1,2,3}.
     */
    public StocksNetStream(int type, String streamKey, int rowsAvg, int limit, int[] firstIds, int[] secondIds, int[] thirdIds) {
        this.type = type;
        this.key = streamKey;
        this.count = rowsAvg;
        this.limit = limit;

        if(firstIds != null) {
            this.firstIds = Arrays.copyOf(firstIds, firstIds.length);
            Arrays.sort(this.firstIds);
        }

        if(secondIds != null) {
            this.secondIds = Arrays.copyOf(secondIds, secondIds.length);
            Arrays.sort(this.secondIds);
        }

        if(thirdIds != null) {
            this.thirdIds = Arrays.copyOf(thirdIds, thirdIds.length);
            Arrays.sort(this.thirdIds);
        }
    }

    /**
     * Only limit is copied beyond the superclass state; rsp is not.
     */
    protected void copyFrom(DomainData domain) {
        if(!isSameStream(domain)) return;

        super.copyFrom(domain);

        StocksNetStream other = (StocksNetStream) domain;
        this.limit = other.limit;
    }

    @Override
    public DomainData clone() {
        // Passing the already-sorted arrays back through the constructor gives the copy its own
        // arrays.
        StocksNetStream copy = new StocksNetStream(type, key, count, limit, firstIds, secondIds, thirdIds);
        copy.copyFrom(this);
        return copy;
    }

    public String getStreamKey() {
        return key;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String key() {
        return buildKey(key, count, firstIds, secondIds, thirdIds);
    }

    public int getType() {
        return type;
    }

    /**
     * The returned arrays are the stream's internal sorted copies, so writing to them changes this
     * stream.
     */
    public int[] getFirstIds() {
        return firstIds;
    }

    public int[] getSecondIds() {
        return secondIds;
    }

    public int[] getThirdIds() {
        return thirdIds;
    }

    public int getLimit() {
        return limit;
    }
}
