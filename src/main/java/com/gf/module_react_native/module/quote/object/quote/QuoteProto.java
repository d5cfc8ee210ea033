/*
 * Converts quote objects from the gf.quote client library into React Native WritableMap and
 * WritableArray trees that can be passed across the JS bridge. The entry point is quoteToMap. It
 * writes the security id and info through SecuProto and hands the price data to quoteDataToMap.
 * That method sends each security kind (index, stock, HK stock, fund, bond, warrant, sector, US)
 * to its own converter, and those converters share helpers for order-book positions, broker queues
 * and auction or volatility blocks. Several per-kind converters call quoteToMap again for linked
 * quotes, so the output nests as deep as the input does. The class keeps no fields; the only
 * shared state it reads is the static broker lookup in BrokerManager.
 */
package com.gf.module_react_native.module.quote.object.quote;

import app.broker.BrokerEntry;
import app.broker.BrokerManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.gf.module_react_native.module.quote.object.secu.SecuProto;

import gf.quote.api.client.RTRsp;
import gf.quote.object.quote.BondQuoteData;
import gf.quote.object.quote.BrokerQueue;
import gf.quote.object.quote.CASInfo;
import gf.quote.object.quote.FundQuoteData;
import gf.quote.object.quote.HKStockQuoteData;
import gf.quote.object.quote.IEPInfo;
import gf.quote.object.quote.IndexQuoteData;
import gf.quote.object.quote.POSInfo;
import gf.quote.object.quote.Position;
import gf.quote.object.quote.Quote;
import gf.quote.object.quote.QuoteData;
import gf.quote.object.quote.SectorQuoteData;
import gf.quote.object.quote.StockConnectInfo;
import gf.quote.object.quote.StockQuoteData;
import gf.quote.object.quote.USSecuQuoteData;
import gf.quote.object.quote.VCMInfo;
import gf.quote.object.quote.WarrantQuoteData;
import gf.quote.object.secu.Info;

/**
 * Every method is static and needs no setup. Each JS key is the Java field name copied exactly, so
 * renaming a key here changes what the JS side has to read. Nullable fields are copied only when
 * set, so JS sees a missing key rather than 0 or false unless a method says otherwise.
 */
public class QuoteProto {

    /**
     * Returns null for null input, so quoteDataToMap can store the result under "bond" without
     * checking first. The nested blocks use the common* helpers, which take the shared VCMInfo and
     * CASInfo types. The HK stock converter uses vcmToMap and casToMap for its own nested types
     * instead.
     */
    public static WritableMap bondDataToMap(BondQuoteData bondQuoteData) {

        if (bondQuoteData == null) {
            return null;
        }

        WritableMap bondQuoteDataMap = Arguments.createMap();

        // A null or empty position list leaves the key out entirely; no empty array is written.
        // Fund, HK stock, stock, US and warrant data follow the same rule for their position
        // lists.
        if (bondQuoteData.position != null && bondQuoteData.position.size() > 0) {
            WritableArray positionArray = Arguments.createArray();
            for (Position position : bondQuoteData.position) {
                // positionToMap narrows each level's prices and sizes to ints, so every element of
                // this array carries integer values.
                positionArray.pushMap(positionToMap(position));
            }
            bondQuoteDataMap.putArray("position", positionArray);
        }

        // putDouble accepts any numeric wrapper that unboxes and widens to double. If a field such
        // as in or out holds a Long, it stays exact only up to 2^53 on its way to JS.
        if (bondQuoteData.in != null) {
            bondQuoteDataMap.putDouble("in", bondQuoteData.in);
        }
        if (bondQuoteData.out != null) {
            bondQuoteDataMap.putDouble("out", bondQuoteData.out);
        }
        if (bondQuoteData.cittdiff != null) {
            bondQuoteDataMap.putDouble("cittdiff", bondQuoteData.cittdiff);
        }
        if (bondQuoteData.cittthan != null) {
            // cittthan, turnover_rate and volume_ratio go through putInt, while the figures around
            // them go through putDouble. The put method chosen here fixes how each value arrives
            // in JS, so it must be kept in step with the field's Java type.
            bondQuoteDataMap.putInt("cittthan", bondQuoteData.cittthan);
        }
        if (bondQuoteData.turnover_rate != null) {
            bondQuoteDataMap.putInt("turnover_rate", bondQuoteData.turnover_rate);
        }
        if (bondQuoteData.volume_ratio != null) {
            bondQuoteDataMap.putInt("volume_ratio", bondQuoteData.volume_ratio);
        }
        if (bondQuoteData.bid_size != null) {
            bondQuoteDataMap.putDouble("bid_size", bondQuoteData.bid_size);
        }
        if (bondQuoteData.ask_size != null) {
            bondQuoteDataMap.putDouble("ask_size", bondQuoteData.ask_size);
        }
        // The four WAP and CBP figures appear only in bond data. fundDataToMap otherwise writes
        // the same keys and leaves these four out.
        if (bondQuoteData.WAP != null) {
            bondQuoteDataMap.putDouble("WAP", bondQuoteData.WAP);
        }
        if (bondQuoteData.WAPCBP != null) {
            bondQuoteDataMap.putDouble("WAPCBP", bondQuoteData.WAPCBP);
        }
        if (bondQuoteData.PWAP != null) {
            bondQuoteDataMap.putDouble("PWAP", bondQuoteData.PWAP);
        }
        if (bondQuoteData.PCBP != null) {
            bondQuoteDataMap.putDouble("PCBP", bondQuoteData.PCBP);
        }
        // The null check must come before the helper call. commonVcmToMap, commonCasToMap,
        // brokerQueueToMap, commonPosToMap and commonIEPInfoToMap all read fields of their
        // argument without testing it for null.
        if (bondQuoteData.vcm != null) {
            bondQuoteDataMap.putMap("vcm", commonVcmToMap(bondQuoteData.vcm));
        }
        if (bondQuoteData.cas != null) {
            bondQuoteDataMap.putMap("cas", commonCasToMap(bondQuoteData.cas));
        }
        if (bondQuoteData.bq_bid != null) {
            // bq_bid and bq_ask go through the same helper. Each entry's type still comes from the
            // low bit of its own packed value, not from the key its queue is stored under.
            bondQuoteDataMap.putMap("bq_bid", brokerQueueToMap(bondQuoteData.bq_bid));
        }
        if (bondQuoteData.bq_ask != null) {
            bondQuoteDataMap.putMap("bq_ask", brokerQueueToMap(bondQuoteData.bq_ask));
        }
        if (bondQuoteData.pos != null) {
            bondQuoteDataMap.putMap("pos", commonPosToMap(bondQuoteData.pos));
        }
        if (bondQuoteData.iep != null) {
            bondQuoteDataMap.putMap("iep", commonIEPInfoToMap(bondQuoteData.iep));
        }
        return bondQuoteDataMap;
    }

