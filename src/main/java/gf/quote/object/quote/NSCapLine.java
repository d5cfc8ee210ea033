/*
 * Wire protobuf message of four 64-bit fields, time, dqb, netin and dq_total, built through its
 * Builder. time is declared UINT64 but held in a signed Long, so a value past Long.MAX_VALUE reads
 * as negative.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

//分时数据
public final class NSCapLine extends Message{
	/**
	 * The constructor does not apply these defaults, so an unset builder field leaves the message
	 * field null.
	 */
	public static final Long DEFAULT_TIME = 0L;
	public static final Long DEFAULT_DQB = 0L;
	public static final Long DEFAULT_NETIN = 0L;
	public static final Long DEFAULT_DQ_TOTAL = 0L;

	@ProtoField(tag = 1, type = Datatype.UINT64)
	public final Long time;
	@ProtoField(tag = 2, type = Datatype.INT64)
	public final Long dqb;
	@ProtoField(tag = 3, type = Datatype.INT64)
	public final Long netin;
	@ProtoField(tag = 4, type = Datatype.INT64)
	public final Long dq_total;

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof NSCapLine)) return false;
		NSCapLine o = (NSCapLine) obj;
		// The base-class equals helper treats two nulls as equal, so messages with the same unset
		// fields compare equal.
		return equals(time, o.time)
				&& equals(dqb, o.dqb)
				&& equals(netin, o.netin)
				&& equals(dq_total, o.dq_total);
	}

	@Override
	public int hashCode() {
		// The hash is computed once and cached in the inherited field. With time = 1 and the other
		// fields null, it runs 1, then 37, 1369 and 50653.
		int result = hashCode;
		if (result == 0) {
			result = time != null ? time.hashCode() : 0;
			result = result * 37 + (dqb != null ? dqb.hashCode() : 0);
			result = result * 37 + (netin != null ? netin.hashCode() : 0);
			result = result * 37 + (dq_total != null ? dq_total.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	private NSCapLine(Builder builder) {
		super(builder);
		this.time = builder.time;
		this.dqb = builder.dqb;
		this.netin = builder.netin;
		this.dq_total = builder.dq_total;
	}
	
	public static final class Builder extends Message.Builder<NSCapLine> {

		public Builder dq_total(Long dq_total) {
			this.dq_total = dq_total;
			return this;
		}

		public Builder dqb(Long dqb) {
			this.dqb = dqb;
			return this;
		}

		public Builder netin(Long netin) {
			this.netin = netin;
			return this;
		}

		public Builder time(Long time) {
			this.time = time;
			return this;
		}


		public Builder() {
		}
		
		public Builder(NSCapLine message) {
			super(message);
			// A null source leaves every field null, which is the same state the no-argument
			// constructor gives.
			if(message == null) return;
			this.time = message.time;
			this.dqb = message.dqb;
			this.netin = message.netin;
			this.dq_total = message.dq_total;
		}

		@Override
		public NSCapLine build() {
			return new NSCapLine(this);
		}
		
		public Long time;
		public Long dqb;
		public Long netin;
		public Long dq_total;
		
	}
}
