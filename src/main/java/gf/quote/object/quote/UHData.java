/*
 * Pairs two RankData messages, h_data and u_data, with a premium value as an immutable Wire
 * protobuf message on tags 1 to 3. Values go through UHData.Builder and are copied by the private
 * constructor on build(). Unset fields stay null, and DEFAULT_PREMIUM is not applied here.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UHData extends Message {

    public static final Integer DEFAULT_PREMIUM = 0;

    @ProtoField(tag = 1)
    public final RankData h_data;

    @ProtoField(tag = 2)
    public final RankData u_data;

    /**
     * 溢价
     */
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer premium;

    public static final class Builder extends Message.Builder<UHData> {

        public RankData h_data;

        public RankData u_data;

        public Integer premium;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing message after super(message). A null message leaves all
         * three fields null; otherwise the two RankData references are shared, not copied.
         */
        public Builder(UHData message) {
            super(message);
            if (message == null) return;
            this.h_data = message.h_data;
            this.u_data = message.u_data;
            this.premium = message.premium;
        }

        public Builder h_data(RankData h_data) {
            this.h_data = h_data;
            return this;
        }

        public Builder u_data(RankData u_data) {
            this.u_data = u_data;
            return this;
        }

        public Builder premium(Integer premium) {
            this.premium = premium;
            return this;
        }

        @Override
        public UHData build() {
            return new UHData(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof UHData)) return false;
        UHData o = (UHData) obj;
        return equals(h_data, o.h_data)
                && equals(u_data, o.u_data)
                && equals(premium, o.premium);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Combines h_data, u_data and premium as ((h*37)+u)*37+p with null counting as 0, so a
            // message with only premium 5 set gives 5. The result is cached unless it is 0.
            result = h_data != null ? h_data.hashCode() : 0;
            result = result * 37 + (u_data != null ? u_data.hashCode() : 0);
            result = result * 37 + (premium != null ? premium.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    private UHData(Builder builder) {
        super(builder);
        this.h_data = builder.h_data;
        this.u_data = builder.u_data;
        this.premium = builder.premium;
    }
}
