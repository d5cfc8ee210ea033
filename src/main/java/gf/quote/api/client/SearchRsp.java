/*
 * Immutable Wire response message for a search: an Error, unsigned length and offset values, the
 * keyword string, and a repeated list of nested Result messages, each pairing a SearchType with an
 * ID and an Info. SearchRsp and Result follow the same pattern. Fields are set on a nested
 * Builder, and build calls a private constructor that copies them into final fields. equals and
 * hashCode cover every declared field, with the hash cached after first use.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.secu.ID;
import gf.quote.object.secu.Info;

import java.util.Collections;
import java.util.List;

public final class SearchRsp extends Message {

    /**
     * Defaults for absent fields; the constructor never assigns them, so an unset length or offset
     * stays null rather than 0.
     */
    public static final String DEFAULT_KEYWORD = "";
    public static final Integer DEFAULT_LENGTH = 0;
    public static final Integer DEFAULT_OFFSET = 0;
    public static final List<Result> DEFAULT_RESULTS = Collections.emptyList();

    @ProtoField(tag = 1)
    public final Error error;

    /**
     * length and offset are UINT32 kept in Integers, so values above Integer.MAX_VALUE read back
     * negative.
     */
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer length;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer offset;

    @ProtoField(tag = 4, label = Label.REPEATED)
    public final List<Result> results;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String keyword;

    private SearchRsp(Builder builder) {
        super(builder);
        this.error = builder.error;
        this.length = builder.length;
        this.offset = builder.offset;
        this.results = immutableCopyOf(builder.results);
        this.keyword = builder.keyword;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SearchRsp)) return false;
        SearchRsp o = (SearchRsp)other;
        return equals(error, o.error)
                && equals(length, o.length)
                && equals(offset, o.offset)
                && equals(results, o.results)
                && equals(keyword, o.keyword);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Fields fold in the same order that equals compares them. Example: with error, length
            // and offset null the running value stays 0; an empty results list then gives 0*37+1 =
            // 1, and a null keyword gives 1*37+0 = 37.
            result = error != null ? error.hashCode() : 0;
            result = result * 37 + (length != null ? length.hashCode() : 0);
            result = result * 37 + (offset != null ? offset.hashCode() : 0);
            result = result * 37 + (results != null ? results.hashCode() : 1);
            result = result * 37 + (keyword != null ? keyword.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Nested message for one entry of results, with its own Builder, so each entry must be built
     * before it goes into the list.
     */
    public static final class Result extends Message {

        /**
         * ST_ALL has number 0, the protobuf enum default, yet the constructor still leaves an
         * unset type null.
         */
        public static final SearchType DEFAULT_TYPE = SearchType.ST_ALL;

        @ProtoField(tag = 1, type = Datatype.ENUM)
        public final SearchType type;

        @ProtoField(tag = 2)
        public final ID id;

        @ProtoField(tag = 3)
        public final Info info;

        private Result(Builder builder) {
            super(builder);
            this.type = builder.type;
            this.id = builder.id;
            this.info = builder.info;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof Result)) return false;
            Result o = (Result)other;
            return equals(type, o.type)
                    && equals(id, o.id)
                    && equals(info, o.info);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // Enum hashCode is identity-based, so when type is set this hash can differ
                // between JVM runs even though equality does not.
                result = type != null ? type.hashCode() : 0;
                result = result * 37 + (id != null ? id.hashCode() : 0);
                result = result * 37 + (info != null ? info.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<Result> {

            public SearchType type;
            public ID id;
            public Info info;

            public Builder() {
            }

            /**
             * A null message yields an empty builder; otherwise the same ID and Info references
             * are reused, as they are assigned directly.
             */
            public Builder(Result message) {
                super(message);
                if (message == null) return;
                this.type = message.type;
                this.id = message.id;
                this.info = message.info;
            }

            public Builder type(SearchType type) {
                this.type = type;
                return this;
            }

            public Builder id(ID id) {
                this.id = id;
                return this;
            }

            public Builder info(Info info) {
                this.info = info;
                return this;
            }

            @Override
            public Result build() {
                return new Result(this);
            }
        }
    }

    public static final class Builder extends Message.Builder<SearchRsp> {

        public Error error;
        public Integer length;
        public Integer offset;
        public List<Result> results;
        public String keyword;

        public Builder() {
        }

        /**
         * Copies all five fields so a received response can be edited and rebuilt; a null message
         * leaves every field unset.
         */
        public Builder(SearchRsp message) {
            super(message);
            if (message == null) return;
            this.error = message.error;
            this.length = message.length;
            this.offset = message.offset;
            this.results = copyOf(message.results);
            this.keyword = message.keyword;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Builder length(Integer length) {
            this.length = length;
            return this;
        }

        public Builder offset(Integer offset) {
            this.offset = offset;
            return this;
        }

        public Builder results(List<Result> results) {
            // checkForNulls rejects a list that contains a null Result.
            this.results = checkForNulls(results);
            return this;
        }

        public Builder keyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        @Override
        public SearchRsp build() {
            return new SearchRsp(this);
        }
    }
}
