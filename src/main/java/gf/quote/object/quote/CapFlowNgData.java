/*
 * Defines an immutable protocol buffer message for the Wire library, holding seventeen 64-bit Long
 * fields and eight 32-bit Integer fields, none of which build() requires, so any may be null.
 * Instances come from the nested Builder. Callers set values through chained setters or its public
 * fields, and build() passes the builder to the private constructor, which copies every value into
 * final fields. Builder(CapFlowNgData) works the other way, so an existing message can be copied,
 * changed and rebuilt. equals and hashCode both cover all twenty-five fields, and the hash is
 * computed once and stored in the hashCode field inherited from Message.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CapFlowNgData extends Message
{
    /**
     * Every Long default below chains back to this one, so all seventeen equal 0L. Neither the
     * builder nor the constructor reads these constants, so an unset field stays null, and a
     * reader wanting 0 for an absent value has to apply the matching constant itself.
     */
    public static final Long DEFAULT_TIME = 0L;
    public static final Long DEFAULT_TOTAL = CapFlowNgData.DEFAULT_TIME;
    public static final Long DEFAULT_HIN = CapFlowNgData.DEFAULT_TOTAL;
    public static final Long DEFAULT_BIN = CapFlowNgData.DEFAULT_HIN;
    public static final Long DEFAULT_MIN = CapFlowNgData.DEFAULT_BIN;
    public static final Long DEFAULT_SIN = CapFlowNgData.DEFAULT_MIN;
    public static final Long DEFAULT_HOUT = CapFlowNgData.DEFAULT_SIN;
    public static final Long DEFAULT_BOUT = CapFlowNgData.DEFAULT_HOUT;
    public static final Long DEFAULT_MOUT = CapFlowNgData.DEFAULT_BOUT;
    public static final Long DEFAULT_SOUT = CapFlowNgData.DEFAULT_MOUT;
    public static final Long DEFAULT_NETHIN = CapFlowNgData.DEFAULT_SOUT;
    public static final Long DEFAULT_NETBIN = CapFlowNgData.DEFAULT_NETHIN;
    public static final Long DEFAULT_NETMIN = CapFlowNgData.DEFAULT_NETBIN;
    public static final Long DEFAULT_NETSIN = CapFlowNgData.DEFAULT_NETMIN;
    public static final Long DEFAULT_IN = CapFlowNgData.DEFAULT_NETSIN;
    public static final Long DEFAULT_OUT = CapFlowNgData.DEFAULT_IN;
    public static final Long DEFAULT_NETIN = CapFlowNgData.DEFAULT_OUT;
    /**
     * The eight Integer defaults chain back to this 0 in the same way.
     */
    public static final Integer DEFAULT_HINPROP = 0;
    public static final Integer DEFAULT_BINPROP = CapFlowNgData.DEFAULT_HINPROP;
    public static final Integer DEFAULT_MINPROP = CapFlowNgData.DEFAULT_BINPROP;
    public static final Integer DEFAULT_SINPROP = CapFlowNgData.DEFAULT_MINPROP;
    public static final Integer DEFAULT_HOUTPROP = CapFlowNgData.DEFAULT_SINPROP;
    public static final Integer DEFAULT_BOUTPROP = CapFlowNgData.DEFAULT_HOUTPROP;
    public static final Integer DEFAULT_MOUTPROP = CapFlowNgData.DEFAULT_BOUTPROP;
    public static final Integer DEFAULT_SOUTPROP = CapFlowNgData.DEFAULT_MOUTPROP;
    /**
     * Tag numbers are the protobuf field numbers written on the wire, so renumbering any of the 25
     * tags would make the class misread data encoded under the old numbering. Only time is
     * declared UINT64 and treated as unsigned when encoded; every other Long is signed INT64 and
     * may carry negative values.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long time;
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long total;
    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long hin;
    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public final Long bin;
    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long min;
    @ProtoField(tag = 6, type = Message.Datatype.INT64)
    public final Long sin;
    @ProtoField(tag = 7, type = Message.Datatype.INT64)
    public final Long hout;
    @ProtoField(tag = 8, type = Message.Datatype.INT64)
    public final Long bout;
    @ProtoField(tag = 9, type = Message.Datatype.INT64)
    public final Long mout;
    @ProtoField(tag = 10, type = Message.Datatype.INT64)
    public final Long sout;
    @ProtoField(tag = 11, type = Message.Datatype.INT64)
    public final Long nethin;
    @ProtoField(tag = 12, type = Message.Datatype.INT64)
    public final Long netbin;
    @ProtoField(tag = 13, type = Message.Datatype.INT64)
    public final Long netmin;
    @ProtoField(tag = 14, type = Message.Datatype.INT64)
    public final Long netsin;
    @ProtoField(tag = 15, type = Message.Datatype.INT64)
    public final Long in;
    @ProtoField(tag = 16, type = Message.Datatype.INT64)
    public final Long out;
    @ProtoField(tag = 17, type = Message.Datatype.INT64)
    public final Long netin;
    /**
     * From tag 18 on, the fields are INT32 and held as Integer rather than Long, so they are
     * limited to the 32-bit range.
     */
    @ProtoField(tag = 18, type = Message.Datatype.INT32)
    public final Integer hinprop;
    @ProtoField(tag = 19, type = Message.Datatype.INT32)
    public final Integer binprop;
    @ProtoField(tag = 20, type = Message.Datatype.INT32)
    public final Integer minprop;
    @ProtoField(tag = 21, type = Message.Datatype.INT32)
    public final Integer sinprop;
    @ProtoField(tag = 22, type = Message.Datatype.INT32)
    public final Integer houtprop;
    @ProtoField(tag = 23, type = Message.Datatype.INT32)
    public final Integer boutprop;
    @ProtoField(tag = 24, type = Message.Datatype.INT32)
    public final Integer moutprop;
    @ProtoField(tag = 25, type = Message.Datatype.INT32)
    public final Integer soutprop;
    
    /**
     * Two messages are equal only when all 25 fields match. The identity check returns early, and
     * instanceof also turns away null and other types.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CapFlowNgData)) {
            return false;
        }
        final CapFlowNgData other = (CapFlowNgData)o;
        // Each pair is compared in tag order through the two-argument equals helper inherited from
        // Message, and the chain stops at the first mismatch.
        return this.equals(this.time, other.time) && this.equals(this.total, other.total) && this.equals(this.hin, other.hin) && this.equals(this.bin, other.bin) && this.equals(this.min, other.min) && this.equals(this.sin, other.sin) && this.equals(this.hout, other.hout) && this.equals(this.bout, other.bout) && this.equals(this.mout, other.mout) && this.equals(this.sout, other.sout) && this.equals(this.nethin, other.nethin) && this.equals(this.netbin, other.netbin) && this.equals(this.netmin, other.netmin) && this.equals(this.netsin, other.netsin) && this.equals(this.in, other.in) && this.equals(this.out, other.out) && this.equals(this.netin, other.netin) && this.equals(this.hinprop, other.hinprop) && this.equals(this.binprop, other.binprop) && this.equals(this.minprop, other.minprop) && this.equals(this.sinprop, other.sinprop) && this.equals(this.houtprop, other.houtprop) && this.equals(this.boutprop, other.boutprop) && this.equals(this.moutprop, other.moutprop) && this.equals(this.soutprop, other.soutprop);
    }
    
    /**
     * Combines the fields in tag order as result*37 + field hash, using 0 for a null field. The
     * outcome is stored in the inherited hashCode field so that later calls return it directly.
     */
    public int hashCode() {
        int result = this.hashCode;
        // Zero marks the cache as empty. A message whose fields are all null hashes to 0, so for
        // that message the computation is repeated on every call.
        if (result == 0) {
            result = (this.time != null) ? this.time.hashCode() : 0;
            // Long.hashCode folds the high and low 32 bits together, so small non-negative values
            // hash to themselves. With time=1 and total=2, this step gives 1*37+2 = 39. Each later
            // field multiplies by 37 again, with int arithmetic wrapping on overflow.
            result = result * 37 + ((this.total != null) ? this.total.hashCode() : 0);
            result = result * 37 + ((this.hin != null) ? this.hin.hashCode() : 0);
            result = result * 37 + ((this.bin != null) ? this.bin.hashCode() : 0);
            result = result * 37 + ((this.min != null) ? this.min.hashCode() : 0);
            result = result * 37 + ((this.sin != null) ? this.sin.hashCode() : 0);
            result = result * 37 + ((this.hout != null) ? this.hout.hashCode() : 0);
            result = result * 37 + ((this.bout != null) ? this.bout.hashCode() : 0);
            result = result * 37 + ((this.mout != null) ? this.mout.hashCode() : 0);
            result = result * 37 + ((this.sout != null) ? this.sout.hashCode() : 0);
            result = result * 37 + ((this.nethin != null) ? this.nethin.hashCode() : 0);
            result = result * 37 + ((this.netbin != null) ? this.netbin.hashCode() : 0);
            result = result * 37 + ((this.netmin != null) ? this.netmin.hashCode() : 0);
            result = result * 37 + ((this.netsin != null) ? this.netsin.hashCode() : 0);
            result = result * 37 + ((this.in != null) ? this.in.hashCode() : 0);
            result = result * 37 + ((this.out != null) ? this.out.hashCode() : 0);
            result = result * 37 + ((this.netin != null) ? this.netin.hashCode() : 0);
            result = result * 37 + ((this.hinprop != null) ? this.hinprop.hashCode() : 0);
            result = result * 37 + ((this.binprop != null) ? this.binprop.hashCode() : 0);
            result = result * 37 + ((this.minprop != null) ? this.minprop.hashCode() : 0);
            result = result * 37 + ((this.sinprop != null) ? this.sinprop.hashCode() : 0);
            result = result * 37 + ((this.houtprop != null) ? this.houtprop.hashCode() : 0);
            result = result * 37 + ((this.boutprop != null) ? this.boutprop.hashCode() : 0);
            result = result * 37 + ((this.moutprop != null) ? this.moutprop.hashCode() : 0);
            result = result * 37 + ((this.soutprop != null) ? this.soutprop.hashCode() : 0);
            // The fields are final, so the cached value stays valid for the life of the message.
            this.hashCode = result;
        }
        return result;
    }
    
    /**
     * Private, so outside code obtains instances through Builder.build(). Each field takes the
     * builder's current reference, so later setter calls on that builder do not reach this
     * message.
     */
    private CapFlowNgData(final Builder builder) {
        super(builder);
        this.time = builder.time;
        this.total = builder.total;
        this.hin = builder.hin;
        this.bin = builder.bin;
        this.min = builder.min;
        this.sin = builder.sin;
        this.hout = builder.hout;
        this.bout = builder.bout;
        this.mout = builder.mout;
        this.sout = builder.sout;
        this.nethin = builder.nethin;
        this.netbin = builder.netbin;
        this.netmin = builder.netmin;
        this.netsin = builder.netsin;
        this.in = builder.in;
        this.out = builder.out;
        this.netin = builder.netin;
        this.hinprop = builder.hinprop;
        this.binprop = builder.binprop;
        this.minprop = builder.minprop;
        this.sinprop = builder.sinprop;
        this.houtprop = builder.houtprop;
        this.boutprop = builder.boutprop;
        this.moutprop = builder.moutprop;
        this.soutprop = builder.soutprop;
    }
    
    /**
     * Mutable counterpart of the message. Its public fields mirror the 25 message fields, and
     * every setter returns this for chaining. Nothing is checked, so any field, or all of them,
     * may be left null.
     */
    public static final class Builder extends Message.Builder<CapFlowNgData>
    {
        public Long time;
        public Long total;
        public Long hin;
        public Long bin;
        public Long min;
        public Long sin;
        public Long hout;
        public Long bout;
        public Long mout;
        public Long sout;
        public Long nethin;
        public Long netbin;
        public Long netmin;
        public Long netsin;
        public Long in;
        public Long out;
        public Long netin;
        public Integer hinprop;
        public Integer binprop;
        public Integer minprop;
        public Integer sinprop;
        public Integer houtprop;
        public Integer boutprop;
        public Integer moutprop;
        public Integer soutprop;
        
        /**
         * Starts empty, with every field null.
         */
        public Builder() {
        }
        
        /**
         * Seeds the builder from an existing message so a caller can change a few fields and build
         * a new one. The source message itself cannot change, because its fields are final.
         */
        public Builder(final CapFlowNgData message) {
            super(message);
            // A null message leaves every field null, the same state as the no-argument
            // constructor.
            if (message == null) {
                return;
            }
            this.time = message.time;
            this.total = message.total;
            this.hin = message.hin;
            this.bin = message.bin;
            this.min = message.min;
            this.sin = message.sin;
            this.hout = message.hout;
            this.bout = message.bout;
            this.mout = message.mout;
            this.sout = message.sout;
            this.nethin = message.nethin;
            this.netbin = message.netbin;
            this.netmin = message.netmin;
            this.netsin = message.netsin;
            this.in = message.in;
            this.out = message.out;
            this.netin = message.netin;
            this.hinprop = message.hinprop;
            this.binprop = message.binprop;
            this.minprop = message.minprop;
            this.sinprop = message.sinprop;
            this.houtprop = message.houtprop;
            this.boutprop = message.boutprop;
            this.moutprop = message.moutprop;
            this.soutprop = message.soutprop;
        }
        
        /**
         * Passing null clears the field; the same holds for every setter below.
         */
        public Builder time(final Long time) {
            this.time = time;
            return this;
        }
        
        public Builder total(final Long total) {
            this.total = total;
            return this;
        }
        
        public Builder hin(final Long hin) {
            this.hin = hin;
            return this;
        }
        
        public Builder bin(final Long bin) {
            this.bin = bin;
            return this;
        }
        
        public Builder min(final Long min) {
            this.min = min;
            return this;
        }
        
        public Builder sin(final Long sin) {
            this.sin = sin;
            return this;
        }
        
        public Builder hout(final Long hout) {
            this.hout = hout;
            return this;
        }
        
        public Builder bout(final Long bout) {
            this.bout = bout;
            return this;
        }
        
        public Builder mout(final Long mout) {
            this.mout = mout;
            return this;
        }
        
        public Builder sout(final Long sout) {
            this.sout = sout;
            return this;
        }
        
        public Builder nethin(final Long nethin) {
            this.nethin = nethin;
            return this;
        }
        
        public Builder netbin(final Long netbin) {
            this.netbin = netbin;
            return this;
        }
        
        public Builder netmin(final Long netmin) {
            this.netmin = netmin;
            return this;
        }
        
        public Builder netsin(final Long netsin) {
            this.netsin = netsin;
            return this;
        }
        
        public Builder in(final Long in) {
            this.in = in;
            return this;
        }
        
        public Builder out(final Long out) {
            this.out = out;
            return this;
        }
        
        public Builder netin(final Long netin) {
            this.netin = netin;
            return this;
        }
        
        public Builder hinprop(final Integer hinprop) {
            this.hinprop = hinprop;
            return this;
        }
        
        public Builder binprop(final Integer binprop) {
            this.binprop = binprop;
            return this;
        }
        
        public Builder minprop(final Integer minprop) {
            this.minprop = minprop;
            return this;
        }
        
        public Builder sinprop(final Integer sinprop) {
            this.sinprop = sinprop;
            return this;
        }
        
        public Builder houtprop(final Integer houtprop) {
            this.houtprop = houtprop;
            return this;
        }
        
        public Builder boutprop(final Integer boutprop) {
            this.boutprop = boutprop;
            return this;
        }
        
        public Builder moutprop(final Integer moutprop) {
            this.moutprop = moutprop;
            return this;
        }
        
        public Builder soutprop(final Integer soutprop) {
            this.soutprop = soutprop;
            return this;
        }
        
        /**
         * Does no validation, so a builder with nothing set yields a message whose fields are all
         * null. The builder can be reused, and each call creates a separate instance.
         */
        public CapFlowNgData build() {
            return new CapFlowNgData(this);
        }
    }
}
