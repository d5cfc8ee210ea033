/*
 * Holds one quote subscription: fixed parameters for a security (group, kind, level, count,
 * volume, limit) set by a constructor, plus mutable results and view state such as the sequence,
 * total, fetched sessions, selection flag and x/y offset. Two specs count as the same request
 * through matchesSpec.
 */
package app.quote.model;

import model.measure.Session;
import app.security.Security;

import java.util.List;

public class SubscriptionSpec {
    private int sequence;
    private long total;
    private List<Session> quotes;
    private final Security owner;
    private final int groupId;
    private final int kind;
    private final int level;
    private final int count;
    private final int volume;
    private final int limit;
    public boolean selected;
    public int offsetX;
    public int offsetY;

    /**
     * Leaves selected false; the other constructor sets it.
     */
    public SubscriptionSpec(Security security, int groupId, int kind, int level, int count, int volume, int limit) {
        this.owner = security;
        this.groupId = groupId;
        this.kind = kind;
        this.level = level;
        this.count = count;
        this.volume = volume;
        this.limit = limit;
    }

    public void setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    public int getLimit() {
        return this.limit;
    }

    public List<Session> getQuotes() {
        return this.quotes;
    }

    public int getVolume() {
        return this.volume;
    }

    public Security getOwner() {
        return this.owner;
    }

    public int getKind() {
        return this.kind;
    }

    public int getCount() {
        return this.count;
    }

    public int getLevel() {
        return this.level;
    }

    public int getSequence() {
        return this.sequence;
    }

    public int getGroupId() {
        return this.groupId;
    }

    /**
     * Compares the security through isSameSecurity plus kind, level, count and volume; groupId,
     * limit and every mutable field are ignored, so two specs that differ only in limit still
     * match. A null other or a null owner on this spec throws NullPointerException.
     */
    public boolean matchesSpec(SubscriptionSpec other) {
        return this.owner.isSameSecurity(other.owner)
                && this.kind == other.kind
                && this.level == other.level
                && this.count == other.count
                && this.volume == other.volume;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setQuotes(List<Session> quotes) {
        // Keeps the list reference as given, and getQuotes returns that same reference.
        this.quotes = quotes;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    /**
     * Same as the first constructor but also sets the selection flag.
     */
    public SubscriptionSpec(Security security, int groupId, int kind, int level, int count, int volume, int limit, boolean selected) {
        this.owner = security;
        this.groupId = groupId;
        this.kind = kind;
        this.level = level;
        this.count = count;
        this.volume = volume;
        this.limit = limit;
        this.selected = selected;
    }
}
