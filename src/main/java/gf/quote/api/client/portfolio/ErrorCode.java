/*
 * Protobuf enum of portfolio error codes whose wire numbers, returned by getValue, are assigned
 * explicitly and out of declaration order, so ordinal and value differ; for example, UNKNOWN_ERROR
 * has ordinal 1 but value 999. Reordering the constants changes ordinals but not the numbers sent.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.ProtoEnum;

public enum ErrorCode implements ProtoEnum {
    NONE(0),
    UNKNOWN_ERROR(999),
    NOT_MODIFIED(304),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_FOUND(404),
    REQUEST_TIMEOUT(408),
    CONFLICT(409),
    REQ_GROUP_TOO_LARGE(410),
    REQ_STOCK_TOO_LARGE(411),
    MERGED_GROUP_TOO_LARGE(412),
    MERGED_STOCK_TOO_LARGE(413),
    INTERNAL_SERVER_ERROR(500),
    SERVICE_UNAVAILABLE(503),
    UNMARSHAL_ERROR(600),
    ALERT_UNKNOWN_TYPE(700),
    ALERT_ADD_MONGO_ERROR(701),
    ALERT_ADD_REDIS_ERROR(702),
    ALERT_DEL_MONGO_ERROR(703),
    ALERT_DEL_REDIS_ERROR(704),
    ALERT_PRICEBASE_TO_LARGE(705);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
