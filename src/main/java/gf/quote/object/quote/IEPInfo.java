/*
 * Immutable Wire protobuf message pairing a signed price (tag 1) with an unsigned volume (tag 2).
 * Instances come only from the nested Builder, whose build() passes itself to the private
 * constructor. equals compares both fields, and hashCode caches its result after the first call.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.UINT64;

/**
 * 参考价
 */
public final class IEPInfo extends Message {

    /**
     * 参考价格
     */
    @ProtoField(tag = 1, type = INT64)
    public final Long ie_price;

    /**
     * 参考量
     */
    @ProtoField(tag = 2, type = UINT64)
    public final Long ie_vol;

    /**
     * The constructor never applies these defaults, so a field never set on the builder stays
     * null; readers must fall back to these constants themselves.
     */
    public static final Long DEFAULT_IE_PRICE = 0L;
    public static final Long DEFAULT_IE_VOL = 0L;

    private IEPInfo(IEPInfo.Builder builder) {
        super(builder);
        this.ie_price = builder.ie_price;
        this.ie_vol = builder.ie_vol;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof IEPInfo)) return false;
        IEPInfo o = (IEPInfo) other;
        return equals(ie_price, o.ie_price)
                && equals(ie_vol, o.ie_vol);
    }

    @Override
    public int hashCode() {
        // Zero in the inherited hashCode field means not yet computed; for ie_price 5 and ie_vol 2
        // the result is 5 * 37 + 2 = 187, which is then stored.
        int result = hashCode;
        if (result == 0) {
            result = ie_price != null ? ie_price.hashCode() : 0;
            result = result * 37 + (ie_vol != null ? ie_vol.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<IEPInfo> {

        public Long ie_price;
        public Long ie_vol;

        public Builder() {
        }

        public Builder(IEPInfo message) {
            super(message);
            // A null source leaves both fields null, just as the empty constructor does.
            if (message == null) return;
            this.ie_price = message.ie_price;
            this.ie_vol = message.ie_vol;
        }

        public IEPInfo.Builder ie_price(Long price) {
            this.ie_price = price;
            return this;
        }

        public IEPInfo.Builder ie_vol(Long vol) {
            this.ie_vol = vol;
            return this;
        }

        @Override
        public IEPInfo build() {
            return new IEPInfo(this);
        }
    }
}
