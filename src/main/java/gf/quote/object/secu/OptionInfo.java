/*
 * Holds one option contract's reference data as an immutable Wire protobuf message: the
 * underlying's ID and kind, exercise style, call/put side, contract unit, strike, several dates,
 * positions, reference and limit prices, remaining days, contract code and status string.
 * Instances are made only through the nested Builder, whose public fields or chained setters are
 * filled in and then copied into the final fields by build(). equals and hashCode cover the same
 * twenty fields in the same order. hashCode caches its result in the inherited hashCode field,
 * which is sound because every field is final.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 期权信息
 */
public final class OptionInfo extends Message {

	/**
	 * Per-field defaults for callers; the constructor never applies them, so an unset field stays
	 * null and readers must fall back to these constants themselves.
	 */
	public static final String DEFAULT_CONTRACT_ID = "";
	public static final String DEFAULT_SECURITY_STATUS_FLAG = "";

	public static final OptUnderlyingType DEFAULT_UNDERLING_TYPE = OptUnderlyingType.OUT_NONE;
	/**
	 * DEFAULT_OT is OptionType.OT_NONE, whose wire value is 0.
	 */
	public static final OptionType DEFAULT_OT = OptionType.OT_NONE;
	public static final CallPutType DEFAULT_CALL_PUT_FLAG = CallPutType.UNKNOWN;

	/**
	 * All numeric defaults are zero, so a null field and a field set to 0 read the same once a
	 * caller applies the default, but equals and hashCode still tell them apart.
	 */
	public static final Long DEFAULT_CONTRACT_MULTIPLIER_UNIT = 0L;
	public static final Long DEFAULT_EXERCISE_PRICE = 0L;
	public static final Long DEFAULT_START_DATE = 0L;
	public static final Long DEFAULT_END_DATE = 0L;
	public static final Long DEFAULT_EXERCISE_DATE = 0L;
	public static final Long DEFAULT_DELIVERY_DATE = 0L;
	public static final Long DEFAULT_EXPIRE_DATE = 0L;
	public static final Long DEFAULT_TOTAL_LONG_POSITION = 0L;
	public static final Long DEFAULT_PRE_CLOSE = 0L;
	public static final Long DEFAULT_SETTL_PRICE = 0L;
	public static final Long DEFAULT_UNDERLYING_PRE_CLOSE = 0L;
	public static final Long DEFAULT_PRICE_UPPER_LIMIT = 0L;
	public static final Long DEFAULT_PRICE_LOW_LIMIT = 0L;
	public static final Integer DEFAULT_REMAINING_DAYS = 0;

	/**
	 * 标的代码ID
	 */
	@ProtoField(tag = 1)
	public final ID underling_id;

	/**
	 * 标的
	 */
	@ProtoField(tag = 2, type = Message.Datatype.ENUM)
	public final OptUnderlyingType underling_type;

	/**
	 * 期权类型
	 */
	@ProtoField(tag = 3, type = Message.Datatype.ENUM)
	public final OptionType ot;

	/**
	 * 认购认沽类型
	 */
	@ProtoField(tag = 4, type = Message.Datatype.ENUM)
	public final CallPutType call_put_flag;

	/**
	 * 合约单位
	 */
	@ProtoField(tag = 5, type = Message.Datatype.UINT64)
	public final Long contract_multiplier_unit;

	/**
	 * 行权价格
	 */
	@ProtoField(tag = 6, type = Message.Datatype.INT64)
	public final Long exercise_price;

	/**
	 * 开始日期
	 */
	@ProtoField(tag = 8, type = Message.Datatype.UINT64)
	public final Long start_date;

	/**
	 * 结束日期
	 */
	@ProtoField(tag = 9, type = Message.Datatype.UINT64)
	public final Long end_date;

	/**
	 * 行权日期
	 */
	@ProtoField(tag = 10, type = Message.Datatype.UINT64)
	public final Long exercise_date;

