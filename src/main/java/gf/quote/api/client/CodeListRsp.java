/*
 * Immutable Wire protobuf messages for a code-list response, nested four levels deep. The top
 * level holds an error and a list of per-exchange market entries. Each entry holds numbered slots
 * carrying a hash, and each slot holds security records with code, names, pinyin, three type
 * levels and extension fields. Every level is created through its nested Builder, whose chaining
 * setters fill public fields and whose build() hands the builder to a private constructor. equals
 * and hashCode walk every field in declaration order, and the hash is cached in the inherited
 * hashCode field.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.market.Exchange;
import gf.quote.object.secu.SecuType1;
import gf.quote.object.secu.SecuType2;
import gf.quote.object.secu.SecuType3;
import gf.quote.object.secu.SecuTypeTips;
import gf.quote.object.secu.SecurityName;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.FIXED32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class CodeListRsp extends Message {

  /**
   * This default is only declared as a constant and nothing here substitutes it, so code reading
   * markets must apply it itself if it needs it.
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
   * Only reachable through Builder.build(). Fields are taken from the builder as they are, so an
   * unset error stays null, and markets goes through immutableCopyOf whether or not it was set.
   */
  private CodeListRsp(Builder builder) {
    super(builder);
    this.error = builder.error;
    this.markets = immutableCopyOf(builder.markets);
  }

  /**
   * The identity check comes first, then a type check so that no other message class can match.
   * The fields are then compared with the two-argument equals helper inherited from Message.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CodeListRsp)) return false;
    CodeListRsp o = (CodeListRsp) other;
    return equals(error, o.error)
        && equals(markets, o.markets);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means not yet computed. A message whose real hash is 0 is therefore
    // recomputed on every call, which gives the same result each time because all fields are
    // final.
    int result = hashCode;
    if (result == 0) {
      result = error != null ? error.hashCode() : 0;
      // A null list adds 1 where a null scalar adds 0. An empty List also hashes to 1, so a
      // response with no error and either a null or an empty markets list hashes to 0*37+1 = 1.
      result = result * 37 + (markets != null ? markets.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  /**
   * One exchange's entry: the exchange enum, an override flag and that exchange's slots as decoded
   * Slot messages.
   */
  public static final class MarketSlot extends Message {

    /**
     * The constructor never applies these defaults, so a built MarketSlot whose exchange or
     * override was never set holds null, not SSE or false.
     */
    public static final Exchange DEFAULT_EXCHANGE = Exchange.SSE;
    public static final Boolean DEFAULT_OVERRIDE = false;
    public static final List<Slot> DEFAULT_SLOTS = Collections.emptyList();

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
        label = REPEATED
    )
    public final List<Slot> slots;

    private MarketSlot(Builder builder) {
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
        // Folds exchange, override and slots in declaration order with multiplier 37. Reordering
        // these lines changes every hash value but keeps equal messages hashing alike.
        result = result * 37 + (slots != null ? slots.hashCode() : 1);
        hashCode = result;
      }
      return result;
    }

    /**
     * Each build() call creates a new MarketSlot from the builder's current fields, so one builder
     * can produce several messages.
     */
    public static final class Builder extends Message.Builder<MarketSlot> {

      public Exchange exchange;

      public Boolean override;

      public List<Slot> slots;

      public Builder() {
      }

      public Builder(MarketSlot message) {
        super(message);
        // A null source leaves an empty builder, the same as the no-argument constructor.
        // Otherwise scalars are assigned directly and the slot list goes through copyOf.
        if (message == null) return;
        this.exchange = message.exchange;
        this.override = message.override;
        this.slots = copyOf(message.slots);
      }

      /**
       * 该交易所代号
       */
      public Builder exchange(Exchange exchange) {
        this.exchange = exchange;
        return this;
      }

      /**
       * 是否覆盖更新全部数据
       */
      public Builder override(Boolean override) {
        this.override = override;
        return this;
      }

      /**
       * 该交易所的市场数据列表
       */
      public Builder slots(List<Slot> slots) {
        // checkForNulls runs before the list is stored. The caller's list reference is kept, so
        // any change made to it before build() reaches the MarketSlot constructor.
        checkForNulls(slots);
        this.slots = slots;
        return this;
      }

      @Override
      public MarketSlot build() {
        return new MarketSlot(this);
      }
    }
  }

  /**
   * One numbered market within an exchange: an id, a hash and its security list.
   */
  public static final class Slot extends Message {

    /**
     * Both numbers are unsigned on the wire (uint32 and fixed32) but held in a signed Java
     * Integer. A fixed32 hash of 0xFFFFFFFF therefore reads back as -1.
     */
    public static final Integer DEFAULT_ID = 0;
    public static final Integer DEFAULT_HASH = 0;
    public static final List<Secu> DEFAULT_SECUS = Collections.emptyList();

    /**
     * 市场编号
     */
    @ProtoField(
        tag = 1,
        type = UINT32
    )
    public final Integer id;

    /**
     * 哈希值
     */
    @ProtoField(
        tag = 2,
        type = FIXED32
    )
    public final Integer hash;

    /**
     * 该市场证券列表
     */
    @ProtoField(
        tag = 3,
        label = REPEATED
    )
    public final List<Secu> secus;

    /**
     * An unset id or hash stays null here rather than taking DEFAULT_ID or DEFAULT_HASH.
     */
    private Slot(Builder builder) {
      super(builder);
      this.id = builder.id;
      this.hash = builder.hash;
      this.secus = immutableCopyOf(builder.secus);
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Slot)) return false;
      Slot o = (Slot) other;
      // Two slots are equal only if id, hash and every Secu in secus match in the same order.
      return equals(id, o.id)
          && equals(hash, o.hash)
          && equals(secus, o.secus);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = id != null ? id.hashCode() : 0;
        result = result * 37 + (hash != null ? hash.hashCode() : 0);
        // As elsewhere, a null secus adds 1 while a null id or hash adds 0. A slot with only id
        // set to 0 hashes to ((0*37)+0)*37+1 = 1.
        result = result * 37 + (secus != null ? secus.hashCode() : 1);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<Slot> {

      public Integer id;

      public Integer hash;

      public List<Secu> secus;

      public Builder() {
      }

      /**
       * The secus list goes through copyOf, while id and hash are assigned directly.
       */
      public Builder(Slot message) {
        super(message);
        if (message == null) return;
        this.id = message.id;
        this.hash = message.hash;
        this.secus = copyOf(message.secus);
      }

      /**
       * 市场编号
       */
      public Builder id(Integer id) {
        this.id = id;
        return this;
      }

      /**
       * 哈希值
       */
      public Builder hash(Integer hash) {
        this.hash = hash;
        return this;
      }

      /**
       * 该市场证券列表
       */
      public Builder secus(List<Secu> secus) {
        // The list is checked with checkForNulls, then kept by reference until build().
        checkForNulls(secus);
        this.secus = secus;
        return this;
      }

      @Override
      public Slot build() {
        return new Slot(this);
      }
    }
  }

  /**
   * One security record. Code, name and pinyin are strings, type1 to type3 form a three-level
   * classification, secu_names holds further SecurityName messages, and connect_type, stt and
   * ext_name carry extension data.
   */
  public static final class Secu extends Message {

    public static final String DEFAULT_CODE = "";
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_PINYIN = "";
    public static final SecuType1 DEFAULT_TYPE1 = SecuType1.ST1_NONE;
    public static final SecuType2 DEFAULT_TYPE2 = SecuType2.ST2_NONE;
    public static final SecuType3 DEFAULT_TYPE3 = SecuType3.ST3_NONE;
    public static final List<SecurityName> DEFAULT_SECU_NAMES = Collections.emptyList();
    /**
     * connect_type is uint32 on the wire but a signed Integer here, so values above 2147483647
     * read back as negative.
     */
    public static final Integer DEFAULT_CONNECT_TYPE = 0;
    public static final SecuTypeTips DEFAULT_STT = SecuTypeTips.STT_NONE;
    public static final String DEFAULT_EXT_NAME = "";

    /**
     * 证券代码
     */
    @ProtoField(
        tag = 1,
        type = STRING
    )
    public final String code;

    /**
     * 证券名称
     */
    @ProtoField(
        tag = 2,
        type = STRING
    )
    public final String name;

    /**
     * 证券拼音
     */
    @ProtoField(
        tag = 3,
        type = STRING
    )
    public final String pinyin;

    /**
     * 大类
     */
    @ProtoField(
        tag = 4,
        type = ENUM
    )
    public final SecuType1 type1;

    /**
     * 中类
     */
    @ProtoField(
        tag = 5,
        type = ENUM
    )
    public final SecuType2 type2;

    /**
     * 小类
     */
    @ProtoField(
        tag = 6,
        type = ENUM
    )
    public final SecuType3 type3;

    /**
     * 支持多套映射出来的名称
     */
    @ProtoField(
        tag = 7,
        label = REPEATED
    )
    public final List<SecurityName> secu_names;

    /**
     * 链接类型
     */
    @ProtoField(
        tag = 8,
        type = UINT32
    )
    public final Integer connect_type;

    /**
     * 扩展证券类型
     */
    @ProtoField(
        tag = 9,
        type = ENUM
    )
    public final SecuTypeTips stt;

    /**
     * 扩展证券名称
     */
    @ProtoField(
        tag = 10,
        type = STRING
    )
    public final String ext_name;

    /**
     * Ten fields are copied one to one. Only secu_names, the single list field, passes through
     * immutableCopyOf.
     */
    private Secu(Builder builder) {
      super(builder);
      this.code = builder.code;
      this.name = builder.name;
      this.pinyin = builder.pinyin;
      this.type1 = builder.type1;
      this.type2 = builder.type2;
      this.type3 = builder.type3;
      this.secu_names = immutableCopyOf(builder.secu_names);
      this.connect_type = builder.connect_type;
      this.stt = builder.stt;
      this.ext_name = builder.ext_name;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Secu)) return false;
      Secu o = (Secu) other;
      // All ten fields must match, so two records with the same code but a different pinyin, type
      // or ext_name are unequal.
      return equals(code, o.code)
          && equals(name, o.name)
          && equals(pinyin, o.pinyin)
          && equals(type1, o.type1)
          && equals(type2, o.type2)
          && equals(type3, o.type3)
          && equals(secu_names, o.secu_names)
          && equals(connect_type, o.connect_type)
          && equals(stt, o.stt)
          && equals(ext_name, o.ext_name);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = code != null ? code.hashCode() : 0;
        result = result * 37 + (name != null ? name.hashCode() : 0);
        result = result * 37 + (pinyin != null ? pinyin.hashCode() : 0);
        result = result * 37 + (type1 != null ? type1.hashCode() : 0);
        result = result * 37 + (type2 != null ? type2.hashCode() : 0);
        result = result * 37 + (type3 != null ? type3.hashCode() : 0);
        // secu_names is the only field whose null case adds 1 instead of 0, which matches how
        // lists are handled in every other hashCode here.
        result = result * 37 + (secu_names != null ? secu_names.hashCode() : 1);
        result = result * 37 + (connect_type != null ? connect_type.hashCode() : 0);
        result = result * 37 + (stt != null ? stt.hashCode() : 0);
        result = result * 37 + (ext_name != null ? ext_name.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<Secu> {

      public String code;

      public String name;

      public String pinyin;

      public SecuType1 type1;

      public SecuType2 type2;

      public SecuType3 type3;

      public List<SecurityName> secu_names;

      public Integer connect_type;

      public SecuTypeTips stt;

      public String ext_name;

      public Builder() {
      }

      /**
       * Mirrors the message field for field, except that secu_names is passed through copyOf.
       */
      public Builder(Secu message) {
        super(message);
        if (message == null) return;
        this.code = message.code;
        this.name = message.name;
        this.pinyin = message.pinyin;
        this.type1 = message.type1;
        this.type2 = message.type2;
        this.type3 = message.type3;
        this.secu_names = copyOf(message.secu_names);
        this.connect_type = message.connect_type;
        this.stt = message.stt;
        this.ext_name = message.ext_name;
      }

      /**
       * 证券代码
       */
      public Builder code(String code) {
        this.code = code;
        return this;
      }

      /**
       * 证券名称
       */
      public Builder name(String name) {
        this.name = name;
        return this;
      }

      /**
       * 证券拼音
       */
      public Builder pinyin(String pinyin) {
        this.pinyin = pinyin;
        return this;
      }

      /**
       * 大类
       */
      public Builder type1(SecuType1 type1) {
        this.type1 = type1;
        return this;
      }

      /**
       * 中类
       */
      public Builder type2(SecuType2 type2) {
        this.type2 = type2;
        return this;
      }

      /**
       * 小类
       */
      public Builder type3(SecuType3 type3) {
        this.type3 = type3;
        return this;
      }

      /**
       * 支持多套映射出来的名称
       */
      public Builder secu_names(List<SecurityName> secu_names) {
        // checkForNulls runs first, and the caller's list reference is stored as given.
        checkForNulls(secu_names);
        this.secu_names = secu_names;
        return this;
      }

      /**
       * 链接类型
       */
      public Builder connect_type(Integer connect_type) {
        this.connect_type = connect_type;
        return this;
      }

      /**
       * 扩展证券类型
       */
      public Builder stt(SecuTypeTips stt) {
        this.stt = stt;
        return this;
      }

      /**
       * 扩展证券名称
       */
      public Builder ext_name(String ext_name) {
        this.ext_name = ext_name;
        return this;
      }

      @Override
      public Secu build() {
        return new Secu(this);
      }
    }
  }

  /**
   * Builds the top-level response: set error and markets, then call build(). Unset fields reach
   * the constructor as null.
   */
  public static final class Builder extends Message.Builder<CodeListRsp> {

    public Error error;

    public List<MarketSlot> markets;

    public Builder() {
    }

    public Builder(CodeListRsp message) {
      super(message);
      // A null source gives an empty builder. Otherwise error is shared and markets goes through
      // copyOf.
      if (message == null) return;
      this.error = message.error;
      this.markets = copyOf(message.markets);
    }

    public Builder error(Error error) {
      this.error = error;
      return this;
    }

    /**
     * 各交易所的市场列表
     */
    public Builder markets(List<MarketSlot> markets) {
      // The list is checked with checkForNulls and then kept by reference, so edits to it before
      // build() are seen by the CodeListRsp constructor.
      checkForNulls(markets);
      this.markets = markets;
      return this;
    }

    @Override
    public CodeListRsp build() {
      return new CodeListRsp(this);
    }
  }
}
