/*
 * Carries the result of reordering a portfolio group identified by groupId: the sorted ids, the
 * group metadata and any error. Two streams are the same when their groupIds are equal. clone()
 * copies only sortedIds, into a new list, so the copy starts with an empty groups list and no
 * error.
 */
package app.stream;

import com.gf.mobile.model.domain.base.DomainData;
import gf.quote.api.client.portfolio.GroupMeta;

import java.util.ArrayList;
import java.util.List;

public class ResortGroupStream extends DomainData {

    private List<Long> sortedIds = new ArrayList<Long>();
    private List<GroupMeta> groups = new ArrayList<GroupMeta>();
    private String groupId;

    private gf.quote.api.client.portfolio.Error error;

    /**
     * The comparison is exact and case-sensitive.
     */
    protected boolean isSameStream(DomainData stream) {
        if(stream == this) return true;
        if(stream instanceof ResortGroupStream) {
            final ResortGroupStream other = (ResortGroupStream)stream;
            return this.groupId.equals(other.groupId);
        }

        return false;
    }

    public static String buildKey(String groupId) {
        return "ResortGroupStream->" + groupId;
    }
    public ResortGroupStream(final String groupId) {
        this.groupId = groupId;
    }

    /**
     * sortedIds becomes an independent list, so appending to one stream's ids does not touch the
     * other's; groups and error are not carried over.
     */
    protected void copyFrom(DomainData domain) {
        if(!isSameStream(domain)) return;
        ResortGroupStream other = (ResortGroupStream)domain;
        this.sortedIds = new ArrayList(other.sortedIds);
        super.copyFrom(domain);
    }

    public DomainData clone() {
        ResortGroupStream copy = new ResortGroupStream(this.groupId);
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public String key() {
        return buildKey(groupId);
    }

    /**
     * Appends to what is already there; nothing is replaced or deduplicated.
     */
    public void addGroups(List<GroupMeta> list) {
        groups.addAll(list);
    }

    /**
     * Appends in the order given, so calling this twice concatenates both lists, duplicates
     * included.
     */
    public void addSortedIds(List<Long> list) {
        sortedIds.addAll(list);
    }

    public List<Long> getSortedIds() {
        return sortedIds;
    }

    public List<gf.quote.api.client.portfolio.GroupMeta> getGroups() {
        return groups;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setError(gf.quote.api.client.portfolio.Error error) {
        this.error = error;
    }

    public gf.quote.api.client.portfolio.Error getError4() {
        return error;
    }
}
