/*
 * Converts quote-service wire objects (security IDs and info, live quotes, K-line bars, time-share
 * points, ticks and capital flows) into the app's cache and measurement models, and maps raw
 * integer codes back to the service's enums. Prices arrive as scaled longs: each converter gets a
 * power-of-ten divisor from scaleOf for the security's price base and divides every price field by
 * it, while ratios and percentages use fixed divisors of 100 or 10000. toQuoteSnapshot calls
 * toSecuDetail and itself for the lead constituents of an index or sector, and toSecuDetail calls
 * itself for linked securities. Every member is static and nothing is kept between calls.
 */
package app.net.tcp;

import android.text.TextUtils;

import app.cache.model.PageData;
import app.cache.request.PageRequest;
import model.measure.Measurement;
import model.measure.Packet;
import model.measure.Sample;
import model.measure.Stats;
import model.measure.Summary;
import model.measure.report.Batch;
import model.measure.report.Category;
import model.measure.report.Detail;
import model.measure.report.ExtendedBatch;
import model.measure.report.Group;
import model.measure.report.Header;
import model.measure.report.Item;
import model.measure.report.Point2;
import model.measure.report.SubGroup;
import app.security.Security;
import app.security.detail.ExtendedQuoteDetail;
import app.security.detail.IndexDetail;
import app.security.detail.OptionDetail;
import app.security.detail.QuoteDetail;
import app.security.detail.StockDetail;
import app.security.detail.WarrantDetail;

import com.gf.app.util.Logger;
import com.gf.mobile.common.Global;
import com.gf.mobile.model.domain.base.DomainData;

