/*
 * Immutable Wire protobuf message holding an error value, a quote scene, a uint64 custom flag, a
 * repeated list of Quote entries, a darkmarket flag and a uint64 hosttime. A Builder collects the
 * fields through chained setters, and build() passes it to the private constructor.
 * Builder(RTBatchRsp) reloads a builder from a finished message. equals and hashCode take all six
 * fields in tag order, and the hash is cached once computed.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.Quote;
import gf.quote.object.quote.QuoteScene;

import java.util.Collections;
import java.util.List;

public final class RTBatchRsp extends Message {

    /**
     * build() does not apply these defaults, so unset fields arrive as null. DEFAULT_HOSTTIME
     * reuses DEFAULT_CUSTOM_FLAG and is therefore 0.
     */
    public static final QuoteScene DEFAULT_SCENE = QuoteScene.QS_FULL;
    public static final Long DEFAULT_CUSTOM_FLAG = 0L;
    public static final List<Quote> DEFAULT_QUOTES = Collections.emptyList();
    public static final Boolean DEFAULT_DARKMARKET = false;
    public static final Long DEFAULT_HOSTTIME = DEFAULT_CUSTOM_FLAG;

    @ProtoField(tag = 1)
    public final Error error;

    @ProtoField(tag = 2, type = Message.Datatype.ENUM)
    public final QuoteScene scene;

    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long custom_flag;

    @ProtoField(tag = 4, label = Message.Label.REPEATED)
    public final List<Quote> quotes;

    @ProtoField(tag = 5, type = Message.Datatype.BOOL)
    public final Boolean darkmarket;

    /**
     * UINT64 held in a signed Long, like custom_flag, so values past Long.MAX_VALUE show up as
     * negative.
     */
    @ProtoField(tag = 6, type = Message.Datatype.UINT64)
    public final Long hosttime;

    public static final class Builder extends Message.Builder<RTBatchRsp> {

        public Error error;
        public QuoteScene scene;
        public Long custom_flag;
        public List<Quote> quotes;
        public Boolean darkmarket;
        public Long hosttime;

        public Builder() {
        }

        public Builder(RTBatchRsp message) {
            super(message);
            // A null message returns right after super(message), which leaves every field of this
            // builder null.
            if (message == null) return;
            this.error = message.error;
            this.scene = message.scene;
            this.custom_flag = message.custom_flag;
            this.quotes = Message.copyOf(message.quotes);
            this.darkmarket = message.darkmarket;
            this.hosttime = message.hosttime;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Builder scene(QuoteScene scene) {
            this.scene = scene;
            return this;
        }

        public Builder custom_flag(Long custom_flag) {
            this.custom_flag = custom_flag;
            return this;
        }

        public Builder quotes(List<Quote> quotes) {
            // Entries are checked for null before the list is stored, so a bad list fails at this
            // call and not later.
            checkForNulls(quotes);
            this.quotes = quotes;
            return this;
        }

        public Builder darkmarket(Boolean darkmarket) {
            this.darkmarket = darkmarket;
            return this;
        }

        public Builder hosttime(Long hosttime) {
            this.hosttime = hosttime;
            return this;
        }

        @Override
        public RTBatchRsp build() {
            return new RTBatchRsp(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RTBatchRsp)) return false;
        RTBatchRsp other = (RTBatchRsp) o;
        return equals(error, other.error)
            && equals(scene, other.scene)
            && equals(custom_flag, other.custom_flag)
            && equals(quotes, other.quotes)
            && equals(darkmarket, other.darkmarket)
            && equals(hosttime, other.hosttime);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The inherited hashCode field holds the cache, and 0 means not yet computed. For example,
        // with only custom_flag = 5L set, the result runs 0, 0, 5, then 5*37+1 = 186 for the null
        // list, then 6882, then 254634.
        if (result == 0) {
            result = error != null ? error.hashCode() : 0;
            result = result * 37 + (scene != null ? scene.hashCode() : 0);
            result = result * 37 + (custom_flag != null ? custom_flag.hashCode() : 0);
            result = result * 37 + (quotes != null ? quotes.hashCode() : 1);
            result = result * 37 + (darkmarket != null ? darkmarket.hashCode() : 0);
            result = result * 37 + (hosttime != null ? hosttime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    private RTBatchRsp(Builder builder) {
        super(builder);
        this.error = builder.error;
        this.scene = builder.scene;
        this.custom_flag = builder.custom_flag;
        // The quotes list goes through immutableCopyOf, while the nested error is assigned as the
        // builder holds it.
        this.quotes = immutableCopyOf(builder.quotes);
        this.darkmarket = builder.darkmarket;
        this.hosttime = builder.hosttime;
    }
}
