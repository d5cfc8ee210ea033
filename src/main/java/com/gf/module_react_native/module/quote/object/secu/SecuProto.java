/*
 * Converts security identity and reference data from the quote client into React Native maps.
 * infoToMap is the hub: it writes the common fields and then calls the stock, fund, bond or
 * warrant converter for each type block that is set. The stock and warrant converters call idToMap
 * and infoToMap again for linked securities, so the output nests as deep as those links go. Every
 * method returns null for a null argument, and inside a map each absent field is left out. Enum
 * fields go across as their integer values from getValue().
 */
package com.gf.module_react_native.module.quote.object.secu;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import gf.quote.object.secu.BondInfo;
import gf.quote.object.secu.FundInfo;
import gf.quote.object.secu.ID;
import gf.quote.object.secu.Info;
import gf.quote.object.secu.StockInfo;
import gf.quote.object.secu.WarrantInfo;

public class SecuProto{
    /**
     * For an ID with code "ABC" and no exchange, the result is {"code":"ABC"}. With both fields
     * null, the result is an empty map, not null.
     */
    public static WritableMap idToMap(final ID id) {
        if (id==null) return null;

        WritableMap map = Arguments.createMap();

        if(id.exchange != null) map.putInt("exchange", id.exchange.getValue());
        if(id.code != null) map.putString("code", id.code);

        return map;
    }

    public static WritableMap infoToMap (final Info info){
        if(info == null) return null;

        WritableMap map = Arguments.createMap();

        // name is the only field in this method written without a null check.
        map.putString("name", info.name);
        if(info.pinyin != null) map.putString("pinyin", info.pinyin);
        if(info.type1 != null) map.putInt("type1", info.type1.getValue());
        if(info.type2 != null) map.putInt("type2", info.type2.getValue());
        if(info.type3 != null) map.putInt("type3", info.type3.getValue());

        // More than one type block can be set at once. Each present block gets its own key, and
        // none is chosen over another.
        if(info.stock != null) map.putMap("stock", stockInfoToMap(info.stock));
        if(info.fund != null) map.putMap("fund", fundInfoToMap(info.fund));
        if(info.bond != null) map.putMap("bond", bondInfoToMap(info.bond));
        if(info.warrant != null) map.putMap("warrant", warrantInfoToMap(info.warrant));

        if(info.list_status != null) map.putInt("list_status", info.list_status.getValue());

        if(info.connect_type != null) map.putInt("connect_type", info.connect_type);
        if(info.cas_flag != null) map.putBoolean("cas_flag", info.cas_flag);
        if(info.ext_name != null) map.putString("ext_name", info.ext_name);
        if(info.stt != null) map.putInt("stt", info.stt.getValue());

        // The JavaScript key is darkmarket_status, not the field name darkmarket.
        if(info.darkmarket != null) map.putInt("darkmarket_status", info.darkmarket.getValue());

        return map;
    }

    /**
     * stockInfoToMap and infoToMap call each other through ah_info, industry_sector_info and
     * uh_info. A chain of linked Info objects is therefore converted in full, and a cycle among
     * them would recurse until the stack overflows.
     */
    public static WritableMap stockInfoToMap(StockInfo stockInfo) {
        if(stockInfo == null) return null;

        WritableMap map = Arguments.createMap();

        if(stockInfo.credit != null) map.putBoolean("credit", stockInfo.credit);
        // ah_id and ah_info are put with no outer null check, so absent values reach putMap as
        // null from idToMap and infoToMap. uh_id and uh_info below are checked first, so their
        // keys are left out instead.
        map.putMap("ah_id", idToMap(stockInfo.ah_id));
        map.putMap("ah_info", infoToMap(stockInfo.ah_info));
        if(stockInfo.hk_connect_type != null) map.putInt("hk_connect_type", stockInfo.hk_connect_type.getValue());
        if(stockInfo.total != null) map.putDouble("total", stockInfo.total);
        if(stockInfo.share != null) map.putDouble("share", stockInfo.share);
        // eps, eps_exp and bvps are all sent as doubles.
        if(stockInfo.eps != null) map.putDouble("eps", stockInfo.eps.doubleValue());
        if(stockInfo.eps_exp != null) map.putDouble("eps_exp", stockInfo.eps_exp);
        if(stockInfo.bvps != null) map.putDouble("bvps", stockInfo.bvps);
        if(stockInfo.currency != null) map.putInt("currency", stockInfo.currency.getValue());

        if(stockInfo.price_upper_limit != null) map.putDouble("price_upper_limit", stockInfo.price_upper_limit);
        if(stockInfo.price_low_limit != null) map.putDouble("price_low_limit", stockInfo.price_low_limit);

        if(stockInfo.trading_unit != null) map.putInt("trading_unit", stockInfo.trading_unit);

        if(stockInfo.industry_sector_id != null) map.putMap("industry_sector_id", idToMap(stockInfo.industry_sector_id));
        if(stockInfo.industry_sector_info != null) map.putMap("industry_sector_info", infoToMap(stockInfo.industry_sector_info));

        if(stockInfo.weighted_voting_rights != null) map.putBoolean("weighted_voting_rights", stockInfo.weighted_voting_rights);
        if(stockInfo.no_profit != null) map.putBoolean("no_profit", stockInfo.no_profit);
        if(stockInfo.rpt != null) map.putInt("rpt", stockInfo.rpt.getValue());
        if(stockInfo.margin_ratio != null) map.putDouble("margin_ratio", stockInfo.margin_ratio);

        if(stockInfo.sector != null) map.putInt("sector", stockInfo.sector.getValue());

        if(stockInfo.uh_id != null) map.putMap("uh_id", idToMap(stockInfo.uh_id));
        if(stockInfo.uh_info != null) map.putMap("uh_info", infoToMap(stockInfo.uh_info));
        if(stockInfo.conversion_hk_ratio != null) map.putDouble("conversion_hk_ratio", stockInfo.conversion_hk_ratio);

        if(stockInfo.is_registration != null) map.putBoolean("is_registration", stockInfo.is_registration);
        if(stockInfo.is_vie != null) map.putBoolean("is_vie", stockInfo.is_vie);
        if(stockInfo.initial_stage != null) map.putBoolean("initial_stage", stockInfo.initial_stage);

        return map;
    }

