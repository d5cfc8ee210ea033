/*
 * Describes one tick as an immutable Wire protobuf message with thirteen optional fields. These
 * cover time, price, volume, direction, bid and ask order numbers and sizes, trd_type,
 * difference_position and a darkmarket flag. Values enter through TickData.Builder, and the
 * private constructor copies them when build() is called; Builder(TickData) seeds a builder from
 * an existing message for editing. Unset fields stay null, and equals and hashCode both cover all
 * thirteen fields in declaration order.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TickData extends Message {

    /**
     * Fallbacks for callers reading unset fields; this class never applies them itself.
     * DEFAULT_DIRECTION is TD_BOTH, whose wire value is 0.
     */
    public static final Long DEFAULT_ID = 0L;
    public static final Long DEFAULT_TIME = 0L;
    public static final Long DEFAULT_PRICE = 0L;
    public static final Long DEFAULT_VOLUME = 0L;
    public static final TickDirection DEFAULT_DIRECTION = TickDirection.TD_BOTH;
    public static final Integer DEFAULT_TICK = 0;
    public static final Long DEFAULT_BIDORDERNO = 0L;
    public static final Long DEFAULT_BIDORDERSIZE = 0L;
    public static final Long DEFAULT_ASKORDERNO = 0L;
    public static final Long DEFAULT_ASKORDERSIZE = 0L;
    public static final Integer DEFAULT_TRD_TYPE = 0;
    public static final Long DEFAULT_DIFFERENCE_POSITION = 0L;
    public static final Boolean DEFAULT_DARKMARKET = false;

    /**
     * Declared first but carries tag 7, while time starts at tag 2 and no field uses tag 1. Only
     * the tag number decides where a value lands when decoding, so these numbers must stay as they
     * are for data already encoded.
     */
    @ProtoField(tag = 7, type = Message.Datatype.UINT64)
    public final Long id;

    /**
     * UINT64 fields such as time, volume, bidOrderSize and askOrderSize are held in a signed Long,
     * so values above Long.MAX_VALUE read back negative. bidOrderNo and askOrderNo, by contrast,
     * are INT64.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long time;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long price;

    @ProtoField(tag = 4, type = Message.Datatype.UINT64)
    public final Long volume;

    @ProtoField(tag = 5, type = Message.Datatype.ENUM)
    public final TickDirection direction;

    /**
     * tick and trd_type are UINT32 held in an Integer, so encoded values above Integer.MAX_VALUE
     * appear negative.
     */
    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer tick;

    @ProtoField(tag = 8, type = Message.Datatype.INT64)
    public final Long bidOrderNo;

    @ProtoField(tag = 9, type = Message.Datatype.UINT64)
    public final Long bidOrderSize;

    @ProtoField(tag = 10, type = Message.Datatype.INT64)
    public final Long askOrderNo;

    @ProtoField(tag = 11, type = Message.Datatype.UINT64)
    public final Long askOrderSize;

    @ProtoField(tag = 12, type = Message.Datatype.UINT32)
    public final Integer trd_type;

    @ProtoField(tag = 13, type = Message.Datatype.INT64)
    public final Long difference_position;

    @ProtoField(tag = 14, type = Message.Datatype.BOOL)
    public final Boolean darkmarket;

    /**
     * Mutable staging area whose public fields start null. Each setter assigns and returns this
     * for chaining, and setting null clears a field.
     */
    public static final class Builder extends Message.Builder<TickData> {

        public Long id;

        public Long time;

        public Long price;

        public Long volume;

        public TickDirection direction;

        public Integer tick;

        public Long bidOrderNo;

        public Long bidOrderSize;

        public Long askOrderNo;

        public Long askOrderSize;

        public Integer trd_type;

        public Long difference_position;

        public Boolean darkmarket;

        public Builder() {
        }

        /**
         * super(message) runs before the null check. A null message leaves all thirteen fields
         * null; otherwise each field is copied by reference.
         */
        public Builder(TickData message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.time = message.time;
            this.price = message.price;
            this.volume = message.volume;
            this.direction = message.direction;
            this.tick = message.tick;
            this.bidOrderNo = message.bidOrderNo;
            this.bidOrderSize = message.bidOrderSize;
            this.askOrderNo = message.askOrderNo;
            this.askOrderSize = message.askOrderSize;
            this.trd_type = message.trd_type;
            this.difference_position = message.difference_position;
            this.darkmarket = message.darkmarket;
        }

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder time(Long time) {
            this.time = time;
            return this;
        }

        public Builder price(Long price) {
            this.price = price;
            return this;
        }

        public Builder volume(Long volume) {
            this.volume = volume;
            return this;
        }

        public Builder direction(TickDirection direction) {
            this.direction = direction;
            return this;
        }

        public Builder tick(Integer tick) {
            this.tick = tick;
            return this;
        }

        public Builder bidOrderNo(Long bidOrderNo) {
            this.bidOrderNo = bidOrderNo;
            return this;
        }

        public Builder bidOrderSize(Long bidOrderSize) {
            this.bidOrderSize = bidOrderSize;
            return this;
        }

        public Builder askOrderNo(Long askOrderNo) {
            this.askOrderNo = askOrderNo;
            return this;
        }

        public Builder askOrderSize(Long askOrderSize) {
            this.askOrderSize = askOrderSize;
            return this;
        }

        public Builder trd_type(Integer trd_type) {
            this.trd_type = trd_type;
            return this;
        }

        public Builder difference_position(Long difference_position) {
            this.difference_position = difference_position;
            return this;
        }

        public Builder darkmarket(Boolean darkmarket) {
            this.darkmarket = darkmarket;
            return this;
        }

        /**
         * Builds a fresh message on each call without any checks, so an empty builder yields a
         * message with every field null. Changing the builder afterwards does not alter the
         * message already built.
         */
        @Override
        public TickData build() {
            return new TickData(this);
        }
    }

    /**
     * Any object other than a TickData, null included, is unequal; otherwise all thirteen fields
     * must match pairwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof TickData)) return false;
        TickData o = (TickData) obj;
        return equals(id, o.id)
                && equals(time, o.time)
                && equals(price, o.price)
                && equals(volume, o.volume)
                && equals(direction, o.direction)
                && equals(tick, o.tick)
                && equals(bidOrderNo, o.bidOrderNo)
                && equals(bidOrderSize, o.bidOrderSize)
                && equals(askOrderNo, o.askOrderNo)
                && equals(askOrderSize, o.askOrderSize)
                && equals(trd_type, o.trd_type)
                && equals(difference_position, o.difference_position)
                && equals(darkmarket, o.darkmarket);
    }

    @Override
    public int hashCode() {
        // Zero doubles as the "not yet computed" marker, so a message whose fields hash to 0 is
        // rehashed on every call.
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            // For example, id=1 and time=1 alone give 1*37+1=38, and the eleven remaining fields
            // then each multiply that by 37.
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (time != null ? time.hashCode() : 0);
            result = result * 37 + (price != null ? price.hashCode() : 0);
            result = result * 37 + (volume != null ? volume.hashCode() : 0);
            result = result * 37 + (direction != null ? direction.hashCode() : 0);
            result = result * 37 + (tick != null ? tick.hashCode() : 0);
            result = result * 37 + (bidOrderNo != null ? bidOrderNo.hashCode() : 0);
            result = result * 37 + (bidOrderSize != null ? bidOrderSize.hashCode() : 0);
            result = result * 37 + (askOrderNo != null ? askOrderNo.hashCode() : 0);
            result = result * 37 + (askOrderSize != null ? askOrderSize.hashCode() : 0);
            result = result * 37 + (trd_type != null ? trd_type.hashCode() : 0);
            result = result * 37 + (difference_position != null ? difference_position.hashCode() : 0);
            result = result * 37 + (darkmarket != null ? darkmarket.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Only Builder.build() calls this. Assigning final fields from the builder freezes the values
     * present at build time.
     */
    private TickData(Builder builder) {
        super(builder);
        this.id = builder.id;
        this.time = builder.time;
        this.price = builder.price;
        this.volume = builder.volume;
        this.direction = builder.direction;
        this.tick = builder.tick;
        this.bidOrderNo = builder.bidOrderNo;
        this.bidOrderSize = builder.bidOrderSize;
        this.askOrderNo = builder.askOrderNo;
        this.askOrderSize = builder.askOrderSize;
        this.trd_type = builder.trd_type;
        this.difference_position = builder.difference_position;
        this.darkmarket = builder.darkmarket;
    }
}
