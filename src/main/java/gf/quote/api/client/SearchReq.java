/*
 * Immutable Wire request message with a SearchType, a keyword string, two unsigned integers named
 * from and count, three repeated enum filters over Exchange, SecuType1 and SecuType2, and two
 * boolean flags. Callers set fields on the nested Builder and call build, which runs the private
 * constructor. There, scalar fields are copied as given and the three lists pass through
 * immutableCopyOf. equals compares all nine fields, and hashCode folds them in declaration order
 * into a cached value.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.market.Exchange;
import gf.quote.object.secu.SecuType1;
import gf.quote.object.secu.SecuType2;

import java.util.Collections;
import java.util.List;

public final class SearchReq extends Message {

    /**
     * These constants give each field's value when it is not set. The constructor copies builder
     * values as they are, so an unset field stays null and readers must fall back to the matching
     * constant, for example count to 10.
     */
    public static final SearchType DEFAULT_TYPE = SearchType.ST_ALL;
    public static final String DEFAULT_KEYWORD = "";
    public static final Integer DEFAULT_FROM = 0;
    public static final List<Exchange> DEFAULT_EXCHANGE = Collections.emptyList();
    public static final List<SecuType1> DEFAULT_SECU_TYPE = Collections.emptyList();
    public static final Integer DEFAULT_COUNT = 10;
    public static final List<SecuType2> DEFAULT_TYPE2 = Collections.emptyList();
    public static final Boolean DEFAULT_CREDIT = false;
    public static final Boolean DEFAULT_MARGIN_RATIO = false;

    /**
     * Each tag number identifies its field in encoded bytes, so renumbering a tag breaks decoding
     * of data written before.
     */
    @ProtoField(tag = 1, type = Datatype.ENUM)
    public final SearchType type;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String keyword;

    /**
     * UINT32 is held in a signed Integer, so encoded values above Integer.MAX_VALUE read back
     * negative; nothing here checks the range of from or count.
     */
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer from;

    @ProtoField(tag = 4, label = Label.REPEATED, type = Datatype.ENUM)
    public final List<Exchange> exchange;

    @ProtoField(tag = 5, label = Label.REPEATED, type = Datatype.ENUM)
    public final List<SecuType1> secu_type;

    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer count;

    @ProtoField(tag = 7, label = Label.REPEATED, type = Datatype.ENUM)
    public final List<SecuType2> type2;

    @ProtoField(tag = 8, type = Datatype.BOOL)
    public final Boolean credit;

    @ProtoField(tag = 9, type = Datatype.BOOL)
    public final Boolean margin_ratio;

    private SearchReq(Builder builder) {
        super(builder);
        this.type = builder.type;
        this.keyword = builder.keyword;
        this.from = builder.from;
        this.exchange = immutableCopyOf(builder.exchange);
        this.secu_type = immutableCopyOf(builder.secu_type);
        this.count = builder.count;
        this.type2 = immutableCopyOf(builder.type2);
        this.credit = builder.credit;
        this.margin_ratio = builder.margin_ratio;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SearchReq)) return false;
        SearchReq o = (SearchReq)other;
        return equals(type, o.type)
                && equals(keyword, o.keyword)
                && equals(from, o.from)
                && equals(exchange, o.exchange)
                && equals(secu_type, o.secu_type)
                && equals(count, o.count)
                && equals(type2, o.type2)
                && equals(credit, o.credit)
                && equals(margin_ratio, o.margin_ratio);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Null scalars add 0 and null lists add 1 before the next multiply by 37, so field
            // order matters. Enum hashCode is identity-based, so this value can differ between JVM
            // runs.
            result = type != null ? type.hashCode() : 0;
            result = result * 37 + (keyword != null ? keyword.hashCode() : 0);
            result = result * 37 + (from != null ? from.hashCode() : 0);
            result = result * 37 + (exchange != null ? exchange.hashCode() : 1);
            result = result * 37 + (secu_type != null ? secu_type.hashCode() : 1);
            result = result * 37 + (count != null ? count.hashCode() : 0);
            result = result * 37 + (type2 != null ? type2.hashCode() : 1);
            result = result * 37 + (credit != null ? credit.hashCode() : 0);
            result = result * 37 + (margin_ratio != null ? margin_ratio.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SearchReq> {

        public SearchType type;
        public String keyword;
        public Integer from;
        public List<Exchange> exchange;
        public List<SecuType1> secu_type;
        public Integer count;
        public List<SecuType2> type2;
        public Boolean credit;
        public Boolean margin_ratio;

        public Builder() {
        }

        /**
         * A null message leaves the builder blank; otherwise every field is taken from the message
         * so it can be changed and rebuilt.
         */
        public Builder(SearchReq message) {
            super(message);
            if (message == null) return;
            this.type = message.type;
            this.keyword = message.keyword;
            this.from = message.from;
            this.exchange = copyOf(message.exchange);
            this.secu_type = copyOf(message.secu_type);
            this.count = message.count;
            this.type2 = copyOf(message.type2);
            this.credit = message.credit;
            this.margin_ratio = message.margin_ratio;
        }

        public Builder type(SearchType type) {
            this.type = type;
            return this;
        }

        public Builder keyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder from(Integer from) {
            this.from = from;
            return this;
        }

        public Builder exchange(List<Exchange> exchange) {
            // checkForNulls rejects a list containing a null element; the same check guards
            // secu_type and type2.
            this.exchange = checkForNulls(exchange);
            return this;
        }

        public Builder secu_type(List<SecuType1> secu_type) {
            this.secu_type = checkForNulls(secu_type);
            return this;
        }

        public Builder count(Integer count) {
            this.count = count;
            return this;
        }

        public Builder type2(List<SecuType2> type2) {
            this.type2 = checkForNulls(type2);
            return this;
        }

        /**
         * credit and margin_ratio are boxed, so a message with credit null is not equal to one
         * with credit false, although DEFAULT_CREDIT is false.
         */
        public Builder credit(Boolean credit) {
            this.credit = credit;
            return this;
        }

        public Builder margin_ratio(Boolean margin_ratio) {
            this.margin_ratio = margin_ratio;
            return this;
        }

        @Override
        public SearchReq build() {
            return new SearchReq(this);
        }
    }
}
