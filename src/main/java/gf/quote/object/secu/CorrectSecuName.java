/*
 * Immutable protobuf message that pairs a security ID with a list of corrected security names.
 * Instances are made only through the nested Builder, whose build() hands itself to the private
 * constructor, and equals and hashCode cover both fields.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class CorrectSecuName extends Message {

    public static final List<SecurityName> DEFAULT_SECU_NAMES = Collections.emptyList();

    /**
     * 证券Id
     */
    @ProtoField(tag = 1)
    public final ID id;

    /**
     * 更正后的名字
     */
    @ProtoField(tag = 2, label = Label.REPEATED)
    public final List<SecurityName> secu_names;

    private CorrectSecuName(Builder builder) {
        super(builder);
        this.id = builder.id;
        // The list is copied into an immutable one, so later changes to the builder's list do not
        // reach the built message.
        this.secu_names = immutableCopyOf(builder.secu_names);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CorrectSecuName)) return false;
        CorrectSecuName o = (CorrectSecuName) other;
        return equals(id, o.id)
                && equals(secu_names, o.secu_names);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = id != null ? id.hashCode() : 0;
            // A null list adds 1 rather than 0, so with both fields null the hash is 0*37+1 = 1.
            // The result is cached in the inherited hashCode field, and a real hash of 0 is
            // recomputed on every call.
            result = result * 37 + (secu_names != null ? secu_names.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CorrectSecuName> {

        public ID id;
        public List<SecurityName> secu_names;

        public Builder() {
        }

        public Builder(CorrectSecuName message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.secu_names = copyOf(message.secu_names);
        }

        public Builder id(ID id) {
            this.id = id;
            return this;
        }

        public Builder secu_names(List<SecurityName> secu_names) {
            checkForNulls(secu_names);
            this.secu_names = secu_names;
            return this;
        }

        @Override
        public CorrectSecuName build() {
            return new CorrectSecuName(this);
        }
    }
}
