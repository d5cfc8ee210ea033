/*
 * Carries a security's metadata as a Wire message: ID, pinyin, Info and a list of AdjustInfo
 * adjustment factors. Builder collects the values, and build() creates the immutable message. The
 * list passes through immutableCopyOf in the constructor and through copyOf when a builder starts
 * from an existing message, while the other fields are shared by reference.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * 证券元数据
 */
public final class SecuMeta extends Message {

	public static final String DEFAULT_PINYIN = "";
	public static final List<AdjustInfo> DEFAULT_ADJUST = Collections
			.emptyList();

	/**
	 * 代码
	 */
	@ProtoField(tag = 1)
	public final ID id;

	/**
	 * 拼音
	 */
	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String pinyin;

	/**
	 * 基本信息
	 */
	@ProtoField(tag = 3)
	public final Info info;

	/**
	 * 复权因子
	 */
	@ProtoField(tag = 4, label = Message.Label.REPEATED)
	public final List<AdjustInfo> adjust;

	private SecuMeta(Builder builder) {
		super(builder);
		this.id = builder.id;
		this.pinyin = builder.pinyin;
		this.info = builder.info;
		this.adjust = immutableCopyOf(builder.adjust);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof SecuMeta))
			return false;
		SecuMeta o = (SecuMeta) other;
		return equals(id, o.id) && equals(pinyin, o.pinyin)
				&& equals(info, o.info) && equals(adjust, o.adjust);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (pinyin != null ? pinyin.hashCode() : 0);
			result = result * 37 + (info != null ? info.hashCode() : 0);
			// A null adjust list adds 1, matching an empty list's hash, so the two hash alike
			// although equals keeps them apart.
			result = result * 37 + (adjust != null ? adjust.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SecuMeta> {

		public ID id;

		public String pinyin;

		public Info info;

		public List<AdjustInfo> adjust;

		public Builder() {
		}

		/**
		 * Starts from an existing message; with null the field copy is skipped and all fields stay
		 * null.
		 */
		public Builder(SecuMeta message) {
			super(message);
			if (message == null)
				return;
			this.id = message.id;
			this.pinyin = message.pinyin;
			this.info = message.info;
			this.adjust = copyOf(message.adjust);
		}

		public Builder id(ID id) {
			this.id = id;
			return this;
		}

		public Builder pinyin(String pinyin) {
			this.pinyin = pinyin;
			return this;
		}

		public Builder info(Info info) {
			this.info = info;
			return this;
		}

		/**
		 * Stores the caller's list after checkForNulls, without copying it at this point.
		 */
		public Builder adjust(List<AdjustInfo> adjust) {
			checkForNulls(adjust);
			this.adjust = adjust;
			return this;
		}

		@Override
		public SecuMeta build() {
			return new SecuMeta(this);
		}
	}

}