	/**
	 * 交割日期
	 */
	@ProtoField(tag = 11, type = Message.Datatype.UINT64)
	public final Long delivery_date;

	/**
	 * 到期日期
	 */
	@ProtoField(tag = 12, type = Message.Datatype.UINT64)
	public final Long expire_date;

	/**
	 * 当前总持仓
	 */
	@ProtoField(tag = 13, type = Message.Datatype.INT64)
	public final Long total_long_position;

	/**
	 * 昨收盘价
	 */
	@ProtoField(tag = 14, type = Message.Datatype.INT64)
	public final Long pre_close;

	/**
	 * 结算价
	 */
	@ProtoField(tag = 15, type = Message.Datatype.INT64)
	public final Long settl_price;

	/**
	 * 标的证券昨收价
	 */
	@ProtoField(tag = 16, type = Message.Datatype.INT64)
	public final Long underlying_pre_close;

	/**
	 * 涨停价格
	 */
	@ProtoField(tag = 17, type = Message.Datatype.INT64)
	public final Long price_upper_limit;

	/**
	 * 跌停价格
	 */
	@ProtoField(tag = 18, type = Message.Datatype.INT64)
	public final Long price_low_limit;

	/**
	 * 剩余天数
	 */
	@ProtoField(tag = 19, type = Message.Datatype.UINT32)
	public final Integer remaining_days;

	/**
	 * 合约代码
	 */
	@ProtoField(tag = 20, type = Message.Datatype.STRING)
	public final String contract_id;

	/**
	 * 证券状态
	 */
	@ProtoField(tag = 21, type = Message.Datatype.STRING)
	public final String security_status_flag;

	/**
	 * Copies every builder field by reference with no checks, so nulls pass through unchanged;
	 * because these fields are final, later assignments on the builder never reach this message.
	 */
	private OptionInfo(Builder builder) {
		super(builder);
		this.underling_id = builder.underling_id;
		this.underling_type = builder.underling_type;
		this.ot = builder.ot;
		this.call_put_flag = builder.call_put_flag;
		this.contract_multiplier_unit = builder.contract_multiplier_unit;
		this.exercise_price = builder.exercise_price;
		this.start_date = builder.start_date;
		this.end_date = builder.end_date;
		this.exercise_date = builder.exercise_date;
		this.delivery_date = builder.delivery_date;
		this.expire_date = builder.expire_date;
		this.total_long_position = builder.total_long_position;
		this.pre_close = builder.pre_close;
		this.settl_price = builder.settl_price;
		this.underlying_pre_close = builder.underlying_pre_close;
		this.price_upper_limit = builder.price_upper_limit;
		this.price_low_limit = builder.price_low_limit;
		this.remaining_days = builder.remaining_days;
		this.contract_id = builder.contract_id;
		this.security_status_flag = builder.security_status_flag;
	}

