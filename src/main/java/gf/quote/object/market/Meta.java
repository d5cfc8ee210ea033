/*
 * Immutable protobuf message pairing an Exchange id with a name. Callers fill a Builder, either
 * empty or copied from an existing Meta, and build() passes it to the private constructor, which
 * copies both fields as they are. Unset fields therefore stay null rather than taking the DEFAULT_
 * constants. equals compares both fields, and hashCode caches its result in the inherited hashCode
 * field.
 */
package gf.quote.object.market;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 交易所指数/市场一般信息结构
 */
public final class Meta extends Message {

    /**
     * Defaults for fields absent on the wire; nothing in this class applies them.
     */
    public static final String DEFAULT_NAME = "";
    public static final gf.quote.object.market.Exchange DEFAULT_ID =
            gf.quote.object.market.Exchange.SSE;
    /**
     * 交易所ID
     */
    @ProtoField(tag = 1, type = Message.Datatype.ENUM)
    public final gf.quote.object.market.Exchange id;
    /**
     * 交易所名称
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String name;

    private Meta(Meta.Builder builder) {
        super(builder);
        this.id = builder.id;
        this.name = builder.name;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Meta)) {
            return false;
        }
        Meta o = (Meta) other;
        return equals(id, o.id) && equals(name, o.name);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks the hash as not yet computed; a null id and null name give 0, so that hash is
        // recomputed on every call.
        if (result == 0) {
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (name != null ? name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Meta> {

        public gf.quote.object.market.Exchange id;
        public String name;

        public Builder() {
            super();
        }

        public Builder(Meta message) {
            super(message);
            // A null message leaves the builder empty, the same as the no-argument constructor.
            if (message == null) {
                return;
            }
            this.id = message.id;
            this.name = message.name;
        }

        public Builder id(gf.quote.object.market.Exchange id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        @Override
        public Meta build() {
            return new Meta(this);
        }
    }
}
