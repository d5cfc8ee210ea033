/*
 * Defines an immutable protocol-buffer message for a stock quote snapshot, using the Wire library,
 * with two nested messages (VCMInfo and CASInfo). Each message is made only through its nested
 * Builder: callers set public fields or call chained setters, then call build(), which hands the
 * builder to a private constructor that copies every value into final fields. A Builder can also
 * be seeded from an existing message, which is how a changed copy is made. equals compares every
 * declared field with the null-safe helper from Message, and hashCode folds the same fields into a
 * value that is cached in the inherited hashCode field.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * Top-level quote message holding 25 optional fields; any field not set on the builder stays null
 * rather than taking its DEFAULT_ value.
 */
public final class HKStockQuoteData extends Message {

  /**
   * Fallback values a reader can substitute for a null field; nothing in this class applies them,
   * so the constructor and equals see the raw null.
   */
  public static final List<Position> DEFAULT_POSITION = Collections.emptyList();
  public static final Long DEFAULT_IN = 0L;
  public static final Long DEFAULT_OUT = 0L;
  public static final Integer DEFAULT_PE = 0;
  public static final Integer DEFAULT_PB = 0;
  public static final Long DEFAULT_CITTDIFF = 0L;
  public static final Integer DEFAULT_CITTTHAN = 0;
  public static final Integer DEFAULT_TURNOVER_RATE = 0;
  public static final Long DEFAULT_NOMINAL_PRICE = 0L;
  public static final Long DEFAULT_TRADE_PRICE = 0L;
  public static final Integer DEFAULT_VOLUME_RATIO = 0;
  public static final Long DEFAULT_BID_SIZE = 0L;
  public static final Long DEFAULT_ASK_SIZE = 0L;
  public static final Long DEFAULT_CIRCULATION_VALUE = 0L;
  public static final Integer DEFAULT_PREMIUM = 0;
  public static final Integer DEFAULT_PREMIUMHA = 0;
  public static final Integer DEFAULT_PREMIUMUH = 0;

  /**
   * Repeated field with tag 1; it has no wire type because its element type is the Position
   * message.
   */
  @ProtoField(label = REPEATED, tag = 1)
  public final List<Position> position;

  /**
   * UINT64 values are held in a signed Long, so an unsigned value above Long.MAX_VALUE reads as
   * negative in Java and must be treated as unsigned by callers doing arithmetic.
   */
  @ProtoField(tag = 2, type = UINT64)
  public final Long in;

  @ProtoField(tag = 3, type = UINT64)
  public final Long out;

  @ProtoField(tag = 4, type = INT32)
  public final Integer pe;

  @ProtoField(tag = 5, type = INT32)
  public final Integer pb;

  /**
   * INT64 and INT32 fields are signed on the wire, unlike the UINT64 counters above, so negative
   * values are valid here.
   */
  @ProtoField(tag = 6, type = INT64)
  public final Long cittdiff;

  @ProtoField(tag = 7, type = INT32)
  public final Integer cittthan;

  @ProtoField(tag = 8, type = INT32)
  public final Integer turnover_rate;

  @ProtoField(tag = 9, type = INT64)
  public final Long nominal_price;

  @ProtoField(tag = 10, type = INT64)
  public final Long trade_price;

  /**
   * Message-typed fields carry no type attribute; Wire infers the encoding from the Java field
   * type.
   */
  @ProtoField(tag = 14)
  public final VCMInfo vcm;

  @ProtoField(tag = 15)
  public final CASInfo cas;

  @ProtoField(tag = 16, type = INT32)
  public final Integer volume_ratio;

  @ProtoField(tag = 17, type = UINT64)
  public final Long bid_size;

  @ProtoField(tag = 18, type = UINT64)
  public final Long ask_size;

  @ProtoField(tag = 19, type = INT64)
  public final Long circulation_value;

  @ProtoField(tag = 20, type = INT32)
  public final Integer premium;

  /**
   * ah_quote and uh_quote share the Quote type; they are told apart only by their tags, 21 and 25.
   */
  @ProtoField(tag = 21)
  public final Quote ah_quote;

