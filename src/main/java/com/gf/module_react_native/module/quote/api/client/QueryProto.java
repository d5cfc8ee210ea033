/*
 * Converts quote-service responses for real-time batches, derivative filters, rankings,
 * stock-connect info and search into React Native maps. Each converter returns null for a null
 * response. Otherwise it copies optional fields only when they are non-null and turns enums into
 * their getValue ints. Nested objects are handed to QuoteProto, RankProto and SecuProto, and
 * mulRankRspToMap reuses rankRspToMap for each inner response. ConvertUtil's stream mappers call
 * these with the response each stream holds.
 */
package com.gf.module_react_native.module.quote.api.client;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.gf.module_react_native.module.quote.object.quote.QuoteProto;
import com.gf.module_react_native.module.quote.object.quote.RankProto;
import com.gf.module_react_native.module.quote.object.secu.SecuProto;

import gf.quote.api.client.DeriveFilterRsp;
import gf.quote.api.client.DeriveSortType;
import gf.quote.api.client.MultipleRankRsp;
import gf.quote.api.client.RTBatchRsp;
import gf.quote.api.client.RankRsp;
import gf.quote.api.client.SCInfoRsp;
import gf.quote.api.client.SearchRsp;
import gf.quote.api.client.SearchType;
import gf.quote.common.PageDirection;
import gf.quote.common.SortDirection;
import gf.quote.object.quote.AHData;
import gf.quote.object.quote.Quote;
import gf.quote.object.quote.QuoteScene;
import gf.quote.object.quote.RankData;
import gf.quote.object.quote.RankSortType;
import gf.quote.object.quote.StockConnectInfo;
import gf.quote.object.quote.UHData;
import gf.quote.object.secu.ID;
import gf.quote.object.secu.Info;

import java.util.List;

public class QueryProto {

    //实时快照
    public static WritableMap batchRealTimeRspToMap(RTBatchRsp rspBatch) {
        // Null in gives null out rather than an empty map, so callers must handle a missing
        // result.
        if (null == rspBatch)
            return null;
        WritableMap map = Arguments.createMap();
        // The quotes key is left out when the list is null, but present, and possibly empty, when
        // the list exists; each quote is mapped by QuoteProto.quoteToMap in order.
        if (null != rspBatch.quotes) {
            WritableArray array = Arguments.createArray();
            for (Quote quote : rspBatch.quotes) {
                array.pushMap(QuoteProto.quoteToMap(quote));
            }
            map.putArray("quotes", array);
        }
        return map;
    }

    //衍生品筛选
    public static WritableMap deriveFilterRspToMap(DeriveFilterRsp rspFilter) {
        if (null == rspFilter)
            return null;
        WritableMap map = Arguments.createMap();

        // From here on each field is copied only when set, so the JS side sees no key at all for
        // an unset sort, scene, direction, id, total, has_more, from or page direction.
        DeriveSortType sort = rspFilter.sort;
        if (null != sort) {
            map.putInt("sort", sort.getValue());
        }

        QuoteScene scene = rspFilter.scene;
        if (null != scene) {
            map.putInt("scene", scene.getValue());
        }

        SortDirection sd = rspFilter.sd;
        if (null != sd) {
            map.putInt("sd", sd.getValue());
        }

        ID id = rspFilter.id;
        if (null != id) {
            map.putMap("id", SecuProto.idToMap(id));
        }

        Integer total = rspFilter.total;
        if (null != total) {
            map.putInt("total", total);
        }

        Boolean has_more = rspFilter.has_more;
        if (null != has_more) {
            map.putBoolean("has_more", has_more);
        }

        Integer from = rspFilter.from;
        if (null != from) {
            map.putInt("from", from);
        }

        PageDirection pd = rspFilter.pd;
        if (null != pd) {
            map.putInt("pd", pd.getValue());
        }

        // derive_list follows the same rule: it is left out when null, and otherwise its quotes
        // are mapped in order through QuoteProto.quoteToMap.
        if (null != rspFilter.derive_list) {
            WritableArray array = Arguments.createArray();
            for (Quote quote : rspFilter.derive_list) {
                array.pushMap(QuoteProto.quoteToMap(quote));
            }
            map.putArray("derive_list", array);
        }

        return map;
    }

    //多排序
    public static WritableMap mulRankRspToMap(MultipleRankRsp rspRank) {
        if (null == rspRank)
            return null;
        WritableMap map = Arguments.createMap();
        // The array is created before the null check, so "responses" is always present, and a null
        // list gives an empty array. Each entry goes through rankRspToMap.
        WritableArray array = Arguments.createArray();
        List<RankRsp> responses = rspRank.responses;
        if (null != responses) {
            for (RankRsp rank : responses) {
                array.pushMap(rankRspToMap(rank));
            }
        }
        map.putArray("responses", array);
        return map;
    }