	/**
	 * Two messages are equal when all twenty fields match pairwise through the base class's
	 * two-argument equals, checked in declaration order and stopping at the first mismatch; a
	 * field that is null on one side and 0 or an empty string on the other counts as different.
	 * The class is final, so the instanceof check cannot admit a subclass.
	 */
	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof OptionInfo))
			return false;
		OptionInfo o = (OptionInfo) other;
		return equals(underling_id, o.underling_id) && equals(underling_type, o.underling_type)
				&& equals(ot, o.ot) && equals(call_put_flag, o.call_put_flag)
				&& equals(contract_multiplier_unit, o.contract_multiplier_unit)
				&& equals(exercise_price, o.exercise_price) && equals(start_date, o.start_date)
				&& equals(end_date, o.end_date) && equals(exercise_date, o.exercise_date)
				&& equals(delivery_date, o.delivery_date) && equals(expire_date, o.expire_date)
				&& equals(total_long_position, o.total_long_position)
				&& equals(pre_close, o.pre_close) && equals(settl_price, o.settl_price)
				&& equals(underlying_pre_close, o.underlying_pre_close)
				&& equals(price_upper_limit, o.price_upper_limit)
				&& equals(price_low_limit, o.price_low_limit)
				&& equals(remaining_days, o.remaining_days) && equals(contract_id, o.contract_id)
				&& equals(security_status_flag, o.security_status_flag);
	}

	/**
	 * Folds the fields into a running int, multiplying by 37 before each addition and adding 0 for
	 * a null field; with every field null except remaining_days = 5, the result is 5, then 185
	 * after contract_id, then 6845 after security_status_flag. Larger values overflow and wrap,
	 * which int arithmetic allows.
	 */
	@Override
	public int hashCode() {
		// A cached 0 means not yet computed, so a message whose true hash is 0 recomputes it on
		// each call, always with the same answer.
		int result = hashCode;
		if (result == 0) {
			result = underling_id != null ? underling_id.hashCode() : 0;
			result = result * 37
					+ (underling_type != null ? underling_type.hashCode() : 0);
			result = result * 37 + (ot != null ? ot.hashCode() : 0);
			result = result * 37
					+ (call_put_flag != null ? call_put_flag.hashCode() : 0);
			result = result * 37 + (contract_multiplier_unit != null ? contract_multiplier_unit.hashCode() : 0);
			result = result * 37 + (exercise_price != null ? exercise_price.hashCode() : 0);
			result = result * 37 + (start_date != null ? start_date.hashCode() : 0);
			result = result * 37 + (end_date != null ? end_date.hashCode() : 0);
			result = result * 37 + (exercise_date != null ? exercise_date.hashCode() : 0);
			result = result * 37 + (delivery_date != null ? delivery_date.hashCode() : 0);
			result = result * 37 + (expire_date != null ? expire_date.hashCode() : 0);
			result = result * 37 + (total_long_position != null ? total_long_position.hashCode() : 0);
			result = result * 37 + (pre_close != null ? pre_close.hashCode() : 0);
			result = result * 37 + (settl_price != null ? settl_price.hashCode() : 0);
			result = result * 37 + (underlying_pre_close != null ? underlying_pre_close.hashCode() : 0);
			result = result * 37 + (price_upper_limit != null ? price_upper_limit.hashCode() : 0);
			result = result * 37 + (price_low_limit != null ? price_low_limit.hashCode() : 0);
			result = result * 37 + (remaining_days != null ? remaining_days.hashCode() : 0);
			result = result * 37 + (contract_id != null ? contract_id.hashCode() : 0);
			result = result * 37 + (security_status_flag != null ? security_status_flag.hashCode() : 0);
			// Any field added to the class must be added both here and to equals, so that equal
			// messages keep equal hashes.
			hashCode = result;
		}
		return result;
	}

	/**
	 * Mutable, unsynchronized staging area for an OptionInfo; fields may be assigned directly or
	 * through the chained setters, and build() may be called repeatedly to make separate messages
	 * from the current values.
	 */
	public static final class Builder extends Message.Builder<OptionInfo> {

		public ID underling_id;

		public OptUnderlyingType underling_type;

		public OptionType ot;

		public CallPutType call_put_flag;

		public Long contract_multiplier_unit;

		public Long exercise_price;

		public Long start_date;

		public Long end_date;

		public Long exercise_date;

		public Long delivery_date;

		public Long expire_date;

		public Long total_long_position;

		public Long pre_close;

		public Long settl_price;

		public Long underlying_pre_close;

		public Long price_upper_limit;

		public Long price_low_limit;

		public Integer remaining_days;

		public String contract_id;

		public String security_status_flag;

		/**
		 * Starts with every field null.
		 */
		public Builder() {
		}

		/**
		 * Pre-fills the builder from an existing message so a copy with a few fields changed can
		 * be built; with a null message the field copy is skipped and all fields stay null.
		 */
		public Builder(OptionInfo message) {
			super(message);
			if (message == null)
				return;
			this.underling_id = message.underling_id;
			this.underling_type = message.underling_type;
			this.ot = message.ot;
			this.call_put_flag = message.call_put_flag;
			this.contract_multiplier_unit = message.contract_multiplier_unit;
			this.exercise_price = message.exercise_price;
			this.start_date = message.start_date;
			this.end_date = message.end_date;
			this.exercise_date = message.exercise_date;
			this.delivery_date = message.delivery_date;
			this.expire_date = message.expire_date;
			this.total_long_position = message.total_long_position;
			this.pre_close = message.pre_close;
			this.settl_price = message.settl_price;
			this.underlying_pre_close = message.underlying_pre_close;
			this.price_upper_limit = message.price_upper_limit;
			this.price_low_limit = message.price_low_limit;
			this.remaining_days = message.remaining_days;
			this.contract_id = message.contract_id;
			this.security_status_flag = message.security_status_flag;
		}

		/**
		 * Each setter stores its argument as is, null included, and returns this for chaining; no
		 * range or consistency check is made, for example between start_date and end_date.
		 */
		public Builder underling_id(ID underling_id) {
			this.underling_id = underling_id;
			return this;
		}

		public Builder underling_type(OptUnderlyingType underling_type) {
			this.underling_type = underling_type;
			return this;
		}

		public Builder ot(OptionType ot) {
			this.ot = ot;
			return this;
		}

		public Builder call_put_flag(CallPutType call_put_flag) {
			this.call_put_flag = call_put_flag;
			return this;
		}

		/**
		 * contract_multiplier_unit and the date fields are declared UINT64 on the wire but held in
		 * a signed Long; the prices and total_long_position are declared INT64.
		 */
		public Builder contract_multiplier_unit(Long contract_multiplier_unit) {
			this.contract_multiplier_unit = contract_multiplier_unit;
			return this;
		}

		public Builder exercise_price(Long exercise_price) {
			this.exercise_price = exercise_price;
			return this;
		}

		public Builder start_date(Long start_date) {
			this.start_date = start_date;
			return this;
		}

		public Builder end_date(Long end_date) {
			this.end_date = end_date;
			return this;
		}

		public Builder exercise_date(Long exercise_date) {
			this.exercise_date = exercise_date;
			return this;
		}

		public Builder delivery_date(Long delivery_date) {
			this.delivery_date = delivery_date;
			return this;
		}

		public Builder expire_date(Long expire_date) {
			this.expire_date = expire_date;
			return this;
		}

		public Builder total_long_position(Long total_long_position) {
			this.total_long_position = total_long_position;
			return this;
		}

		public Builder pre_close(Long pre_close) {
			this.pre_close = pre_close;
			return this;
		}

		public Builder settl_price(Long settl_price) {
			this.settl_price = settl_price;
			return this;
		}

		public Builder underlying_pre_close(Long underlying_pre_close) {
			this.underlying_pre_close = underlying_pre_close;
			return this;
		}

		public Builder price_upper_limit(Long price_upper_limit) {
			this.price_upper_limit = price_upper_limit;
			return this;
		}

		public Builder price_low_limit(Long price_low_limit) {
			this.price_low_limit = price_low_limit;
			return this;
		}

		/**
		 * remaining_days is the only Integer field and is declared UINT32.
		 */
		public Builder remaining_days(Integer remaining_days) {
			this.remaining_days = remaining_days;
			return this;
		}

		public Builder contract_id(String contract_id) {
			this.contract_id = contract_id;
			return this;
		}

		public Builder security_status_flag(String security_status_flag) {
			this.security_status_flag = security_status_flag;
			return this;
		}

		/**
		 * Reads the builder's fields at call time; setters called later affect only messages built
		 * afterwards.
		 */
		@Override
		public OptionInfo build() {
			return new OptionInfo(this);
		}
	}

}