    /**
     * Precondition: brokerQueue must not be null, and every call site in this class checks that
     * first. bqmore is copied when present. Each packed integer in bqitem becomes a small map
     * holding type, item and a display name.
     */
    public static WritableMap brokerQueueToMap(BrokerQueue brokerQueue) {

        WritableMap bqMap = Arguments.createMap();

        if (brokerQueue.bqmore != null) {
            bqMap.putBoolean("bqmore", brokerQueue.bqmore);
        }

        // A null bqitem leaves the key out, but an empty bqitem still produces an empty "bqitem"
        // array. The position lists behave differently and are dropped when empty.
        if (brokerQueue.bqitem != null) {
            WritableArray bqArray = Arguments.createArray();
            // Entries are emitted in the order the queue holds them, so the JS array keeps the
            // same order.
            for (int bqItem : brokerQueue.bqitem) {
                // the low bit carries the side, the remaining bits the broker number
                int brokerNo = bqItem >> 1;
                WritableMap bqItemMap = Arguments.createMap();
                // Worked example: for bqItem 2035, type = 2035 & 1 = 1 and item = 2035 >> 1 =
                // 1017. For 2034, type is 0 and item is also 1017. The shift is arithmetic, so -3
                // gives item -2 and type 1.
                bqItemMap.putInt("type", bqItem & 1);
                bqItemMap.putInt("item", brokerNo);

                // brokersByNo is a shared static lookup keyed by the decimal string of the broker
                // number, so the int is turned into that string first. If no entry matches, the
                // number itself (for example "1017") stays as the name.
                String brokerName = String.valueOf(brokerNo);
                BrokerEntry broker = BrokerManager.brokersByNo.get(brokerName);
                if (null != broker) {
                    brokerName = broker.getName();
                }
                bqItemMap.putString("name", brokerName);
                bqArray.pushMap(bqItemMap);
            }
            bqMap.putArray("bqitem", bqArray);
        }
        return bqMap;
    }

    /**
     * Writes the same five keys as commonCasToMap, but for the HK-specific nested CASInfo type;
     * only hkStockQuoteDataToMap calls it. The argument must not be null. Any change to the key
     * set belongs in both methods, so that cas has the same shape for every security kind.
     */
    public static WritableMap casToMap(HKStockQuoteData.CASInfo casInfo) {

        WritableMap casInfoMap = Arguments.createMap();

        if (casInfo.ref_price != null) {
            casInfoMap.putDouble("ref_price", casInfo.ref_price);
        }
        if (casInfo.lower_price != null) {
            casInfoMap.putDouble("lower_price", casInfo.lower_price);
        }
        if (casInfo.upper_price != null) {
            casInfoMap.putDouble("upper_price", casInfo.upper_price);
        }

        // imb_direction is sent as the integer code from getValue(), not as a name, so JS compares
        // numbers. The same applies to type, trading_status, market_status, scm and wt elsewhere
        // in this class.
        if (casInfo.imb_direction != null) {
            casInfoMap.putInt("imb_direction", casInfo.imb_direction.getValue());
        }
        if (casInfo.imb_volume != null) {
            casInfoMap.putDouble("imb_volume", casInfo.imb_volume);
        }
        return casInfoMap;
    }

    /**
     * Converts the shared CASInfo used by bond and fund data. Its output keys match casToMap, so
     * JS can read cas the same way whatever the security kind.
     */
    public static WritableMap commonCasToMap(CASInfo casInfo) {

        WritableMap casInfoMap = Arguments.createMap();

        if (casInfo.ref_price != null) {
            casInfoMap.putDouble("ref_price", casInfo.ref_price);
        }
        if (casInfo.lower_price != null) {
            casInfoMap.putDouble("lower_price", casInfo.lower_price);
        }
        if (casInfo.upper_price != null) {
            casInfoMap.putDouble("upper_price", casInfo.upper_price);
        }

        if (casInfo.imb_direction != null) {
            casInfoMap.putInt("imb_direction", casInfo.imb_direction.getValue());
        }
        if (casInfo.imb_volume != null) {
            casInfoMap.putDouble("imb_volume", casInfo.imb_volume);
        }
        return casInfoMap;
    }

    /**
     * Copies only ie_price and ie_vol. An IEPInfo with neither field set still produces an empty
     * map, which JS sees differently from the missing iep key written when iep itself is null.
     */
    public static WritableMap commonIEPInfoToMap(IEPInfo iepInfo) {
        WritableMap iepInfoMap = Arguments.createMap();

        if (iepInfo.ie_price != null) {
            iepInfoMap.putDouble("ie_price", iepInfo.ie_price);
        }

        if (iepInfo.ie_vol != null) {
            iepInfoMap.putDouble("ie_vol", iepInfo.ie_vol);
        }
        return iepInfoMap;
    }

