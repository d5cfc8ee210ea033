/*
 * Turns quote-cache records, security details and quote stream payloads into React Native
 * WritableMap and WritableArray values for the JavaScript side. The record mappers nest:
 * stockToMap puts baseInfoToMap under "info", and quoteInfoToMap puts baseQuoteInfoToMap under
 * "data", which adds positionDataToArray for Group records. These record mappers return an empty
 * map or array for null input. The stream mappers instead pass the stream's response field to
 * QueryProto, which returns null for a null response. convertToStockConnectMarket goes the other
 * way, turning an int back into the enum.
 */
package com.gf.module_react_native.module.quote;

import app.cache.model.PageData;
import app.cache.request.PageRequest;
import model.measure.Measurement;
import model.measure.Stats;
import model.measure.base.BaseRecord;
import model.measure.report.Group;
import model.measure.report.Point2;
import app.security.detail.QuoteDetail;
import app.stream.CapFlowStream;
import app.stream.DeriveFilterStream;
import app.stream.MultipleRankStream;
import app.stream.RankStream;
import app.stream.RealtimeBatchStream;
import app.stream.SCInfoStream;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.gf.mobile.common.util.Utils;
import com.gf.module_react_native.module.quote.api.client.QueryProto;

import gf.quote.api.client.SearchRsp;
import gf.quote.object.quote.StockConnectMarket;

import java.util.List;

public class ConvertUtil {
    /**
     * A null detail yields an empty map, so stockToMap always has a map to put under "info".
     * Otherwise each key takes the value of the getter on its line; for example, price_upper_limit
     * comes from getChangeRate.
     */
    public static WritableMap baseInfoToMap(QuoteDetail baseStockInfo){
        WritableMap baseData = Arguments.createMap();
        if(baseStockInfo == null){
            return baseData;
        }
        //币种
        baseData.putInt("currency",baseStockInfo.getIndex());
        //价格下限
        baseData.putDouble("price_low_limit",baseStockInfo.getPrice());
        //价格上限
        baseData.putDouble("price_upper_limit",baseStockInfo.getChangeRate());
        //对象类型
        baseData.putString("object_type",baseStockInfo.getObjectType());
        //交易单位
        baseData.putDouble("trading_unit",baseStockInfo.getCount());
        //是否可融资
        baseData.putBoolean("isCredit",baseStockInfo.isFlagged());
        return baseData;
    }

    /**
     * Nullable figures (pe, pb, sizes, volume ratio, citt values) are written only when present,
     * so a missing key on the JS side means no value rather than zero. turnover_rate is written on
     * every call.
     */
    public static WritableMap baseQuoteInfoToMap(BaseRecord baseQuoteInfo){
        WritableMap baseData = Arguments.createMap();
        if(baseQuoteInfo == null){
            return baseData;
        }
        if(baseQuoteInfo.getPe() != null){
            baseData.putDouble("pe", baseQuoteInfo.getPe());
        }
        if(baseQuoteInfo.getPb() != null){
            baseData.putDouble("pb", baseQuoteInfo.getPb());
        }

        baseData.putDouble("turnover_rate", baseQuoteInfo.getTurnoverRate());

        if(baseQuoteInfo.getAskSize() != null){
            baseData.putDouble("ask_size", baseQuoteInfo.getAskSize());
        }

        if(baseQuoteInfo.getBidSize() != null){
            baseData.putDouble("bid_size", baseQuoteInfo.getBidSize());
        }

        if(baseQuoteInfo.getVolumeRatio() != null){
            baseData.putDouble("volume_ratio", baseQuoteInfo.getVolumeRatio());
        }

        if(baseQuoteInfo.getCittRatio() != null){
            baseData.putDouble("cittthan", baseQuoteInfo.getCittRatio());
        }

        if(baseQuoteInfo.getCittDiff() != null){
            baseData.putDouble("cittdiff", baseQuoteInfo.getCittDiff());
        }

        // Only Group records carry inner and outer volume and the order-book positions; for other
        // BaseRecord types these three keys are absent.
        if(baseQuoteInfo instanceof Group){
            Group group = (Group) baseQuoteInfo;
            baseData.putDouble("in_volume", group.getIn());
            baseData.putDouble("out_volume", group.getOut());
            baseData.putArray("position_data", positionDataToArray(group.getPositions()));
        }
        return baseData;
    }

