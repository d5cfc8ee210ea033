/*
 * Carries the reply to a chart-settings request as an immutable protobuf message: an error, the
 * echoed chart bitmask and quote level, and the data for each chart kind that was chosen. It is
 * built the same way as the request, through a Builder whose fields the private constructor reads
 * once, with null-safe field-by-field equals and a lazily cached hash.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.QuoteScene;

/**
 * 图表设置回包
 **/
public final class ChangeChartRsp extends Message {

	/**
	 * Reference defaults only; a field never set on the builder arrives as null, not as these
	 * values.
	 */
	public static final Long	   DEFAULT_TYPE	 = 0L;
	public static final QuoteScene DEFAULT_SCENE = QuoteScene.QS_FULL;

	/**
	 * 错误码
	 **/
	@ProtoField(tag = 1)
	public final Error error;

	/**
	 * 图设置（见ChangeChartTypeBit定义）
	 **/
	@ProtoField(tag = 2, type = Message.Datatype.UINT64)
	public final Long type;

	/**
	 * 回包的行情级别
	 **/
	@ProtoField(tag = 3, type = Message.Datatype.ENUM)
	public final QuoteScene scene;

	/**
	 * 涨幅分布数据
	 **/
	@ProtoField(tag = 4)
	public final RiseFallStat riseFallStat;

	/**
	 * 新高数据
	 **/
	@ProtoField(tag = 5)
	public final NewRecordRspData new_high;

	/**
	 * 新低数据
	 **/
	@ProtoField(tag = 6)
	public final NewRecordRspData new_low;

	/**
	 * Copies references from the builder, so later builder changes do not reach this message,
	 * though the sub-messages themselves are shared with the builder.
	 */
	private ChangeChartRsp(Builder builder) {
		super(builder);
		this.error		 = builder.error;
		this.type		 = builder.type;
		this.scene		 = builder.scene;
		this.riseFallStat = builder.riseFallStat;
		this.new_high	 = builder.new_high;
		this.new_low	  = builder.new_low;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ChangeChartRsp)) {
			return false;
		}
		ChangeChartRsp o = (ChangeChartRsp) obj;
		// Compares all six fields, so two replies with the same data but different error values
		// are unequal.
		return equals(error, o.error)&&equals(type, o.type)&&equals(scene, o.scene)&&
			   equals(riseFallStat, o.riseFallStat)&&
			   equals(new_high, o.new_high)&&
			   equals(new_low, o.new_low);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result==0) {
			// Folds the fields in declaration order with multiplier 37; e.g. error and type
			// hashing to 1 and 2 with the rest null gives 1, 39, 1443, 53391, 1975467 and finally
			// 73092279.
			result = (error!=null ? error.hashCode() : 0);
			result = result*37+(type!=null ? type.hashCode() : 0);
			result = result*37+(scene!=null ? scene.hashCode() : 0);
			result = result*37+(riseFallStat!=null ? riseFallStat.hashCode() : 0);
			result = result*37+(new_high!=null ? new_high.hashCode() : 0);
			result = result*37+(new_low!=null ? new_low.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder
		extends Message.Builder<ChangeChartRsp> {

		public Error		error;
		public Long			type;
		public QuoteScene	scene;
		public RiseFallStat riseFallStat;
		public NewRecordRspData new_high;
		public NewRecordRspData new_low;

		public Builder() {
		}

		public Builder(ChangeChartRsp message) {
			super(message);
			// A null source yields an empty builder; otherwise all six fields are taken over by
			// reference.
			if (message==null) { return; }
			this.error		 = message.error;
			this.type		 = message.type;
			this.scene		 = message.scene;
			this.riseFallStat = message.riseFallStat;
			this.new_high	 = message.new_high;
			this.new_low	  = message.new_low;
		}

		/**
		 * 错误码
		 **/
		public Builder error(Error error) {
			this.error = error;
			return this;
		}

		/**
		 * 图设置（见ChangeChartTypeBit定义）
		 **/
		public Builder type(Long type) {
			this.type = type;
			return this;
		}

		/**
		 * 回包的行情级别
		 **/
		public Builder scene(QuoteScene scene) {
			this.scene = scene;
			return this;
		}

		/**
		 * 涨幅分布数据
		 **/
		public Builder riseFallStat(RiseFallStat riseFallStat) {
			this.riseFallStat = riseFallStat;
			return this;
		}

		/**
		 * 新高数据
		 **/
		public Builder new_high(NewRecordRspData new_high) {
			this.new_high = new_high;
			return this;
		}

		/**
		 * 新低数据
		 **/
		public Builder new_low(NewRecordRspData new_low) {
			this.new_low = new_low;
			return this;
		}

		@Override
		public ChangeChartRsp build() {
			return new ChangeChartRsp(this);
		}
	}
}
