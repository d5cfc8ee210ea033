/*
 * Immutable Wire protobuf message carrying a signed INT64 price, four UINT64 quantities and a
 * signed INT32 rate. Values enter only through the nested Builder, whose build() passes itself to
 * the private constructor. equals and hashCode walk the six fields in tag order, and hashCode
 * caches its result in the inherited hashCode field.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 报价行情详细信息
 */
public final class QPriceData extends Message {
		/**
		 * DEFAULT_VOLUME through DEFAULT_BOTH each chain back to this one Long 0, so all five Long
		 * defaults are the same instance, while DEFAULT_RATE is a separate Integer 0.
		 */
		public static final Long DEFAULT_PRICE = Long.valueOf(0L);
		public static final Long DEFAULT_VOLUME = QPriceData.DEFAULT_PRICE;
		public static final Long DEFAULT_ASK = QPriceData.DEFAULT_VOLUME;
		public static final Long DEFAULT_BID = QPriceData.DEFAULT_ASK;
		public static final Long DEFAULT_BOTH  = QPriceData.DEFAULT_BID;
		public static final Integer DEFAULT_RATE = Integer.valueOf(0);
	
		@ProtoField(tag = 1, type = Message.Datatype.INT64)
	    public final Long price;		//当前价格
		@ProtoField(tag = 2, type = Message.Datatype.UINT64)
	    public final Long volume;		//成交量
		@ProtoField(tag = 3, type = Message.Datatype.UINT64)
	    public final Long ask;			//买量
		@ProtoField(tag = 4, type = Message.Datatype.UINT64)
	    public final Long bid;			//卖量
		@ProtoField(tag = 5, type = Message.Datatype.UINT64)
	    public final Long both;			//买卖合而为一
		@ProtoField(tag = 6, type = Message.Datatype.INT32)
	    public final Integer rate;	//涨幅

		public boolean equals(final Object o) {
		       if (o == this) {
		          return true;
		       } else if (!(o instanceof QPriceData)) {
		          return false;
		       } else {
		          final QPriceData data = (QPriceData)o;
		          // Returns false at the first of the six fields that differs, checked in tag
		          // order through the inherited two-argument equals.
		          return !this.equals(this.price, data.price)?false:(!this.equals(this.volume, data.volume)?false:(!this.equals(this.ask, data.ask)?false:(!this.equals(this.bid, data.bid)?false:(!this.equals(this.both, data.both)?false:this.equals(this.rate, data.rate)))));
		       }
	    }

	    public int hashCode() {
	    	   int hashCode = this.hashCode;
	   
		       // Zero also means not computed, so a real hash of 0 is recomputed on each call.
		       if(hashCode == 0) {
		           Long value = this.price;
		           int lastHash = 0;
		           int result;
		           if(value != null) {
		             result = value.hashCode();
		           } else {
		             result = 0;
		           }
		
		           // The total is multiplied by 37 before each later field is added, and null
		           // fields add 0; with only both 2 and rate 3 set, the result is 2*37 + 3 = 77.
		           result *= 37;
		           value = this.volume;
		           if(value != null) {
		             result += value.hashCode();
		           } else {
		             result += 0;
		          }
		
		          result *= 37;
		          value = this.ask;
		          if(value != null) {
		            result += value.hashCode();
		          } else {
		            result += 0;
		          }
		
		          result *= 37;
		          value = this.bid;
		          if(value != null) {
		            result += value.hashCode();
		          } else {
		            result += 0;
		          }
		          
		          result *= 37;
		          value = this.both;
		          if(value != null) {
		            result += value.hashCode();
		          } else {
		            result += 0;
		          }
		          
		          result *= 37;
		          Integer rateValue = this.rate;
		          if(rateValue != null) {
		            lastHash = rateValue.hashCode();
		          } 
		          
		          // Int overflow during the multiplications wraps silently and only changes the
		          // hash value; the total is cached so later calls return it directly.
		          int total = result + lastHash;
		          this.hashCode = total;
		          hashCode = total;
		       }
	
		       return hashCode;
	     }
	     
	
	     /**
	      * Fields are copied from the builder exactly, so unset ones stay null instead of taking
	      * the DEFAULT constants.
	      */
	     private QPriceData(QPriceData.Builder builder) {
		       super(builder);
		       this.price = builder.price;
		       this.volume = builder.volume;
		       this.ask = builder.ask;
		       this.bid = builder.bid;
		       this.both = builder.both;
		       this.rate = builder.rate;
	     }

	     /**
	      * Each setter stores its argument, null included, and returns this for chaining.
	      */
	     public static final class Builder extends com.squareup.wire.Message.Builder<QPriceData> {
	    	 public Long price;
		     public Long volume;
		     public Long ask;
		     public Long bid;
		     public Long both;
		     public Integer rate;
		     
		     public Builder() {}
	
		     public QPriceData.Builder ask(Long ask) {
		        this.ask = ask;
		        return this;
		     }
		     
		      public QPriceData.Builder bid(Long bid) {
		        this.bid = bid;
		        return this;
		     }
		      
		      public QPriceData.Builder both(Long both) {
		        this.both = both;
		        return this;
		     }
		      
		      public QPriceData.Builder price(Long price) {
		        this.price = price;
		        return this;
		     }
		      
		      public QPriceData.Builder rate(Integer rate) {
		        this.rate = rate;
		        return this;
		     }
		      
		      public QPriceData.Builder volume(Long volume) {
		        this.volume = volume;
		        return this;
		     }
		      
		      /**
		       * Copies every field of an existing message; a null argument leaves all fields null.
		       */
		      public Builder(QPriceData data) {
			        super(data);
			        if(data != null) {
			          this.price = data.price;
			          this.volume = data.volume;
			          this.ask = data.ask;
			          this.bid = data.bid;
			          this.both = data.both;
			          this.rate = data.rate;
			        }
			      }
	      
		      public QPriceData build() {
		    	return new QPriceData(this);
		      }
	}

}
