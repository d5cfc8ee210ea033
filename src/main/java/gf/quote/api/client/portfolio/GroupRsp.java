/*
 * Defines the immutable Wire protobuf response to a group operation. It carries the same fields as
 * GroupReq plus a leading error message at tag 1, which shifts every other tag up by one. Values
 * are set on the nested Builder and copied into final fields by the private constructor that build
 * calls. equals and hashCode cover all eight fields, and the hash is cached after its first use.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupRsp extends Message {

    public static final OpType DEFAULT_OPTYPE = OpType.NIL;
    public static final String DEFAULT_NAME = "";
    public static final Long DEFAULT_GID = 0L;
    /**
     * DEFAULT_VERSION, DEFAULT_CLIENTID and DEFAULT_GROUPOPTYPE each alias the one before, so all
     * of them equal DEFAULT_GID, 0L.
     */
    public static final Long DEFAULT_VERSION = GroupRsp.DEFAULT_GID;
    public static final List<Stock> DEFAULT_STOCKS = Collections.emptyList();
    public static final Long DEFAULT_CLIENTID = GroupRsp.DEFAULT_VERSION;
    public static final Long DEFAULT_GROUPOPTYPE = GroupRsp.DEFAULT_CLIENTID;

    /**
     * 错误号
     */
    @ProtoField(tag = 1)
    public final Error error;
    /**
     * 操作类型
     */
    @ProtoField(tag = 2, type = Message.Datatype.ENUM)
    public final OpType opType;
    /**
     * 分组 id，新增分组时，是服务生成返回的 id
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long gid;
    /**
     * 错误码不为 0，版本不匹配时返回，返回服务端最新的版本
     */
    @ProtoField(tag = 4, type = Message.Datatype.UINT64)
    public final Long version;
    /**
     * 分组名称
     */
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String name;
    /**
     * 持仓标的列表
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 6)
    public final List<Stock> stocks;
    /**
     * 请求带过来的 client_id
     */
    @ProtoField(tag = 7, type = Message.Datatype.INT64)
    public final Long clientId;
    /**
     * 分组操作类型，add/update 操作时必需
     */
    @ProtoField(tag = 8, type = Message.Datatype.UINT64)
    public final Long groupOpType;

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GroupRsp)) {
            return false;
        }
        GroupRsp rsp = (GroupRsp) other;
        // error is compared first. Only the declared fields take part, and a null other fails
        // instanceof and yields false.
        return equals(this.error, rsp.error) && equals(this.opType, rsp.opType) && equals(this.gid, rsp.gid)
                && equals(this.version, rsp.version) && equals(this.name, rsp.name) && equals(this.stocks, rsp.stocks)
                && equals(this.clientId, rsp.clientId) && equals(this.groupOpType, rsp.groupOpType);
    }

    @Override
    public int hashCode() {
        // 0 in the inherited hashCode field means not yet computed, so a hash that truly comes out
        // as 0 is recomputed on each call. A null stocks list contributes 1, like an empty list.
        // Example: with every field null the hash is 0 up to name, 1 after stocks, 37 after
        // clientId and 37*37 = 1369 after groupOpType.
        int res = this.hashCode;
        if (res == 0) {
            int hash = (this.error != null) ? this.error.hashCode() : 0;
            // opType is an enum with an identity-based hashCode, so the result can differ between
            // JVM runs.
            hash = hash * 37 + ((this.opType != null) ? this.opType.hashCode() : 0);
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

    private GroupRsp(final Builder builder) {
        super(builder);
        this.error = builder.error;
        this.opType = builder.opType;
        this.gid = builder.gid;
        this.version = builder.version;
        this.name = builder.name;
        // Only the list passes through Message.immutableCopyOf; error and the scalar values are
        // assigned directly.
        this.stocks = Message.immutableCopyOf(builder.stocks);
        this.clientId = builder.clientId;
        this.groupOpType = builder.groupOpType;
    }

    public static final class Builder extends Message.Builder<GroupRsp> {

        public Error error;
        public OpType opType;
        public Long gid;
        public Long version;
        public String name;
        public List<Stock> stocks;
        public Long clientId;
        public Long groupOpType;

        public Builder error(final Error error) {
            this.error = error;
            return this;
        }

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
            // checkForNulls runs on the list's elements before the list replaces any earlier one.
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

        public Builder(final GroupRsp msg) {
            super(msg);
            // Stops before any field read when msg is null, leaving an empty builder; otherwise
            // the list goes through Message.copyOf and the rest is taken from msg.
            if (msg == null) {
                return;
            }
            this.error = msg.error;
            this.opType = msg.opType;
            this.gid = msg.gid;
            this.version = msg.version;
            this.name = msg.name;
            this.stocks = Message.copyOf(msg.stocks);
            this.clientId = msg.clientId;
            this.groupOpType = msg.groupOpType;
        }

        @Override
        public GroupRsp build() {
            return new GroupRsp(this);
        }
    }
}
