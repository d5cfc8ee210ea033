/*
 * Immutable Wire request message carrying a repeated list of StockConnectMarket enum values,
 * encoded under tag 1 as the numbers the enum constants report. The nested Builder collects the
 * list, build passes it to the private constructor, and equality and the cached hash depend on
 * that list alone.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.StockConnectMarket;

import java.util.Collections;
import java.util.List;

public final class SCInfoReq extends Message {

    public static final List<StockConnectMarket> DEFAULT_SCM = Collections.emptyList();

    @ProtoField(tag = 1, label = Label.REPEATED, type = Datatype.ENUM)
    public final List<StockConnectMarket> scm;

    private SCInfoReq(Builder builder) {
        super(builder);
        this.scm = immutableCopyOf(builder.scm);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SCInfoReq)) return false;
        SCInfoReq o = (SCInfoReq)other;
        return equals(scm, o.scm);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Only the list feeds the hash; an empty list gives 1, the List contract's hash for no
            // elements, and since that is nonzero it is cached.
            result = scm != null ? scm.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SCInfoReq> {

        public List<StockConnectMarket> scm;

        public Builder() {
        }

        public Builder(SCInfoReq message) {
            super(message);
            if (message == null) return;
            this.scm = copyOf(message.scm);
        }

        public Builder scm(List<StockConnectMarket> scm) {
            this.scm = checkForNulls(scm);
            return this;
        }

        @Override
        public SCInfoReq build() {
            return new SCInfoReq(this);
        }
    }
}
