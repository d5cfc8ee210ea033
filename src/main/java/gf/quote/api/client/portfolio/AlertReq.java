/*
 * Request message for one alert operation, selected by an AlertType, naming the account and the ID
 * it applies to, plus repeated AlertCondition triggers, repeated uint64 group ids and two scalar
 * settings. A caller fills the nested Builder and calls build(), and the private constructor reads
 * each Builder field once, passing both lists through the inherited immutableCopyOf. AlertRsp
 * carries conditions, id, type and priceBase fields of the same names under different tag numbers.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.secu.ID;

import java.util.Collections;
import java.util.List;

public final class AlertReq extends Message {

    /**
     * The constructor applies none of these defaults, so unset scalars stay null; for example
     * autoSync is null, not true, unless it is set.
     */
    public static final AlertType DEFAULT_TYPE = AlertType.AlertGet;
    public static final List<AlertCondition> DEFAULT_CONDITIONS = Collections.emptyList();
    public static final Boolean DEFAULT_AUTOSYNC = true;
    public static final List<Long> DEFAULT_GID = Collections.emptyList();
    public static final Integer DEFAULT_PRICEBASE = 0;

    /**
     * 投资账户标识
     */
    @ProtoField(tag = 1)
    public final Account account;

    /**
     * 交易标的标识
     */
    @ProtoField(tag = 2)
    public final ID id;

    /**
     * 行情提醒请求类型
     */
    @ProtoField(tag = 3, type = Datatype.ENUM)
    public final AlertType type;

    /**
     * 提醒触发条件
     */
    @ProtoField(tag = 4, label = Label.REPEATED)
    public final List<AlertCondition> conditions;

    /**
     * 是否自动同步分组列表
     */
    @ProtoField(tag = 5, type = Datatype.BOOL)
    public final Boolean autoSync;

    /**
     * 需要设置该提醒的股票组合标识
     */
    @ProtoField(tag = 6, type = Datatype.UINT64, label = Label.REPEATED)
    public final List<Long> gid;

    /**
     * 提醒的基准价格
     */
    @ProtoField(tag = 7, type = Datatype.UINT32)
    public final Integer priceBase;

    private AlertReq(Builder builder) {
        super(builder);
        this.account = builder.account;
        this.id = builder.id;
        this.type = builder.type;
        this.conditions = immutableCopyOf(builder.conditions);
        this.autoSync = builder.autoSync;
        // gid is declared UINT64 but held as Long, so ids above Long.MAX_VALUE read back as
        // negative numbers; priceBase is UINT32 held in an Integer, with the same effect above
        // Integer.MAX_VALUE.
        this.gid = immutableCopyOf(builder.gid);
        this.priceBase = builder.priceBase;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof AlertReq))
            return false;
        AlertReq other = (AlertReq) o;
        // Compares all seven fields. Both lists take part and List equality depends on order, so
        // the same conditions in a different order make two requests unequal.
        return equals(account, other.account)
                && equals(id, other.id)
                && equals(type, other.type)
                && equals(conditions, other.conditions)
                && equals(autoSync, other.autoSync)
                && equals(gid, other.gid)
                && equals(priceBase, other.priceBase);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = account != null ? account.hashCode() : 0;
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            // A null list contributes 1 instead of 0, unlike the scalar fields. With every field
            // null, the running value is 0, 0, 0, 1, 37, 1370 and finally 50690.
            result = result * 37 + (conditions != null ? conditions.hashCode() : 1);
            result = result * 37 + (autoSync != null ? autoSync.hashCode() : 0);
            result = result * 37 + (gid != null ? gid.hashCode() : 1);
            result = result * 37 + (priceBase != null ? priceBase.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AlertReq> {

        public Account account;
        public ID id;
        public AlertType type;
        public List<AlertCondition> conditions;
        public Boolean autoSync;
        public List<Long> gid;
        public Integer priceBase;

        public Builder() {
        }

        /**
         * Lists are taken through the inherited copyOf. The early return after super(message)
         * keeps a null message from being dereferenced and leaves an empty Builder.
         */
        public Builder(AlertReq message) {
            super(message);
            if (message == null) return;
            this.account = message.account;
            this.id = message.id;
            this.type = message.type;
            this.conditions = copyOf(message.conditions);
            this.autoSync = message.autoSync;
            this.gid = copyOf(message.gid);
            this.priceBase = message.priceBase;
        }

        public Builder account(Account account) {
            this.account = account;
            return this;
        }

        public Builder id(ID id) {
            this.id = id;
            return this;
        }

        public Builder type(AlertType type) {
            this.type = type;
            return this;
        }

        /**
         * Stores the caller's list reference itself, so changes made to that list before build()
         * show up in the message. The public fields can also be assigned directly, which skips
         * checkForNulls.
         */
        public Builder conditions(List<AlertCondition> conditions) {
            checkForNulls(conditions);
            this.conditions = conditions;
            return this;
        }

        public Builder autoSync(Boolean autoSync) {
            this.autoSync = autoSync;
            return this;
        }

        public Builder gid(List<Long> gid) {
            checkForNulls(gid);
            this.gid = gid;
            return this;
        }

        public Builder priceBase(Integer priceBase) {
            this.priceBase = priceBase;
            return this;
        }

        @Override
        public AlertReq build() {
            return new AlertReq(this);
        }
    }
}
