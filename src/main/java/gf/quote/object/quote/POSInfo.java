/*
 * Immutable Wire protobuf message holding seven optional values: five INT64 prices, an
 * IMBDirection enum and a UINT64 volume, each bound to a fixed field tag. Instances come only from
 * the nested Builder, whose build() passes itself to the private constructor, which copies each
 * field once. equals and hashCode both walk the fields in tag order, and hashCode stores its
 * result in the inherited hashCode field so later calls reuse it.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class POSInfo extends Message {
       /**
        * Each Long DEFAULT below is assigned from the one before it, so all six Long defaults
        * refer to this same Long 0 instance, and changing this line changes all of them.
        */
       public static final Long DEFAULT_REF_PRICE = Long.valueOf(0L);
       public static final Long DEFAULT_ASK_LOWER_PRICE = POSInfo.DEFAULT_REF_PRICE;
       public static final Long DEFAULT_ASK_UPPER_PRICE  = POSInfo.DEFAULT_ASK_LOWER_PRICE;
	   public static final Long DEFAULT_BID_LOWER_PRICE = POSInfo.DEFAULT_ASK_UPPER_PRICE;
	   public static final Long DEFAULT_BID_UPPER_PRICE = POSInfo.DEFAULT_BID_LOWER_PRICE;
	   public static final IMBDirection DEFAULT_IMB_DIRECTION = IMBDirection.IMB_NONE;
	   public static final Long DEFAULT_IMB_VOLUME = POSInfo.DEFAULT_BID_UPPER_PRICE;

	  @ProtoField(tag = 1, type = Message.Datatype.INT64)
      public final Long ref_price;
	  @ProtoField(tag = 2, type = Message.Datatype.INT64)
      public final Long ask_lower_price;
	  @ProtoField(tag = 3, type = Message.Datatype.INT64)
      public final Long ask_upper_price;
	  @ProtoField(tag = 4, type = Message.Datatype.INT64)
      public final Long bid_lower_price;
	  @ProtoField(tag = 5, type = Message.Datatype.INT64)
      public final Long bid_upper_price;
	  @ProtoField(tag = 6, type = Message.Datatype.ENUM)
      public final IMBDirection imb_direction;
	  /**
	   * imb_volume is encoded as UINT64 although it is held in a signed Long, while the five
	   * prices above use signed INT64.
	   */
	  @ProtoField(tag = 7, type = Message.Datatype.UINT64)
      public final Long imb_volume;
	  
	  

      public boolean equals(final Object o) {
	       if (o == this) {
	          return true;
	       } else if (!(o instanceof POSInfo)) {
	          return false;
	       } else {
	          final POSInfo info = (POSInfo)o;
	          // Compares the fields in tag order through the inherited two-argument equals and
	          // returns false at the first field that differs, so the result is true only when all
	          // seven match.
	          return !this.equals(this.ref_price, info.ref_price)?false:(!this.equals(this.ask_lower_price, info.ask_lower_price)?false:(!this.equals(this.ask_upper_price, info.ask_upper_price)?false:(!this.equals(this.bid_lower_price, info.bid_lower_price)?false:(!this.equals(this.bid_upper_price, info.bid_upper_price)?false:(!this.equals(this.imb_direction, info.imb_direction)?false:this.equals(this.imb_volume, info.imb_volume))))));
	       }
      }

      public int hashCode() {
    	   // A cached value of 0 means not yet computed, so a message whose real hash is 0 is
    	   // recomputed on every call.
    	   int hashCode = this.hashCode;
	       if(hashCode == 0) {
	           Long value = this.ref_price;
	           int lastHash = 0;
	           int result;
	           if(value != null) {
	             result = value.hashCode();
	           } else {
	             result = 0;
	           }
	
	           // Before each further field's hash is added, the running total is multiplied by 37,
	           // and null fields add 0; for example, with only bid_upper_price 2 and imb_volume 5
	           // set, the result is (2*37)*37 + 5 = 2743, since Long.hashCode of a small positive
	           // value is the value itself.
	           result *= 37;
	           value = this.ask_lower_price;
	           if(value != null) {
	             result += value.hashCode();
	           } else {
	             result += 0;
	          }
	
	          result *= 37;
	          value = this.ask_upper_price;
	          if(value != null) {
	            result += value.hashCode();
	          } else {
	            result += 0;
	          }
	
	          result *= 37;
	          value = this.bid_lower_price;
	          if(value != null) {
	            result += value.hashCode();
	          } else {
	            result += 0;
	          }
	
	          result *= 37;
	          value = this.bid_upper_price;
	          if(value != null) {
	            result += value.hashCode();
	          } else {
	            result += 0;
	          }
	
	          result *= 37;
	          IMBDirection direction = this.imb_direction;
	          if(direction != null) {
	            result += direction.hashCode();
	          } else {
	            result += 0;
	          }
	
	          result *= 37;
	          Long volume = this.imb_volume;
	          if(volume != null) {
	            lastHash = volume.hashCode();
	          }

	          result += lastHash;
	          // The total may overflow int and wrap, which only changes the hash value; storing it
	          // here lets later calls return it without recomputing.
	          this.hashCode = result;
	        	  
	          hashCode = result;
	       }
	
	       return hashCode;
        }

        /**
         * Copies the builder's values as they stand, so a field never set on the builder stays
         * null here rather than taking its DEFAULT constant.
         */
        private POSInfo(POSInfo.Builder builder) {
	       super(builder);
	       this.ref_price = builder.ref_price;
	       this.ask_lower_price = builder.ask_lower_price;
	       this.ask_upper_price = builder.ask_upper_price;
	       this.bid_lower_price = builder.bid_lower_price;
	       this.bid_upper_price = builder.bid_upper_price;
	       this.imb_direction = builder.imb_direction;
	       this.imb_volume = builder.imb_volume;
        }


	  /**
	   * Mutable staging area for a POSInfo; each setter stores its argument, null included, and
	   * returns this so calls can be chained before build().
	   */
	  public static final class Builder extends com.squareup.wire.Message.Builder<POSInfo>
	  {
		   	  public Long ref_price;
			  public Long ask_lower_price;
		      public Long ask_upper_price;
			  public Long bid_lower_price;
			  public Long bid_upper_price;
			  public IMBDirection imb_direction;
			  public Long imb_volume;
		    
		      public Builder() {}

		      public POSInfo.Builder ask_lower_price(Long ask_lower_price) {
		        this.ask_lower_price = ask_lower_price;
		        return this;
		      }
		      
		      public POSInfo.Builder ask_upper_price(Long ask_upper_price) {
		        this.ask_upper_price = ask_upper_price;
		        return this;
		      }

		      public POSInfo.Builder bid_lower_price(Long bid_lower_price) {
		        this.bid_lower_price = bid_lower_price;
		        return this;
		      }

		      public POSInfo.Builder bid_upper_price(Long bid_upper_price) {
		        this.bid_upper_price = bid_upper_price;
		        return this;
		      }

		      public POSInfo.Builder imb_direction(IMBDirection imb_direction) {
		        this.imb_direction = imb_direction;
		        return this;
		      }
				    
		      public POSInfo.Builder imb_volume(Long imb_volume) {
		        this.imb_volume = imb_volume;
		        return this;
		      }
				    
		      
		      public POSInfo.Builder ref_price(Long ref_price) {
			        this.ref_price = ref_price;
			        return this;
		      }

		      /**
		       * Starts from an existing message's values so that a modified copy can be built; a
		       * null argument leaves every field null.
		       */
		      public Builder(POSInfo info) {
		        super(info);
		        if(info != null) {
		          this.ref_price = info.ref_price;
		          this.ask_lower_price = info.ask_lower_price;
		          this.ask_upper_price = info.ask_upper_price;
		          this.bid_lower_price = info.bid_lower_price;
		          this.bid_upper_price = info.bid_upper_price;
		          this.imb_direction = info.imb_direction;
		          this.imb_volume = info.imb_volume;
		        }
		      }

		      /**
		       * Each call creates a new POSInfo from the builder's current values, so one builder
		       * can produce several messages.
		       */
		      public POSInfo build() {
		        return new POSInfo(this);
		      }
	  }

}