    /**
     * Everything, price_base included, sits inside the cache-info check, so a request without
     * cache info maps to an empty map, just like a null request.
     */
    public static WritableMap quoteInfoToMap(PageRequest quoteInfo){
        WritableMap baseData = Arguments.createMap();
        if(quoteInfo == null)
            return baseData;
        if(quoteInfo.getCacheInfo() != null){
            baseData.putDouble("pclose", quoteInfo.getCacheInfo().getPreClose());
            baseData.putDouble("open", quoteInfo.getCacheInfo().getOpen());
            baseData.putDouble("now", quoteInfo.getCacheInfo().getNow());
            baseData.putDouble("high", quoteInfo.getCacheInfo().getHigh());
            baseData.putDouble("low", quoteInfo.getCacheInfo().getLow());
            baseData.putDouble("close", quoteInfo.getCacheInfo().getClose());
            baseData.putDouble("change", quoteInfo.getCacheInfo().getChange());
            baseData.putDouble("roc", quoteInfo.getCacheInfo().getRoc());
            baseData.putDouble("amp", quoteInfo.getCacheInfo().getAmplitude());
            baseData.putDouble("avg", quoteInfo.getCacheInfo().getAverage());
            baseData.putDouble("volume", quoteInfo.getCacheInfo().getVolume());
            baseData.putDouble("amount", quoteInfo.getCacheInfo().getAmount());
            baseData.putInt("market_status", quoteInfo.getCacheInfo().getMarketStatus());
            baseData.putDouble("time", quoteInfo.getCacheInfo().getTime());
            baseData.putDouble("lua", quoteInfo.getCacheInfo().getLua());
            // The nested "data" map is empty when the cache info has no base record, since
            // baseQuoteInfoToMap returns an empty map for null.
            baseData.putMap("data", baseQuoteInfoToMap(quoteInfo.getCacheInfo().getBaseRecord()));
            baseData.putInt("price_base", quoteInfo.getPriority());
        }
        return baseData;
    }

    /**
     * Produces one map per Point2, in list order, each holding bid and ask price and size; null or
     * empty input gives an empty array.
     */
    public static WritableArray positionDataToArray( List<Point2> positionDataList){
        WritableArray array = Arguments.createArray();

        if(positionDataList == null || positionDataList.isEmpty()){
            return array;
        }

        for (Point2 data : positionDataList){
            WritableMap map = Arguments.createMap();
            map.putDouble("bid_price", data.getBidPrice());
            map.putDouble("bid_size", data.getBidSize());
            map.putDouble("ask_price", data.getAskPrice());
            map.putDouble("ask_size", data.getAskSize());
            array.pushMap(map);
        }
        return array;
    }



    /**
     * A null stock gives an empty map. Otherwise codes, names and the three security types are
     * copied field by field, with pinyin filled from getUrl, id from toKey, and the security
     * detail nested under "info".
     */
    public static WritableMap stockToMap(PageData stock){
        WritableMap data = Arguments.createMap();
        if(stock==null){
            return data;
        }
        data.putInt("exchange",stock.getExchange());
        data.putString("code",stock.getCode());
        data.putString("name",stock.getDisplayTitle());
        data.putString("pinyin",stock.getUrl());
        data.putString("id",stock.toKey());
        data.putInt("type1",stock.getSecuType1());
        data.putInt("type2",stock.getSecuType2());
        data.putInt("type3",stock.getSecuType3());
        data.putMap("info", baseInfoToMap(stock.getSecurity()));
        data.putInt("connect_type", stock.getConnectType());
        // The page key is written under both extName and ext_name, so readers using either
        // spelling find it.
        data.putString("extName", stock.getPageKey());
        data.putString("ext_name", stock.getPageKey());
        return data;
    }



    /**
     * The isSecu flag is passed through as QueryProto's include_results argument.
     */
    public static WritableMap searchToMap(SearchRsp search, boolean isSecu) {
       return QueryProto.scearchRspToMap(search,isSecu);
    }

    /**
     * The stream itself must be non-null, since its field is read directly; a null batchRsp comes
     * back as null, not as an empty map. The four mappers that follow work the same way.
     */
    public static WritableMap batchRealTimeToMap(RealtimeBatchStream realtimeBatchStream) {
        return QueryProto.batchRealTimeRspToMap(realtimeBatchStream.batchRsp);
    }

