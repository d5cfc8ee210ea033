/*
 * Immutable Wire protobuf message with five optional filter fields: three 32-bit integers and two
 * enums. A caller fills the nested Builder, and build() passes it to the private constructor,
 * which copies each value into a final field. Builder(RankFilter) starts an edited copy of an
 * existing message. equals and hashCode cover the same five fields, and the hash is cached in the
 * inherited hashCode field after first use. RankReq and RankRsp each carry one of these as field
 * rf.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.secu.NeeqComLayer;
import gf.quote.object.secu.NeeqTransferType;

public final class RankFilter extends Message {
    /**
     * Defaults for the five fields. Nothing in this class applies them: a field never set on the
     * builder is still null after build(), so readers must handle null themselves.
     */
    public static final Integer DEFAULT_WARRANT_TYPE = 0;
    public static final Integer DEFAULT_DATE_TYPE = 0;
    public static final Integer DEFAULT_CONNECT_TYPE = 0;
    public static final NeeqComLayer DEFAULT_NEEQ_COM_LAYER = NeeqComLayer.NCL_NONE;
    public static final NeeqTransferType DEFAULT_NEEQ_TRANSFER_TYPE = NeeqTransferType.NTT_OTHER;
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer warrant_type;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer date_type;
    /**
     * UINT32 is held in a signed Integer, so a wire value above 2147483647 reads back as a
     * negative number.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer connect_type;
    @ProtoField(tag = 4, type = Message.Datatype.ENUM)
    public final NeeqComLayer neeq_com_layer;
    @ProtoField(tag = 5, type = Message.Datatype.ENUM)
    public final NeeqTransferType neeq_transfer_type;

    public boolean equals(Object obj) {
        if(obj instanceof RankFilter) {
            RankFilter filter = (RankFilter)obj;
            // Stops at the first mismatched pair. A null obj or any other type fails instanceof
            // and gives false.
            return this.equals(this.warrant_type, filter.warrant_type) && this.equals(this.date_type, filter.date_type) && this.equals(this.connect_type, filter.connect_type) && this.equals(this.neeq_com_layer, filter.neeq_com_layer) && this.equals(this.neeq_transfer_type, filter.neeq_transfer_type);
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Zero in the cached field means the hash is not yet computed. Example: with only
        // warrant_type = 2 set, 2*37 = 74, then 74*37 = 2738, then 101306, then 3748322, plus 0
        // for the last field, so 3748322 is stored. A message whose fields are all null hashes to
        // 0 and is recomputed on every call.
        int result = this.hashCode;
        if(result == 0) {
            int fieldHash = this.warrant_type != null?this.warrant_type.hashCode():0;
            result = fieldHash * 37;
            fieldHash = this.date_type != null?this.date_type.hashCode():0;
            result = (result + fieldHash) * 37;
            fieldHash = this.connect_type != null?this.connect_type.hashCode():0;
            result = (result + fieldHash) * 37;
            fieldHash = this.neeq_com_layer != null?this.neeq_com_layer.hashCode():0;
            result = (result + fieldHash) * 37;
            fieldHash = this.neeq_transfer_type != null?this.neeq_transfer_type.hashCode():0;
            result += fieldHash;
            this.hashCode = result;
        }

        return result;
    }

    private RankFilter(RankFilter.Builder builder) {
        super(builder);
        this.warrant_type = builder.warrant_type;
        this.date_type = builder.date_type;
        this.connect_type = builder.connect_type;
        this.neeq_com_layer = builder.neeq_com_layer;
        this.neeq_transfer_type = builder.neeq_transfer_type;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RankFilter> {
        public Integer warrant_type;
        public Integer date_type;
        public Integer connect_type;
        public NeeqComLayer neeq_com_layer;
        public NeeqTransferType neeq_transfer_type;

        public Builder() {
        }

        public RankFilter.Builder connect_type(Integer connect_type) {
            this.connect_type = connect_type;
            return this;
        }

        public RankFilter.Builder date_type(Integer date_type) {
            this.date_type = date_type;
            return this;
        }

        public RankFilter.Builder neeq_com_layer(NeeqComLayer neeq_com_layer) {
            this.neeq_com_layer = neeq_com_layer;
            return this;
        }

        public RankFilter.Builder neeq_transfer_type(NeeqTransferType neeq_transfer_type) {
            this.neeq_transfer_type = neeq_transfer_type;
            return this;
        }

        public RankFilter.Builder warrant_type(Integer warrant_type) {
            this.warrant_type = warrant_type;
            return this;
        }

        /**
         * Starts a builder from an existing message. With null it leaves every field null, as the
         * no-argument constructor does.
         */
        public Builder(RankFilter message) {
            super(message);
            if(message != null) {
                this.warrant_type = message.warrant_type;
                this.date_type = message.date_type;
                this.connect_type = message.connect_type;
                this.neeq_com_layer = message.neeq_com_layer;
                this.neeq_transfer_type = message.neeq_transfer_type;
            }
        }

        /**
         * Each call makes a new message from the current values. Later setter calls do not change
         * a message already built, since its fields are final.
         */
        public RankFilter build() {
            return new RankFilter(this);
        }
    }
}
