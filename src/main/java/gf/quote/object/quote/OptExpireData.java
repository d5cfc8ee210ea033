/*
 * Wire protobuf message that holds an expire_date, remaining_days, a version string and a repeated
 * list of OptInfo entries. It is also the element type of OptUidInfo's expire_list. The Builder
 * gathers the values, and build() hands the builder to the private constructor, which freezes the
 * list by taking an immutable copy.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class OptExpireData extends Message {
	public static final String DEFAULT_VERSION = "";
	public static final Long DEFAULT_EXPIRE_DATE = 0L;
	public static final Integer DEFAULT_REMAINING_DAYS = 0;
	public static final List<OptInfo> DEFAULT_OPT_LIST = Collections.emptyList();

	/**
	 * expire_date is UINT64 and remaining_days is UINT32 on the wire, but both are held in signed
	 * Java types, so values past the signed maximum appear negative.
	 */
	@ProtoField(tag = 1, type = Datatype.UINT64)
	public final Long expire_date;
	@ProtoField(tag = 2, type = Datatype.UINT32)
	public final Integer remaining_days;
	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String version;
	@ProtoField(label = Label.REPEATED, tag = 4)
	public final List<OptInfo> opt_list;
		
	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof OptExpireData)) return false;
		OptExpireData o = (OptExpireData) obj;
		return equals(expire_date, o.expire_date)
				&& equals(remaining_days, o.remaining_days)
				&& equals(version, o.version)
				&& equals(opt_list, o.opt_list);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = expire_date != null ? expire_date.hashCode() : 0;
			result = result * 37 + (remaining_days != null ? remaining_days.hashCode() : 0);
			result = result * 37 + (version != null ? version.hashCode() : 0);
			// A null opt_list adds 1 to the hash, while null scalar fields add 0.
			result = result * 37 + (opt_list != null ? opt_list.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}
	
	private OptExpireData(Builder builder) {
		super(builder);
		this.expire_date = builder.expire_date;
		this.remaining_days = builder.remaining_days;
		this.version = builder.version;
		this.opt_list = immutableCopyOf(builder.opt_list);
	}
	
	public static final class Builder extends Message.Builder<OptExpireData> {

		public Builder expire_date(Long expire_date) {
			this.expire_date = expire_date;
			return this;
		}

		public Builder opt_list(List<OptInfo> opt_list) {
			// checkForNulls screens the list before it is stored, so a list that contains a null
			// element is rejected at this setter rather than at build time.
			checkForNulls(opt_list);
			this.opt_list = opt_list;
			return this;
		}

		public Builder remaining_days(Integer remaining_days) {
			this.remaining_days = remaining_days;
			return this;
		}

		public Builder version(String version) {
			this.version = version;
			return this;
		}


		public Builder() {
		}
		
		public Builder(OptExpireData message) {
			super(message);
			if(message == null) return;
			this.expire_date = message.expire_date;
			this.remaining_days = message.remaining_days;
			this.version = message.version;
			// copyOf gives the builder its own list, so the builder can be edited without reaching
			// the source message.
			this.opt_list = copyOf(message.opt_list);
		}

		@Override
		public OptExpireData build() {
			return new OptExpireData(this);
		}
		
		public Long expire_date;
		public Integer remaining_days;
		public String version;
		public List<OptInfo> opt_list;
		
	}
	
}
