/*
 * Classifies a PageData quote record by market and security type, using its secuType1 and
 * secuType2 codes, its exchange code, its security code and the connectType bit field. Each check
 * reads only the record's own fields. The A-share and B-share tests share one rule: the two
 * B-share index codes count as B, not A.
 */
package com.gf.favstock.sort;

import gf.quote.object.market.Exchange;
import gf.quote.object.secu.SecuType1;
import gf.quote.object.secu.SecuType2;

import app.cache.model.PageData;

public class SecuTypes {

    /**
     * 判断是否是A股
     * @return true 表示是A股，false not A股
     */
    public static boolean isAShare(PageData info) {
        if (info.getSecuType2() == SecuType2.ST_A_SHARE.getValue())  {
            return true;
        }
        // A record not typed as A share counts as A only if it is an index listed on SSE or SZSE;
        // an SSE index with code 000003 is rejected below and passes isBShare instead.
        if(info.getSecuType1() == SecuType1.ST_INDEX.getValue()) {
            if (!(info.getExchange() == Exchange.SSE.getValue() || info.getExchange() == Exchange.SZSE.getValue())) {
                return false;
            }
            if (info.getCode().equals("000003") || info.getCode().equals("399108")) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 判断是否是B股
     * @return true 表示是B股，false not B股
     */
    public static boolean isBShare(PageData info) {
        if (info.getSecuType2() == SecuType2.ST_B_SHARE.getValue())  {
            return true;
        }
        // Unlike isAShare, this index branch checks only the code and not the exchange.
        if(info.getSecuType1() == SecuType1.ST_INDEX.getValue()) {
            // SZSE B: 399108, SSE B: 000003
            return info.getCode().equals("000003") || info.getCode().equals("399108");
        }
        return false;
    }

    public static boolean hasRestrictedFlag(PageData info) {
        if(info == null) {
            return false;
        }
        int flags = info.getConnectType();
        // The record is marked when bit 1 or bit 4 is set; flags 5 gives true and flags 2 gives
        // false.
        return (flags & 1) == 1 ||(flags & 4) == 4;
    }

    public static boolean isHkMarket(PageData info) {
        return info.getExchange() == Exchange.HKEX.getValue() || info.getExchange() == Exchange.HKSECT.getValue();
    }

    public static boolean isUsMarket(PageData info) {
        return info.getExchange() == Exchange.NYSE.getValue() || info.getExchange() == Exchange.NASDAQ.getValue() || info.getExchange() == Exchange.GIDS.getValue() || info.getExchange() == Exchange.DOWJONES.getValue();
    }

    public static boolean hasFlagSet28(PageData info) {
        if (info != null) {
            int flag = info.getConnectType();
            // Bits 2 and 8 are tested the same way, so flags 10 gives true and flags 1 gives
            // false.
            return (flag & 2) == 2 || (flag & 8) == 8;
        } else if (info.getExchange() == Exchange.SZSE.getValue() && info.getCode().equals("000776")) {
            return true;
        }
        return false;
    }
}
