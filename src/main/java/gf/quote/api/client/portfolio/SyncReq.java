/*
 * Immutable Wire protocol-buffer message for a portfolio sync request, created only through its
 * nested Builder. Callers set fields on the Builder, and build() hands it to the private
 * constructor, which copies the scalar values and takes unmodifiable copies of the two repeated
 * lists. Fields left unset stay null rather than taking the DEFAULT_ values. equals and hashCode
 * cover all twelve fields, and the hash is cached in the base class's hashCode field after its
 * first computation. A Builder can also be seeded from an existing message to derive a changed
 * copy.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class SyncReq extends Message {

    /**
     * Each constant mirrors its field's proto default, but nothing in this class assigns them, so
     * an absent field reads as null and a caller wanting the default must substitute it.
     */
    public static final List<GroupReq> DEFAULT_GROUPS = Collections.emptyList();

    public static final SyncRefer DEFAULT_REFER = SyncRefer.REFER_CLIENT;

    public static final Boolean DEFAULT_PUSH = false;

    public static final Boolean DEFAULT_SETPUSH = false;

    public static final Boolean DEFAULT_ISFIRSTALL = false;

    public static final Boolean DEFAULT_SETISFIRSTALL = false;

    public static final Integer DEFAULT_OLDVERSION = 0;

    public static final Boolean DEFAULT_SETOLDVERSION = false;

    public static final List<AlertReq> DEFAULT_ALERTS = Collections.emptyList();

    public static final Boolean DEFAULT_SETALERT = false;

    public static final Boolean DEFAULT_GETALERT = false;

    /**
     * Wire encodes by tag, not by declaration order, so groups (tag 2) sitting above account (tag
     * 1) is harmless; changing a tag changes the wire format peers expect.
     */
    @ProtoField(label = Label.REPEATED, tag = 2)
    public final List<GroupReq> groups;

    /**
     * Fields with no type attribute keep the annotation's default type, which Wire uses for nested
     * message fields.
     */
    @ProtoField(tag = 1)
    public final Account account;

    @ProtoField(tag = 3, type = Datatype.ENUM)
    public final SyncRefer refer;

    @ProtoField(tag = 4, type = Datatype.BOOL)
    public final Boolean push;

    /**
     * setPush is a field of its own (tag 5), separate from push (tag 4); isFirstAll and oldVersion
     * have matching set-prefixed companions, and each of the two must be set on its own.
     */
    @ProtoField(tag = 5, type = Datatype.BOOL)
    public final Boolean setPush;

    @ProtoField(tag = 6, type = Datatype.BOOL)
    public final Boolean isFirstAll;

    @ProtoField(tag = 7, type = Datatype.BOOL)
    public final Boolean setIsFirstAll;

    @ProtoField(tag = 8, type = Datatype.INT32)
    public final Integer oldVersion;

    @ProtoField(tag = 9, type = Datatype.BOOL)
    public final Boolean setOldVersion;

    @ProtoField(label = Label.REPEATED, tag = 10)
    public final List<AlertReq> alerts;

    @ProtoField(tag = 11, type = Datatype.BOOL)
    public final Boolean setAlert;

    @ProtoField(tag = 12, type = Datatype.BOOL)
    public final Boolean getAlert;

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SyncReq)) {
            return false;
        }
        final SyncReq o = (SyncReq) other;
        // Every field is compared through the base class's null-tolerant equals helper, so two
        // separately built messages with the same values are equal; instanceof is enough here
        // because the class is final.
        return equals(this.account, o.account) && equals(this.groups, o.groups)
                && equals(this.refer, o.refer) && equals(this.push, o.push)
                && equals(this.setPush, o.setPush) && equals(this.isFirstAll, o.isFirstAll)
                && equals(this.setIsFirstAll, o.setIsFirstAll)
                && equals(this.oldVersion, o.oldVersion)
                && equals(this.setOldVersion, o.setOldVersion)
                && equals(this.alerts, o.alerts) && equals(this.setAlert, o.setAlert)
                && equals(this.getAlert, o.getAlert);
    }

    @Override
    public int hashCode() {
        // hashCode is the base Message's cache; 0 means not yet computed, so a message whose hash
        // truly comes out as 0 is recomputed on each call and gives the same answer.
        int result = hashCode;
        if (result == 0) {
            result = account != null ? account.hashCode() : 0;
            // Null lists add 1 while other null fields add 0. Example: null account gives 0, null
            // groups gives 0*37+1 = 1, null refer gives 1*37+0 = 37; each later step multiplies by
            // 37 and wraps on int overflow.
            result = result * 37 + (groups != null ? groups.hashCode() : 1);
            result = result * 37 + (refer != null ? refer.hashCode() : 0);
            result = result * 37 + (push != null ? push.hashCode() : 0);
            result = result * 37 + (setPush != null ? setPush.hashCode() : 0);
            result = result * 37 + (isFirstAll != null ? isFirstAll.hashCode() : 0);
            result = result * 37 + (setIsFirstAll != null ? setIsFirstAll.hashCode() : 0);
            result = result * 37 + (oldVersion != null ? oldVersion.hashCode() : 0);
            result = result * 37 + (setOldVersion != null ? setOldVersion.hashCode() : 0);
            result = result * 37 + (alerts != null ? alerts.hashCode() : 1);
            result = result * 37 + (setAlert != null ? setAlert.hashCode() : 0);
            result = result * 37 + (getAlert != null ? getAlert.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Private, so build() is the only way in; because both lists are replaced by unmodifiable
     * copies, later edits to the builder's lists never reach the built message.
     */
    private SyncReq(final Builder builder) {
        super(builder);
        this.account = builder.account;
        this.groups = immutableCopyOf(builder.groups);
        this.refer = builder.refer;
        this.push = builder.push;
        this.setPush = builder.setPush;
        this.isFirstAll = builder.isFirstAll;
        this.setIsFirstAll = builder.setIsFirstAll;
        this.oldVersion = builder.oldVersion;
        this.setOldVersion = builder.setOldVersion;
        this.alerts = immutableCopyOf(builder.alerts);
        this.setAlert = builder.setAlert;
        this.getAlert = builder.getAlert;
    }

    /**
     * Holds mutable state in public fields that can also be assigned directly, bypassing the list
     * checks; it keeps no link to messages it has built, so one builder can produce several.
     */
    public static final class Builder extends Message.Builder<SyncReq> {

        public Account account;

        public List<GroupReq> groups;

        public SyncRefer refer;

        public Boolean push;

        public Boolean setPush;

        public Boolean isFirstAll;

        public Boolean setIsFirstAll;

        public Integer oldVersion;

        public Boolean setOldVersion;

        public List<AlertReq> alerts;

        public Boolean setAlert;

        public Boolean getAlert;

        public Builder() {
            super();
        }

        /**
         * A null message yields an empty builder. copyOf gives the builder its own modifiable
         * lists, so they can be edited without touching the unmodifiable lists inside the message.
         */
        public Builder(final SyncReq message) {
            super(message);
            if (message == null) {
                return;
            }
            this.account = message.account;
            this.groups = copyOf(message.groups);
            this.refer = message.refer;
            this.push = message.push;
            this.setPush = message.setPush;
            this.isFirstAll = message.isFirstAll;
            this.setIsFirstAll = message.setIsFirstAll;
            this.oldVersion = message.oldVersion;
            this.setOldVersion = message.setOldVersion;
            this.alerts = copyOf(message.alerts);
            this.setAlert = message.setAlert;
            this.getAlert = message.getAlert;
        }

        public Builder account(final Account account) {
            this.account = account;
            return this;
        }

        public Builder groups(final List<GroupReq> groups) {
            // checkForNulls rejects a list holding a null element; the list itself is kept by
            // reference, so changes made to it before build() still appear in the message.
            checkForNulls(groups);
            this.groups = groups;
            return this;
        }

        public Builder refer(final SyncRefer refer) {
            this.refer = refer;
            return this;
        }

        public Builder push(final Boolean push) {
            this.push = push;
            return this;
        }

        /**
         * Assigns the setPush field, not push; setIsFirstAll, setOldVersion and setAlert likewise
         * set fields of their own.
         */
        public Builder setPush(final Boolean setPush) {
            this.setPush = setPush;
            return this;
        }

        public Builder isFirstAll(final Boolean isFirstAll) {
            this.isFirstAll = isFirstAll;
            return this;
        }

        public Builder setIsFirstAll(final Boolean setIsFirstAll) {
            this.setIsFirstAll = setIsFirstAll;
            return this;
        }

        public Builder oldVersion(final Integer oldVersion) {
            this.oldVersion = oldVersion;
            return this;
        }

        public Builder setOldVersion(final Boolean setOldVersion) {
            this.setOldVersion = setOldVersion;
            return this;
        }

        public Builder alerts(final List<AlertReq> alerts) {
            checkForNulls(alerts);
            this.alerts = alerts;
            return this;
        }

        public Builder setAlert(final Boolean setAlert) {
            this.setAlert = setAlert;
            return this;
        }

        /**
         * Despite its name this is a setter for the getAlert field, returning the builder for
         * chaining like the others.
         */
        public Builder getAlert(final Boolean getAlert) {
            this.getAlert = getAlert;
            return this;
        }

        @Override
        public SyncReq build() {
            // Each call makes a new message from the builder's current state; apart from the list
            // checks, no field is validated or required.
            return new SyncReq(this);
        }
    }
}