    /**
     * POSInfo has separate ask and bid bounds instead of the single lower/upper pair in CASInfo
     * and VCMInfo. Its map therefore has five price keys plus the two imbalance keys. The argument
     * must not be null.
     */
    public static WritableMap commonPosToMap(POSInfo posInfo) {

        WritableMap posInfoMap = Arguments.createMap();

        if (posInfo.ref_price != null) {
            posInfoMap.putDouble("ref_price", posInfo.ref_price);
        }
        if (posInfo.ask_lower_price != null) {
            posInfoMap.putDouble("ask_lower_price", posInfo.ask_lower_price);
        }
        if (posInfo.ask_upper_price != null) {
            posInfoMap.putDouble("ask_upper_price", posInfo.ask_upper_price);
        }
        if (posInfo.bid_lower_price != null) {
            posInfoMap.putDouble("bid_lower_price", posInfo.bid_lower_price);
        }
        if (posInfo.bid_upper_price != null) {
            posInfoMap.putDouble("bid_upper_price", posInfo.bid_upper_price);
        }

        // As in the CAS helpers, the imbalance direction goes out as its getValue() code and the
        // volume as a double.
        if (posInfo.imb_direction != null) {
            posInfoMap.putInt("imb_direction", posInfo.imb_direction.getValue());
        }
        if (posInfo.imb_volume != null) {
            posInfoMap.putDouble("imb_volume", posInfo.imb_volume);
        }
        return posInfoMap;
    }

    /**
     * Mirrors vcmToMap key for key for the shared VCMInfo type used by bond and fund quotes. start
     * and end go through putDouble like the prices, so JS receives them as plain numbers.
     */
    public static WritableMap commonVcmToMap(VCMInfo vcmInfo) {
        WritableMap vcmInfoMap = Arguments.createMap();

        if (vcmInfo.ref_price != null) {
            vcmInfoMap.putDouble("ref_price", vcmInfo.ref_price);
        }
        if (vcmInfo.lower_price != null) {
            vcmInfoMap.putDouble("lower_price", vcmInfo.lower_price);
        }
        if (vcmInfo.upper_price != null) {
            vcmInfoMap.putDouble("upper_price", vcmInfo.upper_price);
        }
        if (vcmInfo.start != null) {
            vcmInfoMap.putDouble("start", vcmInfo.start);
        }
        if (vcmInfo.end != null) {
            vcmInfoMap.putDouble("end", vcmInfo.end);
        }
        return vcmInfoMap;
    }

    /**
     * Builds the same map as bondDataToMap except for the WAP, WAPCBP, PWAP and PCBP keys. A
     * common field added to one of the two converters has to be added to the other for fund and
     * bond quotes to keep the same shape.
     */
    public static WritableMap fundDataToMap(FundQuoteData fundQuoteData) {

        if (fundQuoteData == null) {
            return null;
        }

        WritableMap fundQuoteDataMap = Arguments.createMap();

        if (null != fundQuoteData.position && fundQuoteData.position.size() > 0) {
            WritableArray fundPositionArray = Arguments.createArray();
            for (Position position : fundQuoteData.position) {
                fundPositionArray.pushMap(positionToMap(position));
            }
            fundQuoteDataMap.putArray("position", fundPositionArray);
        }

        if (fundQuoteData.in != null) {
            fundQuoteDataMap.putDouble("in", fundQuoteData.in);
        }
        if (fundQuoteData.out != null) {
            fundQuoteDataMap.putDouble("out", fundQuoteData.out);
        }
        if (fundQuoteData.cittdiff != null) {
            fundQuoteDataMap.putDouble("cittdiff", fundQuoteData.cittdiff);
        }
        if (fundQuoteData.cittthan != null) {
            fundQuoteDataMap.putInt("cittthan", fundQuoteData.cittthan);
        }
        if (fundQuoteData.turnover_rate != null) {
            fundQuoteDataMap.putInt("turnover_rate", fundQuoteData.turnover_rate);
        }
        if (fundQuoteData.volume_ratio != null) {
            fundQuoteDataMap.putInt("volume_ratio", fundQuoteData.volume_ratio);
        }
        if (fundQuoteData.bid_size != null) {
            fundQuoteDataMap.putDouble("bid_size", fundQuoteData.bid_size);
        }
        if (fundQuoteData.ask_size != null) {
            fundQuoteDataMap.putDouble("ask_size", fundQuoteData.ask_size);
        }
        // Fund data uses the shared nested types, so the common helpers apply here, the same as
        // for bonds.
        if (fundQuoteData.vcm != null) {
            fundQuoteDataMap.putMap("vcm", commonVcmToMap(fundQuoteData.vcm));
        }
        if (fundQuoteData.cas != null) {
            fundQuoteDataMap.putMap("cas", commonCasToMap(fundQuoteData.cas));
        }
        if (fundQuoteData.bq_bid != null) {
            fundQuoteDataMap.putMap("bq_bid", brokerQueueToMap(fundQuoteData.bq_bid));
        }
        if (fundQuoteData.bq_ask != null) {
            fundQuoteDataMap.putMap("bq_ask", brokerQueueToMap(fundQuoteData.bq_ask));
        }
        if (fundQuoteData.pos != null) {
            fundQuoteDataMap.putMap("pos", commonPosToMap(fundQuoteData.pos));
        }
        if (fundQuoteData.iep != null) {
            fundQuoteDataMap.putMap("iep", commonIEPInfoToMap(fundQuoteData.iep));
        }
        return fundQuoteDataMap;
    }

