/*
 * Immutable Wire protobuf message holding two ID values, hid at tag 1 and uid at tag 2, built
 * through its nested Builder. equals and hashCode both cover exactly these two fields, so messages
 * holding the same pair compare equal and hash alike.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UHID extends Message {

  @ProtoField(tag = 1)
  public final ID hid;

  @ProtoField(tag = 2)
  public final ID uid;

  public static final class Builder extends Message.Builder<UHID> {

    public ID hid;

    public ID uid;

    public Builder() {
    }

    public Builder(UHID message) {
      super(message);
      if (message == null) return;
      this.hid = message.hid;
      this.uid = message.uid;
    }

    public Builder hid(ID hid) {
      this.hid = hid;
      return this;
    }

    public Builder uid(ID uid) {
      this.uid = uid;
      return this;
    }

    @Override
    public UHID build() {
      return new UHID(this);
    }
  }

  private UHID(Builder builder) {
    super(builder);
    this.hid = builder.hid;
    this.uid = builder.uid;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UHID)) return false;
    UHID o_ = (UHID) o;
    return equals(hid, o_.hid)
        && equals(uid, o_.uid);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; for
    // example, hid hashing to 5 and uid null gives 5 * 37 + 0 = 185.
    int result = hashCode;
    if (result == 0) {
      result = hid != null ? hid.hashCode() : 0;
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }
}
