/*
 * Defines the immutable Wire protobuf entry for one security in a group: an ID, an OpType and a
 * float sort key, as carried in the stocks lists of GroupReq and GroupRsp. The nested Builder
 * holds the values, and build passes it to the private constructor. equals and hashCode use all
 * three fields.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.secu.ID;

public final class Stock extends Message {

    public static final OpType DEFAULT_OPTYPE = OpType.NIL;
    public static final Float DEFAULT_SORT = 0.0F;

    /**
     * 代码
     */
    @ProtoField(tag = 1)
    public final ID id;
    /**
     * 多标签业务操作
     */
    @ProtoField(tag = 2, type = Message.Datatype.ENUM)
    public final OpType opType;
    /**
     * 持仓标的排序 sort
     */
    @ProtoField(tag = 3, type = Message.Datatype.FLOAT)
    public final Float sort;

    private Stock(final Builder builder) {
        super(builder);
        this.id = builder.id;
        this.opType = builder.opType;
        this.sort = builder.sort;
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Stock)) {
            return false;
        }
        Stock stock = (Stock) other;
        return equals(this.id, stock.id) && equals(this.opType, stock.opType) && equals(this.sort, stock.sort);
    }

    @Override
    public int hashCode() {
        // 0 in the inherited hashCode field means not yet computed. Example: a null id, a null
        // opType and sort 0.0F give (0*37+0)*37+0 = 0, so that value is never cached and is
        // recomputed on each call. opType's enum hash is identity-based and can vary between runs.
        int res = this.hashCode;
        if (res == 0) {
            final int hash = (this.id != null) ? this.id.hashCode() : 0;
            res = (hash * 37
                    + ((this.opType != null) ? this.opType.hashCode() : 0)) * 37
                    + ((this.sort != null) ? this.sort.hashCode() : 0);
            this.hashCode = res;
        }
        return res;
    }

    public static final class Builder extends Message.Builder<Stock> {

        public ID id;
        public OpType opType;
        public Float sort;

        public Builder id(final ID id) {
            this.id = id;
            return this;
        }

        public Builder opType(final OpType opType) {
            this.opType = opType;
            return this;
        }

        public Builder sort(final Float sort) {
            this.sort = sort;
            return this;
        }

        public Builder() {
        }

        public Builder(final Stock msg) {
            super(msg);
            // Returning before the reads keeps a null msg from being dereferenced, and the
            // builder's fields then stay null.
            if (msg == null) {
                return;
            }
            this.id = msg.id;
            this.opType = msg.opType;
            this.sort = msg.sort;
        }

        @Override
        public Stock build() {
            return new Stock(this);
        }
    }
}