    /**
     * Besides the fields it shares with stockQuoteDataToMap, this adds nominal_price, trade_price,
     * the broker queues, the auction and volatility blocks, and two linked quotes. vcm and cas use
     * HK-specific nested types, so this method calls vcmToMap and casToMap. pos and iep use the
     * shared types and go through the common helpers.
     */
    public static WritableMap hkStockQuoteDataToMap(HKStockQuoteData hkStockQuoteData) {

        if (hkStockQuoteData == null) {
            return null;
        }

        WritableMap hkStockQuoteDataMap = Arguments.createMap();

        if (null != hkStockQuoteData.position && hkStockQuoteData.position.size() > 0) {
            WritableArray hkStockPositionArray = Arguments.createArray();
            for (Position position : hkStockQuoteData.position) {
                hkStockPositionArray.pushMap(positionToMap(position));
            }
            hkStockQuoteDataMap.putArray("position", hkStockPositionArray);
        }

        if (hkStockQuoteData.in != null) {
            hkStockQuoteDataMap.putDouble("in", hkStockQuoteData.in);
        }
        if (hkStockQuoteData.out != null) {
            hkStockQuoteDataMap.putDouble("out", hkStockQuoteData.out);
        }
        if (hkStockQuoteData.pe != null) {
            hkStockQuoteDataMap.putInt("pe", hkStockQuoteData.pe);
        }
        if (hkStockQuoteData.pb != null) {
            hkStockQuoteDataMap.putInt("pb", hkStockQuoteData.pb);
        }
        if (hkStockQuoteData.cittdiff != null) {
            hkStockQuoteDataMap.putDouble("cittdiff", hkStockQuoteData.cittdiff);
        }
        if (hkStockQuoteData.cittthan != null) {
            hkStockQuoteDataMap.putInt("cittthan", hkStockQuoteData.cittthan);
        }
        if (hkStockQuoteData.turnover_rate != null) {
            hkStockQuoteDataMap.putInt("turnover_rate", hkStockQuoteData.turnover_rate);
        }
        if (hkStockQuoteData.nominal_price != null) {
            hkStockQuoteDataMap.putDouble("nominal_price", hkStockQuoteData.nominal_price);
        }
        if (hkStockQuoteData.trade_price != null) {
            hkStockQuoteDataMap.putDouble("trade_price", hkStockQuoteData.trade_price);
        }
        // hkStockQuoteData.vcm and .cas are HKStockQuoteData.VCMInfo and HKStockQuoteData.CASInfo,
        // not the shared classes, so the common helpers would not accept them.
        if (hkStockQuoteData.vcm != null) {
            hkStockQuoteDataMap.putMap("vcm", vcmToMap(hkStockQuoteData.vcm));
        }
        if (hkStockQuoteData.cas != null) {
            hkStockQuoteDataMap.putMap("cas", casToMap(hkStockQuoteData.cas));
        }
        if (hkStockQuoteData.volume_ratio != null) {
            hkStockQuoteDataMap.putInt("volume_ratio", hkStockQuoteData.volume_ratio);
        }
        if (hkStockQuoteData.bid_size != null) {
            hkStockQuoteDataMap.putDouble("bid_size", hkStockQuoteData.bid_size);
        }
        if (hkStockQuoteData.ask_size != null) {
            hkStockQuoteDataMap.putDouble("ask_size", hkStockQuoteData.ask_size);
        }
        if (hkStockQuoteData.circulation_value != null) {
            hkStockQuoteDataMap.putDouble("circulation_value", hkStockQuoteData.circulation_value);
        }
        if (hkStockQuoteData.premium != null) {
            hkStockQuoteDataMap.putInt("premium", hkStockQuoteData.premium);
        }
        // ah_quote is a full Quote, so quoteToMap writes its own id, info and data. If the linked
        // quote has linked quotes of its own, the map nests again; only the input limits the
        // depth.
        if (hkStockQuoteData.ah_quote != null) {
            hkStockQuoteDataMap.putMap("ah_quote", quoteToMap(hkStockQuoteData.ah_quote));
        }
        if (hkStockQuoteData.bq_bid != null) {
            hkStockQuoteDataMap.putMap("bq_bid", brokerQueueToMap(hkStockQuoteData.bq_bid));
        }
        if (hkStockQuoteData.bq_ask != null) {
            hkStockQuoteDataMap.putMap("bq_ask", brokerQueueToMap(hkStockQuoteData.bq_ask));
        }
        // uh_quote is handled the same way as ah_quote. premiumUH and premiumHA after it are plain
        // ints.
        if (hkStockQuoteData.uh_quote != null) {
            hkStockQuoteDataMap.putMap("uh_quote", quoteToMap(hkStockQuoteData.uh_quote));
        }
        if (hkStockQuoteData.premiumUH != null) {
            hkStockQuoteDataMap.putInt("premiumUH", hkStockQuoteData.premiumUH);
        }
        if (hkStockQuoteData.premiumHA != null) {
            hkStockQuoteDataMap.putInt("premiumHA", hkStockQuoteData.premiumHA);
        }
        if (hkStockQuoteData.pos != null) {
            hkStockQuoteDataMap.putMap("pos", commonPosToMap(hkStockQuoteData.pos));
        }
        if (hkStockQuoteData.iep != null) {
            hkStockQuoteDataMap.putMap("iep", commonIEPInfoToMap(hkStockQuoteData.iep));
        }
        return hkStockQuoteDataMap;
    }

