/*
 * Describes a sector as a Wire message: its ID, its Info, the list of constituent security IDs and
 * a pinyin string. The Builder gathers the values, and build() hands them to the private
 * constructor, which passes the constituent list through immutableCopyOf while the other fields
 * are taken as they are.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class SectorMeta extends Message {

	public static final String DEFAULT_PINYIN = "";
	public static final List<ID> DEFAULT_CONSTITUENT = Collections
			.emptyList();

	/**
	 * 代码
	 */
	@ProtoField(tag = 1)
	public final ID id;

	/**
	 * 基本信息
	 */
	@ProtoField(tag = 2)
	public final Info info;

	/**
	 * 成份证券
	 */
	@ProtoField(tag = 3, label = Message.Label.REPEATED)
	public final List<ID> constituent;

	/**
	 * 拼音
	 */
	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public final String pinyin;

	private SectorMeta(Builder builder) {
		super(builder);
		this.id = builder.id;
		this.info = builder.info;
		this.constituent = immutableCopyOf(builder.constituent);
		this.pinyin = builder.pinyin;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof SectorMeta))
			return false;
		SectorMeta o = (SectorMeta) other;
		return equals(id, o.id) && equals(info, o.info)
				&& equals(constituent, o.constituent) && equals(pinyin, o.pinyin);
	}

	/**
	 * An absent list adds 1, the same as an empty list's hash; a message whose only set field is
	 * an empty constituent list hashes to 0 after id, 0 after info, 1 after constituent and 37
	 * after the null pinyin.
	 */
	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (info != null ? info.hashCode() : 0);
			result = result * 37
					+ (constituent != null ? constituent.hashCode() : 1);
			result = result * 37 + (pinyin != null ? pinyin.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SectorMeta> {

		public ID id;

		public Info info;

		public List<ID> constituent;

		public String pinyin;

		public Builder() {
		}

		public Builder(SectorMeta message) {
			super(message);
			if (message == null)
				return;
			this.id = message.id;
			this.info = message.info;
			// The list is passed through copyOf here, while the other fields are shared by
			// reference.
			this.constituent = copyOf(message.constituent);
			this.pinyin = message.pinyin;
		}

		public Builder id(ID id) {
			this.id = id;
			return this;
		}

		public Builder info(Info info) {
			this.info = info;
			return this;
		}

		/**
		 * checkForNulls runs before the list is stored, but the reference itself is kept, so
		 * changes the caller makes to that list before build() are seen by the builder.
		 */
		public Builder constituent(List<ID> constituent) {
			checkForNulls(constituent);
			this.constituent = constituent;
			return this;
		}

		public Builder pinyin(String pinyin) {
			this.pinyin = pinyin;
			return this;
		}

		@Override
		public SectorMeta build() {
			return new SectorMeta(this);
		}
	}

}
