/*
 * Describes a request for the tick-by-tick trades of one security as an immutable Wire protobuf
 * message built through its Builder. The request can ask for a subscription. It pages through
 * history from a time (from) or a sequence number (seq), using a signed count and a direction.
 * equals and hashCode cover all seven fields, and hashCode is cached in the field inherited from
 * Message.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.common.PageDirection;
import gf.quote.object.secu.ID;

//分笔数据请求
public final class TickReq extends Message {
	public static final Boolean DEFAULT_SUBSCRIBE = false;

	public static final Long DEFAULT_FROM = 0L;

	public static final Integer DEFAULT_COUNT = 0;

	public static final PageDirection DEFAULT_DIRECTION = PageDirection.PD_NEXT;

	/**
	 * DEFAULT_SEQ and DEFAULT_DARKMARKET are defined through other constants, giving 0L and false.
	 * Changing DEFAULT_FROM or DEFAULT_SUBSCRIBE silently changes them too.
	 */
	public static final Long DEFAULT_SEQ = DEFAULT_FROM;

	public static final Boolean DEFAULT_DARKMARKET = DEFAULT_SUBSCRIBE;

	// 证券Id
	@ProtoField(tag = 1)
	public final ID id;

	// 是否订阅
	@ProtoField(tag = 2, type = Message.Datatype.BOOL)
	public final Boolean subscribe;

	// 定位时间
	@ProtoField(tag = 3, type = Message.Datatype.UINT64)
	public final Long from;

	// 请求条数（>0代表向后翻页，<0代表向前翻页,=0就是订阅包）
	@ProtoField(tag = 4, type = Message.Datatype.INT32)
	public final Integer count;

	// 向前或向后翻页
	@ProtoField(tag = 5, type = Message.Datatype.ENUM)
	public final PageDirection direction;

	// 定位序列号
	@ProtoField(tag = 6, type = Message.Datatype.UINT64)
	public final Long seq;

	// 是否拉暗盘数据
	@ProtoField(tag = 7, type = Message.Datatype.BOOL)
	public final Boolean darkmarket;

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof TickReq)) {
			return false;
		}
		TickReq o = (TickReq) other;
		return equals(id, o.id) && equals(subscribe, o.subscribe) && equals(from, o.from) && equals(count, o.count)
				&& equals(direction, o.direction) && equals(seq, o.seq) && equals(darkmarket, o.darkmarket);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Zero marks the cache as empty. Each field is folded in as result * 37 + hash, with 0 for
		// null, so the order of the fold fixes the value. A request with every field null hashes
		// to 0 and is therefore recomputed on each call.
		if (result == 0) {
			result = (id != null ? id.hashCode() : 0);
			result = result * 37 + (subscribe != null ? subscribe.hashCode() : 0);
			result = result * 37 + (from != null ? from.hashCode() : 0);
			result = result * 37 + (count != null ? count.hashCode() : 0);
			result = result * 37 + (direction != null ? direction.hashCode() : 0);
			result = result * 37 + (seq != null ? seq.hashCode() : 0);
			result = result * 37 + (darkmarket != null ? darkmarket.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	/**
	 * Builder values are copied as they are and no defaults are filled in, so an unset count or
	 * direction stays null.
	 */
	private TickReq(Builder builder) {
		super(builder);
		this.id = builder.id;
		this.subscribe = builder.subscribe;
		this.from = builder.from;
		this.count = builder.count;
		this.direction = builder.direction;
		this.seq = builder.seq;
		this.darkmarket = builder.darkmarket;
	}

	public static final class Builder extends Message.Builder<TickReq> {

		public ID id;

		public Boolean subscribe;

		public Long from;

		public Integer count;

		public PageDirection direction;

		public Long seq;

		public Boolean darkmarket;

		public Builder() {
		}

		public Builder(TickReq message) {
			super(message);
			// A null source leaves every field null, like a fresh builder.
			if (message == null) {
				return;
			}
			this.id = message.id;
			this.subscribe = message.subscribe;
			this.from = message.from;
			this.count = message.count;
			this.direction = message.direction;
			this.seq = message.seq;
			this.darkmarket = message.darkmarket;
		}

		public Builder id(ID id) {
			this.id = id;
			return this;
		}

		public Builder subscribe(Boolean subscribe) {
			this.subscribe = subscribe;
			return this;
		}

		public Builder from(Long from) {
			this.from = from;
			return this;
		}

		/**
		 * A negative count can be passed because the field is encoded as a signed INT32, while
		 * from and seq are unsigned 64-bit values held in Long.
		 */
		public Builder count(Integer count) {
			this.count = count;
			return this;
		}

		public Builder direction(PageDirection direction) {
			this.direction = direction;
			return this;
		}

		public Builder seq(Long seq) {
			this.seq = seq;
			return this;
		}

		public Builder darkmarket(Boolean darkmarket) {
			this.darkmarket = darkmarket;
			return this;
		}

		@Override
		public TickReq build() {
			return new TickReq(this);
		}
	}

}
