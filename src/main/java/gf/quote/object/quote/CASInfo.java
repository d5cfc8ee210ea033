/*
 * Holds three signed 64-bit prices, an IMBDirection value and an unsigned 64-bit volume as an
 * immutable message built through the nested Builder. The private constructor copies each builder
 * field once. equals compares all five fields, and hashCode combines them in tag order with a
 * multiplier of 37 and keeps the first nonzero result.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CASInfo extends Message {

    public static final Long DEFAULT_REF_PRICE = 0L;
    public static final Long DEFAULT_LOWER_PRICE = 0L;
    public static final Long DEFAULT_UPPER_PRICE = 0L;
    /**
     * IMB_NONE is the enum default, but like the other DEFAULT_ constants it is not applied here,
     * so an unset imb_direction stays null.
     */
    public static final IMBDirection DEFAULT_IMB_DIRECTION = IMBDirection.IMB_NONE;
    public static final Long DEFAULT_IMB_VOLUME = 0L;
    @ProtoField(
            tag = 1,
            type = Datatype.INT64
    )
    public final Long ref_price;
    @ProtoField(
            tag = 2,
            type = Datatype.INT64
    )
    public final Long lower_price;
    @ProtoField(
            tag = 3,
            type = Datatype.INT64
    )
    public final Long upper_price;
    /**
     * ENUM fields are encoded by the constant's number, so renumbering IMBDirection constants
     * changes what existing bytes decode to.
     */
    @ProtoField(
            tag = 4,
            type = Datatype.ENUM
    )
    public final IMBDirection imb_direction;
    /**
     * imb_volume is unsigned on the wire but held in a signed Long, so values above Long.MAX_VALUE
     * appear negative in Java.
     */
    @ProtoField(
            tag = 5,
            type = Datatype.UINT64
    )
    public final Long imb_volume;

    private CASInfo(CASInfo.Builder builder) {
        super(builder);
        this.ref_price = builder.ref_price;
        this.lower_price = builder.lower_price;
        this.upper_price = builder.upper_price;
        this.imb_direction = builder.imb_direction;
        this.imb_volume = builder.imb_volume;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof CASInfo)) {
            return false;
        } else {
            CASInfo info = (CASInfo) other;
            return this.equals(this.ref_price, info.ref_price) && this.equals(this.lower_price, info.lower_price) && this.equals(this.upper_price, info.upper_price) && this.equals(this.imb_direction, info.imb_direction) && this.equals(this.imb_volume, info.imb_volume);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Example: ref_price 10 with the other four fields null gives 10, then 370, 13690,
            // 506530 and finally 18741610.
            result = this.ref_price != null ? this.ref_price.hashCode() : 0;
            result = result * 37 + (this.lower_price != null ? this.lower_price.hashCode() : 0);
            result = result * 37 + (this.upper_price != null ? this.upper_price.hashCode() : 0);
            // Enum hashCode is identity-based, so this term, and with it the whole hash, can
            // differ between JVM runs even for equal content. Do not persist or transmit the hash.
            result = result * 37 + (this.imb_direction != null ? this.imb_direction.hashCode() : 0);
            result = result * 37 + (this.imb_volume != null ? this.imb_volume.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CASInfo> {
        public Long ref_price;
        public Long lower_price;
        public Long upper_price;
        public IMBDirection imb_direction;
        public Long imb_volume;

        public Builder() {
        }

        /**
         * A null source leaves all five fields null. The enum and the Long values are shared, not
         * rebuilt.
         */
        public Builder(CASInfo info) {
            super(info);
            if (info != null) {
                this.ref_price = info.ref_price;
                this.lower_price = info.lower_price;
                this.upper_price = info.upper_price;
                this.imb_direction = info.imb_direction;
                this.imb_volume = info.imb_volume;
            }

        }

        public CASInfo build() {
            return new CASInfo(this);
        }

        /**
         * Setters are ordered by name rather than by tag, and each returns this so calls chain
         * into build().
         */
        public CASInfo.Builder imb_direction(IMBDirection imb_direction) {
            this.imb_direction = imb_direction;
            return this;
        }

        public CASInfo.Builder imb_volume(Long imb_volume) {
            this.imb_volume = imb_volume;
            return this;
        }

        public CASInfo.Builder lower_price(Long lower_price) {
            this.lower_price = lower_price;
            return this;
        }

        public CASInfo.Builder ref_price(Long ref_price) {
            this.ref_price = ref_price;
            return this;
        }

        public CASInfo.Builder upper_price(Long upper_price) {
            this.upper_price = upper_price;
            return this;
        }
    }
}