  /**
   * Bid and ask broker queues use one type and differ only by tag, 22 versus 23, so swapping the
   * tags would silently swap the sides.
   */
  @ProtoField(tag = 22)
  public final BrokerQueue bq_bid;

  @ProtoField(tag = 23)
  public final BrokerQueue bq_ask;

  @ProtoField(tag = 24, type = INT32)
  public final Integer premiumHA;

  @ProtoField(tag = 25)
  public final Quote uh_quote;

  @ProtoField(tag = 26, type = INT32)
  public final Integer premiumUH;

  @ProtoField(tag = 27)
  public final POSInfo pos;

  @ProtoField(tag = 28)
  public final IEPInfo iep;

  /**
   * Reached only from Builder.build(); the builder is read once here, and later changes to it do
   * not affect this message.
   */
  private HKStockQuoteData(HKStockQuoteData.Builder builder) {
    super(builder);
    // The list goes through immutableCopyOf while every other field is copied by reference,
    // because a list is the only mutable value the builder can hand over.
    this.position = immutableCopyOf(builder.position);
    this.in = builder.in;
    this.out = builder.out;
    this.pe = builder.pe;
    this.pb = builder.pb;
    this.cittdiff = builder.cittdiff;
    this.cittthan = builder.cittthan;
    this.turnover_rate = builder.turnover_rate;
    this.nominal_price = builder.nominal_price;
    this.trade_price = builder.trade_price;
    this.vcm = builder.vcm;
    this.cas = builder.cas;
    this.volume_ratio = builder.volume_ratio;
    this.bid_size = builder.bid_size;
    this.ask_size = builder.ask_size;
    this.circulation_value = builder.circulation_value;
    this.premium = builder.premium;
    this.ah_quote = builder.ah_quote;
    this.bq_bid = builder.bq_bid;
    this.bq_ask = builder.bq_ask;
    this.premiumHA = builder.premiumHA;
    this.uh_quote = builder.uh_quote;
    this.premiumUH = builder.premiumUH;
    this.pos = builder.pos;
    this.iep = builder.iep;
  }