    /**
     * Index data has no order-book positions. It reports rise, draw and fall counts, a leads list
     * of full quotes, and a few ratios. Returns null for null input so quoteDataToMap can store
     * the result directly.
     */
    public static WritableMap indexQuoteDataToMap(IndexQuoteData indexQuoteData) {

        if (indexQuoteData == null) {
            return null;
        }

        WritableMap indexQuoteDataMap = Arguments.createMap();

        if (indexQuoteData.rise != null) {
            indexQuoteDataMap.putInt("rise", indexQuoteData.rise);
        }
        if (indexQuoteData.draw != null) {
            indexQuoteDataMap.putInt("draw", indexQuoteData.draw);
        }
        if (indexQuoteData.fall != null) {
            indexQuoteDataMap.putInt("fall", indexQuoteData.fall);
        }
        // Each lead goes through the one-argument quoteToMap and keeps its list position. A null
        // or empty leads list leaves the key out.
        if (indexQuoteData.leads != null && indexQuoteData.leads.size() > 0) {
            WritableArray leadsArray = Arguments.createArray();
            for (Quote quote : indexQuoteData.leads) {
                leadsArray.pushMap(quoteToMap(quote));
            }
            indexQuoteDataMap.putArray("leads", leadsArray);
        }
        if (indexQuoteData.bid_size != null) {
            indexQuoteDataMap.putDouble("bid_size", indexQuoteData.bid_size);
        }
        if (indexQuoteData.ask_size != null) {
            indexQuoteDataMap.putDouble("ask_size", indexQuoteData.ask_size);
        }
        if (indexQuoteData.cittdiff != null) {
            indexQuoteDataMap.putDouble("cittdiff", indexQuoteData.cittdiff);
        }
        if (indexQuoteData.cittthan != null) {
            indexQuoteDataMap.putInt("cittthan", indexQuoteData.cittthan);
        }
        if (indexQuoteData.volume_ratio != null) {
            indexQuoteDataMap.putInt("volume_ratio", indexQuoteData.volume_ratio);
        }
        if (indexQuoteData.pe != null) {
            indexQuoteDataMap.putInt("pe", indexQuoteData.pe);
        }
        if (indexQuoteData.pb != null) {
            indexQuoteDataMap.putInt("pb", indexQuoteData.pb);
        }
        return indexQuoteDataMap;
    }

    /**
     * Returns null for null so the list loops can push the result without checking. bid, bid_size,
     * ask and ask_size pass through intValue(), which narrows whatever numeric wrapper they hold
     * to a 32-bit int. bid_num and ask_num are unboxed directly.
     */
    public static WritableMap positionToMap(Position position) {

        if (position == null) {
            return null;
        }

        WritableMap positionMap = Arguments.createMap();
        // For example, if bid held a Double 10.75, intValue() would send 10. If it held a Long
        // above 2147483647, the high bits would be dropped.
        if (position.bid != null) {
            positionMap.putInt("bid", position.bid.intValue());
        }
        if (position.bid_size != null) {
            positionMap.putInt("bid_size", position.bid_size.intValue());
        }
        if (position.ask != null) {
            positionMap.putInt("ask", position.ask.intValue());
        }
        if (position.ask_size != null) {
            positionMap.putInt("ask_size", position.ask_size.intValue());
        }
        if (position.bid_num != null) {
            positionMap.putInt("bid_num", position.bid_num);
        }
        if (position.ask_num != null) {
            positionMap.putInt("ask_num", position.ask_num);
        }

        return positionMap;
    }

    /**
     * Writes the fields common to every security kind, then attaches one sub-map per kind. Scalar
     * fields are skipped when null, with two exceptions: darkmarket is always written, and all
     * eight kind keys are always written.
     */
    public static WritableMap quoteDataToMap(QuoteData quoteData) {

        if (quoteData == null) {
            return null;
        }

        WritableMap quoteDataMap = Arguments.createMap();

        if (quoteData.seq != null) {
            quoteDataMap.putInt("seq", quoteData.seq);
        }

        if (quoteData.time != null) {
            quoteDataMap.putDouble("time", quoteData.time);
        }

        // The three enum-like fields type, trading_status and market_status are sent as their
        // getValue() integer codes.
        if (quoteData.type != null) {
            quoteDataMap.putInt("type", quoteData.type.getValue());
        }

        if (quoteData.pclose != null) {
            quoteDataMap.putDouble("pclose", quoteData.pclose);
        }

        if (quoteData.open != null) {
            quoteDataMap.putDouble("open", quoteData.open);
        }

        if (quoteData.now != null) {
            quoteDataMap.putDouble("now", quoteData.now);
        }

        if (quoteData.high != null) {
            quoteDataMap.putDouble("high", quoteData.high);
        }

        if (quoteData.low != null) {
            quoteDataMap.putDouble("low", quoteData.low);
        }

        if (quoteData.close != null) {
            quoteDataMap.putDouble("close", quoteData.close);
        }

        if (quoteData.change != null) {
            quoteDataMap.putDouble("change", quoteData.change);
        }

        if (quoteData.roc != null) {
            quoteDataMap.putInt("roc", quoteData.roc);
        }

        if (quoteData.amp != null) {
            quoteDataMap.putInt("amp", quoteData.amp);
        }

        if (quoteData.avg != null) {
            quoteDataMap.putDouble("avg", quoteData.avg);
        }

        if (quoteData.volume != null) {
            quoteDataMap.putDouble("volume", quoteData.volume);
        }

        if (quoteData.amount != null) {
            quoteDataMap.putDouble("amount", quoteData.amount);
        }

        if (quoteData.trading_status != null) {
            quoteDataMap.putInt("trading_status", quoteData.trading_status.getValue());
        }

        if (quoteData.market_status != null) {
            quoteDataMap.putInt("market_status", quoteData.market_status.getValue());
        }

        if (quoteData.open_price_time != null) {
            quoteDataMap.putDouble("open_price_time", quoteData.open_price_time);
        }

        // high_p1y and low_p1y are narrowed with intValue() and sent through putInt, while high
        // and low above go through putDouble. The two pairs can therefore arrive in JS in
        // different numeric forms.
        if (quoteData.high_p1y != null) {
            quoteDataMap.putInt("high_p1y", quoteData.high_p1y.intValue());
        }

        if (quoteData.low_p1y != null) {
            quoteDataMap.putInt("low_p1y", quoteData.low_p1y.intValue());
        }

        if (quoteData.accer != null) {
            quoteDataMap.putInt("accer", quoteData.accer);
        }

        if (quoteData.volume_after != null) {
            quoteDataMap.putDouble("volume_after", quoteData.volume_after);
        }

        if (quoteData.amount_after != null) {
            quoteDataMap.putDouble("amount_after", quoteData.amount_after);
        }

        // darkmarket is always present, so JS can treat it as a plain boolean; an unset flag
        // (null) becomes false. bmp has no such default and is left out when null.
        if (quoteData.darkmarket != null) {
            quoteDataMap.putBoolean("darkmarket", quoteData.darkmarket);
        } else {
            quoteDataMap.putBoolean("darkmarket", false);
        }

        if (quoteData.bmp != null) {
            quoteDataMap.putBoolean("bmp", quoteData.bmp);
        }

        // Each per-kind converter returns null for a missing block, so these eight keys are
        // written every time. Any kind the quote does not carry shows up as a null entry, not a
        // missing key, and JS has to test for null.
        quoteDataMap.putMap("index", indexQuoteDataToMap(quoteData.index));
        quoteDataMap.putMap("stock", stockQuoteDataToMap(quoteData.stock));
        quoteDataMap.putMap("hk_stock", hkStockQuoteDataToMap(quoteData.hk_stock));
        quoteDataMap.putMap("fund", fundDataToMap(quoteData.fund));
        quoteDataMap.putMap("bond", bondDataToMap(quoteData.bond));
        quoteDataMap.putMap("warrant", warrantDataToMap(quoteData.warrant));
        quoteDataMap.putMap("sector", sectorQuoteDataToMap(quoteData.sector));
        quoteDataMap.putMap("us", usSecuQuoteDataToMap(quoteData.us));

        // lut is narrowed with intValue() before putInt, the same way as high_p1y and low_p1y.
        if (quoteData.lut != null) {
            quoteDataMap.putInt("lut", quoteData.lut.intValue());
        }

        return quoteDataMap;
    }

