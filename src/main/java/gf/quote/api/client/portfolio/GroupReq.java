/*
 * Defines the immutable Wire protobuf request for a group operation. It carries an OpType, the
 * group's id, version and name, a repeated list of Stock entries, a client id and a numeric group
 * operation type. Callers fill the nested Builder, whose setters return it for chaining, and build
 * passes it to the private constructor that copies each value into a final field. GroupRsp mirrors
 * this layout with an added error field.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupReq extends Message {

    /**
     * NIL has wire value 0 and is the default when no operation is set.
     */
    public static final OpType DEFAULT_OPTYPE = OpType.NIL;
    public static final String DEFAULT_NAME = "";
    public static final Long DEFAULT_GID = 0L;
    /**
     * DEFAULT_VERSION, DEFAULT_CLIENTID and DEFAULT_GROUPOPTYPE form a chain back to DEFAULT_GID,
     * so all four are 0L and change together.
     */
    public static final Long DEFAULT_VERSION = GroupReq.DEFAULT_GID;
    public static final List<Stock> DEFAULT_STOCKS = Collections.emptyList();
    public static final Long DEFAULT_CLIENTID = GroupReq.DEFAULT_VERSION;
    public static final Long DEFAULT_GROUPOPTYPE = GroupReq.DEFAULT_CLIENTID;

    /**
     * 操作类型
     */
    @ProtoField(tag = 1, type = Message.Datatype.ENUM)
    public final OpType opType;
    /**
     * 分组 id，add/get/update/delete 操作无需要勾选
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long gid;
    /**
     * 分组版本号，add/update/delete/rename 操作必需，add时，填0
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long version;
    /**
     * 分组名称，add/update操作必需
     */
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String name;
    /**
     * 添加证券列表，add/update时生效
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 5)
    public final List<Stock> stocks;
    /**
     * 客户端唯一 id，推送时原样带回，确认接收到对应操作的回包
     */
    @ProtoField(tag = 6, type = Message.Datatype.INT64)
    public final Long clientId;
    /**
     * 分组操作类型，add/update操作时必需
     */
    @ProtoField(tag = 7, type = Message.Datatype.UINT64)
    public final Long groupOpType;

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GroupReq)) {
            return false;
        }
        GroupReq req = (GroupReq) other;
        // Compares only the seven declared fields through the inherited equals helper; a null
        // other fails the instanceof test and yields false.
        return equals(this.opType, req.opType) && equals(this.gid, req.gid) && equals(this.version, req.version)
                && equals(this.name, req.name) && equals(this.stocks, req.stocks) && equals(this.clientId, req.clientId)
                && equals(this.groupOpType, req.groupOpType);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not yet computed. A null stocks
        // list contributes 1, the same as an empty List's hashCode, so null and empty lists hash
        // alike. Example: with all fields null the hash is 0 through name, 1 after stocks, 37
        // after clientId and 1369 at the end.
        int res = this.hashCode;
        if (res == 0) {
            // OpType is an enum, whose hashCode is identity-based, so this hash can differ between
            // JVM runs and should not be stored.
            int hash = (this.opType != null) ? this.opType.hashCode() : 0;
            hash = hash * 37 + ((this.gid != null) ? this.gid.hashCode() : 0);
            hash = hash * 37 + ((this.version != null) ? this.version.hashCode() : 0);
            hash = hash * 37 + ((this.name != null) ? this.name.hashCode() : 0);
            hash = hash * 37 + ((this.stocks != null) ? this.stocks.hashCode() : 1);
            hash = hash * 37 + ((this.clientId != null) ? this.clientId.hashCode() : 0);
            res = hash * 37 + ((this.groupOpType != null) ? this.groupOpType.hashCode() : 0);
            this.hashCode = res;
        }
        return res;
    }

    private GroupReq(final Builder builder) {
        super(builder);
        this.opType = builder.opType;
        this.gid = builder.gid;
        this.version = builder.version;
        this.name = builder.name;
        // Only the list goes through Message.immutableCopyOf; the other fields are assigned as
        // they stand.
        this.stocks = Message.immutableCopyOf(builder.stocks);
        this.clientId = builder.clientId;
        this.groupOpType = builder.groupOpType;
    }

    public static final class Builder extends Message.Builder<GroupReq> {

        public OpType opType;
        public Long gid;
        public Long version;
        public String name;
        public List<Stock> stocks;
        public Long clientId;
        public Long groupOpType;

        public Builder opType(final OpType opType) {
            this.opType = opType;
            return this;
        }

        public Builder gid(final Long gid) {
            this.gid = gid;
            return this;
        }

        public Builder version(final Long version) {
            this.version = version;
            return this;
        }

        public Builder name(final String name) {
            this.name = name;
            return this;
        }

        public Builder stocks(final List<Stock> stocks) {
            checkForNulls(stocks);
            this.stocks = stocks;
            return this;
        }

        public Builder clientId(final Long clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder groupOpType(final Long groupOpType) {
            this.groupOpType = groupOpType;
            return this;
        }

        public Builder() {
        }

        public Builder(final GroupReq msg) {
            super(msg);
            // Stops before any field read when msg is null, leaving an empty builder; otherwise
            // the list goes through Message.copyOf and the rest is taken from msg.
            if (msg == null) {
                return;
            }
            this.opType = msg.opType;
            this.gid = msg.gid;
            this.version = msg.version;
            this.name = msg.name;
            this.stocks = Message.copyOf(msg.stocks);
            this.clientId = msg.clientId;
            this.groupOpType = msg.groupOpType;
        }

        @Override
        public GroupReq build() {
            return new GroupReq(this);
        }
    }
}
