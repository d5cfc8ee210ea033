/*
 * Immutable Wire protobuf message holding a repeated list of ChangeChartData plus two single
 * ChangeChartData entries, riseData and fallData. Instances are made only through the nested
 * Builder, whose build call runs the private constructor that copies each builder field into a
 * final field. equals and hashCode cover exactly these three fields, and the hash is cached in the
 * inherited hashCode field.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.ChangeChartData;

import java.util.Collections;
import java.util.List;

public final class RiseFallStat extends Message {

    /**
     * Stands for the list when it is absent; the constructor never assigns this constant itself.
     */
    public static final List<ChangeChartData> DEFAULT_RISEFALLSTAT = Collections.emptyList();

    @ProtoField(tag = 1, label = Label.REPEATED)
    public final List<ChangeChartData> riseFallStat;

    @ProtoField(tag = 2)
    public final ChangeChartData riseData;

    @ProtoField(tag = 3)
    public final ChangeChartData fallData;

    private RiseFallStat(Builder builder) {
        super(builder);
        this.riseFallStat = immutableCopyOf(builder.riseFallStat);
        this.riseData = builder.riseData;
        this.fallData = builder.fallData;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RiseFallStat)) return false;
        RiseFallStat o = (RiseFallStat)other;
        return equals(riseFallStat, o.riseFallStat)
                && equals(riseData, o.riseData)
                && equals(fallData, o.fallData);
    }

    @Override
    public int hashCode() {
        // Zero marks the cache as empty, so a message whose fields really hash to zero is rehashed
        // on every call. Example: an empty list hashes to 1, then null riseData gives 1*37+0 = 37,
        // then null fallData gives 37*37+0 = 1369.
        int result = hashCode;
        if (result == 0) {
            result = riseFallStat != null ? riseFallStat.hashCode() : 1;
            result = result * 37 + (riseData != null ? riseData.hashCode() : 0);
            result = result * 37 + (fallData != null ? fallData.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RiseFallStat> {

        public List<ChangeChartData> riseFallStat;
        public ChangeChartData riseData;
        public ChangeChartData fallData;

        public Builder() {
        }

        public Builder(RiseFallStat message) {
            super(message);
            if (message == null) return;
            this.riseFallStat = copyOf(message.riseFallStat);
            this.riseData = message.riseData;
            this.fallData = message.fallData;
        }

        public Builder riseFallStat(List<ChangeChartData> riseFallStat) {
            // checkForNulls rejects a list holding a null element.
            this.riseFallStat = checkForNulls(riseFallStat);
            return this;
        }

        public Builder riseData(ChangeChartData riseData) {
            this.riseData = riseData;
            return this;
        }

        public Builder fallData(ChangeChartData fallData) {
            this.fallData = fallData;
            return this;
        }

        @Override
        public RiseFallStat build() {
            return new RiseFallStat(this);
        }
    }
}
