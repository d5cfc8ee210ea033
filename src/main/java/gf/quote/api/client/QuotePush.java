/*
 * Wire message wrapping one quote push: a PushType tag plus one optional sub-message field per
 * push kind, with tags 2 to 11 in the same order as the PushType values RT through KLS. The
 * Builder's setters fill any of these fields, and build() copies them unchanged. Nothing here
 * checks that the filled field matches type or that only one field is set. equals and the cached
 * hashCode cover type and all ten payload fields.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class QuotePush extends Message {

  /**
   * An unset type stays null after build(); NONE is the value readers take in its place, and its
   * wire value is 0.
   */
  public static final PushType DEFAULT_TYPE = PushType.NONE;

  /**
   * 推送类型
   */
  @ProtoField(tag = 1, type = Message.Datatype.ENUM)
  public final PushType type;

  /**
   * 需要推送的实时行情
   */
  @ProtoField(tag = 2)
  public final RTPush rt;

  /**
   * TS
   */
  @ProtoField(tag = 3)
  public final TSPush ts;

  /**
   * TK
   */
  @ProtoField(tag = 4)
  public final TKPush tk;

  /**
   * KL
   */
  @ProtoField(tag = 5)
  public final KLPush kl;

  /**
   * MS
   */
  @ProtoField(tag = 6)
  public final MSPush ms;

  /**
   * CapFlow
   */
  @ProtoField(tag = 7)
  public final CapFlowPush cap;

  /**
   * CapFlowNg
   */
  @ProtoField(tag = 8)
  public final CapFlowNgPush capng;

  /**
   * Order
   */
  @ProtoField(tag = 9)
  public final OrderPush order;

  /**
   * TSS
   */
  @ProtoField(tag = 10)
  public final TSPush tss;

  /**
   * KLS
   */
  @ProtoField(tag = 11)
  public final KLPush kls;

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QuotePush)) return false;
    QuotePush o = (QuotePush) other;
    return equals(type, o.type)
        && equals(rt, o.rt)
        && equals(ts, o.ts)
        && equals(tk, o.tk)
        && equals(kl, o.kl)
        && equals(ms, o.ms)
        && equals(cap, o.cap)
        && equals(capng, o.capng)
        && equals(order, o.order)
        && equals(tss, o.tss)
        && equals(kls, o.kls);
  }

  /**
   * Eleven fields are folded with the multiplier 37, starting from type. Each null sub-message
   * adds 0, so a QuotePush with only type set hashes to type.hashCode() times 37 to the tenth
   * power, truncated to int.
   */
  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = type != null ? type.hashCode() : 0;
      result = result * 37 + (rt != null ? rt.hashCode() : 0);
      result = result * 37 + (ts != null ? ts.hashCode() : 0);
      result = result * 37 + (tk != null ? tk.hashCode() : 0);
      result = result * 37 + (kl != null ? kl.hashCode() : 0);
      result = result * 37 + (ms != null ? ms.hashCode() : 0);
      result = result * 37 + (cap != null ? cap.hashCode() : 0);
      result = result * 37 + (capng != null ? capng.hashCode() : 0);
      result = result * 37 + (order != null ? order.hashCode() : 0);
      result = result * 37 + (tss != null ? tss.hashCode() : 0);
      result = result * 37 + (kls != null ? kls.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  private QuotePush(Builder builder) {
    super(builder);
    this.type = builder.type;
    this.rt = builder.rt;
    this.ts = builder.ts;
    this.tk = builder.tk;
    this.kl = builder.kl;
    this.ms = builder.ms;
    this.cap = builder.cap;
    this.capng = builder.capng;
    this.order = builder.order;
    this.tss = builder.tss;
    this.kls = builder.kls;
  }

  public static final class Builder extends Message.Builder<QuotePush> {

    public PushType type;
    public RTPush rt;
    public TSPush ts;
    public TKPush tk;
    public KLPush kl;
    public MSPush ms;
    public CapFlowPush cap;
    public CapFlowNgPush capng;
    public OrderPush order;
    /**
     * tss and kls reuse the TSPush and KLPush types of ts and kl, so the field chosen, not the
     * payload class, tells them apart.
     */
    public TSPush tss;
    public KLPush kls;

    public Builder() {
    }

    /**
     * Copies all eleven references into the builder. super(message) carries over the message's
     * inherited state, and a null message leaves a blank builder.
     */
    public Builder(QuotePush message) {
      super(message);
      if (message == null) return;
      this.type = message.type;
      this.rt = message.rt;
      this.ts = message.ts;
      this.tk = message.tk;
      this.kl = message.kl;
      this.ms = message.ms;
      this.cap = message.cap;
      this.capng = message.capng;
      this.order = message.order;
      this.tss = message.tss;
      this.kls = message.kls;
    }

    /**
     * type is not tied to any payload setter; calling rt(...) does not set type to RT, so callers
     * must set both.
     */
    public Builder type(PushType type) {
      this.type = type;
      return this;
    }

    public Builder rt(RTPush rt) {
      this.rt = rt;
      return this;
    }

    public Builder ts(TSPush ts) {
      this.ts = ts;
      return this;
    }

    public Builder tk(TKPush tk) {
      this.tk = tk;
      return this;
    }

    public Builder kl(KLPush kl) {
      this.kl = kl;
      return this;
    }

    public Builder ms(MSPush ms) {
      this.ms = ms;
      return this;
    }

    public Builder cap(CapFlowPush cap) {
      this.cap = cap;
      return this;
    }

    public Builder capng(CapFlowNgPush capng) {
      this.capng = capng;
      return this;
    }

    public Builder order(OrderPush order) {
      this.order = order;
      return this;
    }

    public Builder tss(TSPush tss) {
      this.tss = tss;
      return this;
    }

    public Builder kls(KLPush kls) {
      this.kls = kls;
      return this;
    }

    /**
     * Builds without validation, so any combination of type and payload fields, including none at
     * all, yields a message.
     */
    @Override public QuotePush build() {
      return new QuotePush(this);
    }
  }
}
