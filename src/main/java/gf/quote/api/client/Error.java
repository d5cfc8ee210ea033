/*
 * Holds an immutable protobuf message pairing an INT32 code with a STRING description, built
 * through its nested Builder. DeriveFilterRsp carries one in its error field.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Error extends Message {
  /**
   * The constructor applies neither default, so an unset code or desc stays null.
   */
  public static final String DEFAULT_DESC = "";

  public static final Integer DEFAULT_CODE = Integer.valueOf(0);

  @ProtoField(
      tag = 1,
      type = Message.Datatype.INT32
  )
  public final Integer code;

  @ProtoField(
      tag = 2,
      type = Message.Datatype.STRING
  )
  public final String desc;

  private Error(Error.Builder builder) {
    super(builder);
    this.code = builder.code;
    this.desc = builder.desc;
  }

  public boolean equals(Object other) {
    if(other == this) {
      return true;
    } else if(!(other instanceof Error)) {
      return false;
    } else {
      Error o = (Error)other;
      return equals(this.code, o.code) && equals(this.desc, o.desc);
    }
  }

  public int hashCode() {
    int result = this.hashCode;
    if(result == 0) {
      // For example, code 1 with desc null gives 1, then 1 * 37 + 0 = 37, and 37 is cached in the
      // inherited hashCode field.
      result = this.code != null?this.code.hashCode():0;
      result = result * 37 + (this.desc != null?this.desc.hashCode():0);
      this.hashCode = result;
    }

    return result;
  }

  public static final class Builder extends Message.Builder<Error> {
    public Integer code;
    public String desc;

    public Builder() {
    }

    /**
     * A null message leaves both fields null.
     */
    public Builder(Error message) {
      super(message);
      if(message != null) {
        this.code = message.code;
        this.desc = message.desc;
      }

    }

    public Error.Builder code(Integer code) {
      this.code = code;
      return this;
    }

    public Error.Builder desc(String desc) {
      this.desc = desc;
      return this;
    }

    public Error build() {
      return new Error(this);
    }
  }
}
