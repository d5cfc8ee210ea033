/*
 * Immutable Wire protobuf message with a bid and an ask value, their sizes, a repeated list of
 * Order entries for each side and a UINT32 count per side. The nested Builder collects values, and
 * build() passes it to the private constructor, which stores the scalars directly and sends both
 * order lists through Message.immutableCopyOf. equals compares all eight fields in tag order, and
 * hashCode computes a 37-based combination once and caches it in the inherited hashCode field.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Position extends Message {
	 
		   /**
		    * All four Long defaults chain back to this single Long 0, and DEFAULT_ASK_NUM likewise
		    * reuses the Integer 0 of DEFAULT_BID_NUM.
		    */
		   public static final Long DEFAULT_BID = Long.valueOf(0L);
	       public static final Long DEFAULT_BID_SIZE = Position.DEFAULT_BID;
	       public static final Long DEFAULT_ASK = Position.DEFAULT_BID_SIZE;
		   public static final Long DEFAULT_ASK_SIZE = Position.DEFAULT_ASK;
		   /**
		    * Both list defaults are the shared immutable empty list returned by
		    * Collections.emptyList().
		    */
		   public static final List<Order> DEFAULT_BID_ORDER = Collections.emptyList();
		   public static final List<Order> DEFAULT_ASK_ORDER = Collections.emptyList();
		   public static final Integer DEFAULT_BID_NUM = Integer.valueOf(0);
		   public static final Integer DEFAULT_ASK_NUM = Position.DEFAULT_BID_NUM;
		   

	  	  @ProtoField(tag = 1, type = Message.Datatype.INT64)
	      public final Long bid;
		  @ProtoField(tag = 2, type = Message.Datatype.UINT64)
	      public final Long bid_size;
		  @ProtoField(tag = 3, type = Message.Datatype.INT64)
	      public final Long ask;
		  @ProtoField(tag = 4, type = Message.Datatype.UINT64)
	      public final Long ask_size;
		  /**
		   * Labelled REPEATED and declared without a Datatype, unlike the scalar fields, so this
		   * field carries a list of Order values.
		   */
		  @ProtoField(tag = 5, label = Message.Label.REPEATED)
	      public final List<Order> bid_order;
		  @ProtoField(tag = 6, label = Message.Label.REPEATED)
	      public final List<Order> ask_order;
		  @ProtoField(tag = 7, type = Message.Datatype.UINT32)
	      public final Integer bid_num;
		  @ProtoField(tag = 8, type = Message.Datatype.UINT32)
	      public final Integer ask_num;
		  
		  public boolean equals(final Object o) {
		       if (o == this) {
		          return true;
		       } else if (!(o instanceof Position)) {
		          return false;
		       } else {
		          final Position position = (Position)o;
		          // Returns false at the first differing field, checked in tag order through the
		          // inherited two-argument equals, and the two order lists are compared the same
		          // way as the scalar fields.
		          return !this.equals(this.bid, position.bid)?false:(!this.equals(this.bid_size, position.bid_size)?false:(!this.equals(this.ask, position.ask)?false:(!this.equals(this.ask_size, position.ask_size)?false:(!this.equals(this.bid_order, position.bid_order)?false:(!this.equals(this.ask_order, position.ask_order)?false:(!this.equals(this.bid_num, position.bid_num)?false:this.equals(this.ask_num, position.ask_num)))))));
		       }
	     }

	     public int hashCode() {
	    	   // Zero marks an uncached hash, so a position whose combined hash is really 0 is
	    	   // recomputed on each call.
	    	   int hashCode = this.hashCode;
		       if(hashCode == 0) {
		           Long value = this.bid;
		           int lastHash = 0;
		           int result;
		           if(value != null) {
		             result = value.hashCode();
		           } else {
		             result = 0;
		           }
		
		           result *= 37;
		           value = this.bid_size;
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
		          value = this.ask_size;
		          if(value != null) {
		            result += value.hashCode();
		          } else {
		            result += 0;
		          }
		
		          result *= 37;
		          List<Order> orders = this.bid_order;
		          if(orders != null) {
		            // A null list adds 1 rather than the 0 used for null scalars; under the List
		            // contract an empty list also hashes to 1, so null and empty lists give the
		            // same contribution.
		            result += orders.hashCode();
		          } else {
		            result += 1;
		          }
		
		          result *= 37;
		          orders = this.ask_order;
		          if(orders != null) {
		            result += orders.hashCode();
		          } else {
		            result += 1;
		          }
		
		          result *= 37;
		          Integer num = this.bid_num;
		          if(num != null) {
		            result += num.hashCode();
		          } else {
		            result += 0;
		          }
		
		          result *= 37;
		          num = this.ask_num;
		          if(num != null) {
		            lastHash = num.hashCode();
		          }
		
		          // Worked case: with every field null the total is ((1*37+1)*37+0)*37+0 = 52022,
		          // because only the two list steps add 1; that value is non-zero, so it is cached
		          // on the first call.
		          int total = result + lastHash;
		          this.hashCode = total;
		          hashCode = total;
		       }
		
		       return hashCode;
	       }
	     

	     /**
	      * Scalars are stored as given, while the two lists go through immutableCopyOf instead of
	      * being assigned from the builder directly.
	      */
	     private Position(Position.Builder builder) {
		       super(builder);
		       this.bid = builder.bid;
		       this.bid_size = builder.bid_size;
		       this.ask = builder.ask;
		       this.ask_size = builder.ask_size;
		       this.bid_order = Message.immutableCopyOf(builder.bid_order);
		       this.ask_order = Message.immutableCopyOf(builder.ask_order);
		       this.bid_num = builder.bid_num;
		       this.ask_num = builder.ask_num;
	     }

	     /**
	      * Setters store their argument and return this for chaining; the two list setters first
	      * pass the list to the inherited checkForNulls.
	      */
	     public static final class Builder extends com.squareup.wire.Message.Builder<Position> {
	    	 public Long bid;
		     public Long bid_size;
		     public Long ask;
		     public Long ask_size;
		     public List<Order> bid_order;
		     public List<Order> ask_order;
		     public Integer bid_num;
		     public Integer ask_num;
		     
		     public Builder() {}

		     public Position.Builder ask(Long ask) {
		        this.ask = ask;
		        return this;
		     }
		     
		      public Position.Builder ask_num(Integer ask_num) {
		        this.ask_num = ask_num;
		        return this;
		      }
		      
		      public Position.Builder ask_order(List<Order> ask_order) {
		        // Runs before the assignment, so the builder field is set only if checkForNulls
		        // returns normally.
		        checkForNulls(ask_order);
		        this.ask_order = ask_order;
		        return this;
		      }
		      
		      public Position.Builder ask_size(Long ask_size) {
		        this.ask_size = ask_size;
		        return this;
		      }
		      
		      public Position.Builder bid(Long bid) {
		        this.bid = bid;
		        return this;
		      }
		      
		      public Position.Builder bid_num(Integer bid_num) {
		        this.bid_num = bid_num;
		        return this;
		      }
		      
		      public Position.Builder bid_order(List<Order> bid_order) {
		        checkForNulls(bid_order);
		        this.bid_order = bid_order;
		        return this;
		      }
		      
		      public Position.Builder bid_size(Long bid_size) {
		        this.bid_size = bid_size;
		        return this;
		      }
		      
		      /**
		       * Seeds the builder from an existing position, passing the two order lists through
		       * copyOf while assigning the scalars directly; a null position leaves every field
		       * null.
		       */
		      public Builder(Position position) {
		        super(position);
		        if(position != null) {
		          this.bid = position.bid;
		          this.bid_size = position.bid_size;
		          this.ask = position.ask;
		          this.ask_size = position.ask_size;
		          this.bid_order = copyOf(position.bid_order);
		          this.ask_order = copyOf(position.ask_order);
		          this.bid_num = position.bid_num;
		          this.ask_num = position.ask_num;
		        }
		      }

		      /**
		       * Each call makes a new Position from the builder's current values.
		       */
		      public Position build() {
		    	return new Position(this);
		     }
	    }

}