    /**
     * Builds one ranking map; it also converts each entry for mulRankRspToMap.
     */
    public static WritableMap rankRspToMap(RankRsp rspRank) {
        if (null == rspRank)
            return null;
        WritableMap map = Arguments.createMap();
        // Unlike the other fields, id here and industry_id below go to SecuProto.idToMap without a
        // null check, so their null handling rests with that method.
        map.putMap("id", SecuProto.idToMap(rspRank.id));

        RankSortType sort = rspRank.sort;
        if (null != sort) {
            map.putInt("sort", sort.getValue());
        }

        SortDirection sd = rspRank.sd;
        if (null != sd) {
            map.putInt("sd", sd.getValue());
        }

        QuoteScene scene = rspRank.scene;
        if (null != scene) {
            map.putInt("scene", scene.getValue());
        }

        Integer total = rspRank.total;
        if (null != total) {
            map.putInt("total", total);
        }

        Boolean has_more = rspRank.has_more;
        if (null != has_more) {
            map.putBoolean("has_more", has_more);
        }

        Integer from = rspRank.from;
        if (null != from) {
            map.putInt("from", from);
        }

        PageDirection pd = rspRank.pd;
        if (null != pd) {
            map.putInt("pd", pd.getValue());
        }

        // The data, ah_list and uh_list lists each go through their own RankProto converter,
        // keeping order, and each key is left out when its list is null.
        if (null != rspRank.data) {
            WritableArray array = Arguments.createArray();
            for (RankData data : rspRank.data) {
                array.pushMap(RankProto.rankDataToMap(data));
            }
            map.putArray("data", array);
        }

        Integer type = rspRank.type;
        if (null != type) {
            map.putInt("type", type);
        }

        map.putMap("industry_id", SecuProto.idToMap(rspRank.industry_id));

        Boolean delay = rspRank.delay;
        if (null != delay) {
            map.putBoolean("delay", delay);
        }


        if (null != rspRank.ah_list) {
            WritableArray array = Arguments.createArray();
            for (AHData data : rspRank.ah_list) {
                array.pushMap(RankProto.ahDataToMap(data));
            }
            map.putArray("ah_list", array);
        }

        if (null != rspRank.uh_list) {
            WritableArray array = Arguments.createArray();
            for (UHData data : rspRank.uh_list) {
                array.pushMap(RankProto.uhDataToMap(data));
            }
            map.putArray("uh_list", array);
        }

        Boolean uhdelay = rspRank.uhdelay;
        if (null != uhdelay) {
            map.putBoolean("uhdelay", uhdelay);
        }

        return map;
    }

    /**
     * The scinfo array is always written, empty when the response carries no list, and each entry
     * is mapped by QuoteProto.stockConnectInfoToMap.
     */
    public static WritableMap scInfoRspToMap(SCInfoRsp rspScinfo) {
        if (null == rspScinfo)
            return null;
        WritableMap map = Arguments.createMap();
        WritableArray array = Arguments.createArray();
        List<StockConnectInfo> scinfo = rspScinfo.scinfo;
        if (null != scinfo) {
            for (StockConnectInfo connectInfo : scinfo) {
                array.pushMap(QuoteProto.stockConnectInfoToMap(connectInfo));
            }
        }
        map.putArray("scinfo", array);
        return map;
    }

    /**
     * Each search result becomes a map holding only those of type, id and info that are set. The
     * results array is always present, empty when the list is null.
     */
    public static WritableMap scearchRspToMap(SearchRsp rspSearch, boolean include_results) {
        if (null == rspSearch)
            return null;
        WritableMap map = Arguments.createMap();
        WritableArray array = Arguments.createArray();
        List<SearchRsp.Result> results = rspSearch.results;
        if (null != results) {
            for (SearchRsp.Result result : results) {
                WritableMap res = Arguments.createMap();

                // type is written as its getValue int, while id and info are converted by
                // SecuProto.
                SearchType type = result.type;
                if (null != type) {
                    res.putInt("type", type.getValue());
                }

                ID id = result.id;
                if (null != id) {
                    res.putMap("id", SecuProto.idToMap(id));
                }

                Info info = result.info;
                if (null != info) {
                    res.putMap("info", SecuProto.infoToMap(info));
                }
                array.pushMap(res);
            }
        }
        map.putArray("results", array);

        return map;
    }
}
