/*
 * Wire protobuf message that pairs a security's ID and Info with a NewRecordType, a price, its
 * price_base, a roc value and a summary text. Callers fill a Builder and call build(), which
 * copies each builder field into the message's final fields. equals and hashCode cover all seven
 * fields in the same order.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.secu.ID;
import gf.quote.object.secu.Info;

//创新高、创新低
public final class NewRecordData extends Message {
	/**
	 * These defaults, including NONE for type, are only constants. The constructor copies builder
	 * fields as they are, so unset fields stay null.
	 */
	public static final String DEFAULT_SUMMARY = "";
	public static final NewRecordType DEFAULT_TYPE = NewRecordType.NONE;
	public static final Long DEFAULT_PRICE = 0L;
	public static final Integer DEFAULT_PRICE_BASE = 0;
	public static final Integer DEFAULT_ROC = 0;

	@ProtoField(tag = 1)
	public final ID id;
	@ProtoField(tag = 2)
	public final Info info;
	@ProtoField(tag = 3, type = Datatype.ENUM)
	public final NewRecordType type;
	@ProtoField(tag = 4, type = Datatype.INT64)
	public final Long price;
	/**
	 * The field is declared UINT32 but held in an Integer, so a wire value above Integer.MAX_VALUE
	 * shows as negative.
	 */
	@ProtoField(tag = 5, type = Datatype.UINT32)
	public final Integer price_base;
	@ProtoField(tag = 6, type = Datatype.INT32)
	public final Integer roc;
	@ProtoField(tag = 7, type = Datatype.STRING)
	public final String summary;
		
	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof NewRecordData)) return false;
		NewRecordData o = (NewRecordData) obj;
		return equals(id, o.id)
				&& equals(info, o.info)
				&& equals(type, o.type)
				&& equals(price, o.price)
				&& equals(price_base, o.price_base)
				&& equals(roc, o.roc)
				&& equals(summary, o.summary);
	}

	@Override
	public int hashCode() {
		// The hash is cached, with 0 in the inherited field meaning not computed. The
		// multiply-by-37 chain therefore runs once per message, unless its result is 0.
		int result = hashCode;
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (info != null ? info.hashCode() : 0);
			// An enum's hashCode is identity-based, so this term can differ between JVM runs even
			// for equal messages.
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37 + (price != null ? price.hashCode() : 0);
			result = result * 37 + (price_base != null ? price_base.hashCode() : 0);
			result = result * 37 + (roc != null ? roc.hashCode() : 0);
			result = result * 37 + (summary != null ? summary.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	private NewRecordData(Builder builder) {
		super(builder);
		this.id = builder.id;
		this.info = builder.info;
		this.type = builder.type;
		this.price = builder.price;
		this.price_base = builder.price_base;
		this.roc = builder.roc;
		this.summary = builder.summary;
	}
	
	public static final class Builder extends Message.Builder<NewRecordData> {

		public Builder id(ID id) {
			this.id = id;
			return this;
		}

		public Builder info(Info info) {
			this.info = info;
			return this;
		}

		public Builder price(Long price) {
			this.price = price;
			return this;
		}


		public Builder price_base(Integer price_base) {
			this.price_base = price_base;
			return this;
		}

		public Builder roc(Integer roc) {
			this.roc = roc;
			return this;
		}

		public Builder summary(String summary) {
			this.summary = summary;
			return this;
		}

		public Builder type(NewRecordType type) {
			this.type = type;
			return this;
		}


		public Builder() {
		}
		
		public Builder(NewRecordData message) {
			super(message);
			// With a null message, the builder is left empty after the base constructor runs.
			if(message == null) return;
			this.id = message.id;
			this.info = message.info;
			this.type = message.type;
			this.price = message.price;
			this.price_base = message.price_base;
			this.roc = message.roc;
			this.summary = message.summary;
		}

		@Override
		public NewRecordData build() {
			return new NewRecordData(this);
		}
		
		public ID id;
		public Info info;
		public NewRecordType type;
		public Long price;
		public Integer price_base;
		public Integer roc;
		public String summary;
		
	}
	
}
