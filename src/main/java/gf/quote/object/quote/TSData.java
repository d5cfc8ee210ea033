/*
 * Carries one timestamped quote record as an immutable Wire protobuf message with sixteen optional
 * fields. Callers set values on a Builder through chained setters. build() then passes the builder
 * to the private constructor, which copies each value into a final field. Builder(TSData) goes the
 * other way, seeding a builder from an existing message so that a changed copy can be built. Every
 * field is a boxed type left null when unset, and equals and hashCode both walk all sixteen
 * fields, with the hash cached in the inherited hashCode field after its first computation.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TSData extends Message {

    /**
     * Fallback values for code that reads unset fields. Nothing in this class substitutes them, so
     * an unset field stays null rather than taking its DEFAULT_ value. DEFAULT_DIRECTION refers to
     * the MatchDirection enum, and the other fifteen are zero or false.
     */
    public static final Long DEFAULT_TIME = 0L;
    public static final Long DEFAULT_PCLOSE = 0L;
    public static final Long DEFAULT_PRICE = 0L;
    public static final Long DEFAULT_AVG = 0L;
    public static final Long DEFAULT_VOLUME = 0L;
    public static final Long DEFAULT_AMOUNT = 0L;
    public static final Long DEFAULT_CHANGE = 0L;
    public static final Integer DEFAULT_ROC = 0;
    public static final Long DEFAULT_AVGINDEX = 0L;
    public static final Long DEFAULT_TOTAL_LONG_POSITION = 0L;
    public static final Boolean DEFAULT_ISCALLACTION = false;
    public static final Long DEFAULT_MATCHVOL = 0L;
    public static final Long DEFAULT_UNMATCHVOL = 0L;
    public static final MatchDirection DEFAULT_DIRECTION = MatchDirection.MD_NONE;
    public static final Boolean DEFAULT_ISAFTERHOURS = false;
    public static final Boolean DEFAULT_DARKMARKET = false;

    /**
     * 时间戳
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long time;

    /**
     * The tag number, not declaration order, identifies each field in the encoded bytes. Tags here
     * run from 1 to 17 with no field on 11, and renumbering one would make previously encoded
     * records decode into the wrong field.
     */
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long pclose;

    /**
     * 现价
     */
    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long price;

    /**
     * 股票均价
     */
    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public final Long avg;

    /**
     * 成交量
     */
    @ProtoField(tag = 5, type = Message.Datatype.UINT64)
    public final Long volume;

    /**
     * 成交额
     */
    @ProtoField(tag = 6, type = Message.Datatype.INT64)
    public final Long amount;

    /**
     * 涨跌额
     */
    @ProtoField(tag = 7, type = Message.Datatype.INT64)
    public final Long change;

    /**
     * 涨跌幅
     */
    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer roc;

    /**
     * 指数均价
     */
    @ProtoField(tag = 9, type = Message.Datatype.INT64)
    public final Long avgIndex;

    /**
     * 总参考多仓
     */
    @ProtoField(tag = 10, type = Message.Datatype.INT64)
    public final Long total_long_position;

    /**
     * 是否集合竞价
     */
    @ProtoField(tag = 12, type = Message.Datatype.BOOL)
    public final Boolean isCallAction;

    /**
     * 匹配量
     */
    @ProtoField(tag = 13, type = Message.Datatype.UINT64)
    public final Long matchVol;

    /**
     * 未匹配量
     */
    @ProtoField(tag = 14, type = Message.Datatype.UINT64)
    public final Long unmatchVol;

    /**
     * 买卖方向
     */
    @ProtoField(tag = 15, type = Message.Datatype.ENUM)
    public final MatchDirection direction;

    /**
     * 是否盘后
     */
    @ProtoField(tag = 16, type = Message.Datatype.BOOL)
    public final Boolean isAfterHours;

    /**
     * 是否暗盘
     */
    @ProtoField(tag = 17, type = Message.Datatype.BOOL)
    public final Boolean darkmarket;

    /**
     * Mutable staging area for a TSData, whose public fields start null and may be set directly or
     * through the same-named setter. The message's final fields are assigned from it at build
     * time, so later setter calls do not change a message that was already built.
     */
    public static final class Builder extends Message.Builder<TSData> {

        /**
         * time, volume, matchVol and unmatchVol travel as UINT64 but sit in a signed Long, so an
         * encoded value above Long.MAX_VALUE reads back as a negative number; the message fields
         * share this mapping.
         */
        public Long time;

        public Long pclose;

        public Long price;

        public Long avg;

        public Long volume;

        public Long amount;

        public Long change;

        public Integer roc;

        public Long avgIndex;

        public Long total_long_position;

        public Boolean isCallAction;

        public Long matchVol;

        public Long unmatchVol;

        public MatchDirection direction;

        public Boolean isAfterHours;

        public Boolean darkmarket;

        public Builder() {
        }

        /**
         * Copies all sixteen fields from an existing message so that a variant can be built.
         * super(message) runs first, and a null message returns early with every field still null.
         */
        public Builder(TSData message) {
            super(message);
            if (message == null) return;
            this.time = message.time;
            this.pclose = message.pclose;
            this.price = message.price;
            this.avg = message.avg;
            this.volume = message.volume;
            this.amount = message.amount;
            this.change = message.change;
            this.roc = message.roc;
            this.avgIndex = message.avgIndex;
            this.total_long_position = message.total_long_position;
            this.isCallAction = message.isCallAction;
            this.matchVol = message.matchVol;
            this.unmatchVol = message.unmatchVol;
            this.direction = message.direction;
            this.isAfterHours = message.isAfterHours;
            this.darkmarket = message.darkmarket;
        }

        /**
         * Each setter only assigns and returns this so that calls chain, as in new
         * Builder().time(t).price(p).build(); passing null clears a field back to unset.
         */
        public Builder time(Long time) {
            this.time = time;
            return this;
        }

        public Builder pclose(Long pclose) {
            this.pclose = pclose;
            return this;
        }

        public Builder price(Long price) {
            this.price = price;
            return this;
        }

        public Builder avg(Long avg) {
            this.avg = avg;
            return this;
        }

        public Builder volume(Long volume) {
            this.volume = volume;
            return this;
        }

        public Builder amount(Long amount) {
            this.amount = amount;
            return this;
        }

        public Builder change(Long change) {
            this.change = change;
            return this;
        }

        public Builder roc(Integer roc) {
            this.roc = roc;
            return this;
        }

        public Builder avgIndex(Long avgIndex) {
            this.avgIndex = avgIndex;
            return this;
        }

        public Builder total_long_position(Long total_long_position) {
            this.total_long_position = total_long_position;
            return this;
        }

        public Builder isCallAction(Boolean isCallAction) {
            this.isCallAction = isCallAction;
            return this;
        }

        public Builder matchVol(Long matchVol) {
            this.matchVol = matchVol;
            return this;
        }

        public Builder unmatchVol(Long unmatchVol) {
            this.unmatchVol = unmatchVol;
            return this;
        }

        public Builder direction(MatchDirection direction) {
            this.direction = direction;
            return this;
        }

        public Builder isAfterHours(Boolean isAfterHours) {
            this.isAfterHours = isAfterHours;
            return this;
        }

        public Builder darkmarket(Boolean darkmarket) {
            this.darkmarket = darkmarket;
            return this;
        }

        /**
         * Creates a new message on each call. No field is required or checked, so an empty builder
         * still builds a message whose fields are all null.
         */
        @Override
        public TSData build() {
            return new TSData(this);
        }
    }

    /**
     * Two messages are equal only when all sixteen fields match pairwise through the inherited
     * two-argument equals helper. Anything that is not a TSData, null included, is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof TSData)) return false;
        TSData o = (TSData) obj;
        return equals(time, o.time)
                && equals(pclose, o.pclose)
                && equals(price, o.price)
                && equals(avg, o.avg)
                && equals(volume, o.volume)
                && equals(amount, o.amount)
                && equals(change, o.change)
                && equals(roc, o.roc)
                && equals(avgIndex, o.avgIndex)
                && equals(total_long_position, o.total_long_position)
                && equals(isCallAction, o.isCallAction)
                && equals(matchVol, o.matchVol)
                && equals(unmatchVol, o.unmatchVol)
                && equals(direction, o.direction)
                && equals(isAfterHours, o.isAfterHours)
                && equals(darkmarket, o.darkmarket);
    }

    @Override
    public int hashCode() {
        // A stored value of zero means "not yet computed", so a message whose fields hash to
        // exactly 0 recomputes on every call, with the same result each time.
        int result = hashCode;
        if (result == 0) {
            // Folds the fields in declaration order as result*37 plus the field's hash, with null
            // counting as 0. For example, time=2 and pclose=3 with the rest unset gives 2*37+3=77
            // after two steps, and then 77 is multiplied by 37 fourteen more times, wrapping on
            // int overflow.
            result = time != null ? time.hashCode() : 0;
            result = result * 37 + (pclose != null ? pclose.hashCode() : 0);
            result = result * 37 + (price != null ? price.hashCode() : 0);
            result = result * 37 + (avg != null ? avg.hashCode() : 0);
            result = result * 37 + (volume != null ? volume.hashCode() : 0);
            result = result * 37 + (amount != null ? amount.hashCode() : 0);
            result = result * 37 + (change != null ? change.hashCode() : 0);
            result = result * 37 + (roc != null ? roc.hashCode() : 0);
            result = result * 37 + (avgIndex != null ? avgIndex.hashCode() : 0);
            result = result * 37 + (total_long_position != null ? total_long_position.hashCode() : 0);
            result = result * 37 + (isCallAction != null ? isCallAction.hashCode() : 0);
            result = result * 37 + (matchVol != null ? matchVol.hashCode() : 0);
            result = result * 37 + (unmatchVol != null ? unmatchVol.hashCode() : 0);
            result = result * 37 + (direction != null ? direction.hashCode() : 0);
            result = result * 37 + (isAfterHours != null ? isAfterHours.hashCode() : 0);
            result = result * 37 + (darkmarket != null ? darkmarket.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Reached only through Builder.build(). It copies the builder's references, so the message
     * keeps the values present at build time, and its final fields keep it unchanged afterwards.
     */
    private TSData(Builder builder) {
        super(builder);
        this.time = builder.time;
        this.pclose = builder.pclose;
        this.price = builder.price;
        this.avg = builder.avg;
        this.volume = builder.volume;
        this.amount = builder.amount;
        this.change = builder.change;
        this.roc = builder.roc;
        this.avgIndex = builder.avgIndex;
        this.total_long_position = builder.total_long_position;
        this.isCallAction = builder.isCallAction;
        this.matchVol = builder.matchVol;
        this.unmatchVol = builder.unmatchVol;
        this.direction = builder.direction;
        this.isAfterHours = builder.isAfterHours;
        this.darkmarket = builder.darkmarket;
    }
}