  /**
   * Two messages are equal when all 25 declared fields match, nulls included. The class is final,
   * so the instanceof check admits only this exact type.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HKStockQuoteData)) return false;
    HKStockQuoteData o = (HKStockQuoteData) other;
    // Each comparison uses Message.equals(Object, Object), which is null-safe, so two unset fields
    // count as equal.
    return equals(position, o.position)
        && equals(in, o.in)
        && equals(out, o.out)
        && equals(pe, o.pe)
        && equals(pb, o.pb)
        && equals(cittdiff, o.cittdiff)
        && equals(cittthan, o.cittthan)
        && equals(turnover_rate, o.turnover_rate)
        && equals(nominal_price, o.nominal_price)
        && equals(trade_price, o.trade_price)
        && equals(vcm, o.vcm)
        && equals(cas, o.cas)
        && equals(volume_ratio, o.volume_ratio)
        && equals(bid_size, o.bid_size)
        && equals(ask_size, o.ask_size)
        && equals(circulation_value, o.circulation_value)
        && equals(premium, o.premium)
        && equals(ah_quote, o.ah_quote)
        && equals(bq_bid, o.bq_bid)
        && equals(bq_ask, o.bq_ask)
        && equals(premiumHA, o.premiumHA)
        && equals(uh_quote, o.uh_quote)
        && equals(premiumUH, o.premiumUH)
        && equals(pos, o.pos)
        && equals(iep, o.iep);
  }

  /**
   * Lazily computes and caches the hash in the inherited hashCode field. A zero in that field
   * means not yet computed, so a message whose fields hash to exactly zero is recomputed on every
   * call. The cache is valid only because every field is final.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The seed for a null list is 1, which equals the hash of an empty list, so a null list and
      // an empty list start the chain at the same value.
      result = position != null ? position.hashCode() : 1;
      // Each step multiplies the running result by 37 and adds the next field's hash, or 0 for
      // null. Field order therefore matters, and the int arithmetic may overflow and wrap, which
      // is harmless for hashing.
      result = result * 37 + (in != null ? in.hashCode() : 0);
      result = result * 37 + (out != null ? out.hashCode() : 0);
      result = result * 37 + (pe != null ? pe.hashCode() : 0);
      result = result * 37 + (pb != null ? pb.hashCode() : 0);
      result = result * 37 + (cittdiff != null ? cittdiff.hashCode() : 0);
      result = result * 37 + (cittthan != null ? cittthan.hashCode() : 0);
      result = result * 37 + (turnover_rate != null ? turnover_rate.hashCode() : 0);
      result = result * 37 + (nominal_price != null ? nominal_price.hashCode() : 0);
      result = result * 37 + (trade_price != null ? trade_price.hashCode() : 0);
      result = result * 37 + (vcm != null ? vcm.hashCode() : 0);
      result = result * 37 + (cas != null ? cas.hashCode() : 0);
      result = result * 37 + (volume_ratio != null ? volume_ratio.hashCode() : 0);
      result = result * 37 + (bid_size != null ? bid_size.hashCode() : 0);
      result = result * 37 + (ask_size != null ? ask_size.hashCode() : 0);
      result = result * 37 + (circulation_value != null ? circulation_value.hashCode() : 0);
      result = result * 37 + (premium != null ? premium.hashCode() : 0);
      result = result * 37 + (ah_quote != null ? ah_quote.hashCode() : 0);
      result = result * 37 + (bq_bid != null ? bq_bid.hashCode() : 0);
      result = result * 37 + (bq_ask != null ? bq_ask.hashCode() : 0);
      result = result * 37 + (premiumHA != null ? premiumHA.hashCode() : 0);
      result = result * 37 + (uh_quote != null ? uh_quote.hashCode() : 0);
      result = result * 37 + (premiumUH != null ? premiumUH.hashCode() : 0);
      result = result * 37 + (pos != null ? pos.hashCode() : 0);
      result = result * 37 + (iep != null ? iep.hashCode() : 0);
      // Stored only after the whole chain is done, so a concurrent caller sees either 0 or the
      // final value.
      hashCode = result;
    }
    return result;
  }

  /**
   * Nested message with five optional fields: three signed prices, an IMBDirection enum and an
   * unsigned volume.
   */
  public static final class CASInfo extends Message {

    public static final Long DEFAULT_REF_PRICE = 0L;
    public static final Long DEFAULT_LOWER_PRICE = 0L;
    public static final Long DEFAULT_UPPER_PRICE = 0L;
    /**
     * The only non-numeric default; it names the IMB_NONE constant of the IMBDirection enum.
     */
    public static final IMBDirection DEFAULT_IMB_DIRECTION = IMBDirection.IMB_NONE;
    public static final Long DEFAULT_IMB_VOLUME = 0L;

    @ProtoField(tag = 1, type = INT64)
    public final Long ref_price;

    @ProtoField(tag = 2, type = INT64)
    public final Long lower_price;

    @ProtoField(tag = 3, type = INT64)
    public final Long upper_price;

    /**
     * ENUM marks the field for enum encoding; the Java value is the IMBDirection constant itself.
     */
    @ProtoField(tag = 4, type = ENUM)
    public final IMBDirection imb_direction;

    @ProtoField(tag = 5, type = UINT64)
    public final Long imb_volume;