    /**
     * Builds the same map as the one-argument quoteToMap below: id, then price_base, info, data,
     * flag and delay when they are set. Returns null for a null quote. Both overloads must be
     * changed together for their output to stay identical.
     */
    public static WritableMap quoteToMap(Quote quote, RTRsp response) {

        if (quote == null) {
            return null;
        }

        WritableMap quoteMap = Arguments.createMap();

        // id is written without a null check, so the map always has an id key holding whatever
        // SecuProto.idToMap returns for quote.id.
        quoteMap.putMap("id", SecuProto.idToMap(quote.id));

        if (quote.price_base != null) {
            quoteMap.putInt("price_base", quote.price_base);
        }
        Info info = quote.info;
        if (null != info) {
            quoteMap.putMap("info", SecuProto.infoToMap(info));
        }

        // data leads into quoteDataToMap and from there into every per-kind converter. This is
        // also where the recursion through linked quotes begins.
        if (quote.data != null) {
            quoteMap.putMap("data", quoteDataToMap(quote.data));
        }
        if (quote.flag != null) {
            quoteMap.putInt("flag", quote.flag);
        }
        if (quote.delay != null) {
            quoteMap.putBoolean("delay", quote.delay);
        }
        return quoteMap;
    }

    /**
     * Shaped like indexQuoteDataToMap, plus turnover_rate. Leads are full quotes converted through
     * quoteToMap, and a null or empty leads list leaves the key out. Returns null for null input.
     */
    public static WritableMap sectorQuoteDataToMap(SectorQuoteData sectorQuoteData) {

        if (sectorQuoteData == null) {
            return null;
        }

        WritableMap sectorQuoteDataMap = Arguments.createMap();
        if (sectorQuoteData.rise != null) {
            sectorQuoteDataMap.putInt("rise", sectorQuoteData.rise);
        }
        if (sectorQuoteData.draw != null) {
            sectorQuoteDataMap.putInt("draw", sectorQuoteData.draw);
        }
        if (sectorQuoteData.fall != null) {
            sectorQuoteDataMap.putInt("fall", sectorQuoteData.fall);
        }

        if (sectorQuoteData.leads != null && sectorQuoteData.leads.size() > 0) {
            WritableArray leadsArray = Arguments.createArray();
            for (Quote quote : sectorQuoteData.leads) {
                leadsArray.pushMap(QuoteProto.quoteToMap(quote));
            }
            sectorQuoteDataMap.putArray("leads", leadsArray);
        }

        if (sectorQuoteData.bid_size != null) {
            sectorQuoteDataMap.putDouble("bid_size", sectorQuoteData.bid_size);
        }
        if (sectorQuoteData.ask_size != null) {
            sectorQuoteDataMap.putDouble("ask_size", sectorQuoteData.ask_size);
        }
        if (sectorQuoteData.cittdiff != null) {
            sectorQuoteDataMap.putDouble("cittdiff", sectorQuoteData.cittdiff);
        }
        if (sectorQuoteData.cittthan != null) {
            sectorQuoteDataMap.putInt("cittthan", sectorQuoteData.cittthan);
        }
        if (sectorQuoteData.volume_ratio != null) {
            sectorQuoteDataMap.putInt("volume_ratio", sectorQuoteData.volume_ratio);
        }
        if (sectorQuoteData.turnover_rate != null) {
            sectorQuoteDataMap.putInt("turnover_rate", sectorQuoteData.turnover_rate);
        }
        if (sectorQuoteData.pe != null) {
            sectorQuoteDataMap.putInt("pe", sectorQuoteData.pe);
        }
        if (sectorQuoteData.pb != null) {
            sectorQuoteDataMap.putInt("pb", sectorQuoteData.pb);
        }
        return sectorQuoteDataMap;
    }

    /**
     * Returns null for null input. scm is sent as its getValue() code. The two timestamps
     * (dqb_time and time) and the dqb, buy, sell and buysell figures go out through putDouble.
     */
    public static WritableMap stockConnectInfoToMap(StockConnectInfo stockConnectInfo) {

        if (stockConnectInfo == null) {
            return null;
        }

        WritableMap stockConnectInfoMap = Arguments.createMap();
        if (stockConnectInfo.scm != null) {
            stockConnectInfoMap.putInt("scm", stockConnectInfo.scm.getValue());
        }
        if (stockConnectInfo.dqb_time != null) {
            stockConnectInfoMap.putDouble("dqb_time", stockConnectInfo.dqb_time);
        }
        if (stockConnectInfo.time != null) {
            stockConnectInfoMap.putDouble("time", stockConnectInfo.time);
        }
        if (stockConnectInfo.dqb != null) {
            stockConnectInfoMap.putDouble("dqb", stockConnectInfo.dqb);
        }
        if (stockConnectInfo.buy != null) {
            stockConnectInfoMap.putDouble("buy", stockConnectInfo.buy);
        }
        if (stockConnectInfo.sell != null) {
            stockConnectInfoMap.putDouble("sell", stockConnectInfo.sell);
        }
        if (stockConnectInfo.buysell != null) {
            stockConnectInfoMap.putDouble("buysell", stockConnectInfo.buysell);
        }
        return stockConnectInfoMap;
    }

