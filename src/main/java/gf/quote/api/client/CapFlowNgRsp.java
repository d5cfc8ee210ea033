/*
 * Immutable Wire protobuf response pairing an Error and an ID with a price_base, a CapFlowNgData
 * payload, a delay flag and two repeated lists of CapFlowDailySum and CapFlowSegmentSum entries.
 * The nested Builder collects the fields and, through its list setters, rejects null elements.
 * build() passes the builder to the private constructor, which runs each list through
 * immutableCopyOf. equals and hashCode cover all seven fields in tag order, and the hash is cached
 * after first use.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.CapFlowDailySum;
import gf.quote.object.quote.CapFlowNgData;
import gf.quote.object.quote.CapFlowSegmentSum;
import gf.quote.object.secu.ID;

import java.util.Collections;
import java.util.List;

public final class CapFlowNgRsp extends Message {

    public static final Integer DEFAULT_PRICE_BASE = Integer.valueOf(0);
    public static final Boolean DEFAULT_DELAY = Boolean.valueOf(false);
    /**
     * Shared empty lists to read when a repeated field is null; Collections.emptyList() cannot be
     * modified.
     */
    public static final List<CapFlowDailySum> DEFAULT_DAILY = Collections.emptyList();
    public static final List<CapFlowSegmentSum> DEFAULT_SEGMENT = Collections.emptyList();

	@ProtoField(tag = 1) public final Error error;
	@ProtoField(tag = 2) public final ID id;
	/**
	 * uint32 held in a signed Integer; wire values above 2147483647 appear negative.
	 */
	@ProtoField(tag = 3, type = Datatype.UINT32) public final Integer price_base;
	@ProtoField(tag = 4) public final CapFlowNgData capflow;
	@ProtoField(tag = 5, type = Datatype.BOOL) public final Boolean delay;
	@ProtoField(tag = 6, label = Label.REPEATED) public final List<CapFlowDailySum> daily;
	@ProtoField(tag = 7, label = Label.REPEATED) public final List<CapFlowSegmentSum> segment;

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof CapFlowNgRsp)) return false;
      CapFlowNgRsp o = (CapFlowNgRsp) other;
      // Lists compare element by element in order, so the same entries in a different order make
      // two responses unequal.
      return equals(error, o.error)
          && equals(id, o.id)
          && equals(price_base, o.price_base)
          && equals(capflow, o.capflow)          
          && equals(delay, o.delay)
          && equals(daily, o.daily)
          && equals(segment, o.segment);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = error != null ? error.hashCode() : 0;
        result = result * 37 + (id != null ? id.hashCode() : 0);
        result = result * 37 + (price_base != null ? price_base.hashCode() : 0);
        result = result * 37 + (capflow != null ? capflow.hashCode() : 0);        
        result = result * 37 + (delay != null ? delay.hashCode() : 0);
        // A null list adds 1, the same as an empty list's hashCode, so null and empty lists hash
        // alike.
        result = result * 37 + (daily != null ? daily.hashCode() : 1);
        result = result * 37 + (segment != null ? segment.hashCode() : 1);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<CapFlowNgRsp> {
      public Error error;
      public ID id;
      public Integer price_base;
      public CapFlowNgData capflow;      
      public Boolean delay;
      public List<CapFlowDailySum> daily;
      public List<CapFlowSegmentSum> segment;

      public Builder() {
      }

      public Builder(CapFlowNgRsp message) {
      	super(message);
        // A null source leaves every field null.
        if (message == null) return;
        this.error = message.error;
        this.id = message.id;
        this.price_base = message.price_base;
        this.capflow = message.capflow;
        this.delay = message.delay;
        this.daily = copyOf(message.daily);
        this.segment = copyOf(message.segment);
      }

      public Builder error(Error error) {
        this.error = error;
        return this;
      }

      public Builder id(ID id) {
        this.id = id;
        return this;
      }

      public Builder price_base(Integer price_base) {
        this.price_base = price_base;
        return this;
      }

      public Builder capflow(CapFlowNgData capflow) {
        this.capflow = capflow;
        return this;
      }
      
      public Builder delay(Boolean delay) {
        this.delay = delay;
        return this;
      }

      public Builder daily(List<CapFlowDailySum> daily) {
        // A null element is rejected here, at set time; assigning the public daily or segment
        // fields directly skips this check.
        checkForNulls(daily);
        this.daily = daily;
        return this;
      }
      
      public Builder segment(List<CapFlowSegmentSum> segment) {
        checkForNulls(segment);
        this.segment = segment;
        return this;
      }      

      @Override
      public CapFlowNgRsp build() {
        return new CapFlowNgRsp(this);
      }
    }

    private CapFlowNgRsp(Builder builder) {
      super(builder);
      this.error = builder.error;
      this.id = builder.id;
      this.price_base = builder.price_base;
      this.capflow = builder.capflow;
      this.delay = builder.delay;
      // Only the two lists pass through immutableCopyOf; the other five fields keep the builder's
      // references, so the message shares those objects with the builder.
      this.daily = immutableCopyOf(builder.daily);
      this.segment = immutableCopyOf(builder.segment);
    }
}