    private CASInfo(CASInfo.Builder builder) {
      super(builder);
      this.ref_price = builder.ref_price;
      this.lower_price = builder.lower_price;
      this.upper_price = builder.upper_price;
      this.imb_direction = builder.imb_direction;
      this.imb_volume = builder.imb_volume;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof CASInfo)) return false;
      CASInfo o = (CASInfo) other;
      return equals(ref_price, o.ref_price)
          && equals(lower_price, o.lower_price)
          && equals(upper_price, o.upper_price)
          && equals(imb_direction, o.imb_direction)
          && equals(imb_volume, o.imb_volume);
    }

    @Override
    public int hashCode() {
      // Same caching scheme as the outer message, except that a null first field seeds the chain
      // with 0 rather than 1.
      int result = hashCode;
      if (result == 0) {
        result = ref_price != null ? ref_price.hashCode() : 0;
        result = result * 37 + (lower_price != null ? lower_price.hashCode() : 0);
        result = result * 37 + (upper_price != null ? upper_price.hashCode() : 0);
        result = result * 37 + (imb_direction != null ? imb_direction.hashCode() : 0);
        result = result * 37 + (imb_volume != null ? imb_volume.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Mutable staging object for CASInfo; the fields are public and the setters return this, so
     * both styles can be mixed before build().
     */
    public static final class Builder extends Message.Builder<HKStockQuoteData.CASInfo> {

      public Long ref_price;
      public Long lower_price;
      public Long upper_price;
      public IMBDirection imb_direction;
      public Long imb_volume;

      public Builder() {
      }

      /**
       * Copy constructor for changing a few fields of an existing CASInfo. The enum and boxed
       * numbers are immutable, so sharing them is sound.
       */
      public Builder(HKStockQuoteData.CASInfo message) {
        super(message);
        // A null source leaves every field null, the same state as the no-argument constructor.
        if (message == null) return;
        this.ref_price = message.ref_price;
        this.lower_price = message.lower_price;
        this.upper_price = message.upper_price;
        this.imb_direction = message.imb_direction;
        this.imb_volume = message.imb_volume;
      }

      public HKStockQuoteData.CASInfo.Builder ref_price(Long ref_price) {
        this.ref_price = ref_price;
        return this;
      }

      public HKStockQuoteData.CASInfo.Builder lower_price(Long lower_price) {
        this.lower_price = lower_price;
        return this;
      }

      public HKStockQuoteData.CASInfo.Builder upper_price(Long upper_price) {
        this.upper_price = upper_price;
        return this;
      }

      public HKStockQuoteData.CASInfo.Builder imb_direction(IMBDirection imb_direction) {
        this.imb_direction = imb_direction;
        return this;
      }

      public HKStockQuoteData.CASInfo.Builder imb_volume(Long imb_volume) {
        this.imb_volume = imb_volume;
        return this;
      }

      @Override
      public HKStockQuoteData.CASInfo build() {
        return new HKStockQuoteData.CASInfo(this);
      }
    }
  }

  /**
   * Nested message made of an unsigned start/end pair and three signed prices; it uses the same
   * build, equals and hash pattern as CASInfo.
   */
  public static final class VCMInfo extends Message {

    public static final Long DEFAULT_START = 0L;
    public static final Long DEFAULT_END = 0L;
    public static final Long DEFAULT_REF_PRICE = 0L;
    public static final Long DEFAULT_LOWER_PRICE = 0L;
    public static final Long DEFAULT_UPPER_PRICE = 0L;

    /**
     * start and end are UINT64 in a signed Long, with the same sign caveat as the outer in and out
     * fields.
     */
    @ProtoField(tag = 1, type = UINT64)
    public final Long start;

    @ProtoField(tag = 2, type = UINT64)
    public final Long end;

    @ProtoField(tag = 3, type = INT64)
    public final Long ref_price;

    @ProtoField(tag = 4, type = INT64)
    public final Long lower_price;

    @ProtoField(tag = 5, type = INT64)
    public final Long upper_price;

    private VCMInfo(VCMInfo.Builder builder) {
      super(builder);
      this.start = builder.start;
      this.end = builder.end;
      this.ref_price = builder.ref_price;
      this.lower_price = builder.lower_price;
      this.upper_price = builder.upper_price;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof VCMInfo)) return false;
      VCMInfo o = (VCMInfo) other;
      return equals(start, o.start)
          && equals(end, o.end)
          && equals(ref_price, o.ref_price)
          && equals(lower_price, o.lower_price)
          && equals(upper_price, o.upper_price);
    }

    @Override
    public int hashCode() {
      // Example: with start = 1L and all other fields null, the steps give 1, 37, 1369, 50653,
      // then 1874161, which is cached. With every field null the result stays 0 and is never
      // cached.
      int result = hashCode;
      if (result == 0) {
        result = start != null ? start.hashCode() : 0;
        result = result * 37 + (end != null ? end.hashCode() : 0);
        result = result * 37 + (ref_price != null ? ref_price.hashCode() : 0);
        result = result * 37 + (lower_price != null ? lower_price.hashCode() : 0);
        result = result * 37 + (upper_price != null ? upper_price.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<HKStockQuoteData.VCMInfo> {

      public Long start;
      public Long end;
      public Long ref_price;
      public Long lower_price;
      public Long upper_price;

      public Builder() {
      }

      /**
       * Seeds the builder from an existing VCMInfo; a null argument returns early and leaves all
       * fields null.
       */
      public Builder(HKStockQuoteData.VCMInfo message) {
        super(message);
        if (message == null) return;
        this.start = message.start;
        this.end = message.end;
        this.ref_price = message.ref_price;
        this.lower_price = message.lower_price;
        this.upper_price = message.upper_price;
      }

      public HKStockQuoteData.VCMInfo.Builder start(Long start) {
        this.start = start;
        return this;
      }

      public HKStockQuoteData.VCMInfo.Builder end(Long end) {
        this.end = end;
        return this;
      }

      public HKStockQuoteData.VCMInfo.Builder ref_price(Long ref_price) {
        this.ref_price = ref_price;
        return this;
      }

      public HKStockQuoteData.VCMInfo.Builder lower_price(Long lower_price) {
        this.lower_price = lower_price;
        return this;
      }

      public HKStockQuoteData.VCMInfo.Builder upper_price(Long upper_price) {
        this.upper_price = upper_price;
        return this;
      }

      @Override
      public HKStockQuoteData.VCMInfo build() {
        return new HKStockQuoteData.VCMInfo(this);
      }
    }
  }

  /**
   * Builder for the outer message. Fields may be set in any order and none are required, since
   * build() performs no checks.
   */
  public static final class Builder extends Message.Builder<HKStockQuoteData> {

    /**
     * Holds the caller's list reference as given; the message constructor copies it, so the list
     * may still be changed until build() is called.
     */
    public List<Position> position;
    public Long in;
    public Long out;
    public Integer pe;
    public Integer pb;
    public Long cittdiff;
    public Integer cittthan;
    public Integer turnover_rate;
    public Long nominal_price;
    public Long trade_price;
    public HKStockQuoteData.VCMInfo vcm;
    public HKStockQuoteData.CASInfo cas;
    public Integer volume_ratio;
    public Long bid_size;
    public Long ask_size;
    public Long circulation_value;
    public Integer premium;
    public Quote ah_quote;
    public BrokerQueue bq_bid;
    public BrokerQueue bq_ask;
    public Integer premiumHA;
    public Quote uh_quote;
    public Integer premiumUH;
    public POSInfo pos;
    public IEPInfo iep;

    public Builder() {
    }

    /**
     * Copy constructor used to derive a changed message from an existing one.
     */
    public Builder(HKStockQuoteData message) {
      super(message);
      if (message == null) return;
      // copyOf gives the builder its own list, so changing the builder's list does not touch the
      // immutable list of the source message.
      this.position = copyOf(message.position);
      this.in = message.in;
      this.out = message.out;
      this.pe = message.pe;
      this.pb = message.pb;
      this.cittdiff = message.cittdiff;
      this.cittthan = message.cittthan;
      this.turnover_rate = message.turnover_rate;
      this.nominal_price = message.nominal_price;
      this.trade_price = message.trade_price;
      // Nested messages are copied by reference. VCMInfo and CASInfo have only final fields, so
      // the source and the new message can share them.
      this.vcm = message.vcm;
      this.cas = message.cas;
      this.volume_ratio = message.volume_ratio;
      this.bid_size = message.bid_size;
      this.ask_size = message.ask_size;
      this.circulation_value = message.circulation_value;
      this.premium = message.premium;
      this.ah_quote = message.ah_quote;
      this.bq_bid = message.bq_bid;
      this.bq_ask = message.bq_ask;
      this.premiumHA = message.premiumHA;
      this.uh_quote = message.uh_quote;
      this.premiumUH = message.premiumUH;
      this.pos = message.pos;
      this.iep = message.iep;
    }

    /**
     * The only setter that validates: checkForNulls inspects the list for null elements before it
     * is stored. Assigning the public field directly bypasses this check.
     */
    public HKStockQuoteData.Builder position(List<Position> position) {
      checkForNulls(position);
      this.position = position;
      return this;
    }

    public HKStockQuoteData.Builder in(Long in) {
      this.in = in;
      return this;
    }

    public HKStockQuoteData.Builder out(Long out) {
      this.out = out;
      return this;
    }

    public HKStockQuoteData.Builder pe(Integer pe) {
      this.pe = pe;
      return this;
    }

    public HKStockQuoteData.Builder pb(Integer pb) {
      this.pb = pb;
      return this;
    }

    public HKStockQuoteData.Builder cittdiff(Long cittdiff) {
      this.cittdiff = cittdiff;
      return this;
    }

    public HKStockQuoteData.Builder cittthan(Integer cittthan) {
      this.cittthan = cittthan;
      return this;
    }

    public HKStockQuoteData.Builder turnover_rate(Integer turnover_rate) {
      this.turnover_rate = turnover_rate;
      return this;
    }

    public HKStockQuoteData.Builder nominal_price(Long nominal_price) {
      this.nominal_price = nominal_price;
      return this;
    }

    public HKStockQuoteData.Builder trade_price(Long trade_price) {
      this.trade_price = trade_price;
      return this;
    }

    /**
     * The nested message is stored as given; pass null to clear the field.
     */
    public HKStockQuoteData.Builder vcm(HKStockQuoteData.VCMInfo vcm) {
      this.vcm = vcm;
      return this;
    }

    public HKStockQuoteData.Builder cas(HKStockQuoteData.CASInfo cas) {
      this.cas = cas;
      return this;
    }

    public HKStockQuoteData.Builder volume_ratio(Integer volume_ratio) {
      this.volume_ratio = volume_ratio;
      return this;
    }

    public HKStockQuoteData.Builder bid_size(Long bid_size) {
      this.bid_size = bid_size;
      return this;
    }

    public HKStockQuoteData.Builder ask_size(Long ask_size) {
      this.ask_size = ask_size;
      return this;
    }

    public HKStockQuoteData.Builder circulation_value(Long circulation_value) {
      this.circulation_value = circulation_value;
      return this;
    }

    public HKStockQuoteData.Builder premium(Integer premium) {
      this.premium = premium;
      return this;
    }

    public HKStockQuoteData.Builder ah_quote(Quote ah_quote) {
      this.ah_quote = ah_quote;
      return this;
    }

    public HKStockQuoteData.Builder bq_bid(BrokerQueue bq_bid) {
      this.bq_bid = bq_bid;
      return this;
    }

    public HKStockQuoteData.Builder bq_ask(BrokerQueue bq_ask) {
      this.bq_ask = bq_ask;
      return this;
    }

    public HKStockQuoteData.Builder premiumHA(Integer premiumHA) {
      this.premiumHA = premiumHA;
      return this;
    }

    public HKStockQuoteData.Builder uh_quote(Quote uh_quote) {
      this.uh_quote = uh_quote;
      return this;
    }

    public HKStockQuoteData.Builder premiumUH(Integer premiumUH) {
      this.premiumUH = premiumUH;
      return this;
    }

    public HKStockQuoteData.Builder pos(POSInfo pos) {
      this.pos = pos;
      return this;
    }

    public HKStockQuoteData.Builder iep(IEPInfo iep) {
      this.iep = iep;
      return this;
    }

    /**
     * Each call creates a new message from the builder's current state, so one builder can produce
     * several messages, each differing from the previous one only in the fields changed in
     * between.
     */
    @Override
    public HKStockQuoteData build() {
      return new HKStockQuoteData(this);
    }
  }
}
