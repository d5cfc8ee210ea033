/*
 * Request for TS data on one security, carrying the ID, a subscribe flag, a scene, a time, a
 * version and four boolean switches. Builder setters each store one value and return the builder
 * for chaining. The build() method passes the builder to the private constructor, which copies all
 * nine fields as they are. The equals and hashCode methods cover the same nine fields in tag
 * order, and the hash is cached in the inherited field.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.secu.ID;

/**
 * Request message for TS data.
 */
public final class TSReq extends Message {

  public static final Boolean DEFAULT_SUBSCRIBE = false;
  /**
   * Scene default is ONE_DAY, while the boolean defaults below are all false.
   */
  public static final TSScene DEFAULT_SCENE = TSScene.ONE_DAY;
  public static final Long DEFAULT_TIME = 0L;
  public static final Integer DEFAULT_VER = 0;
  /**
   * These four boolean defaults are chained back to DEFAULT_SUBSCRIBE, so each is false, and a
   * change to DEFAULT_SUBSCRIBE carries through all of them.
   */
  public static final Boolean DEFAULT_CALLACTION = DEFAULT_SUBSCRIBE;
  public static final Boolean DEFAULT_AFTERHOURS = DEFAULT_CALLACTION;
  public static final Boolean DEFAULT_DARKMARKET = DEFAULT_AFTERHOURS;
  public static final Boolean DEFAULT_BMP = DEFAULT_DARKMARKET;

  @ProtoField(tag = 1)
  public final ID id;

  @ProtoField(tag = 2, type = Message.Datatype.BOOL)
  public final Boolean subscribe;

  @ProtoField(tag = 3, type = Message.Datatype.ENUM)
  public final TSScene scene;

  /**
   * Declared uint64 but held in a signed Long, so wire values at or above 2^63 read as negative.
   */
  @ProtoField(tag = 4, type = Message.Datatype.UINT64)
  public final Long time;

  /**
   * Unlike time, ver is a signed int32, so negative values travel as they are.
   */
  @ProtoField(tag = 5, type = Message.Datatype.INT32)
  public final Integer ver;

  @ProtoField(tag = 6, type = Message.Datatype.BOOL)
  public final Boolean callAction;

  @ProtoField(tag = 7, type = Message.Datatype.BOOL)
  public final Boolean afterHours;

  @ProtoField(tag = 8, type = Message.Datatype.BOOL)
  public final Boolean darkmarket;

  @ProtoField(tag = 9, type = Message.Datatype.BOOL)
  public final Boolean bmp;

  /**
   * No field is defaulted here: anything left unset on the builder is null in the message, not the
   * matching DEFAULT_ constant.
   */
  private TSReq(Builder builder) {
    super(builder);
    this.id = builder.id;
    this.subscribe = builder.subscribe;
    this.scene = builder.scene;
    this.time = builder.time;
    this.ver = builder.ver;
    this.callAction = builder.callAction;
    this.afterHours = builder.afterHours;
    this.darkmarket = builder.darkmarket;
    this.bmp = builder.bmp;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TSReq)) return false;
    TSReq o = (TSReq) other;
    return equals(id, o.id)
        && equals(subscribe, o.subscribe)
        && equals(scene, o.scene)
        && equals(time, o.time)
        && equals(ver, o.ver)
        && equals(callAction, o.callAction)
        && equals(afterHours, o.afterHours)
        && equals(darkmarket, o.darkmarket)
        && equals(bmp, o.bmp);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The int arithmetic across nine fields can overflow and wrap silently. Example: only bmp
      // set to true leaves result 0 until the last step, which gives 0*37+1231 = 1231.
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (subscribe != null ? subscribe.hashCode() : 0);
      result = result * 37 + (scene != null ? scene.hashCode() : 0);
      result = result * 37 + (time != null ? time.hashCode() : 0);
      result = result * 37 + (ver != null ? ver.hashCode() : 0);
      result = result * 37 + (callAction != null ? callAction.hashCode() : 0);
      result = result * 37 + (afterHours != null ? afterHours.hashCode() : 0);
      result = result * 37 + (darkmarket != null ? darkmarket.hashCode() : 0);
      result = result * 37 + (bmp != null ? bmp.hashCode() : 0);
      // All nine fields null yields 0, which never fills the cache.
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TSReq> {

    public ID id;
    public Boolean subscribe;
    public TSScene scene;
    public Long time;
    public Integer ver;
    public Boolean callAction;
    public Boolean afterHours;
    public Boolean darkmarket;
    public Boolean bmp;

    public Builder() {
    }

    public Builder(TSReq message) {
      super(message);
      if (message == null) return;
      // The copy builder takes every field from the source, sharing id and the scene enum by
      // reference.
      this.id = message.id;
      this.subscribe = message.subscribe;
      this.scene = message.scene;
      this.time = message.time;
      this.ver = message.ver;
      this.callAction = message.callAction;
      this.afterHours = message.afterHours;
      this.darkmarket = message.darkmarket;
      this.bmp = message.bmp;
    }

    /**
     * None of the setters validate their input, so passing null simply clears the field in the
     * next built message.
     */
    public Builder id(ID id) {
      this.id = id;
      return this;
    }

    public Builder subscribe(Boolean subscribe) {
      this.subscribe = subscribe;
      return this;
    }

    public Builder scene(TSScene scene) {
      this.scene = scene;
      return this;
    }

    public Builder time(Long time) {
      this.time = time;
      return this;
    }

    public Builder ver(Integer ver) {
      this.ver = ver;
      return this;
    }

    public Builder callAction(Boolean callAction) {
      this.callAction = callAction;
      return this;
    }

    public Builder afterHours(Boolean afterHours) {
      this.afterHours = afterHours;
      return this;
    }

    public Builder darkmarket(Boolean darkmarket) {
      this.darkmarket = darkmarket;
      return this;
    }

    public Builder bmp(Boolean bmp) {
      this.bmp = bmp;
      return this;
    }

    @Override
    public TSReq build() {
      // Each call makes a new message from the builder's current values, so one builder can
      // produce several requests.
      return new TSReq(this);
    }
  }
}
