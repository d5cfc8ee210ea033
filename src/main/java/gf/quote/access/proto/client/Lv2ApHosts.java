/*
 * An immutable Wire protobuf message holding one repeated string field. The Builder takes the
 * list, and the constructor stores it through immutableCopyOf; equals compares the stored lists
 * and hashCode caches their hash.
 */
package gf.quote.access.proto.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Lv2ApHosts extends Message {

    public static final List<String> DEFAULT_LV2_APHOSTS = Collections.emptyList();
    @ProtoField(label = Label.REPEATED, tag = 1, type = Datatype.STRING)
    public final List<String> lv2_aphosts;




    private Lv2ApHosts(Builder builder) {
        super(builder);
        // immutableCopyOf is Wire's helper for repeated fields, so the message does not store the
        // builder's list reference directly.
        this.lv2_aphosts = immutableCopyOf(builder.lv2_aphosts);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Lv2ApHosts)) {
            return false;
        }
        Lv2ApHosts other = (Lv2ApHosts) o;
        boolean equals = true
                && equals(lv2_aphosts, other.lv2_aphosts);
        return equals;
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, the same as an empty list under the List contract, where
            // scalar fields use 0. Example: ["a"] gives 31*1 + 97 = 128.
            result = lv2_aphosts != null ? lv2_aphosts.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<Lv2ApHosts> {

        public List<String> lv2_aphosts;

        public Builder() {
        }

        public Builder(Lv2ApHosts message) {
            super(message);
            if (message == null) return;
            this.lv2_aphosts = copyOf(message.lv2_aphosts);
        }

        public Builder lv2_aphosts(List<String> lv2_aphosts) {
            // checkForNulls rejects a list that contains a null element before the list is stored.
            checkForNulls(lv2_aphosts);
            this.lv2_aphosts = lv2_aphosts;
            return this;
        }

        @Override
        public Lv2ApHosts build() {
            return new Lv2ApHosts(this);
        }
    }
}
