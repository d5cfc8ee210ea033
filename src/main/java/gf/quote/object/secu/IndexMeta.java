/*
 * Immutable protobuf message describing an index: its ID, a nested Info message, two ID lists
 * (constituents and exchange-listed constituents), a pinyin name and a constituent flag. The
 * nested Builder gathers the fields and rejects lists that contain nulls. build() passes the
 * builder to the private constructor, which freezes both lists as immutable copies. equals and
 * hashCode then cover all six fields.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class IndexMeta extends Message {

    public static final String DEFAULT_PINYIN = "";
    public static final List<ID> DEFAULT_CONSTITUENT = Collections.emptyList();
    public static final List<ID> DEFAULT_MARKET_CONS = Collections.emptyList();
    public static final Integer DEFAULT_CONS_FLAG = 0;

    @ProtoField(tag = 1)
    public final ID id;

    @ProtoField(tag = 2)
    public final Info info;

    /**
     * 成分股ID
     */
    @ProtoField(tag = 3, label = Label.REPEATED)
    public final List<ID> constituent;

    /**
     * 名字pinyin
     */
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String pinyin;

    /**
     * 交易所指数成分ID
     */
    @ProtoField(tag = 5, label = Label.REPEATED)
    public final List<ID> market_cons;

    /**
     * 成分股标记
     */
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer cons_flag;

    private IndexMeta(IndexMeta.Builder builder) {
        super(builder);
        this.id = builder.id;
        this.info = builder.info;
        // Both lists are copied, so a caller that keeps changing the list it passed to the builder
        // cannot change the built message.
        this.constituent = immutableCopyOf(builder.constituent);
        this.pinyin = builder.pinyin;
        this.market_cons = immutableCopyOf(builder.market_cons);
        this.cons_flag = builder.cons_flag;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof IndexMeta)) return false;
        IndexMeta o = (IndexMeta) other;
        // Lists compare element by element in order, so the same constituents in a different order
        // make the messages unequal.
        return equals(id, o.id)
                && equals(info, o.info)
                && equals(constituent, o.constituent)
                && equals(pinyin, o.pinyin)
                && equals(market_cons, o.market_cons)
                && equals(cons_flag, o.cons_flag);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (info != null ? info.hashCode() : 0);
            // Null lists add 1 and null scalars add 0. With every field null, the running value
            // goes 0, 0, 1, 37, 1370, 50690, so the hash is 50690.
            result = result * 37 + (constituent != null ? constituent.hashCode() : 1);
            result = result * 37 + (pinyin != null ? pinyin.hashCode() : 0);
            result = result * 37 + (market_cons != null ? market_cons.hashCode() : 1);
            result = result * 37 + (cons_flag != null ? cons_flag.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<IndexMeta> {

        public ID id;
        public Info info;
        public List<ID> constituent;
        public String pinyin;
        public List<ID> market_cons;
        public Integer cons_flag;

        public Builder() {
        }

        public Builder(IndexMeta message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.info = message.info;
            // The builder gets its own copies of both lists, so adding to them before build()
            // leaves the source message unchanged.
            this.constituent = copyOf(message.constituent);
            this.pinyin = message.pinyin;
            this.market_cons = copyOf(message.market_cons);
            this.cons_flag = message.cons_flag;
        }

        public Builder id(ID id) {
            this.id = id;
            return this;
        }

        public Builder info(Info info) {
            this.info = info;
            return this;
        }

        public Builder constituent(List<ID> constituent) {
            // A list holding a null element is rejected here, before it can reach the message.
            checkForNulls(constituent);
            this.constituent = constituent;
            return this;
        }

        public Builder pinyin(String pinyin) {
            this.pinyin = pinyin;
            return this;
        }

        public Builder market_cons(List<ID> market_cons) {
            checkForNulls(market_cons);
            this.market_cons = market_cons;
            return this;
        }

        /**
         * cons_flag travels as UINT32 but is held in a signed Integer, so flags above
         * Integer.MAX_VALUE appear negative in Java.
         */
        public Builder cons_flag(Integer cons_flag) {
            this.cons_flag = cons_flag;
            return this;
        }

        @Override
        public IndexMeta build() {
            return new IndexMeta(this);
        }
    }
}
