/*
 * Immutable Wire protobuf message combining a nested ID, an Info message and a QuoteData message
 * with a UINT32 price_base, a UINT32 flag and a BOOL delay. The nested Builder collects values,
 * and build() passes it to the private constructor, which stores each reference as given. equals
 * and hashCode both defer to the nested objects for their parts, so two quotes match only when
 * those nested objects are equal too.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.secu.ID;
import gf.quote.object.secu.Info;

public final class Quote extends Message {
		   /**
		    * DEFAULT_FLAG reuses this same Integer 0, while DEFAULT_DELAY is a separate false.
		    */
		   public static final Integer DEFAULT_PRICE_BASE = Integer.valueOf(0);
		   public static final Integer DEFAULT_FLAG = Quote.DEFAULT_PRICE_BASE;
		   public static final Boolean DEFAULT_DELAY = Boolean.valueOf(false);
		   
		   @ProtoField(tag = 1)
		   public final ID id;
		   @ProtoField(tag = 2, type = Message.Datatype.UINT32)
		   public final Integer price_base;
		   @ProtoField(tag = 3)
		   public final Info info;
		   @ProtoField(tag = 4)
		   public final QuoteData data;
		   @ProtoField(tag = 5, type = Message.Datatype.UINT32)
		   public final Integer flag;
		   @ProtoField(tag = 6, type = Message.Datatype.BOOL)
		   public final Boolean delay;
		   
		   public boolean equals(final Object o) {
			       if(o == this) {
			          return true;
			       } else if(!(o instanceof Quote)) {
			          return false;
			       } else {
			          Quote quote = (Quote)o;
			          // Checks the fields in tag order and returns false at the first mismatch;
			          // the three nested fields are compared through their own equality.
			          return !this.equals(this.id, quote.id)?false:(!this.equals(this.price_base, quote.price_base)?false:(!this.equals(this.info, quote.info)?false:(!this.equals(this.data, quote.data)?false:(!this.equals(this.flag, quote.flag)?false:this.equals(this.delay, quote.delay)))));
			       }
			 }

		   public int hashCode() {
			       // Zero means not yet computed, so a quote whose hash is really 0 is recomputed
			       // on each call.
			       int hashCode = this.hashCode;
			       if(hashCode == 0) {
			           ID idValue = this.id;
			           int lastHash = 0;
			           int result;
			           if(idValue != null) {
			             result = idValue.hashCode();
			           } else {
			             result = 0;
			           }
	
			           // The running total is multiplied by 37 before each following field is
			           // added, and null fields add 0.
			           result *= 37;
			           Integer intValue = this.price_base;
			           if(intValue != null) {
			             result += intValue.hashCode();
			           } else {
			             result += 0;
			          }
	
			          result *= 37;
			          Info infoValue = this.info;
			          if(infoValue != null) {
			            result += infoValue.hashCode();
			          } else {
			            result += 0;
			          }
	
			          result *= 37;
			          QuoteData dataValue = this.data;
			          if(dataValue != null) {
			            result += dataValue.hashCode();
			          } else {
			            result += 0;
			         }
	
			         result *= 37;
			         intValue = this.flag;
			         if(intValue != null) {
			           result += intValue.hashCode();
			         } else {
			           result += 0;
			         }
	
			         result *= 37;
			         Boolean delayValue = this.delay;
			         if(delayValue != null) {
			           // Boolean.hashCode gives 1231 for true and 1237 for false; with only flag 1
			           // and delay true set, the total is 1*37 + 1231 = 1268.
			           lastHash = delayValue.hashCode();
			         }
	
			         result += lastHash;
			         this.hashCode = result;
			         hashCode = result;
			       }
	
			       return hashCode;
	      }

		   /**
		    * The nested objects are stored by reference, so the quote shares them with the builder
		    * and with any other quote built from it.
		    */
		   private Quote(Quote.Builder builder) {
		       super(builder);
		       this.id = builder.id;
		       this.price_base = builder.price_base;
		       this.info = builder.info;
		       this.data = builder.data;
		       this.flag = builder.flag;
		       this.delay = builder.delay;
	     }

		   
	     /**
	      * Setters store their argument, null included, and return this for chaining.
	      */
	     public static final class Builder extends com.squareup.wire.Message.Builder<Quote> {
	    	 public ID id;
	    	 public Integer price_base;
	    	 public Info info;
	    	 public QuoteData data;
	    	 public Integer flag;
	    	 public Boolean delay;
	    	 
	    	 public Builder() {}
	    	 
	    	 public Quote.Builder data(QuoteData data) {
			        this.data = data;
			        return this;
			 }
	    	 
	    	 public Quote.Builder delay(Boolean delay) {
			        this.delay = delay;
			        return this;
			 }
	    	 
	    	 public Quote.Builder flag(Integer flag) {
			        this.flag = flag;
			        return this;
			 }
	    	 
	    	 public Quote.Builder id(ID id) {
			        this.id = id;
			        return this;
			 }
	    	 
		      public Quote.Builder info(Info info) {
			        this.info = info;
			        return this;
			 }
		      
		      public Quote.Builder price_base(Integer price_base) {
			        this.price_base = price_base;
			        return this;
			 }
		      
		      /**
		       * Takes every field from an existing quote, including the nested objects by
		       * reference; a null argument leaves all fields null.
		       */
		      public Builder(Quote quote) {
			        super(quote);
			        if(quote != null) {
			          this.id = quote.id;
			          this.price_base = quote.price_base;
			          this.info = quote.info;
			          this.data = quote.data;
			          this.flag = quote.flag;
			          this.delay = quote.delay;
			        }
			      }
	      
		      /**
		       * Each call creates a new Quote from the builder's current values.
		       */
		      public Quote build() {
		    	return new Quote(this);
		      }
	}

}