import gf.quote.api.client.DeriveSortType;
import gf.quote.api.client.SearchType;
import gf.quote.api.client.TSScene;
import gf.quote.common.PageDirection;
import gf.quote.common.SortDirection;
import gf.quote.object.market.Exchange;
import gf.quote.object.quote.CapFlowData;
import gf.quote.object.quote.CapFlowType;
import gf.quote.object.quote.KLineData;
import gf.quote.object.quote.KLineDirection;
import gf.quote.object.quote.KLineType;
import gf.quote.object.quote.OrderScene;
import gf.quote.object.quote.Position;
import gf.quote.object.quote.Quote;
import gf.quote.object.quote.QuoteData;
import gf.quote.object.quote.QuoteScene;
import gf.quote.object.quote.QuoteType;
import gf.quote.object.quote.RankSortType;
import gf.quote.object.quote.TSData;
import gf.quote.object.quote.TickData;
import gf.quote.object.secu.ID;
import gf.quote.object.secu.Info;
import gf.quote.object.secu.SecuType1;
import gf.quote.object.secu.SecuType2;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DomainDataUtil {
    private static final String TAG = "DomainDataUtil";
    /**
     * Divisors indexed by price base: base n maps to 10 to the power n, for bases 0 through 6.
     */
    private static final int[] SCALE_FACTORS = {1, 10, 100, 1000, 10000, 100000, 1000000};

    /**
     * Unboxes a possibly absent wire field, treating null as 0 so the converters can divide or
     * store it without their own null check.
     */
    public static long orZeroLong(Long source) {
        return source != null ? source.longValue() : 0;
    }

    /**
     * Each enum lookup in this class scans values() linearly and returns the first constant whose
     * wire value equals the code. This one falls back to EMPTY_DERIVE_SORT_TYPE for unknown codes,
     * so callers never get null.
     */
    public static DeriveSortType deriveSortTypeOf(int sortType) {
        Logger.logVerbose(TAG, "sortDirectionTranslate direct = " + sortType);
        for (DeriveSortType one: DeriveSortType.values()) {
            if (one.getValue() == sortType) {
                return one;
            }
        }
        return DeriveSortType.EMPTY_DERIVE_SORT_TYPE;
    }

    /**
     * Returns null for an unknown exchange code rather than a default. toSecuId passes that null
     * straight into the ID, and toSecuDetail treats an ID without an exchange as invalid.
     */
    public static Exchange exchangeOf(int exchange) {
        for (Exchange one : Exchange.values()) {
            if (one.getValue() == exchange) {
                return one;
            }
        }
        return null;
    }

    /**
     * Unknown codes map to KD_NONE, so the result is never null.
     */
    public static KLineDirection klineDirectionOf(int klineDir) {
        Logger.logVerbose(TAG, "klineDirectionTranslate type = " + klineDir);
        for (KLineDirection one : KLineDirection.values()) {
            if (one.getValue() == klineDir) {
                return one;
            }
        }
        return KLineDirection.KD_NONE;
    }

    /**
     * Returns null for an unmatched code; the caller must check before using it.
     */
    public static KLineType klineTypeOf(int klineType) {
        Logger.logVerbose(TAG, "klineTypeTranslate type = " + klineType);
        for (KLineType one : KLineType.values()) {
            if (one.getValue() == klineType) {
                return one;
            }
        }
        return null;
    }

    /**
     * Unmatched codes default to Split.
     */
    public static OrderScene orderSceneOf(int scene) {
        Logger.logVerbose(TAG, "CapFlowType type = " + scene);
        for (OrderScene one : OrderScene.values()) {
            if (one.getValue() == scene) {
                return one;
            }
        }
        return OrderScene.Split;
    }

    /**
     * Unmatched codes default to PD_NEXT.
     */
    public static PageDirection pageDirectionOf(int direct) {
        Logger.logVerbose(TAG, "pageDirectionTranslate direct = " + direct);
        for (PageDirection one: PageDirection.values()) {
            if (one.getValue() == direct) {
                return one;
            }
        }
        return PageDirection.PD_NEXT;
    }

    // Power-of-ten divisor for a price base; out-of-range bases fall back to 1.
    public static int scaleOf(int depth) {
        // Callers must pass a non-negative base, since only the upper bound is checked. Example:
        // base 2 gives 100, so a raw price of 12345 becomes 123.45; base 7 gives 1, leaving the
        // raw value unchanged.
        return depth > (SCALE_FACTORS.length - 1) ? SCALE_FACTORS[0] : SCALE_FACTORS[depth];
    }

    /**
     * Unmatched codes default to QS_FULL.
     */
    public static QuoteScene quoteSceneOf(int scene) {
        for (QuoteScene one : QuoteScene.values()) {
            if (one.getValue() == scene) {
                return one;
            }
        }
        return QuoteScene.QS_FULL;
    }

    /**
     * Returns null when no constant matches.
     */
    public static RankSortType rankSortTypeOf(int type) {
        Logger.logVerbose(TAG, "rankSortTypeTranslate sortType = " + type);
        for (RankSortType one : RankSortType.values()) {
            if (one.getValue() == type) {
                return one;
            }
        }
        return null;
    }

    /**
     * Returns null when no constant matches, so callers must handle an unknown search type.
     */
    public static SearchType searchTypeOf(int searchType) {
        for (SearchType one: SearchType.values()) {
            if (one.getValue() == searchType) {
                return one;
            }
        }
        return null;
    }

    /**
     * Returns null when no constant matches.
     */
    public static SecuType1 secuType1Of(int type) {
        for (SecuType1 one: SecuType1.values()) {
            if (one.getValue() == type) {
                return one;
            }
        }
        return  null;
    }

    /**
     * Returns null when no constant matches.
     */
    public static SecuType2 secuType2Of(int type) {
        for (SecuType2 one: SecuType2.values()) {
            if (one.getValue() == type) {
                return one;
            }
        }
        return null;
    }

    /**
     * Unknown directions default to SD_ASC.
     */
    public static SortDirection sortDirectionOf(int direct) {
        Logger.logVerbose(TAG, "sortDirectionTranslate direct = " + direct);
        for (SortDirection dir : SortDirection.values()) {
            if (dir.getValue() == direct) {
                return dir;
            }
        }
        return SortDirection.SD_ASC;
    }

    /**
     * Unknown scenes default to ONE_DAY.
     */
    public static TSScene tsSceneOf(int scene) {
        Logger.logVerbose(TAG, "TSScene type = " + scene);
        for (TSScene one : TSScene.values()) {
            if (one.getValue() == scene) {
                return one;
            }
        }
        return TSScene.ONE_DAY;
    }


    /**
     * Null-safe unboxing; a missing integer reads as 0.
     */
    public static int orZeroInt(Integer source) {
        return source != null ? source : 0;
    }

    /**
     * A missing flag reads as false.
     */
    public static boolean orFalse(Boolean source) {
        return source != null ? source : false;
    }

    /**
     * source must be non-null. An unknown exchange code leaves the ID's exchange null, because
     * exchangeOf returns null in that case.
     */
    public static ID toSecuId(Security source) {
        return new ID.Builder().exchange(exchangeOf(source.getExchange()))
                .code(source.getCode()).build();
    }

    /**
     * Produces one ID per element in input order; the array and its elements must be non-null.
     */
    public static List<ID> toSecuIds(Security[] sources) {
        List<ID> dests = new ArrayList<>();
        for (Security one: sources) {
            dests.add(toSecuId(one));
        }
        return dests;
    }

    /**
     * Unknown codes default to ONE_DAY.
     */
    public static CapFlowType capFlowTypeOf(int t) {
        Logger.logVerbose(TAG, "CapFlowType type = " + t);
        for (CapFlowType one : CapFlowType.values()) {
            if (one.getValue() == t) {
                return one;
            }
        }
        return CapFlowType.ONE_DAY;
    }

    /**
     * Builds a cache page for one security, returning null when the ID, its exchange or its code
     * is missing. Without info, only exchange and code are set. Otherwise at most one detail is
     * attached, chosen by the first non-null of stock, fund, bond, index and sector, in that
     * order; if all five are null, no detail is set.
     */
    public static PageData toSecuDetail(int depth, ID id, Info info) {
        if (id == null || id.exchange == null || TextUtils.isEmpty(id.code)) {
            return null;
        }
        PageData dest =
                new PageData(id.exchange.getValue(), id.code);
        if (info != null) {
            dest.setName(info.name);
            dest.setLabel(info.pinyin);
            if (info.connect_type != null) dest.setConnectType(info.connect_type);
            if (info.type1 != null) dest.setSecuType1(info.type1.getValue());
            if (info.type2 != null) dest.setSecuType2(info.type2.getValue());
            if (info.type3 != null) dest.setSecuType3(info.type3.getValue());
            // Per-share figures and price limits share the security's price base. For example,
            // depth 3 divides a raw 10500 into 10.5.
            double scaleFactor = scaleOf(depth);

            if (info.stock != null) {
                ExtendedQuoteDetail detail = new ExtendedQuoteDetail();
                detail.setObjectType("stock");
                detail.setFlagged(orFalse(info.stock.credit));
                // Recursive call for the linked security. It yields null when that ID is absent or
                // incomplete, so the source may be null.
                detail.setSource(toSecuDetail(depth, info.stock.ah_id, info.stock.ah_info));
                if (info.stock.hk_connect_type != null)
                    detail.setDepth(info.stock.hk_connect_type.getValue());
                detail.setOpen(orZeroLong(info.stock.eps) / scaleFactor);
                detail.setHigh(orZeroLong(info.stock.eps_exp) / scaleFactor);
                detail.setLow(orZeroLong(info.stock.bvps) / scaleFactor);
                // total and share are copied as raw counts, without scaling.
                detail.setStartTime(orZeroLong(info.stock.total));
                detail.setEndTime(orZeroLong(info.stock.share));
                if (info.stock.sector != null)
                    detail.setInterval(info.stock.sector.getValue());
                if (info.stock.currency != null)
                    detail.setIndex(info.stock.currency.getValue());
                // The lower limit goes into the price slot and the upper limit into the
                // change-rate slot, both divided by the price scale.
                detail.setPrice(orZeroLong(info.stock.price_low_limit) / scaleFactor);
                detail.setChangeRate(orZeroLong(info.stock.price_upper_limit) / scaleFactor);
                detail.setCount(orZeroInt(info.stock.trading_unit));

                dest.setQuoteDetail(detail);
                // The industry sector is resolved by the same recursion and may be null when its
                // ID is absent or incomplete.
                detail.setTarget(toSecuDetail(depth, info.stock.industry_sector_id,
                            info.stock.industry_sector_info));
            } else if (info.fund != null) {
                // Funds, like bonds below, copy only the credit flag, currency, price limits and
                // trading unit.
                QuoteDetail detail = new StockDetail();
                detail.setObjectType("fund");
                detail.setFlagged(orFalse(info.fund.credit));
                if (info.fund.currency != null)
                    detail.setIndex(info.fund.currency.getValue());
                detail.setPrice(orZeroLong(info.fund.price_low_limit) / scaleFactor);
                detail.setChangeRate(orZeroLong(info.fund.price_upper_limit) / scaleFactor);
                detail.setCount(orZeroInt(info.fund.trading_unit));

                dest.setQuoteDetail(detail);
            } else if (info.bond != null) {
                QuoteDetail detail = new IndexDetail();
                detail.setObjectType("bond");
                detail.setFlagged(orFalse(info.bond.credit));
                if (info.bond.currency != null)
                    detail.setIndex(info.bond.currency.getValue());
                detail.setPrice(orZeroLong(info.bond.price_low_limit) / scaleFactor);
                detail.setChangeRate(orZeroLong(info.bond.price_upper_limit) / scaleFactor);
                detail.setCount(orZeroInt(info.bond.trading_unit));

                dest.setQuoteDetail(detail);
            } else if (info.index != null) {
                // Index and sector entries carry only their object type; no other info fields are
                // copied.
                QuoteDetail detail = new WarrantDetail();
                detail.setObjectType("index");
                dest.setQuoteDetail(detail);
            } else if (info.sector != null) {
                QuoteDetail detail = new OptionDetail();
                detail.setObjectType("sector");
                dest.setQuoteDetail(detail);
            }
        }

        return dest;
    }

    /**
     * Converts a live quote into a Packet, scaling prices by the pricing base. A null source
     * yields an empty Packet rather than null. depth is not used for scaling here; it is only
     * forwarded unchanged to the lead constituents of an index or sector.
     */
    public static Packet toQuoteSnapshot(int depth, int pricing, QuoteData source) {
        double scaleFactor = scaleOf(pricing);
        Packet dest = new Packet();
        if (source == null) return dest;
        dest.setTimeStamp(orZeroInt(source.seq));
        dest.setTime(orZeroLong(source.time));
        if (source.type != null) dest.setKind(source.type.getValue());
        // now is set only when present, so an absent value keeps the Packet's own default. The
        // other prices fall back to 0 through orZeroLong.
        if (source.now != null) dest.setNow(orZeroLong(source.now) / scaleFactor);
        dest.setChange(orZeroLong(source.change) / scaleFactor);
        // Percentages arrive in hundredths: a raw roc of 1234 becomes 12.34. Amplitude below uses
        // the same rule.
        dest.setRoc(orZeroInt(source.roc) / 100.0);
        dest.setLua(orZeroLong(source.lut));
        if (source.darkmarket != null) dest.setDarkMarket(source.darkmarket);
        if (source.bmp != null) dest.setVisible(source.bmp);
        dest.setPreClose(orZeroLong(source.pclose) / scaleFactor);
        dest.setOpen(orZeroLong(source.open) / scaleFactor);
        dest.setHigh(orZeroLong(source.high) / scaleFactor);
        dest.setLow(orZeroLong(source.low) / scaleFactor);
        dest.setClose(orZeroLong(source.close) / scaleFactor);
        dest.setAmplitude(orZeroInt(source.amp) / 100.0);
        dest.setAverage(orZeroLong(source.avg) / scaleFactor);
        // Amount is divided by the price scale, while volume on the next line stays raw.
        dest.setAmount(orZeroLong(source.amount) / scaleFactor);
        dest.setVolume(orZeroLong(source.volume));
        if (source.trading_status != null) dest.setDepth(source.trading_status.getValue());
        if (source.market_status != null) dest.setMarketStatus(source.market_status.getValue());

        // At most one sub-record is attached, chosen by quote type. If the type is null or
        // unmatched, or its matching sub-object is absent, no base record is set.
        if (source.type == QuoteType.QT_STOCK) {
            if (source.stock != null) {
                SubGroup item = new SubGroup();
                item.setPositions(toPositions(scaleFactor, source.stock.position));
                item.setIn(orZeroLong(source.stock.in));
                item.setOut(orZeroLong(source.stock.out));
                // Valuation ratios use four implied decimals: a raw pe of 152300 becomes 15.23.
                // Absent values are skipped, so the record keeps its default instead of 0.
                if (source.stock.pe != null)
                    item.setPe(orZeroInt(source.stock.pe) / 10000.0);
                if (source.stock.pb != null)
                    item.setPb(orZeroInt(source.stock.pb) / 10000.0);
                if (source.stock.volume_ratio != null)
                    item.setVolumeRatio(orZeroInt(source.stock.volume_ratio) / 10000.0);
                if (source.stock.cittthan != null)
                    item.setCittRatio(orZeroInt(source.stock.cittthan) / 100.0);
                // cittdiff and the ask and bid sizes are passed through as-is, with no scaling or
                // null handling.
                item.setCittDiff(source.stock.cittdiff);
                item.setAskSize(source.stock.ask_size);
                item.setBidSize(source.stock.bid_size);
                item.setTurnoverRate(orZeroInt(source.stock.turnover_rate) / 100.0);

                dest.setBaseRecord(item);
            }
        } else if (source.type == QuoteType.QT_HKSTOCK) {
            if (source.hk_stock != null) {
                Header item = new Header();
                item.setPositions(toPositions(scaleFactor, source.hk_stock.position));
                item.setIn(orZeroLong(source.hk_stock.in));
                item.setOut(orZeroLong(source.hk_stock.out));
                if (source.hk_stock.pe != null)
                    item.setPe(orZeroInt(source.hk_stock.pe) / 10000.0);
                if (source.hk_stock.pb != null)
                    item.setPb(orZeroInt(source.hk_stock.pb) / 10000.0);
                if (source.hk_stock.volume_ratio != null)
                    item.setVolumeRatio(orZeroInt(source.hk_stock.volume_ratio) / 10000.0);
                if (source.hk_stock.cittthan != null)
                    item.setCittRatio(orZeroInt(source.hk_stock.cittthan) / 100.0);
                item.setCittDiff(source.hk_stock.cittdiff);
                item.setAskSize(source.hk_stock.ask_size);
                item.setBidSize(source.hk_stock.bid_size);
                item.setTurnoverRate(orZeroInt(source.hk_stock.turnover_rate) / 100.0);
                // Both auction blocks are optional. Their times and imbalance volume stay raw
                // while their prices are scaled, and an absent imbalance direction becomes 0.
                if (source.hk_stock.vcm != null)
                    item.setVcm(new Header.Options(
                            orZeroLong(source.hk_stock.vcm.start),
                            orZeroLong(source.hk_stock.vcm.end),
                            orZeroLong(source.hk_stock.vcm.upper_price) / scaleFactor,
                            orZeroLong(source.hk_stock.vcm.lower_price) / scaleFactor,
                            orZeroLong(source.hk_stock.vcm.ref_price) / scaleFactor));
                if (source.hk_stock.cas != null)
                    item.setCas(new Header.Config(
                            orZeroLong(source.hk_stock.cas.ref_price) / scaleFactor,
                            orZeroLong(source.hk_stock.cas.lower_price) / scaleFactor,
                            orZeroLong(source.hk_stock.cas.upper_price) / scaleFactor,
                            source.hk_stock.cas.imb_direction != null
                                    ? source.hk_stock.cas.imb_direction.getValue() : 0,
                            orZeroLong(source.hk_stock.cas.imb_volume)));
                dest.setBaseRecord(item);
            }
        } else if (source.type == QuoteType.QT_FUND) {
            if (source.fund != null) {
                Item item = new Item();
                item.setPositions(toPositions(scaleFactor, source.fund.position));
                item.setIn(orZeroLong(source.fund.in));
                item.setOut(orZeroLong(source.fund.out));
                if (source.fund.volume_ratio != null)
                    item.setVolumeRatio(orZeroInt(source.fund.volume_ratio) / 10000.0);
                if (source.fund.cittthan != null)
                    item.setCittRatio(orZeroInt(source.fund.cittthan) / 100.0);
                item.setCittDiff(source.fund.cittdiff);
                item.setAskSize(source.fund.ask_size);
                item.setBidSize(source.fund.bid_size);
                item.setTurnoverRate(orZeroInt(source.fund.turnover_rate) / 100.0);

                dest.setBaseRecord(item);
            }
        } else if (source.type == QuoteType.QT_BOND) {
            if (source.bond != null) {
                Detail item = new Detail();
                item.setPositions(toPositions(scaleFactor, source.bond.position));
                item.setIn(orZeroLong(source.bond.in));
                item.setOut(orZeroLong(source.bond.out));
                if (source.bond.volume_ratio != null)
                    item.setVolumeRatio(orZeroInt(source.bond.volume_ratio) / 10000.0);
                if (source.bond.cittthan != null)
                    item.setCittRatio(orZeroInt(source.bond.cittthan) / 100.0);
                item.setCittDiff(source.bond.cittdiff);
                item.setAskSize(source.bond.ask_size);
                item.setBidSize(source.bond.bid_size);
                item.setTurnoverRate(orZeroInt(source.bond.turnover_rate) / 100.0);
                item.setWap(orZeroLong(source.bond.WAP) /scaleFactor);
                // These two fields use a fixed divisor of 100 rather than the price scale.
                item.setWapCbp(orZeroLong(source.bond.WAPCBP) / 100.0);
                item.setPwap(orZeroLong(source.bond.PWAP) / scaleFactor);
                item.setPcbp(orZeroLong(source.bond.PCBP) / 100.0);

                dest.setBaseRecord(item);
            }
        } else if (source.type == QuoteType.QT_WARRANT) {
            if (source.warrant != null) {
                Category item = new Category();
                item.setPositions(toPositions(scaleFactor, source.warrant.position));
                item.setTurnoverRate(orZeroInt(source.warrant.turnover_rate) / 100.0);

                dest.setBaseRecord(item);
            }
        } else if (source.type == QuoteType.QT_US_SECU) {
            if (source.us != null){
                Group item = new Group();
                item.setPositions(toPositions(scaleFactor, source.us.position));
                item.setTurnoverRate(orZeroInt(source.us.turnover_rate) / 100.0);

                dest.setBaseRecord(item);
            }
        } else if (source.type == QuoteType.QT_INDEX) {
            if (source.index != null) {
                Batch item = new Batch();
                if (source.index.pe != null)
                    item.setPe(orZeroInt(source.index.pe) / 10000.0);
                if (source.index.pb != null)
                    item.setPb(orZeroInt(source.index.pb) / 10000.0);
                if (source.index.volume_ratio != null)
                    item.setVolumeRatio(orZeroInt(source.index.volume_ratio) / 10000.0);
                if (source.index.cittthan != null)
                    item.setCittRatio(orZeroInt(source.index.cittthan) / 100.0);
                item.setCittDiff(source.index.cittdiff);
                item.setAskSize(source.index.ask_size);
                item.setBidSize(source.index.bid_size);
                item.setRise(orZeroInt(source.index.rise));
                item.setDraw(orZeroInt(source.index.draw));
                item.setFall(orZeroInt(source.index.fall));
                // Each lead carries its own price base, which scales both its detail and its
                // nested snapshot independently of this index's pricing. An absent base becomes 0,
                // which gives a divisor of 1.
                List<PageRequest> points = new ArrayList<>();
                if (source.index.leads != null) {
                    for (Quote one : source.index.leads) {
                        PageRequest request = new PageRequest();
                        request.setPriority(orZeroInt(one.price_base));
                        // toSecuDetail may return null here when the lead's ID is incomplete, and
                        // the request is still added to the list.
                        request.setPageData(toSecuDetail(request.getPriority(), one.id, one.info));
                        request.setCacheInfo(toQuoteSnapshot(depth,
                                request.getPriority(), one.data));
                        points.add(request);
                    }
                }
                item.setPoints(points);

                dest.setBaseRecord(item);
            }
        } else if (source.type == QuoteType.QT_SECTOR) {
            if (source.sector != null) {
                ExtendedBatch item = new ExtendedBatch();
                if (source.sector.pe != null)
                    item.setPe(orZeroInt(source.sector.pe) / 10000.0);
                if (source.sector.pb != null)
                    item.setPb(orZeroInt(source.sector.pb) / 10000.0);
                if (source.sector.volume_ratio != null)
                    item.setVolumeRatio(orZeroInt(source.sector.volume_ratio) / 10000.0);
                if (source.sector.cittthan != null)
                    item.setCittRatio(orZeroInt(source.sector.cittthan) / 100.0);
                item.setCittDiff(source.sector.cittdiff);
                item.setAskSize(source.sector.ask_size);
                item.setBidSize(source.sector.bid_size);
                item.setTurnoverRate(orZeroInt(source.sector.turnover_rate) / 100.0);
                // Unlike the index branch, sectors also carry a turnover rate and an average index
                // scaled by the price base.
                item.setAvgIndex(orZeroLong(source.sector.avg_index) / scaleFactor);
                item.setRise(orZeroInt(source.sector.rise));
                item.setDraw(orZeroInt(source.sector.draw));
                item.setFall(orZeroInt(source.sector.fall));
                List<PageRequest> points = new ArrayList<>();
                if (source.sector.leads != null) {
                    for (Quote one : source.sector.leads) {
                        PageRequest request = new PageRequest();
                        request.setPriority(orZeroInt(one.price_base));
                        request.setPageData(toSecuDetail(request.getPriority(), one.id, one.info));
                        request.setCacheInfo(toQuoteSnapshot(depth,
                                request.getPriority(), one.data));
                        points.add(request);
                    }
                }
                item.setPoints(points);

                dest.setBaseRecord(item);
            }
        }

        return dest;
    }

    /**
     * Builds one Point2 per order-book level in source order; a null list gives an empty list,
     * never null. Prices are divided by scaleFactor, and sizes stay raw.
     */
    public static List<Point2> toPositions(double scaleFactor, List<Position> source) {
        List<Point2> positions = new ArrayList<>();
        if (source != null)
            for (Position one: source) {
                Point2 position = new Point2();
                position.setBidPrice(orZeroLong(one.bid) / scaleFactor);
                position.setBidSize(orZeroLong(one.bid_size));
                position.setAskPrice(orZeroLong(one.ask) / scaleFactor);
                position.setAskSize(orZeroLong(one.ask_size));
                positions.add(position);
            }
        return positions;
    }

    /**
     * Converts one K-line bar, and source must be non-null. Prices and amounts are divided by the
     * scale for depth, volumes stay raw, and roc and turnover are in hundredths.
     */
    public static Sample toKLineItem(int depth, KLineData source) {
        double scaleFactor = scaleOf(depth);
        Sample dest = new Sample();
        dest.setTimestamp(orZeroLong(source.time));
        dest.setPreClose(orZeroLong(source.pclose) / scaleFactor);
        dest.setOpen(orZeroLong(source.open) / scaleFactor);
        dest.setClose(orZeroLong(source.close) / scaleFactor);
        dest.setHigh(orZeroLong(source.high) / scaleFactor);
        dest.setLow(orZeroLong(source.low) / scaleFactor);
        dest.setAveragePrice(orZeroLong(source.avg) / scaleFactor);
        dest.setVolume(orZeroLong(source.volume));
        dest.setAmount(orZeroLong(source.amount) / scaleFactor);
        dest.setVolumeAfter(orZeroLong(source.volume_after));
        dest.setAmountAfter(orZeroLong(source.amount_after) / scaleFactor);
        dest.setChange(orZeroLong(source.change) / scaleFactor);
        dest.setRoc(orZeroInt(source.roc) / 100.0);
        dest.setTurnoverRate(orZeroInt(source.turnover_rate) / 100.0);

        return dest;
    }

    /**
     * Converts one time-share point, and source must be non-null.
     */
    public static Summary toTsItem(int depth, TSData source) {
        double scaleFactor = scaleOf(depth);
        Summary dest = new Summary();
        // Integer long division drops the last five digits of the raw time: 93000000 gives 930.
        dest.setMisses(orZeroLong(source.time) / 100000);
        dest.setPrevClose(orZeroLong(source.pclose) / scaleFactor);
        dest.setPrice(orZeroLong(source.price) / scaleFactor);
        // Both averages use a fixed six-decimal divisor regardless of depth, so a raw 12345678
        // becomes 12.345678.
        dest.setStockAvgPrice(orZeroLong(source.avg) / 1000000.0);
        dest.setHits(orZeroLong(source.volume));
        dest.setAmount(orZeroLong(source.amount) / scaleFactor);
        dest.setTurnover(orZeroLong(source.change) / scaleFactor);
        dest.setWeight(orZeroInt(source.roc) / 100.0);
        dest.setIndexAvgPrice(orZeroLong(source.avgIndex) / 1000000.0);

        return dest;
    }

    /**
     * Converts one trade tick, and source must be non-null. Only the price is scaled; an absent
     * direction leaves the Stats default.
     */
    public static Stats toTickItem(int depth, TickData source) {
        double scaleFactor = scaleOf(depth);
        Stats dest = new Stats();
        dest.setId(orZeroLong(source.id));
        dest.setTime(orZeroLong(source.time));
        if (source.direction != null)
            dest.setDirect(source.direction.getValue());
        dest.setPrice(orZeroLong(source.price) / scaleFactor);
        dest.setVolume(orZeroLong(source.volume));
        dest.setTick(orZeroInt(source.tick));

        return dest;
    }

    /**
     * Copies capital-flow totals without scaling. The six proportions are in hundredths, so a raw
     * 2550 becomes 25.5. source must be non-null.
     */
    public static Measurement toCapFlowItem(int depth, CapFlowData source) {
        scaleOf(depth);
        Measurement dest = new Measurement();
        dest.setTime(orZeroLong(source.time));
        dest.setTotal(orZeroLong(source.total));
        dest.setBin(orZeroLong(source.bin));
        dest.setMin(orZeroLong(source.min));
        dest.setSin(orZeroLong(source.sin));
        dest.setBout(orZeroLong(source.bout));
        dest.setMout(orZeroLong(source.mout));
        dest.setSout(orZeroLong(source.sout));
        dest.setNetBin(orZeroLong(source.netbin));
        dest.setNetMin(orZeroLong(source.netmin));
        dest.setNetSin(orZeroLong(source.netsin));
        dest.setIn(orZeroLong(source.in));
        dest.setOut(orZeroLong(source.out));
        dest.setNetIn(orZeroLong(source.netin));
        dest.setBinProp(orZeroInt(source.binprop) / 100.0);
        dest.setMinProp(orZeroInt(source.minprop) / 100.0);
        dest.setSinProp(orZeroInt(source.sinprop) / 100.0);
        dest.setBoutProp(orZeroInt(source.boutprop) / 100.0);
        dest.setMoutProp(orZeroInt(source.moutprop) / 100.0);
        dest.setSoutProp(orZeroInt(source.soutprop) / 100.0);

        return dest;
    }

    /**
     * Does nothing unless Global.LOG_OPEN is set; when it is, pairs must be non-null.
     */
    public static void logTimeLinks(String tag, DomainData pairs) {
        if (Global.LOG_OPEN) {
            String desc = "TimeLinks  " + pairs.key()
                    + " source: " + pairs.getSource()
                    + " error: " + pairs.getError();
            logTimeKeys(tag, desc, pairs.getTimeline());
        }
    }

    /**
     * Iterates only when Global.LOG_OPEN is set, visiting keys in ascending order because the map
     * is a TreeMap. keys must then be non-null.
     */
    public static void logTimeKeys(String tag, String msg, TreeMap<Long, String> keys){
        if (Global.LOG_OPEN) {
            long pre = 0L;
            for (Long key : keys.keySet()) {
                if (pre != 0) {
                    key.longValue();
                }

                pre = key;
            }
        }
    }
}
