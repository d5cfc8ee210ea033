/*
 * Answers a tick-by-tick request as an immutable Wire protobuf message. It holds an error, the
 * security ID, a page of TickData with its price scale, and whether more pages follow. The
 * request's from and direction are echoed back unchanged. Instances come only from
 * Builder.build(), and Builder(TickRsp) turns a received message back into an editable builder.
 * equals and hashCode span all nine fields, and hashCode is cached in the inherited hashCode
 * field.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.common.PageDirection;
import gf.quote.object.quote.TickData;
import gf.quote.object.secu.ID;

import java.util.Collections;
import java.util.List;

//分笔数据回复
public final class TickRsp extends Message {
	public static final Boolean DEFAULT_HAS_MORE = false;

	public static final Long DEFAULT_FROM = 0L;

	public static final PageDirection DEFAULT_DIRECTION = PageDirection.PD_NEXT;

	public static final Integer DEFAULT_PRICE_BASE = 0;

	public static final List<TickData> DEFAULT_DATA = Collections.emptyList();

	/**
	 * DEFAULT_DELAY and DEFAULT_DARKMARKET chain back to DEFAULT_HAS_MORE, so all three are false
	 * and change together if that first constant changes.
	 */
	public static final Boolean DEFAULT_DELAY = DEFAULT_HAS_MORE;

	public static final Boolean DEFAULT_DARKMARKET = DEFAULT_DELAY;

	// 错误码
	@ProtoField(tag = 1)
	public final Error error;

	// 证券Id
	@ProtoField(tag = 2)
	public final ID id;

	// 是否还有下一页，最后一页用
	@ProtoField(tag = 3, type = Message.Datatype.BOOL)
	public final Boolean has_more;

	// 上次请求带过来的时间，原样返回
	@ProtoField(tag = 4, type = Message.Datatype.UINT64)
	public final Long from;

	// 向前或向后翻页，原样返回
	@ProtoField(tag = 5, type = Message.Datatype.ENUM)
	public final PageDirection direction;

	// 价格放大基数
	@ProtoField(tag = 6, type = Message.Datatype.UINT32)
	public final Integer price_base;

	// 分笔数据
	@ProtoField(label = Label.REPEATED, tag = 7)
	public final List<TickData> data;

	// 是否延时
	@ProtoField(tag = 8, type = Message.Datatype.BOOL)
	public final Boolean delay;

	// 是否是暗盘分笔数据
	@ProtoField(tag = 9, type = Message.Datatype.BOOL)
	public final Boolean darkmarket;

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof TickRsp)) {
			return false;
		}
		TickRsp o = (TickRsp) other;
		return equals(error, o.error) && equals(id, o.id) && equals(has_more, o.has_more) && equals(from, o.from)
				&& equals(direction, o.direction) && equals(price_base, o.price_base) && equals(data, o.data)
				&& equals(delay, o.delay) && equals(darkmarket, o.darkmarket);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// With every field null, the null list's 1 is multiplied by 37 for delay and again for
		// darkmarket, giving 1369. A hash of exactly 0 is never kept and is recomputed each time.
		if (result == 0) {
			result = (error != null ? error.hashCode() : 0);
			result = result * 37 + (id != null ? id.hashCode() : 0);
			result = result * 37 + (has_more != null ? has_more.hashCode() : 0);
			result = result * 37 + (from != null ? from.hashCode() : 0);
			result = result * 37 + (direction != null ? direction.hashCode() : 0);
			result = result * 37 + (price_base != null ? price_base.hashCode() : 0);
			result = result * 37 + (data != null ? data.hashCode() : 1);
			result = result * 37 + (delay != null ? delay.hashCode() : 0);
			result = result * 37 + (darkmarket != null ? darkmarket.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	private TickRsp(Builder builder) {
		super(builder);
		this.error = builder.error;
		this.id = builder.id;
		this.has_more = builder.has_more;
		this.from = builder.from;
		this.direction = builder.direction;
		this.price_base = builder.price_base;
		// Only the repeated data field goes through immutableCopyOf; error, id and the scalar
		// fields are taken from the builder as they are.
		this.data = immutableCopyOf(builder.data);
		this.delay = builder.delay;
		this.darkmarket = builder.darkmarket;
	}

	public static final class Builder extends Message.Builder<TickRsp> {

		public Error error;

		public ID id;

		public Boolean has_more;

		public Long from;

		public PageDirection direction;

		public Integer price_base;

		public List<TickData> data;

		public Boolean delay;

		public Boolean darkmarket;

		public Builder() {
		}

		public Builder(TickRsp message) {
			super(message);
			// A null source returns at once, leaving a builder with every field null.
			if (message == null) {
				return;
			}
			this.error = message.error;
			this.id = message.id;
			this.has_more = message.has_more;
			this.from = message.from;
			this.direction = message.direction;
			this.price_base = message.price_base;
			this.data = copyOf(message.data);
			this.delay = message.delay;
			this.darkmarket = message.darkmarket;
		}

		public Builder error(Error error) {
			this.error = error;
			return this;
		}

		public Builder id(ID id) {
			this.id = id;
			return this;
		}

		public Builder has_more(Boolean has_more) {
			this.has_more = has_more;
			return this;
		}

		public Builder from(Long from) {
			this.from = from;
			return this;
		}

		public Builder direction(PageDirection direction) {
			this.direction = direction;
			return this;
		}

		/**
		 * price_base is an unsigned 32-bit field carried in an Integer, so a value above
		 * Integer.MAX_VALUE reads as negative in Java.
		 */
		public Builder price_base(Integer price_base) {
			this.price_base = price_base;
			return this;
		}

		public Builder data(List<TickData> data) {
			// If checkForNulls throws, the assignment is skipped and the earlier list remains. An
			// accepted list is held by reference until build().
			checkForNulls(data);
			this.data = data;
			return this;
		}

		public Builder delay(Boolean delay) {
			this.delay = delay;
			return this;
		}

		public Builder darkmarket(Boolean darkmarket) {
			this.darkmarket = darkmarket;
			return this;
		}

		@Override
		public TickRsp build() {
			return new TickRsp(this);
		}
	}

}
