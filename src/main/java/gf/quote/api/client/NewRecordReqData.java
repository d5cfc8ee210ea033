/*
 * Request for new-record data as an immutable Wire message with a record type, a start position
 * and a count. The Builder collects them, and build() passes it to the private constructor, which
 * assigns the three references unchanged, so the DEFAULT_ constants never fill unset fields.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.NewRecordType;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.UINT32;

/**
* @brief 新纪录 请求
*/
public final class NewRecordReqData extends Message {

  public static final NewRecordType DEFAULT_RECORD_TYPE = NewRecordType.NONE;
  public static final Integer DEFAULT_FROM = 0;
  public static final Integer DEFAULT_COUNT = 0;

    @ProtoField(tag = 1, type=ENUM)

  public final NewRecordType record_type;
    /**
     * from is UINT32 but held in a signed Integer, so values above Integer.MAX_VALUE read back as
     * negative.
     */
    @ProtoField(tag = 2, type=UINT32)

  public final Integer from;
    /**
     * count is a signed INT32, unlike from, so negative values pass through untouched.
     */
    @ProtoField(tag = 3, type=INT32)

  public final Integer count;

  private NewRecordReqData(Builder builder) {
    super(builder);
      this.record_type = builder.record_type;
      this.from = builder.from;
      this.count = builder.count;
  }

  @Override
  public boolean equals(Object other) {
	if (other == this) return true;
	if (!(other instanceof NewRecordReqData)) return false;
      NewRecordReqData o = (NewRecordReqData)other;
      return equals(record_type, o.record_type)
              && equals(from, o.from)
              && equals(count, o.count);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0)
    {
        // Worked case: record_type null, from 0 and count 20 give 0, then 0 * 37 + 0 = 0, then 0 *
        // 37 + 20 = 20. A fully null request hashes to 0, which is never cached, so it is
        // recomputed on each call.
        result = record_type != null ? record_type.hashCode() : 0;
        result = result * 37 + (from != null ? from.hashCode() : 0);
        result = result * 37 + (count != null ? count.hashCode() : 0);
	hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<NewRecordReqData> {

      public NewRecordType record_type;
      public Integer from;
      public Integer count;

    public Builder() {
    }

      public Builder record_type(NewRecordType record_type)
      {
          this.record_type = record_type;
          return this;
      }

      public Builder from(Integer from)
      {
          this.from = from;
          return this;
      }

      public Builder count(Integer count)
      {
          this.count = count;
          return this;
      }

    public Builder(NewRecordReqData message) {
      super(message);
      if (message == null) return;
        this.record_type = message.record_type;
        this.from = message.from;
        this.count = message.count;
    }

    @Override
    public NewRecordReqData build() {
      return new NewRecordReqData(this);
    }
  }
}
