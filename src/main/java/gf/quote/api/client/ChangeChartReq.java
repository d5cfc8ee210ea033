/*
 * Describes a chart-settings request as an immutable protobuf message: a bitmask choosing which
 * charts to receive, the quote level wanted for the reply, and filter conditions for the new-high
 * and new-low channels. Callers fill a Builder field by field and call build(), which hands the
 * builder to the private constructor. equals and hashCode compare the four fields null-safely, and
 * the hash is cached in the inherited hashCode field after the first call.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.QuoteScene;

/**
 * 图表设置
 * 图设置可组合设置，即可将涨幅分布与新高一起选择
 **/
public final class ChangeChartReq extends Message {

	/**
	 * Defaults for an unset field; the constructor does not apply them, so an unset type or scene
	 * stays null on the message.
	 */
	public static final Long	   DEFAULT_TYPE	 = 0L;
	public static final QuoteScene DEFAULT_SCENE = QuoteScene.QS_FULL;

	/**
	 * 图设置（见ChangeChartTypeBit定义）
	 **/
	@ProtoField(tag = 1, type = Message.Datatype.UINT64)
	public final Long type;

	/**
	 * 回包的行情级别
	 **/
	@ProtoField(tag = 2, type = Message.Datatype.ENUM)
	public final QuoteScene scene;

	/**
	 * 新高条件
	 **/
	@ProtoField(tag = 3)
	public final NewRecordReqData new_high;

	/**
	 * 新低条件
	 **/
	@ProtoField(tag = 4)
	public final NewRecordReqData new_low;

	private ChangeChartReq(Builder builder) {
		super(builder);
		this.type	  = builder.type;
		this.scene	  = builder.scene;
		this.new_high = builder.new_high;
		this.new_low  = builder.new_low;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ChangeChartReq)) {
			return false;
		}
		ChangeChartReq o = (ChangeChartReq) obj;
		return equals(type, o.type)&&equals(scene, o.scene)&&equals(new_high, o.new_high)&&
			   equals(new_low, o.new_low);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// A cached 0 means not yet computed, so a message whose fields all hash to 0 is recomputed
		// on every call.
		if (result==0) {
			result = (type!=null ? type.hashCode() : 0);
			result = result*37+(scene!=null ? scene.hashCode() : 0);
			result = result*37+(new_high!=null ? new_high.hashCode() : 0);
			result = result*37+(new_low!=null ? new_low.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder
		extends Message.Builder<ChangeChartReq> {

		public Long			   type;
		public QuoteScene	   scene;
		public NewRecordReqData new_high;
		public NewRecordReqData new_low;

		public Builder() {
		}

		public Builder(ChangeChartReq message) {
			super(message);
			// A null source leaves every field null, as with the empty constructor.
			if (message==null) { return; }
			this.type	   = message.type;
			this.scene	   = message.scene;
			this.new_high  = message.new_high;
			this.new_low   = message.new_low;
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
		 * 新高条件
		 **/
		public Builder new_high(NewRecordReqData new_high) {
			this.new_high = new_high;
			return this;
		}

		/**
		 * 新低条件
		 **/
		public Builder new_low(NewRecordReqData new_low) {
			this.new_low = new_low;
			return this;
		}

		@Override
		public ChangeChartReq build() {
			return new ChangeChartReq(this);
		}
	}
}
