/*
 * Wire protobuf message that pairs a security ID with its Info and serves as each element of
 * OptExpireData's opt_list. It is built through its Builder, and either field may be left null.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.secu.ID;
import gf.quote.object.secu.Info;

public final class OptInfo extends Message {

	@ProtoField(tag = 1)
	public final ID id;
	@ProtoField(tag = 2)
	public final Info info;
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof OptInfo)) return false;
		OptInfo o = (OptInfo) obj;
		return equals(id, o.id)
				&& equals(info, o.info);
	}

	@Override
	public int hashCode() {
		// The hash is cached in the inherited field after first use. Because 0 marks it as unset,
		// a real hash of 0 is recomputed on each call.
		int result = hashCode;
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (info != null ? info.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
	
	private OptInfo(Builder builder) {
		super(builder);
		this.id = builder.id;
		this.info = builder.info;
	}
	
	public static final class Builder extends Message.Builder<OptInfo> {

		public Builder id(ID id) {
			this.id = id;
			return this;
		}

		public Builder info(Info info) {
			this.info = info;
			return this;
		}


		public Builder() {
		}
		
		public Builder(OptInfo message) {
			super(message);
			// A null message leaves both fields null.
			if(message == null) return;
			this.id = message.id;
			this.info = message.info;
		}

		@Override
		public OptInfo build() {
			return new OptInfo(this);
		}
		
		public ID id;
		public Info info;
		
	}
	
}
