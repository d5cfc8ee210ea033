/*
 * Builds a code-list request as an immutable protobuf message holding a version number and, per
 * exchange, a list of fixed-width 32-bit slot hashes. Both list fields are frozen when a message
 * is built and handed back as mutable copies when a Builder is made from an existing message, so
 * builder edits never reach a message. The outer and nested messages share the same Builder,
 * null-safe equals and cached-hash pattern.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.market.Exchange;

import java.util.Collections;
import java.util.List;

/**
 * 码表请求
 **/
public final class CodeListReq extends Message {

	/**
	 * Defaults are not applied by the constructor; an unset Ver stays null on the message.
	 */
	public static final Integer			   DEFAULT_VER	   = 0;
	public static final List<MarketHash>   DEFAULT_MARKETS = Collections.emptyList();

	/**
	 * 码表版本
	 **/
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer Ver;

	@ProtoField(label = Message.Label.REPEATED, tag = 2)
	public final List<MarketHash> markets;

	private CodeListReq(Builder builder) {
		super(builder);
		this.Ver	 = builder.Ver;
		// Freezes the builder's list so the message cannot change if the caller later edits the
		// list it passed in.
		this.markets = Message.immutableCopyOf(builder.markets);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof CodeListReq)) {
			return false;
		}
		CodeListReq o = (CodeListReq) obj;
		return equals(Ver, o.Ver)&&equals(markets, o.markets);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result==0) {
			result = (Ver!=null ? Ver.hashCode() : 0);
			// A null list hashes as 1 rather than 0, unlike the scalar field.
			result = result*37+(markets!=null ? markets.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder
		extends Message.Builder<CodeListReq> {

		public Integer				 Ver;
		public List<MarketHash> markets;

		public Builder() {
		}

		public Builder(CodeListReq message) {
			super(message);
			if (message==null) { return; }
			this.Ver	 = message.Ver;
			// Takes a mutable copy so edits through the builder leave the source message's list
			// alone.
			this.markets = Message.copyOf(message.markets);
		}

		/**
		 * 码表版本
		 **/
		public Builder Ver(Integer Ver) {
			this.Ver = Ver;
			return this;
		}

		public Builder markets(List<MarketHash> markets) {
			// Checks the list for null elements before keeping it; the list itself is held by
			// reference until build() copies it.
			checkForNulls(markets);
			this.markets = markets;
			return this;
		}

		@Override
		public CodeListReq build() {
			return new CodeListReq(this);
		}
	}

	/**
	 * 某一市场对应的证券哈希
	 **/
	public static final class MarketHash extends Message {

		public static final Exchange		  DEFAULT_EXCHANGE	 = Exchange.SSE;
		public static final List<Integer> DEFAULT_SLOT_HASH = Collections.emptyList();

		@ProtoField(tag = 1, type = Message.Datatype.ENUM)
		public final Exchange exchange;

		@ProtoField(label = Message.Label.REPEATED, tag = 2, type = Message.Datatype.FIXED32)
		public final List<Integer> slot_hash;

		private MarketHash(Builder builder) {
			super(builder);
			this.exchange  = builder.exchange;
			// Frozen like markets, so the message's hash list cannot change after build().
			this.slot_hash = Message.immutableCopyOf(builder.slot_hash);
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof MarketHash)) {
				return false;
			}
			MarketHash o = (MarketHash) obj;
			return equals(exchange, o.exchange)
				   &&equals(slot_hash, o.slot_hash);
		}

		@Override
		public int hashCode() {
			int result = hashCode;
			if (result==0) {
				result	   = (exchange!=null ? exchange.hashCode() : 0);
				// An absent list contributes 1, so a message with null exchange and null slot_hash
				// hashes to 0*37+1 = 1.
				result	   = result*37+(slot_hash!=null ? slot_hash.hashCode() : 1);
				hashCode = result;
			}
			return result;
		}

		public static final class Builder
			extends Message.Builder<MarketHash> {

			public Exchange		exchange;
			public List<Integer> slot_hash;

			public Builder() {
			}

			public Builder(MarketHash message) {
				super(message);
				if (message==null) { return; }
				this.exchange  = message.exchange;
				this.slot_hash = Message.copyOf(message.slot_hash);
			}

			public Builder exchange(Exchange exchange) {
				this.exchange = exchange;
				return this;
			}

			public Builder slot_hash(List<Integer> slot_hash) {
				// FIXED32 values are held in Integer, so hashes at or above 2^31 show up as
				// negative numbers.
				checkForNulls(slot_hash);
				this.slot_hash = slot_hash;
				return this;
			}

			@Override
			public MarketHash build() {
				return new MarketHash(this);
			}
		}
	}
}
