/*
 * Carries the answer to an intraday time-sharing query as an immutable Wire protobuf message: an
 * error, the security ID, the chart scene, the price scale and a list of TSData points, plus
 * delay, latency and display flags. Callers set fields on a Builder and call build(), which passes
 * every value to the private constructor. Builder(TSRsp) goes the other way, so a changed copy can
 * be derived from a received message. equals and hashCode cover all nine fields, and hashCode
 * caches its result in the hashCode field inherited from Message.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.TSData;
import gf.quote.object.secu.ID;

import java.util.Collections;
import java.util.List;

//返回分时信息
public final class TSRsp extends Message {
	/**
	 * The constructor does not apply the DEFAULT_ values, so a field left unset in the builder
	 * stays null in the built message.
	 */
	public static final TSScene DEFAULT_SCENE = TSScene.ONE_DAY;

	public static final Integer DEFAULT_PRICE_BASE = 0;

	public static final List<TSData> DEFAULT_DATA = Collections.emptyList();

	public static final Boolean DEFAULT_DELAY = false;

	public static final TSLatencyType DEFAULT_LT = TSLatencyType.LT_BOND;

	public static final Boolean DEFAULT_DARKMARKET = false;

	public static final Boolean DEFAULT_BMP = false;

	// 错误码
	@ProtoField(tag = 1)
	public final Error error;

	// 证券Id
	@ProtoField(tag = 2)
	public final ID id;

	// 分时场景
	@ProtoField(tag = 3, type = Message.Datatype.ENUM)
	public final TSScene scene;

	// 价格放大基数
	@ProtoField(tag = 4, type = Message.Datatype.UINT32)
	public final Integer price_base;

	// 分时数据
	@ProtoField(label = Label.REPEATED, tag = 5)
	public final List<TSData> data;

	// 是否延时
	@ProtoField(tag = 6, type = Message.Datatype.BOOL)
	public final Boolean delay;

	// 无传输优化标志
	@ProtoField(tag = 7, type = Message.Datatype.ENUM)
	public final TSLatencyType lt;

	// 是否是暗盘分时图
	@ProtoField(tag = 8, type = Message.Datatype.BOOL)
	public final Boolean darkmarket;

	// 是否展示买卖盘
	@ProtoField(tag = 9, type = Message.Datatype.BOOL)
	public final Boolean bmp;

	/**
	 * Compares field by field with Message's null-aware two-argument equals after an early
	 * identity check. Because the class is final, the instanceof test also rules out subclasses.
	 */
	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof TSRsp)) {
			return false;
		}
		TSRsp o = (TSRsp) other;
		return equals(error, o.error) && equals(id, o.id) && equals(scene, o.scene) && equals(price_base, o.price_base)
				&& equals(data, o.data) && equals(delay, o.delay) && equals(lt, o.lt) && equals(darkmarket, o.darkmarket)
				&& equals(bmp, o.bmp);
	}

	@Override
	public int hashCode() {
		// A cached value of 0 means "not yet computed", so a message whose hash really is 0
		// recomputes it on every call.
		int result = hashCode;
		if (result == 0) {
			result = (error != null ? error.hashCode() : 0);
			result = result * 37 + (id != null ? id.hashCode() : 0);
			result = result * 37 + (scene != null ? scene.hashCode() : 0);
			result = result * 37 + (price_base != null ? price_base.hashCode() : 0);
			// A null list contributes 1 rather than 0. With every field null, that 1 is multiplied
			// by 37 for each of the four later fields, giving 37^4 = 1874161.
			result = result * 37 + (data != null ? data.hashCode() : 1);
			result = result * 37 + (delay != null ? delay.hashCode() : 0);
			result = result * 37 + (lt != null ? lt.hashCode() : 0);
			result = result * 37 + (darkmarket != null ? darkmarket.hashCode() : 0);
			result = result * 37 + (bmp != null ? bmp.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	private TSRsp(Builder builder) {
		super(builder);
		this.error = builder.error;
		this.id = builder.id;
		this.scene = builder.scene;
		this.price_base = builder.price_base;
		// Only the repeated field goes through immutableCopyOf; the scalar and message fields are
		// taken from the builder as they are.
		this.data = immutableCopyOf(builder.data);
		this.delay = builder.delay;
		this.lt = builder.lt;
		this.darkmarket = builder.darkmarket;
		this.bmp = builder.bmp;
	}

	public static final class Builder extends Message.Builder<TSRsp> {

		public Error error;

		public ID id;

		public TSScene scene;

		public Integer price_base;

		public List<TSData> data;

		public Boolean delay;

		public TSLatencyType lt;

		public Boolean darkmarket;

		public Boolean bmp;

		public Builder() {
		}

		public Builder(TSRsp message) {
			super(message);
			// A null source leaves every builder field null, the same state the no-argument
			// constructor gives.
			if (message == null) {
				return;
			}
			this.error = message.error;
			this.id = message.id;
			this.scene = message.scene;
			this.price_base = message.price_base;
			this.data = copyOf(message.data);
			this.delay = message.delay;
			this.lt = message.lt;
			this.darkmarket = message.darkmarket;
			this.bmp = message.bmp;
		}

		public Builder error(Error error) {
			this.error = error;
			return this;
		}

		public Builder id(ID id) {
			this.id = id;
			return this;
		}

		public Builder scene(TSScene scene) {
			this.scene = scene;
			return this;
		}

		public Builder price_base(Integer price_base) {
			this.price_base = price_base;
			return this;
		}

		public Builder data(List<TSData> data) {
			// After checkForNulls screens it, the builder holds the caller's list itself, so
			// changes to that list before build() show up in what gets built.
			checkForNulls(data);
			this.data = data;
			return this;
		}

		public Builder delay(Boolean delay) {
			this.delay = delay;
			return this;
		}

		public Builder lt(TSLatencyType lt) {
			this.lt = lt;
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
		public TSRsp build() {
			return new TSRsp(this);
		}
	}

}