    /**
     * fundInfoToMap and bondInfoToMap use the same keys for credit, currency, the two price limits
     * and trading_unit, so JavaScript can read those fields the same way for either type. Funds
     * also add share and limit_rate, and limit_rate goes across as an int.
     */
    public static WritableMap fundInfoToMap(FundInfo fundInfo) {
        if(fundInfo == null) return null;

        WritableMap map = Arguments.createMap();

        if(fundInfo.credit != null) map.putBoolean("credit", fundInfo.credit);
        if(fundInfo.currency != null) map.putInt("currency", fundInfo.currency.getValue());

        if(fundInfo.price_upper_limit != null) map.putDouble("price_upper_limit", fundInfo.price_upper_limit);
        if(fundInfo.price_low_limit != null) map.putDouble("price_low_limit", fundInfo.price_low_limit);

        if(fundInfo.trading_unit != null) map.putInt("trading_unit", fundInfo.trading_unit);
        if(fundInfo.share != null) map.putDouble("share", fundInfo.share);
        if(fundInfo.limit_rate != null) map.putInt("limit_rate", fundInfo.limit_rate);

        return map;
    }

    /**
     * Bonds get only the five fields they share with funds: credit, currency, both price limits
     * and trading_unit.
     */
    public static WritableMap bondInfoToMap(BondInfo bondInfo) {
        if(bondInfo == null) return null;

        WritableMap map = Arguments.createMap();

        if(bondInfo.credit != null) map.putBoolean("credit", bondInfo.credit);
        if(bondInfo.currency != null) map.putInt("currency", bondInfo.currency.getValue());
        if(bondInfo.price_upper_limit != null) map.putDouble("price_upper_limit", bondInfo.price_upper_limit);
        if(bondInfo.price_low_limit != null) map.putDouble("price_low_limit", bondInfo.price_low_limit);
        if(bondInfo.trading_unit != null) map.putInt("trading_unit", bondInfo.trading_unit);

        return map;
    }

    /**
     * underling_info goes back through infoToMap, so it can carry its own stock or warrant block
     * and linked securities.
     */
    public static WritableMap warrantInfoToMap(WarrantInfo warrantInfo) {
        if(warrantInfo == null) return null;

        WritableMap map = Arguments.createMap();

        if(warrantInfo.currency != null) map.putInt("currency", warrantInfo.currency.getValue());
        // conversion_ratio is sent as an int, unlike strike and strike2, which are sent as
        // doubles.
        if(warrantInfo.conversion_ratio != null) map.putInt("conversion_ratio", warrantInfo.conversion_ratio);

        if(warrantInfo.trading_unit != null) map.putInt("trading_unit", warrantInfo.trading_unit);

        if(warrantInfo.strike != null) map.putDouble("strike", warrantInfo.strike);
        if(warrantInfo.strike2 != null) map.putDouble("strike2", warrantInfo.strike2);
        // maturity_date and last_trading_date are sent as doubles. JavaScript numbers are doubles,
        // so integer values beyond 2^53 would not stay exact.
        if(warrantInfo.maturity_date != null) map.putDouble("maturity_date", warrantInfo.maturity_date);
        if(warrantInfo.last_trading_date != null) map.putDouble("last_trading_date", warrantInfo.last_trading_date);
        if(warrantInfo.call_put_flag != null) map.putInt("call_put_flag", warrantInfo.call_put_flag.getValue());
        if(warrantInfo.underling_id != null) map.putMap("underling_id", idToMap(warrantInfo.underling_id));
        if(warrantInfo.underling_info != null) map.putMap("underling_info", infoToMap(warrantInfo.underling_info));

        if(warrantInfo.outstanding_qty != null) map.putDouble("outstanding_qty", warrantInfo.outstanding_qty);
        if(warrantInfo.outstanding_pct != null) map.putInt("outstanding_pct", warrantInfo.outstanding_pct);
        if(warrantInfo.call_price != null) map.putDouble("call_price", warrantInfo.call_price);

        return map;
    }

}
