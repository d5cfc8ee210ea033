/*
 * Wire protobuf message that holds a StockConnectInfo, a repeated list of NSCapLine rows and a
 * has_more flag. Callers fill its Builder and call build(), which passes the builder to the
 * private constructor, and the message fields are final.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

//分时资金流向数据
public final class NSCapFlowData extends Message{
	/**
	 * The constructor does not apply these defaults: a field left unset on the builder stays null
	 * in the message.
	 */
	public static final List<NSCapLine> DEFAULT_CAPLINE = Collections.emptyList();
	public static final Boolean DEFAULT_HAS_MORE = false;

	@ProtoField(tag = 1)
	public final StockConnectInfo scinfo;
	@ProtoField(label = Label.REPEATED, tag = 2)
	public final List<NSCapLine> capline;
	@ProtoField(tag = 3, type = Datatype.BOOL)
	public final Boolean has_more;
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof NSCapFlowData)) return false;
		NSCapFlowData o = (NSCapFlowData) obj;
		return equals(scinfo, o.scinfo)
				&& equals(capline, o.capline)
				&& equals(has_more, o.has_more);
	}

	@Override
	public int hashCode() {
		// The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
		// message whose real hash is 0 recomputes it on every call.
		int result = hashCode;
		if (result == 0) {
			result = scinfo != null ? scinfo.hashCode() : 0;
			// A null list adds 1 here, while null scalar fields add 0.
			result = result * 37 + (capline != null ? capline.hashCode() : 1);
			result = result * 37 + (has_more != null ? has_more.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
	
	private NSCapFlowData(Builder builder) {
		super(builder);
		this.scinfo = builder.scinfo;
		// Taking an immutable copy keeps later edits to the builder's list out of the built
		// message.
		this.capline = immutableCopyOf(builder.capline);
		this.has_more = builder.has_more;
	}
	
	public static final class Builder extends Message.Builder<NSCapFlowData> {

		public Builder capline(List<NSCapLine> capline) {
			checkForNulls(capline);
			this.capline = capline;
			return this;
		}

		public Builder has_more(Boolean has_more) {
			this.has_more = has_more;
			return this;
		}

		public Builder scinfo(StockConnectInfo scinfo) {
			this.scinfo = scinfo;
			return this;
		}


		public Builder() {
		}
		
		public Builder(NSCapFlowData message) {
			super(message);
			if(message == null) return;
			this.scinfo = message.scinfo;
			this.capline = copyOf(message.capline);
			this.has_more = message.has_more;
		}

		@Override
		public NSCapFlowData build() {
			return new NSCapFlowData(this);
		}
		
		public StockConnectInfo scinfo;
		public List<NSCapLine> capline;
		public Boolean has_more;
		
	}
	
}
