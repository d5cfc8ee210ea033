/*
 * Batch reply holding an optional error plus a repeated list of TSRsp entries. Builder fills both,
 * and build() passes the builder to the private constructor, which stores the list through
 * immutableCopyOf. The equals and hashCode methods use the same two fields, and the hash is cached
 * in the inherited field.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class TSBatchRsp extends Message {

  public static final List<TSRsp> DEFAULT_DATA = Collections.emptyList();

  @ProtoField(tag = 1)
  public final gf.quote.api.client.Error error;

  @ProtoField(tag = 2, label = Message.Label.REPEATED)
  public final List<TSRsp> data;

  private TSBatchRsp(Builder builder) {
    super(builder);
    this.error = builder.error;
    this.data = immutableCopyOf(builder.data);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TSBatchRsp)) return false;
    TSBatchRsp o = (TSBatchRsp) other;
    return equals(error, o.error)
        && equals(data, o.data);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = error != null ? error.hashCode() : 0;
      // A null data list adds 1 and a null error adds 0; no error and an empty list (List hash 1)
      // gives 0*37+1 = 1.
      result = result * 37 + (data != null ? data.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TSBatchRsp> {

    public gf.quote.api.client.Error error;
    public List<TSRsp> data;

    public Builder() {
    }

    public Builder(TSBatchRsp message) {
      super(message);
      if (message == null) return;
      this.error = message.error;
      // The error is shared by reference, while data passes through copyOf before the builder
      // keeps it.
      this.data = copyOf(message.data);
    }

    public Builder error(gf.quote.api.client.Error error) {
      this.error = error;
      return this;
    }

    public Builder data(List<TSRsp> data) {
      // If checkForNulls throws, the earlier data list stays because the assignment never runs.
      checkForNulls(data);
      this.data = data;
      return this;
    }

    @Override
    public TSBatchRsp build() {
      return new TSBatchRsp(this);
    }
  }
}
