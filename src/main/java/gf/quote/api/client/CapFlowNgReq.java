/*
 * Immutable Wire protobuf request naming an ID and a subscribe flag, built through the nested
 * Builder and compared by both fields.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.secu.ID;

public final class CapFlowNgReq extends Message {

    /**
     * Fallback for a null subscribe; build() never applies it, so an unset flag stays null.
     */
    public static final Boolean DEFAULT_SUBSCRIBE = Boolean.valueOf(false);

	@ProtoField(tag = 1) public final ID id;
	@ProtoField(tag = 2, type = Datatype.BOOL) public final Boolean subscribe;

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof CapFlowNgReq)) return false;
      CapFlowNgReq o = (CapFlowNgReq) other;
      return equals(id, o.id) && equals(subscribe, o.subscribe);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      // Zero marks the hash as not yet computed, so a message whose fields hash to zero recomputes
      // on each call. Example: id null and subscribe true gives 0 * 37 + Boolean.TRUE.hashCode() =
      // 1231, which is then cached.
      if (result == 0) {
        result = id != null ? id.hashCode() : 0;
        result = result * 37 + (subscribe != null ? subscribe.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<CapFlowNgReq> {
      public ID id;
      public Boolean subscribe;

      public Builder() {
      }

      public Builder(CapFlowNgReq message) {
      	super(message);
        // A null source returns an empty builder instead of throwing.
        if (message == null) return;
        this.id = message.id;
        this.subscribe = message.subscribe;
      }

      public Builder id(ID id) {
        this.id = id;
        return this;
      }

      public Builder subscribe(Boolean subscribe) {
        this.subscribe = subscribe;
        return this;
      }

      @Override
      public CapFlowNgReq build() {
        return new CapFlowNgReq(this);
      }
    }

    private CapFlowNgReq(Builder builder) {
      super(builder);
      this.id = builder.id;
      this.subscribe = builder.subscribe;
    }
}
