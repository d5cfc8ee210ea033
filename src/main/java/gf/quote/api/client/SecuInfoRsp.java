/*
 * Response message pairing an optional error with a list of results, each result joining a
 * security ID to its Info. Builders collect the values and build() hands the builder to the
 * private constructor, which stores the list through immutableCopyOf. The equals and hashCode
 * methods compare and hash exactly the fields the constructor set. The hash is cached in the
 * inherited hashCode field, where 0 means not yet computed.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.secu.ID;
import gf.quote.object.secu.Info;

import java.util.Collections;
import java.util.List;

public final class SecuInfoRsp extends Message {

  /**
   * Empty list constant for the repeated field; the constructor does not read it, so an unset
   * builder list is not replaced by this object here.
   */
  public static final List<Result> DEFAULT_RESULTS = Collections.emptyList();

  /**
   * Tags 1 and 2 are the field numbers on the wire, so renumbering them breaks decoding by any
   * peer built from the same schema.
   */
  @ProtoField(tag = 1)
  public final gf.quote.api.client.Error error;

  @ProtoField(tag = 2, label = Message.Label.REPEATED)
  public final List<Result> results;

  private SecuInfoRsp(Builder builder) {
    super(builder);
    this.error = builder.error;
    // The message keeps the list returned by immutableCopyOf rather than the builder's own list
    // object.
    this.results = immutableCopyOf(builder.results);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SecuInfoRsp)) return false;
    SecuInfoRsp o = (SecuInfoRsp) other;
    return equals(error, o.error)
        && equals(results, o.results);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero doubles as the "not computed" marker, so a message whose fields hash to 0 is rehashed
    // on every call.
    if (result == 0) {
      result = error != null ? error.hashCode() : 0;
      // A null list adds 1 and a null error adds 0; with no error and an empty list (List hash 1)
      // the result is 0*37+1 = 1.
      result = result * 37 + (results != null ? results.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SecuInfoRsp> {

    public gf.quote.api.client.Error error;
    public List<Result> results;

    public Builder() {
    }

    public Builder(SecuInfoRsp message) {
      super(message);
      if (message == null) return;
      this.error = message.error;
      // The error is shared by reference, while the results list is passed through copyOf before
      // the builder holds it.
      this.results = copyOf(message.results);
    }

    public Builder error(gf.quote.api.client.Error error) {
      this.error = error;
      return this;
    }

    public Builder results(List<Result> results) {
      // The check runs before the assignment, so if checkForNulls throws, the builder keeps its
      // previous results.
      checkForNulls(results);
      this.results = results;
      return this;
    }

    @Override
    public SecuInfoRsp build() {
      return new SecuInfoRsp(this);
    }
  }

  /**
   * One entry of the results list: an ID and its Info, both optional message fields under tags 1
   * and 2.
   */
  public static final class Result extends Message {

    @ProtoField(tag = 1)
    public final ID id;

    @ProtoField(tag = 2)
    public final Info info;

    private Result(Builder builder) {
      super(builder);
      this.id = builder.id;
      this.info = builder.info;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Result)) return false;
      Result o = (Result) other;
      return equals(this.id, o.id)
          && equals(this.info, o.info);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = id != null ? id.hashCode() : 0;
        // Both fields null gives 0, which leaves the cache unset; unlike the outer list field, a
        // null here adds 0, not 1.
        result = result * 37 + (info != null ? info.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<Result> {

      public ID id;
      public Info info;

      public Builder() {
      }

      public Builder(Result message) {
        super(message);
        if (message == null) return;
        this.id = message.id;
        this.info = message.info;
      }

      public Builder id(ID id) {
        this.id = id;
        return this;
      }

      public Builder info(Info info) {
        this.info = info;
        return this;
      }

      @Override
      public Result build() {
        return new Result(this);
      }
    }
  }
}
