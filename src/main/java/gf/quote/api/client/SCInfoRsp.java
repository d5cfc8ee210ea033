/*
 * Immutable Wire response message pairing an Error field with a repeated list of StockConnectInfo
 * entries. Its Builder gathers both, build hands them to the private constructor, and equals and
 * the cached hashCode cover exactly these two fields.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.StockConnectInfo;

import java.util.Collections;
import java.util.List;

public final class SCInfoRsp extends Message{
	/**
	 * Describes the absent list; nothing in this class assigns it.
	 */
	public static final List<StockConnectInfo> DEFAULT_SCINFO = Collections.emptyList();
	

    @ProtoField(tag = 1)
	public final Error    error;
	@ProtoField(tag = 2, label = Label.REPEATED)
	public final List<StockConnectInfo>   scinfo;
    private SCInfoRsp(Builder builder) {
        super(builder);
        this.error      = builder.error;
        this.scinfo     = immutableCopyOf(builder.scinfo);
    }

    @Override
    public boolean equals(Object other) {

        if (other == this) return true;
        if (!(other instanceof SCInfoRsp)) return false;
        SCInfoRsp o = (SCInfoRsp)other;
        return equals(error, o.error) &&
                equals(scinfo, o.scinfo);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Error is hashed first and the list second, matching the order in equals. Example: a
            // null error and an empty list give 0*37 + 1 = 1.
            result = error != null ? error.hashCode() : 0;
            result = result * 37 + (scinfo != null ? scinfo.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SCInfoRsp> {

        public Error error;
        public List<StockConnectInfo> scinfo;

        public Builder() {
        }

        /**
         * A null message leaves every field unset, the same state as the no-argument constructor.
         */
        public Builder(SCInfoRsp message) {
            super(message);
            if (message == null) return;
            this.error       = message.error;
            this.scinfo      = copyOf(message.scinfo);
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }
        

        public Builder scinfo(List<StockConnectInfo> scinfo) {
            // checkForNulls rejects a list holding a null element before it is stored.
            this.scinfo = checkForNulls(scinfo);
            return this;
        }

        @Override
        public SCInfoRsp build() {
            return new SCInfoRsp(this);
        }
    }
}
