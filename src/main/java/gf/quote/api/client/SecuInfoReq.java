/*
 * Immutable Wire request message carrying a repeated list of ID messages under tag 1. The nested
 * Builder takes the list, and checkForNulls rejects any null element. build then passes the list
 * to the private constructor, which stores it through immutableCopyOf. Equality and the cached
 * hash depend on the list alone.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.secu.ID;

import java.util.Collections;
import java.util.List;

public final class SecuInfoReq extends Message {

    public static final List<ID> DEFAULT_IDS = Collections.emptyList();

    @ProtoField(tag = 1, label = Label.REPEATED)
    public final List<ID> ids;

    private SecuInfoReq(Builder builder) {
        super(builder);
        this.ids = immutableCopyOf(builder.ids);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SecuInfoReq)) return false;
        SecuInfoReq o = (SecuInfoReq)other;
        return equals(ids, o.ids);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // An empty list hashes to 1 under the List contract; a real hash of 0 would not be
            // cached and would be recomputed on each call.
            result = ids != null ? ids.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SecuInfoReq> {

        public List<ID> ids;

        public Builder() {
        }

        public Builder(SecuInfoReq message) {
            super(message);
            if (message == null) return;
            this.ids = copyOf(message.ids);
        }

        public Builder ids(List<ID> ids) {
            this.ids = checkForNulls(ids);
            return this;
        }

        @Override
        public SecuInfoReq build() {
            return new SecuInfoReq(this);
        }
    }
}
