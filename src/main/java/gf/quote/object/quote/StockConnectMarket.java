/*
 * Five market codes for StockConnectInfo.scm, each bound to the protobuf number getValue returns
 * for encoding.
 */
package gf.quote.object.quote;

import com.squareup.wire.ProtoEnum;

public enum StockConnectMarket implements ProtoEnum {
    SCM_UNKNOWN(0),
    SCM_HK2SH(1),
    SCM_HK2SZ(2),
    SCM_SH2HK(3),
    SCM_SZ2HK(4);

    private final int value;

    private StockConnectMarket(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
