/*
 * Batch request naming several security IDs with one subscribe flag that covers the whole batch.
 * Builder collects the ID list and the flag, and build() hands them to the private constructor,
 * which stores the list through immutableCopyOf. The equals and hashCode methods compare and hash
 * those two fields, with the hash cached in the inherited field.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.secu.ID;

import java.util.Collections;
import java.util.List;

public final class TSBatchReq extends Message {

  public static final List<ID> DEFAULT_IDS = Collections.emptyList();
  /**
   * The constructor copies the builder's flag as is, so an unset flag stays null rather than
   * becoming this false default.
   */
  public static final Boolean DEFAULT_SUBSCRIBE = false;

  @ProtoField(tag = 1, label = Message.Label.REPEATED)
  public final List<ID> ids;

  @ProtoField(tag = 2, type = Message.Datatype.BOOL)
  public final Boolean subscribe;

  private TSBatchReq(Builder builder) {
    super(builder);
    this.ids = immutableCopyOf(builder.ids);
    this.subscribe = builder.subscribe;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TSBatchReq)) return false;
    TSBatchReq o = (TSBatchReq) other;
    return equals(ids, o.ids)
        && equals(subscribe, o.subscribe);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list seeds the hash with 1, the same number an empty List yields; subscribe TRUE
      // then gives 1*37+1231 = 1268.
      result = ids != null ? ids.hashCode() : 1;
      result = result * 37 + (subscribe != null ? subscribe.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TSBatchReq> {

    public List<ID> ids;
    public Boolean subscribe;

    public Builder() {
    }

    public Builder(TSBatchReq message) {
      super(message);
      if (message == null) return;
      this.ids = copyOf(message.ids);
      this.subscribe = message.subscribe;
    }

    public Builder ids(List<ID> ids) {
      // The null check precedes the assignment, so if checkForNulls throws, the builder keeps its
      // earlier ids.
      checkForNulls(ids);
      this.ids = ids;
      return this;
    }

    public Builder subscribe(Boolean subscribe) {
      this.subscribe = subscribe;
      return this;
    }

    @Override
    public TSBatchReq build() {
      return new TSBatchReq(this);
    }
  }
}
