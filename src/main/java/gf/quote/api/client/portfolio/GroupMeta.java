/*
 * Holds one group's id, name and version as an immutable Wire protobuf message, and ResortGroupRsp
 * carries a repeated list of these. Values are set on the nested Builder, and build passes it to
 * the private constructor, which copies them into final fields. equals compares the three fields,
 * and hashCode caches its result.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupMeta extends Message {

    public static final String DEFAULT_NAME = "";
    public static final Long DEFAULT_GID = 0L;
    /**
     * Aliases DEFAULT_GID rather than repeating 0L, so changing DEFAULT_GID also changes this
     * default.
     */
    public static final Long DEFAULT_VERSION = GroupMeta.DEFAULT_GID;

    /**
     * group id
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long gid;
    /**
     * name string
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String name;
    /**
     * group version
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long version;

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GroupMeta)) {
            return false;
        }
        GroupMeta meta = (GroupMeta) other;
        return equals(this.gid, meta.gid) && equals(this.name, meta.name) && equals(this.version, meta.version);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field doubles as a cache where 0 means not yet computed, so a
        // message whose hash really is 0 is recomputed on every call. Example: gid 1, name null
        // and version 0 give 1, then 1*37+0 = 37, then 37*37+0 = 1369.
        int res = this.hashCode;
        if (res == 0) {
            int hash = (this.gid != null) ? this.gid.hashCode() : 0;
            hash = hash * 37 + ((this.name != null) ? this.name.hashCode() : 0);
            res = hash * 37 + ((this.version != null) ? this.version.hashCode() : 0);
            this.hashCode = res;
        }
        return res;
    }

    private GroupMeta(final Builder builder) {
        super(builder);
        this.gid = builder.gid;
        this.name = builder.name;
        this.version = builder.version;
    }

    public static final class Builder extends Message.Builder<GroupMeta> {

        public Long gid;
        public String name;
        public Long version;

        public Builder gid(final Long gid) {
            this.gid = gid;
            return this;
        }

        public Builder name(final String name) {
            this.name = name;
            return this;
        }

        public Builder version(final Long version) {
            this.version = version;
            return this;
        }

        public Builder() {
        }

        public Builder(final GroupMeta msg) {
            super(msg);
            // Returning before the field reads keeps a null msg from being dereferenced and leaves
            // all three fields null.
            if (msg == null) {
                return;
            }
            this.gid = msg.gid;
            this.name = msg.name;
            this.version = msg.version;
        }

        @Override
        public GroupMeta build() {
            return new GroupMeta(this);
        }
    }
}