    /**
     * Adds market_value, circulation_value, premium and ah_quote to the fields stock data shares
     * with the other kinds. Unlike hkStockQuoteDataToMap, it writes no broker queues, auction
     * blocks or nominal and trade prices.
     */
    public static WritableMap stockQuoteDataToMap(StockQuoteData stockQuoteData) {

        if (stockQuoteData == null) {
            return null;
        }

        WritableMap stockQuoteDataMap = Arguments.createMap();

        if (null != stockQuoteData.position && stockQuoteData.position.size() > 0) {
            WritableArray stockPositionArray = Arguments.createArray();
            for (Position position : stockQuoteData.position) {
                stockPositionArray.pushMap(positionToMap(position));
            }
            stockQuoteDataMap.putArray("position", stockPositionArray);
        }

        if (stockQuoteData.in != null) {
            stockQuoteDataMap.putDouble("in", stockQuoteData.in);
        }
        if (stockQuoteData.out != null) {
            stockQuoteDataMap.putDouble("out", stockQuoteData.out);
        }
        if (stockQuoteData.pe != null) {
            stockQuoteDataMap.putInt("pe", stockQuoteData.pe);
        }
        if (stockQuoteData.pb != null) {
            stockQuoteDataMap.putInt("pb", stockQuoteData.pb);
        }
        if (stockQuoteData.cittdiff != null) {
            stockQuoteDataMap.putDouble("cittdiff", stockQuoteData.cittdiff);
        }
        if (stockQuoteData.cittthan != null) {
            stockQuoteDataMap.putInt("cittthan", stockQuoteData.cittthan);
        }
        if (stockQuoteData.turnover_rate != null) {
            stockQuoteDataMap.putInt("turnover_rate", stockQuoteData.turnover_rate);
        }
        if (stockQuoteData.volume_ratio != null) {
            stockQuoteDataMap.putInt("volume_ratio", stockQuoteData.volume_ratio);
        }
        if (stockQuoteData.bid_size != null) {
            stockQuoteDataMap.putDouble("bid_size", stockQuoteData.bid_size);
        }
        if (stockQuoteData.ask_size != null) {
            stockQuoteDataMap.putDouble("ask_size", stockQuoteData.ask_size);
        }
        if (stockQuoteData.market_value != null) {
            stockQuoteDataMap.putDouble("market_value", stockQuoteData.market_value);
        }
        if (stockQuoteData.circulation_value != null) {
            stockQuoteDataMap.putDouble("circulation_value", stockQuoteData.circulation_value);
        }
        if (stockQuoteData.premium != null) {
            stockQuoteDataMap.putInt("premium", stockQuoteData.premium);
        }
        // The linked quote goes through the one-argument quoteToMap, so it carries a complete id,
        // info and data map of its own.
        if (stockQuoteData.ah_quote != null) {
            stockQuoteDataMap.putMap("ah_quote", quoteToMap(stockQuoteData.ah_quote));
        }
        return stockQuoteDataMap;
    }

    /**
     * Shaped like stockQuoteDataToMap, but with uh_quote and premiumUH where stock data has
     * ah_quote and premium. Returns null for null input.
     */
    public static WritableMap usSecuQuoteDataToMap(USSecuQuoteData usSecuQuoteData) {

        if (usSecuQuoteData == null) {
            return null;
        }

        WritableMap usSecuQuoteDataMap = Arguments.createMap();

        if (null != usSecuQuoteData.position && usSecuQuoteData.position.size() > 0) {
            WritableArray stockPositionArray = Arguments.createArray();
            for (Position position : usSecuQuoteData.position) {
                stockPositionArray.pushMap(positionToMap(position));
            }
            usSecuQuoteDataMap.putArray("position", stockPositionArray);
        }

        if (usSecuQuoteData.in != null) {
            usSecuQuoteDataMap.putDouble("in", usSecuQuoteData.in);
        }
        if (usSecuQuoteData.out != null) {
            usSecuQuoteDataMap.putDouble("out", usSecuQuoteData.out);
        }
        if (usSecuQuoteData.pe != null) {
            usSecuQuoteDataMap.putInt("pe", usSecuQuoteData.pe);
        }
        if (usSecuQuoteData.pb != null) {
            usSecuQuoteDataMap.putInt("pb", usSecuQuoteData.pb);
        }
        if (usSecuQuoteData.cittdiff != null) {
            usSecuQuoteDataMap.putDouble("cittdiff", usSecuQuoteData.cittdiff);
        }
        if (usSecuQuoteData.cittthan != null) {
            usSecuQuoteDataMap.putInt("cittthan", usSecuQuoteData.cittthan);
        }
        if (usSecuQuoteData.turnover_rate != null) {
            usSecuQuoteDataMap.putInt("turnover_rate", usSecuQuoteData.turnover_rate);
        }
        if (usSecuQuoteData.volume_ratio != null) {
            usSecuQuoteDataMap.putInt("volume_ratio", usSecuQuoteData.volume_ratio);
        }
        if (usSecuQuoteData.bid_size != null) {
            usSecuQuoteDataMap.putDouble("bid_size", usSecuQuoteData.bid_size);
        }
        if (usSecuQuoteData.ask_size != null) {
            usSecuQuoteDataMap.putDouble("ask_size", usSecuQuoteData.ask_size);
        }
        if (usSecuQuoteData.market_value != null) {
            usSecuQuoteDataMap.putDouble("market_value", usSecuQuoteData.market_value);
        }
        if (usSecuQuoteData.circulation_value != null) {
            usSecuQuoteDataMap.putDouble("circulation_value", usSecuQuoteData.circulation_value);
        }
        // uh_quote is converted recursively like the other linked quotes, so a US quote can nest a
        // full quote map one or more levels deep.
        if (usSecuQuoteData.uh_quote != null) {
            usSecuQuoteDataMap.putMap("uh_quote", QuoteProto.quoteToMap(usSecuQuoteData.uh_quote));
        }
        if (usSecuQuoteData.premiumUH != null) {
            usSecuQuoteDataMap.putInt("premiumUH", usSecuQuoteData.premiumUH);
        }
        return usSecuQuoteDataMap;
    }

