/*
 * Pairs an unsigned 64-bit time with a signed 64-bit netmainforce in an immutable message created
 * through the nested Builder, with equals comparing both fields and a cached hash combining them.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CapFlowDailySum extends Message {

    /**
     * Defaults are not applied, so an unset field is null on the built message.
     */
    public static final Long DEFAULT_TIME = 0L;
    public static final Long DEFAULT_NETMAINFORCE = 0L;
    @ProtoField(
            tag = 1,
            type = Datatype.UINT64
    )
    public final Long time;
    /**
     * INT64 keeps negative values on the wire. The UINT64 time field differs: its values above
     * Long.MAX_VALUE read back negative.
     */
    @ProtoField(
            tag = 2,
            type = Datatype.INT64
    )
    public final Long netmainforce;

    private CapFlowDailySum(CapFlowDailySum.Builder builder) {
        super(builder);
        this.time = builder.time;
        this.netmainforce = builder.netmainforce;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof CapFlowDailySum)) {
            return false;
        } else {
            CapFlowDailySum sum = (CapFlowDailySum) other;
            return this.equals(this.time, sum.time) && this.equals(this.netmainforce, sum.netmainforce);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Example: time 5 and netmainforce 2 hash as Long values 5 and 2, giving 5*37+2 = 187.
            // A zero result is not stored and is recomputed on each call.
            result = this.time != null ? this.time.hashCode() : 0;
            result = result * 37 + (this.netmainforce != null ? this.netmainforce.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CapFlowDailySum> {
        public Long time;
        public Long netmainforce;

        public Builder() {
        }

        /**
         * A null source leaves both fields null. Otherwise the two Long values are shared with the
         * source message.
         */
        public Builder(CapFlowDailySum sum) {
            super(sum);
            if (sum != null) {
                this.time = sum.time;
                this.netmainforce = sum.netmainforce;
            }

        }

        public CapFlowDailySum build() {
            return new CapFlowDailySum(this);
        }

        public CapFlowDailySum.Builder netmainforce(Long netmainforce) {
            this.netmainforce = netmainforce;
            return this;
        }

        public CapFlowDailySum.Builder time(Long time) {
            this.time = time;
            return this;
        }
    }
}
