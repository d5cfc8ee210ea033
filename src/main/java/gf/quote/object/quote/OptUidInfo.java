/*
 * Wire protobuf message that links an ID, held in uid, and its Info to a repeated list of
 * OptExpireData, each of which carries its own OptInfo list, forming a two-level tree. The Builder
 * collects the three fields, and build() passes it to the private constructor, which stores an
 * immutable copy of the list.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.secu.ID;
import gf.quote.object.secu.Info;

import java.util.Collections;
import java.util.List;

public final class OptUidInfo extends Message {
	public static final List<OptExpireData> DEFAULT_EXPIRE_LIST = Collections.emptyList();

	@ProtoField(tag = 1)
	public final ID uid;
	@ProtoField(tag = 2)
	public final Info info;
	@ProtoField(label = Label.REPEATED, tag = 3)
	public final List<OptExpireData> expire_list;
		
	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof OptUidInfo)) return false;
		OptUidInfo o = (OptUidInfo) obj;
		return equals(uid, o.uid)
				&& equals(info, o.info)
				&& equals(expire_list, o.expire_list);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = uid != null ? uid.hashCode() : 0;
			result = result * 37 + (info != null ? info.hashCode() : 0);
			// A null list adds 1 to the hash, not 0.
			result = result * 37 + (expire_list != null ? expire_list.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}
	
	private OptUidInfo(Builder builder) {
		super(builder);
		this.uid = builder.uid;
		this.info = builder.info;
		this.expire_list = immutableCopyOf(builder.expire_list);
	}
	
	public static final class Builder extends Message.Builder<OptUidInfo> {
		public ID uid;
		public Info info;
		public List<OptExpireData> expire_list;

		public Builder expire_list(List<OptExpireData> expire_list) {
			// checkForNulls screens the elements before the list is stored, so a null entry is
			// refused at this setter.
			checkForNulls(expire_list);
			this.expire_list = expire_list;
			return this;
		}

		public Builder info(Info info) {
			this.info = info;
			return this;
		}

		public Builder uid(ID uid) {
			this.uid = uid;
			return this;
		}


		public Builder() {
		}
		
		public Builder(OptUidInfo message) {
			super(message);
			// With a null source, the builder stays empty.
			if(message == null) return;
			this.uid = message.uid;
			this.info = message.info;
			this.expire_list = copyOf(message.expire_list);
		}

		@Override
		public OptUidInfo build() {
			return new OptUidInfo(this);
		}
		
	}
	
}
