/*
 * Variant of the code-list response as Wire protobuf messages. It keeps the error and per-exchange
 * markets layout and the same field tags as CodeListRsp. Each market's slots, however, are held as
 * raw ByteString values of protobuf type bytes instead of decoded Slot messages. Messages are
 * created through nested Builders whose build() hands the builder to a private constructor. equals
 * and hashCode work field by field, with the hash cached in the inherited hashCode field.
 */
package gf.quote.api.client;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.market.Exchange;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REPEATED;

public final class CodeListRspServer extends Message {

  /**
   * Declared only; an unset markets field is never replaced by this constant.
   */
  public static final List<MarketSlot> DEFAULT_MARKETS = Collections.emptyList();

  @ProtoField(
      tag = 1
  )
  public final Error error;

  /**
   * 各交易所的市场列表
   */
  @ProtoField(
      tag = 2,
      label = REPEATED
  )
  public final List<MarketSlot> markets;

  /**
   * The error is taken as is and markets goes through immutableCopyOf, so an unset error stays
   * null.
   */
  private CodeListRspServer(CodeListRspServer.Builder builder) {
    super(builder);
    this.error = builder.error;
    this.markets = immutableCopyOf(builder.markets);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CodeListRspServer)) return false;
    CodeListRspServer o = (CodeListRspServer) other;
    return equals(error, o.error)
        && equals(markets, o.markets);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = error != null ? error.hashCode() : 0;
      // As in CodeListRsp, a null or empty markets list adds 1, so an instance with neither field
      // set hashes to 1.
      result = result * 37 + (markets != null ? markets.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  /**
   * Same exchange and override fields as CodeListRsp.MarketSlot, but tag 3 is typed as bytes. Each
   * slot stays an opaque ByteString that this class never parses.
   */
  public static final class MarketSlot extends Message {

    public static final Exchange DEFAULT_EXCHANGE = Exchange.SSE;
    public static final Boolean DEFAULT_OVERRIDE = false;
    /**
     * The constructor does not apply these defaults, so an unset exchange or override is null in
     * the built message.
     */
    public static final List<ByteString> DEFAULT_SLOTS = Collections.emptyList();

    /**
     * 该交易所代号
     */
    @ProtoField(
        tag = 1,
        type = ENUM
    )
    public final Exchange exchange;

    /**
     * 是否覆盖更新全部数据
     */
    @ProtoField(
        tag = 2,
        type = BOOL
    )
    public final Boolean override;

    /**
     * 该交易所的市场数据列表
     */
    @ProtoField(
        tag = 3,
        label = REPEATED,
        type = BYTES
    )
    public final List<ByteString> slots;

    private MarketSlot(CodeListRspServer.MarketSlot.Builder builder) {
      super(builder);
      this.exchange = builder.exchange;
      this.override = builder.override;
      this.slots = immutableCopyOf(builder.slots);
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof MarketSlot)) return false;
      MarketSlot o = (MarketSlot) other;
      return equals(exchange, o.exchange)
          && equals(override, o.override)
          && equals(slots, o.slots);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = exchange != null ? exchange.hashCode() : 0;
        result = result * 37 + (override != null ? override.hashCode() : 0);
        result = result * 37 + (slots != null ? slots.hashCode() : 1);
        hashCode = result;
      }
      return result;
    }

    /**
     * Each build() call creates a new MarketSlot from the current fields.
     */
    public static final class Builder extends Message.Builder<CodeListRspServer.MarketSlot> {

      public Exchange exchange;

      public Boolean override;

      public List<ByteString> slots;

      public Builder() {
      }

      public Builder(CodeListRspServer.MarketSlot message) {
        super(message);
        // A null source yields an empty builder. Otherwise the ByteString list goes through copyOf
        // and the scalars are assigned directly.
        if (message == null) return;
        this.exchange = message.exchange;
        this.override = message.override;
        this.slots = copyOf(message.slots);
      }

      /**
       * 该交易所代号
       */
      public CodeListRspServer.MarketSlot.Builder exchange(Exchange exchange) {
        this.exchange = exchange;
        return this;
      }

      /**
       * 是否覆盖更新全部数据
       */
      public CodeListRspServer.MarketSlot.Builder override(Boolean override) {
        this.override = override;
        return this;
      }

      /**
       * 该交易所的市场数据列表
       */
      public CodeListRspServer.MarketSlot.Builder slots(List<ByteString> slots) {
        // checkForNulls runs first, and the caller's list is stored by reference until build().
        checkForNulls(slots);
        this.slots = slots;
        return this;
      }

      @Override
      public CodeListRspServer.MarketSlot build() {
        return new CodeListRspServer.MarketSlot(this);
      }
    }
  }

  public static final class Builder extends Message.Builder<CodeListRspServer> {

    public Error error;

    public List<CodeListRspServer.MarketSlot> markets;

    public Builder() {
    }

    /**
     * Mirrors the source message, with markets passed through copyOf.
     */
    public Builder(CodeListRspServer message) {
      super(message);
      if (message == null) return;
      this.error = message.error;
      this.markets = copyOf(message.markets);
    }

    public CodeListRspServer.Builder error(Error error) {
      this.error = error;
      return this;
    }

    /**
     * 各交易所的市场列表
     */
    public CodeListRspServer.Builder markets(List<CodeListRspServer.MarketSlot> markets) {
      // The list is checked with checkForNulls and kept by reference, so later edits before
      // build() are seen by the constructor.
      checkForNulls(markets);
      this.markets = markets;
      return this;
    }

    @Override
    public CodeListRspServer build() {
      return new CodeListRspServer(this);
    }
  }
}