    /**
     * The HK-specific counterpart of commonVcmToMap; only hkStockQuoteDataToMap calls it. The
     * argument must not be null. The keys match, so JS reads vcm the same way for every security
     * kind.
     */
    public static WritableMap vcmToMap(HKStockQuoteData.VCMInfo vcm) {

        WritableMap vcmInfoMap = Arguments.createMap();

        if (vcm.ref_price != null) {
            vcmInfoMap.putDouble("ref_price", vcm.ref_price);
        }
        if (vcm.lower_price != null) {
            vcmInfoMap.putDouble("lower_price", vcm.lower_price);
        }
        if (vcm.upper_price != null) {
            vcmInfoMap.putDouble("upper_price", vcm.upper_price);
        }
        if (vcm.start != null) {
            vcmInfoMap.putDouble("start", vcm.start);
        }
        if (vcm.end != null) {
            vcmInfoMap.putDouble("end", vcm.end);
        }
        return vcmInfoMap;
    }

    /**
     * Warrant data has no in/out or pe/pb fields. It writes the order-book positions, the warrant
     * figures as ints, the wt code, the broker queues and underling_quote, which is converted as a
     * full Quote.
     */
    public static WritableMap warrantDataToMap(WarrantQuoteData warrantQuoteData) {

        if (warrantQuoteData == null) {
            return null;
        }

        WritableMap warrantQuoteDataMap = Arguments.createMap();

        if (null != warrantQuoteData.position && warrantQuoteData.position.size() > 0) {
            WritableArray stockPositionArray = Arguments.createArray();
            for (Position position : warrantQuoteData.position) {
                stockPositionArray.pushMap(positionToMap(position));
            }
            warrantQuoteDataMap.putArray("position", stockPositionArray);
        }

        if (warrantQuoteData.turnover_rate != null) {
            warrantQuoteDataMap.putInt("turnover_rate", warrantQuoteData.turnover_rate);
        }
        // wt is an enum-like value and goes out as its getValue() integer code.
        if (warrantQuoteData.wt != null) {
            warrantQuoteDataMap.putInt("wt", warrantQuoteData.wt.getValue());
        }
        if (warrantQuoteData.premium != null) {
            warrantQuoteDataMap.putInt("premium", warrantQuoteData.premium);
        }
        if (warrantQuoteData.implied_volatility != null) {
            warrantQuoteDataMap.putInt("implied_volatility", warrantQuoteData.implied_volatility);
        }
        if (warrantQuoteData.delta != null) {
            warrantQuoteDataMap.putInt("delta", warrantQuoteData.delta);
        }
        if (warrantQuoteData.moneyness != null) {
            warrantQuoteDataMap.putInt("moneyness", warrantQuoteData.moneyness);
        }
        if (warrantQuoteData.gearing != null) {
            warrantQuoteDataMap.putInt("gearing", warrantQuoteData.gearing);
        }
        if (warrantQuoteData.effgearing != null) {
            warrantQuoteDataMap.putInt("effgearing", warrantQuoteData.effgearing);
        }
        if (warrantQuoteData.diff_ratio != null) {
            warrantQuoteDataMap.putInt("diff_ratio", warrantQuoteData.diff_ratio);
        }
        // The underlying security is a full Quote, so its map holds its own id, info and data. If
        // that data carries linked quotes, the nesting continues.
        if (warrantQuoteData.underling_quote != null) {
            warrantQuoteDataMap.putMap("underling_quote", quoteToMap(warrantQuoteData.underling_quote));
        }
        if (warrantQuoteData.bq_bid != null) {
            warrantQuoteDataMap.putMap("bq_bid", brokerQueueToMap(warrantQuoteData.bq_bid));
        }
        if (warrantQuoteData.bq_ask != null) {
            warrantQuoteDataMap.putMap("bq_ask", brokerQueueToMap(warrantQuoteData.bq_ask));
        }
        return warrantQuoteDataMap;
    }

    /**
     * This is the overload every nested converter in this class calls for linked quotes. Null in
     * gives null out. Otherwise id is always written, and price_base, info, data, flag and delay
     * appear only when set.
     */
    public static WritableMap quoteToMap(Quote quote) {

        if (quote == null) {
            return null;
        }

        WritableMap quoteMap = Arguments.createMap();

        quoteMap.putMap("id", SecuProto.idToMap(quote.id));

        if (quote.price_base != null) {
            quoteMap.putInt("price_base", quote.price_base);
        }
        // info goes through SecuProto.infoToMap only when present, so a quote without info has no
        // info key.
        if (quote.info != null) {
            quoteMap.putMap("info", SecuProto.infoToMap(quote.info));
        }
        if (quote.data != null) {
            quoteMap.putMap("data", quoteDataToMap(quote.data));
        }
        if (quote.flag != null) {
            quoteMap.putInt("flag", quote.flag);
        }
        if (quote.delay != null) {
            quoteMap.putBoolean("delay", quote.delay);
        }
        return quoteMap;
    }

}