    public static WritableMap deriveFilterToMap(DeriveFilterStream deriveFilterStream) {
        return  QueryProto.deriveFilterRspToMap(deriveFilterStream.result);
    }

    public static WritableMap scInfoToMap(SCInfoStream scInfoStream) {
        return QueryProto.scInfoRspToMap(scInfoStream.scInfo);
    }

    public static WritableMap rankToMap(RankStream rankStream) {
        return  QueryProto.rankRspToMap(rankStream.rankResponse);
    }

    public static WritableMap mulRankToMap(MultipleRankStream multipleRankStream) {
        return QueryProto.mulRankRspToMap(multipleRankStream.rankResponse);
    }

    /**
     * Neither the stream nor its detail is null-checked, so both must be present. spoutprop and
     * spinprop are always 0, and time is formatted by Utils.formatQuoteTimeToYYYYMMDD into a
     * string, while every other value stays numeric.
     */
    public static WritableMap capfowToMap(CapFlowStream capFlowStream) {
        WritableMap map = Arguments.createMap();
        Measurement detail = capFlowStream.getDetail();
        map.putInt("price_base", capFlowStream.getThreshold());
        map.putDouble("binprop", detail.getBinProp());
        map.putDouble("minprop", detail.getMinProp());
        map.putDouble("sinprop", detail.getSinProp());
        map.putDouble("boutprop", detail.getBoutProp());
        map.putDouble("moutprop", detail.getMoutProp());
        map.putDouble("soutprop", detail.getSoutProp());
        map.putDouble("spoutprop", 0.0D);
        map.putDouble("spinprop", 0.0D);
        map.putString("time", Utils.formatQuoteTimeToYYYYMMDD(detail.getTime()));
        map.putDouble("bin" , detail.getBin());
        map.putDouble("bout" ,  detail.getBout());
        map.putDouble("netbin" ,  detail.getNetBin());
        map.putDouble("min" ,  detail.getMin());
        map.putDouble("mout" ,  detail.getMout());
        map.putDouble("netmin" ,  detail.getNetMin());
        map.putDouble("sin" , detail.getSin());
        map.putDouble("sout" ,  detail.getSout());
        map.putDouble("netsin" ,  detail.getNetSin());
        map.putDouble("in" ,  detail.getIn());
        map.putDouble("out" ,  detail.getOut());
        map.putDouble("netin" ,  detail.getNetIn());
        map.putDouble("total" ,  detail.getTotal());
        return map;
    }

    /**
     * Maps each tick, in list order, to one map; tick and direct go out as ints and the rest as
     * doubles. Null or empty input gives an empty array.
     */
    public static WritableArray tickDatasToArray(List<Stats> tickDatas){
        WritableArray array = Arguments.createArray();
        if(tickDatas == null || tickDatas.size() == 0)
            return array;

        for(Stats tickData : tickDatas){
            WritableMap map = Arguments.createMap();
            map.putDouble("id" ,  tickData.getId());
            map.putInt("tick" , tickData.getTick());
            map.putDouble("time" ,  tickData.getTime());
            map.putInt("direct" ,  tickData.getDirect());
            map.putDouble("price" ,  tickData.getPrice());
            map.putDouble("volume" ,  tickData.getVolume());
            array.pushMap(map);
        }

        return array;
    }

    /**
     * Compares the int with getValue of four stock-connect directions in turn. For example, a
     * value equal to SCM_SH2HK.getValue() returns SCM_SH2HK, and a value matching none of the four
     * returns SCM_UNKNOWN rather than null.
     */
    public static StockConnectMarket convertToStockConnectMarket(int value){
        if(value==StockConnectMarket.SCM_HK2SH.getValue()){
            return StockConnectMarket.SCM_HK2SH;
        }else if(value==StockConnectMarket.SCM_HK2SZ.getValue()){
            return StockConnectMarket.SCM_HK2SZ;
        }else if(value==StockConnectMarket.SCM_SH2HK.getValue()){
            return StockConnectMarket.SCM_SH2HK;
        }else if(value==StockConnectMarket.SCM_SZ2HK.getValue()){
            return StockConnectMarket.SCM_SZ2HK;
        }
        return StockConnectMarket.SCM_UNKNOWN;
    }


}
