/*
 * Immutable protobuf message identifying a security by exchange and code, built through the nested
 * Builder. Because equals and hashCode cover both fields, instances can serve as keys in hash maps
 * and sets.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.market.Exchange;

/**
 * 证券唯一标识
 */
public final class ID extends Message {

    public static final String DEFAULT_CODE = "";
    /**
     * Unset fields stay null instead of taking these defaults. A built ID with no exchange is
     * therefore not equal to one explicitly set to Exchange.SSE.
     */
    public static final Exchange DEFAULT_EXCHANGE = Exchange.SSE;

    /**
     * 交易所
     */
    @ProtoField(tag = 1, type = Datatype.ENUM)
    public final Exchange exchange;

    /**
     * 证券代码
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String code;

    private ID(Builder builder) {
        super(builder);
        this.exchange = builder.exchange;
        this.code = builder.code;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ID)) return false;
        ID o = (ID) other;
        return equals(exchange, o.exchange)
                && equals(code, o.code);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = exchange != null ? exchange.hashCode() : 0;
            // The exchange is combined first and multiplied by 37, so IDs that share a code on
            // different exchanges usually hash apart. The value is cached after the first nonzero
            // result.
            result = result * 37 + (code != null ? code.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ID> {

        public Exchange exchange;
        public String code;

        public Builder() {
        }

        public Builder(ID message) {
            super(message);
            if (message == null) return;
            this.exchange = message.exchange;
            this.code = message.code;
        }

        public Builder exchange(Exchange exchange) {
            this.exchange = exchange;
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        @Override
        public ID build() {
            return new ID(this);
        }
    }
}
