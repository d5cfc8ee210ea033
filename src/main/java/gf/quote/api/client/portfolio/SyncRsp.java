/*
 * Immutable Wire protocol-buffer message for a portfolio sync response, built the same way as
 * SyncReq. A nested Builder collects an error, an account, group and alert lists, two flags, a
 * version and two count limits, and build() passes it to the private constructor, which takes
 * unmodifiable copies of the lists. Fields left unset stay null. equals and hashCode cover all
 * nine fields, with the hash cached in the base Message after its first computation.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class SyncRsp extends Message {

    /**
     * These defaults are never assigned by the class; an absent field reads as null, so readers
     * must apply them themselves.
     */
    public static final List<GroupRsp> DEFAULT_GROUPS = Collections.emptyList();

    public static final Boolean DEFAULT_PUSH = false;

    public static final Boolean DEFAULT_ISFIRSTALL = false;

    public static final Integer DEFAULT_OLDVERSION = 0;

    public static final Integer DEFAULT_MAXGROUPCOUNT = 0;

    public static final Integer DEFAULT_MAXSTOCKCOUNT = 0;

    public static final List<AlertRsp> DEFAULT_ALERTS = Collections.emptyList();

    /**
     * Tags here run 1 to 9 in declaration order; Wire matches fields by tag, so renumbering
     * changes the wire format peers expect.
     */
    @ProtoField(tag = 1)
    public final Error error;

    @ProtoField(tag = 2)
    public final Account account;

    /**
     * With no type attribute the default message type applies, and the element class comes from
     * the List's generic type.
     */
    @ProtoField(label = Label.REPEATED, tag = 3)
    public final List<GroupRsp> groups;

    @ProtoField(tag = 4, type = Datatype.BOOL)
    public final Boolean push;

    @ProtoField(tag = 5, type = Datatype.BOOL)
    public final Boolean isFirstAll;

    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer oldVersion;

    @ProtoField(tag = 7, type = Datatype.INT32)
    public final Integer maxGroupCount;

    @ProtoField(tag = 8, type = Datatype.INT32)
    public final Integer maxStockCount;

    @ProtoField(label = Label.REPEATED, tag = 9)
    public final List<AlertRsp> alerts;

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SyncRsp)) {
            return false;
        }
        final SyncRsp o = (SyncRsp) other;
        // Every field is compared through the base class's null-tolerant helper, so separately
        // built messages with equal values compare equal.
        return equals(this.error, o.error) && equals(this.account, o.account)
                && equals(this.groups, o.groups) && equals(this.push, o.push)
                && equals(this.isFirstAll, o.isFirstAll)
                && equals(this.oldVersion, o.oldVersion)
                && equals(this.maxGroupCount, o.maxGroupCount)
                && equals(this.maxStockCount, o.maxStockCount)
                && equals(this.alerts, o.alerts);
    }

    @Override
    public int hashCode() {
        // Zero marks the base class's cache as empty, so a hash that is truly 0 is simply
        // recomputed each time.
        int result = hashCode;
        if (result == 0) {
            result = error != null ? error.hashCode() : 0;
            result = result * 37 + (account != null ? account.hashCode() : 0);
            // Null lists add 1 while other null fields add 0. Example: null error gives 0, null
            // account gives 0*37+0 = 0, null groups gives 0*37+1 = 1, then null push gives 37;
            // results wrap on int overflow.
            result = result * 37 + (groups != null ? groups.hashCode() : 1);
            result = result * 37 + (push != null ? push.hashCode() : 0);
            result = result * 37 + (isFirstAll != null ? isFirstAll.hashCode() : 0);
            result = result * 37 + (oldVersion != null ? oldVersion.hashCode() : 0);
            result = result * 37 + (maxGroupCount != null ? maxGroupCount.hashCode() : 0);
            result = result * 37 + (maxStockCount != null ? maxStockCount.hashCode() : 0);
            result = result * 37 + (alerts != null ? alerts.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    /**
     * Reached only from build(); the unmodifiable list copies keep later builder edits from
     * leaking into the message.
     */
    private SyncRsp(final Builder builder) {
        super(builder);
        this.error = builder.error;
        this.account = builder.account;
        this.groups = immutableCopyOf(builder.groups);
        this.push = builder.push;
        this.isFirstAll = builder.isFirstAll;
        this.oldVersion = builder.oldVersion;
        this.maxGroupCount = builder.maxGroupCount;
        this.maxStockCount = builder.maxStockCount;
        this.alerts = immutableCopyOf(builder.alerts);
    }

    public static final class Builder extends Message.Builder<SyncRsp> {

        public Error error;

        public Account account;

        public List<GroupRsp> groups;

        public Boolean push;

        public Boolean isFirstAll;

        public Integer oldVersion;

        public Integer maxGroupCount;

        public Integer maxStockCount;

        public List<AlertRsp> alerts;

        public Builder() {
            super();
        }

        /**
         * A null message leaves every field null. copyOf gives the builder modifiable lists of its
         * own, separate from the message's unmodifiable ones.
         */
        public Builder(final SyncRsp message) {
            super(message);
            if (message == null) {
                return;
            }
            this.error = message.error;
            this.account = message.account;
            this.groups = copyOf(message.groups);
            this.push = message.push;
            this.isFirstAll = message.isFirstAll;
            this.oldVersion = message.oldVersion;
            this.maxGroupCount = message.maxGroupCount;
            this.maxStockCount = message.maxStockCount;
            this.alerts = copyOf(message.alerts);
        }

        public Builder error(final Error error) {
            this.error = error;
            return this;
        }

        public Builder account(final Account account) {
            this.account = account;
            return this;
        }

        public Builder groups(final List<GroupRsp> groups) {
            // Rejects lists holding a null element; the list is kept by reference until build()
            // copies it.
            checkForNulls(groups);
            this.groups = groups;
            return this;
        }

        public Builder push(final Boolean push) {
            this.push = push;
            return this;
        }

        public Builder isFirstAll(final Boolean isFirstAll) {
            this.isFirstAll = isFirstAll;
            return this;
        }

        public Builder oldVersion(final Integer oldVersion) {
            this.oldVersion = oldVersion;
            return this;
        }

        public Builder maxGroupCount(final Integer maxGroupCount) {
            this.maxGroupCount = maxGroupCount;
            return this;
        }

        public Builder maxStockCount(final Integer maxStockCount) {
            this.maxStockCount = maxStockCount;
            return this;
        }

        public Builder alerts(final List<AlertRsp> alerts) {
            checkForNulls(alerts);
            this.alerts = alerts;
            return this;
        }

        @Override
        public SyncRsp build() {
            // No field is required or checked here, so a response with no error, account or lists
            // still builds.
            return new SyncRsp(this);
        }
    }

}
