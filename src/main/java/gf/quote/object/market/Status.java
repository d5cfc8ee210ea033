/*
 * Immutable protobuf message giving one exchange's trading status with an exchange timestamp in
 * milliseconds. Callers fill a Builder, either empty or copied from an existing Status, and
 * build() passes it to the private constructor, which copies time, exchange and status as they
 * are, so unset fields stay null. equals compares all three fields, and hashCode folds them with
 * multiplier 37 and caches the result.
 */
package gf.quote.object.market;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 市场状态数据集
 */
public final class Status extends Message {

    /**
     * Defaults for fields absent on the wire; nothing here applies them, so a built Status can
     * still hold nulls.
     */
    public static final Long DEFAULT_TIME = 0L;
    public static final gf.quote.object.market.Exchange DEFAULT_EXCHANGE =
            gf.quote.object.market.Exchange.SSE;
    public static final gf.quote.object.market.MarketStatus DEFAULT_STATUS =
            gf.quote.object.market.MarketStatus.MS_UNKNOWN;
    /**
     * 交易所时间戳(毫秒)
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long time;
    /**
     * 市场交易所(101>SSE上交所，105>SZSE深交所，111>NEEQ新三板)
     */
    @ProtoField(tag = 2, type = Message.Datatype.ENUM)
    public final gf.quote.object.market.Exchange exchange;
    /**
     * 市场交易状态
     */
    @ProtoField(tag = 3, type = Message.Datatype.ENUM)
    public final gf.quote.object.market.MarketStatus status;

    private Status(Status.Builder builder) {
        super(builder);
        this.time = builder.time;
        this.exchange = builder.exchange;
        this.status = builder.status;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Status)) {
            return false;
        }
        Status o = (Status) other;
        return equals(time, o.time)
                && equals(exchange, o.exchange)
                && equals(status, o.status);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A cached 0 means not yet computed; for example, time 0L with null exchange and null
        // status hashes to 0 and is recomputed on every call.
        if (result == 0) {
            result = time != null ? time.hashCode() : 0;
            // Each earlier term is multiplied by 37 again, so swapping the exchange and status
            // terms would change the result.
            result = result * 37 + (exchange != null ? exchange.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Status> {

        public Long time;
        public gf.quote.object.market.Exchange exchange;
        public gf.quote.object.market.MarketStatus status;

        public Builder() {
            super();
        }

        public Builder(Status message) {
            super(message);
            // A null message copies nothing and leaves an empty builder.
            if (message == null) {
                return;
            }
            this.time = message.time;
            this.exchange = message.exchange;
            this.status = message.status;
        }

        /**
         * The value is stored as given, so null leaves the time unset.
         */
        public Builder time(Long time) {
            this.time = time;
            return this;
        }

        public Builder exchange(gf.quote.object.market.Exchange exchange) {
            this.exchange = exchange;
            return this;
        }

        public Builder status(gf.quote.object.market.MarketStatus status) {
            this.status = status;
            return this;
        }

        @Override
        public Status build() {
            return new Status(this);
        }
    }
}
