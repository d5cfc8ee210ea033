/*
 * Holds an immutable message of two RankData parts and two signed 32-bit integers, built only
 * through the nested Builder. Callers set builder fields, call build(), and the private
 * constructor reads each builder field once. equals compares the four fields pairwise, and
 * hashCode folds them into one number that it stores on the instance after the first nonzero
 * result.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AHData extends Message {

    /**
     * Neither constant is read when building, so a premium left unset on the builder stays null on
     * the message rather than becoming 0.
     */
    public static final Integer DEFAULT_PREMIUM = 0;
    public static final Integer DEFAULT_PREMIUMHA = 0;
    /**
     * Tags 1 to 4 identify each field in the encoded bytes, so renumbering one breaks decoding for
     * peers still using the old numbers.
     */
    @ProtoField(
            tag = 1
    )
    public final RankData h_data;
    @ProtoField(
            tag = 2
    )
    public final RankData a_data;
    @ProtoField(
            tag = 3,
            type = Datatype.INT32
    )
    public final Integer premium;
    @ProtoField(
            tag = 4,
            type = Datatype.INT32
    )
    public final Integer premiumHA;

    private AHData(AHData.Builder builder) {
        super(builder);
        this.h_data = builder.h_data;
        this.a_data = builder.a_data;
        this.premium = builder.premium;
        this.premiumHA = builder.premiumHA;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AHData)) {
            return false;
        } else {
            AHData data = (AHData) other;
            return this.equals(this.h_data, data.h_data) && this.equals(this.a_data, data.a_data) && this.equals(this.premium, data.premium) && this.equals(this.premiumHA, data.premiumHA);
        }
    }

    public int hashCode() {
        // A stored 0 means not yet computed, so a message whose fields all hash to 0 is recomputed
        // on every call. Example: h_data and a_data null, premium 3, premiumHA 4 gives 0, then 0,
        // then 0*37+3=3, then 3*37+4=115.
        int result = this.hashCode;
        if (result == 0) {
            result = this.h_data != null ? this.h_data.hashCode() : 0;
            result = result * 37 + (this.a_data != null ? this.a_data.hashCode() : 0);
            result = result * 37 + (this.premium != null ? this.premium.hashCode() : 0);
            result = result * 37 + (this.premiumHA != null ? this.premiumHA.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AHData> {
        public RankData h_data;
        public RankData a_data;
        public Integer premium;
        public Integer premiumHA;

        public Builder() {
        }

        /**
         * A null source leaves every field null, the same as the no-argument constructor. RankData
         * values are shared by reference, not rebuilt.
         */
        public Builder(AHData data) {
            super(data);
            if (data != null) {
                this.h_data = data.h_data;
                this.a_data = data.a_data;
                this.premium = data.premium;
                this.premiumHA = data.premiumHA;
            }

        }

        public AHData.Builder a_data(RankData a_data) {
            this.a_data = a_data;
            return this;
        }

        /**
         * Each call creates a new message from the builder's current fields, so the builder can be
         * changed and built again.
         */
        public AHData build() {
            return new AHData(this);
        }

        public AHData.Builder h_data(RankData h_data) {
            this.h_data = h_data;
            return this;
        }

        public AHData.Builder premium(Integer premium) {
            this.premium = premium;
            return this;
        }

        public AHData.Builder premiumHA(Integer premiumHA) {
            this.premiumHA = premiumHA;
            return this;
        }
    }
}
