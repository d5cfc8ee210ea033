/*
 * Stand-in for the quote access server (the TCP quote server of the app's quote link): its market.
 * A small deterministic market of HKEX, SSE, SZSE, NASDAQ and NYSE securities. Every figure comes from a
 * short formula of the security's seed and its live price; replies are built from the request and this data.
 * Prices and amounts are raw integers (value * 10^price_base, as the client divides them); capital flows are
 * plain money; times are yyyyMMddHHmmssSSS decimals.
 */
package stubs.quote;

import com.squareup.wire.ByteString;

import gf.quote.api.client.*;
import gf.quote.common.*;
import gf.quote.object.market.*;
import gf.quote.object.quote.*;
import gf.quote.object.secu.*;
import gf.quote.api.client.Error;

import java.time.LocalDateTime;
import java.util.*;
import java.util.zip.CRC32;

final class QuoteMarket {

    static final int SECU_NOT_EXIST = 1000;
    /** Trading day of the market; the session opens at 09:30 and each price move is one more minute. */
    private static final LocalDateTime OPEN = LocalDateTime.of(2026, 12, 17, 9, 30);
    /** Bars older than this index predate an ex-rights day whose prices fell by EX_FACTOR. */
    private static final int EX_BAR = 30;
    private static final double EX_FACTOR = 0.9;
    private static final int SLOTS = 2;

    static final class Sec {
        final Exchange ex;
        final String code;
        final String[] names; // by LangType value - 1: CHN, CHI, ENG
        final String pinyin;
        final SecuType1 type1;
        final SecuType2 type2;
        final QuoteType qt;
        final int pb;
        final long pclose;
        final String underlying;
        final int seed;
        final List<TSData> ts = new ArrayList<>();
        final List<TickData> ticks = new ArrayList<>();
        long now, open, high, low, volume, amount;
        int seq;

        Sec(Exchange ex, String code, String chn, String chi, String eng, String pinyin, SecuType1 type1,
            SecuType2 type2, QuoteType qt, int pb, double pclose, String underlying) {
            this.ex = ex;
            this.code = code;
            this.names = new String[]{chn, chi, eng};
            this.pinyin = pinyin;
            this.type1 = type1;
            this.type2 = type2;
            this.qt = qt;
            this.pb = pb;
            this.pclose = Math.round(pclose * Math.pow(10, pb));
            this.underlying = underlying;
            this.seed = Math.abs(code.hashCode()) % 97 + 1;
            for (int m = 0; m < 30; m++) {
                trade(Math.round(this.pclose * (1 + 0.01 * Math.sin(m * 0.3 + seed))));
            }
        }

        int lot() {
            return ex == Exchange.HKEX ? 500 : ex == Exchange.SSE || ex == Exchange.SZSE ? 100 : 1;
        }

        long tick() {
            return (long) Math.pow(10, Math.max(0, pb - 2));
        }

        boolean isIndex() {
            return qt == QuoteType.QT_INDEX;
        }

        /** One traded minute at this price: a time-sharing point and a tick. */
        void trade(long price) {
            long vol = (long) lot() * (seed % 7 + 1) * (ts.size() % 5 + 1) * 10;
            TickDirection dir = ticks.isEmpty() || price >= now ? TickDirection.TD_BID : TickDirection.TD_ASK;
            if (ts.isEmpty()) {
                open = high = low = price;
            }
            now = price;
            high = Math.max(high, price);
            low = Math.min(low, price);
            volume += vol;
            amount += vol * price;
            seq++;
            long time = time(OPEN.plusMinutes(ts.size()));
            ts.add(new TSData.Builder().time(time).pclose(pclose).price(price)
                    .avg(Math.round(amount / (double) volume * 1e6 / Math.pow(10, pb))).volume(volume).amount(amount)
                    .change(price - pclose).roc(roc(price, pclose)).build());
            ticks.add(new TickData.Builder().id((long) ticks.size() + 1).time(time + 15000).price(price)
                    .volume(vol).direction(dir).tick(price > (ticks.isEmpty() ? pclose : ticks.get(ticks.size() - 1).price) ? 1 : 0)
                    .build());
        }
    }

    final List<Sec> secs = new ArrayList<>();

    QuoteMarket() {
        add(Exchange.HKEX, "00700", "海港科技", "海港科技", "Harbour Tech", "hgkj", SecuType1.ST_STOCK, SecuType2.ST_HK_SHARE, QuoteType.QT_HKSTOCK, 3, 380.0, null);
        add(Exchange.HKEX, "00005", "东方银行", "東方銀行", "Eastern Bank", "dfyh", SecuType1.ST_STOCK, SecuType2.ST_HK_SHARE, QuoteType.QT_HKSTOCK, 3, 65.5, null);
        add(Exchange.HKEX, "00388", "交易所控股", "交易所控股", "Exchange Holdings", "jyskg", SecuType1.ST_STOCK, SecuType2.ST_HK_SHARE, QuoteType.QT_HKSTOCK, 3, 300.2, null);
        add(Exchange.HKEX, "HKCI", "港股综合指数", "港股綜合指數", "HK Composite Index", "ggzhzs", SecuType1.ST_INDEX, SecuType2.ST_COMPOSITE_INDEX, QuoteType.QT_INDEX, 2, 19500.0, null);
        add(Exchange.HKEX, "12345", "海港科技认购证", "海港科技認購證", "Harbour Tech Call", "hgkjrgz", SecuType1.ST_WARRANT, SecuType2.ST_DW_CALL, QuoteType.QT_WARRANT, 3, 0.25, "00700");
        add(Exchange.HKEX, "67890", "海港科技牛证", "海港科技牛證", "Harbour Tech Bull", "hgkjnz", SecuType1.ST_WARRANT, SecuType2.ST_CBBC_BULL, QuoteType.QT_WARRANT, 3, 0.18, "00700");
        add(Exchange.SSE, "600000", "浦江银行", "浦江銀行", "Pujiang Bank", "pjyh", SecuType1.ST_STOCK, SecuType2.ST_A_SHARE, QuoteType.QT_STOCK, 2, 7.85, null);
        add(Exchange.SSE, "600519", "高原酒业", "高原酒業", "Plateau Spirits", "gyjy", SecuType1.ST_STOCK, SecuType2.ST_A_SHARE, QuoteType.QT_STOCK, 2, 1650.0, null);
        add(Exchange.SSE, "000001", "上证指数", "上證指數", "SSE Composite", "szzs", SecuType1.ST_INDEX, SecuType2.ST_COMPOSITE_INDEX, QuoteType.QT_INDEX, 2, 3100.0, null);
        add(Exchange.SZSE, "000001", "平川银行", "平川銀行", "Pingchuan Bank", "pcyh", SecuType1.ST_STOCK, SecuType2.ST_A_SHARE, QuoteType.QT_STOCK, 2, 11.2, null);
        add(Exchange.SZSE, "300750", "宁川电池", "寧川電池", "Ningchuan Battery", "ncdc", SecuType1.ST_STOCK, SecuType2.ST_A_SHARE, QuoteType.QT_STOCK, 2, 180.5, null);
        add(Exchange.SZSE, "399001", "深证成指", "深證成指", "SZSE Component", "szcz", SecuType1.ST_INDEX, SecuType2.ST_COMPONENT_INDEX, QuoteType.QT_INDEX, 2, 10000.0, null);
        add(Exchange.NASDAQ, "NVTX", "新视科技", "新視科技", "Newvista Tech", "xskj", SecuType1.ST_STOCK, SecuType2.ST2_NONE, QuoteType.QT_US_SECU, 4, 120.5, null);
        add(Exchange.NASDAQ, "CLDX", "云端数据", "雲端數據", "Cloudex Data", "ydsj", SecuType1.ST_STOCK, SecuType2.ST2_NONE, QuoteType.QT_US_SECU, 4, 56.3, null);
        add(Exchange.NYSE, "BKRS", "北岸能源", "北岸能源", "Bankshore Energy", "bany", SecuType1.ST_STOCK, SecuType2.ST2_NONE, QuoteType.QT_US_SECU, 4, 45.2, null);
    }

    private void add(Exchange ex, String code, String chn, String chi, String eng, String pinyin, SecuType1 t1,
                     SecuType2 t2, QuoteType qt, int pb, double pclose, String underlying) {
        secs.add(new Sec(ex, code, chn, chi, eng, pinyin, t1, t2, qt, pb, pclose, underlying));
    }

    Sec find(Exchange ex, String code) {
        for (Sec s : secs) {
            if (s.ex == ex && s.code.equals(code)) {
                return s;
            }
        }
        return null;
    }

    Sec find(ID id) {
        return id == null ? null : find(id.exchange, id.code);
    }

    // ---- formulas

    static long time(LocalDateTime t) {
        return ((((t.getYear() * 100L + t.getMonthValue()) * 100 + t.getDayOfMonth()) * 100 + t.getHour()) * 100
                + t.getMinute()) * 100000L + t.getSecond() * 1000L;
    }

    static int roc(long price, long base) {
        return base == 0 ? 0 : (int) Math.round((price - base) * 10000.0 / base);
    }

    private static Error error(int code, String desc) {
        return new Error.Builder().code(code).desc(desc).build();
    }

    static String name(Sec s, int lang) {
        return s.names[lang == LangType.LANG_CHI.getValue() ? 1 : lang == LangType.LANG_ENG.getValue() ? 2 : 0];
    }

    private static List<SecurityName> names(Sec s) {
        List<SecurityName> list = new ArrayList<>();
        for (LangType l : new LangType[]{LangType.LANG_CHN, LangType.LANG_CHI, LangType.LANG_ENG}) {
            list.add(new SecurityName.Builder().lang(l).name(s.names[l.getValue() - 1]).build());
        }
        return list;
    }

    static ID id(Sec s) {
        return new ID.Builder().exchange(s.ex).code(s.code).build();
    }

    Info info(Sec s, int lang) {
        Info.Builder b = new Info.Builder().name(name(s, lang)).pinyin(s.pinyin).type1(s.type1).type2(s.type2)
                .secu_names(names(s));
        if (s.type1 == SecuType1.ST_STOCK) {
            CurrencyType cur = s.ex == Exchange.HKEX ? CurrencyType.HKD
                    : s.ex == Exchange.SSE || s.ex == Exchange.SZSE ? CurrencyType.RMB : CurrencyType.USD;
            b.stock(new StockInfo.Builder().currency(cur).trading_unit(s.lot())
                    .total(1_000_000L * s.seed * 1000).share(800_000L * s.seed * 1000).build());
        }
        return b.build();
    }

    private static List<Position> positions(Sec s, int levels) {
        List<Position> list = new ArrayList<>();
        for (int i = 0; i < levels; i++) {
            long size = (long) s.lot() * (s.seed % 9 + 1) * (i + 2);
            list.add(new Position.Builder().bid(s.now - (i + 1) * s.tick()).bid_size(size)
                    .ask(s.now + (i + 1) * s.tick()).ask_size(size + s.lot()).build());
        }
        return list;
    }

    /** Capital flow figures of one day (or five): six shares of the amount whose proportions sum to 100%. */
    static CapFlowData capFlow(Sec s, int days) {
        long total = s.amount * days / (long) Math.pow(10, s.pb);
        int[] prop = {1700 + 100 * (s.seed % 5), 1500, 1200 + 50 * (s.seed % 3), 1600, 1400, 0};
        prop[5] = 10000 - prop[0] - prop[1] - prop[2] - prop[3] - prop[4];
        long[] v = new long[6];
        for (int i = 0; i < 6; i++) {
            v[i] = total * prop[i] / 10000;
        }
        long in = v[0] + v[1] + v[2], out = v[3] + v[4] + v[5];
        return new CapFlowData.Builder().time(time(OPEN.plusMinutes(s.ts.size() - 1))).total(total)
                .bin(v[0]).min(v[1]).sin(v[2]).bout(v[3]).mout(v[4]).sout(v[5])
                .netbin(v[0] - v[3]).netmin(v[1] - v[4]).netsin(v[2] - v[5]).in(in).out(out).netin(in - out)
                .binprop(prop[0]).minprop(prop[1]).sinprop(prop[2]).boutprop(prop[3]).moutprop(prop[4]).soutprop(prop[5])
                .build();
    }

    QuoteData quoteData(Sec s, QuoteScene scene, boolean bmp) {
        boolean full = scene == null || scene == QuoteScene.QS_FULL;
        int turnover = (int) (s.volume * 10000 / (800_000L * s.seed * 1000));
        QuoteData.Builder b = new QuoteData.Builder().seq(s.seq).time(time(OPEN.plusMinutes(s.ts.size() - 1)))
                .type(s.qt).pclose(s.pclose).open(s.open).now(s.now).high(s.high).low(s.low)
                .change(s.now - s.pclose).roc(roc(s.now, s.pclose)).amp(roc(s.high, s.pclose) - roc(s.low, s.pclose))
                .avg(s.amount / s.volume).volume(s.volume).amount(s.amount)
                .trading_status(TradingStatus.TS_NORMAL).market_status(MarketStatus.MS_TRADING)
                .lut(time(OPEN.plusMinutes(s.ts.size() - 1)));
        if (bmp) {
            b.bmp(true);
        }
        List<Position> pos = full ? positions(s, 5) : null;
        CapFlowData cap = capFlow(s, 1);
        if (s.qt == QuoteType.QT_STOCK) {
            b.stock(new StockQuoteData.Builder().position(pos).in(cap.in).out(cap.out).pe(150000 + 1000 * s.seed)
                    .pb(20000 + 100 * s.seed).turnover_rate(turnover).volume_ratio(10000 + 100 * (s.seed % 20)).build());
        } else if (s.qt == QuoteType.QT_HKSTOCK) {
            b.hk_stock(new HKStockQuoteData.Builder().position(pos).in(cap.in).out(cap.out).pe(120000 + 1000 * s.seed)
                    .pb(15000 + 100 * s.seed).turnover_rate(turnover).volume_ratio(10000 + 100 * (s.seed % 20)).build());
        } else if (s.qt == QuoteType.QT_US_SECU) {
            b.us(new USSecuQuoteData.Builder().position(pos).turnover_rate(turnover).build());
        } else if (s.qt == QuoteType.QT_WARRANT) {
            b.warrant(new WarrantQuoteData.Builder().position(pos).turnover_rate(turnover)
                    .premium(500 + 10 * s.seed).gearing(1000 + 10 * s.seed).effgearing(500 + 5 * s.seed).build());
        } else if (s.isIndex()) {
            int rise = 0, draw = 0, fall = 0;
            for (Sec o : secs) {
                if (o.ex == s.ex && o.type1 == SecuType1.ST_STOCK) {
                    if (o.now > o.pclose) rise++; else if (o.now < o.pclose) fall++; else draw++;
                }
            }
            b.index(new IndexQuoteData.Builder().rise(rise).draw(draw).fall(fall).build());
        }
        return b.build();
    }

    Quote quote(Sec s, QuoteScene scene, boolean bmp, int lang, boolean delay) {
        boolean full = scene == null || scene == QuoteScene.QS_FULL;
        return new Quote.Builder().id(id(s)).price_base(s.pb).info(full ? info(s, lang) : null)
                .data(quoteData(s, scene, bmp)).delay(delay).build();
    }

    // ---- K-lines: bar k = 0 is the current bar, k grows into the past

    /** Bar length by KLineType value: minutes for intraday types, else months (week and day: days). */
    private static final int[] BAR_MINUTES = {0, 1, 5, 10, 15, 30, 60, 0, 0, 0, 0, 0, 0, 120};
    private static final int[] BAR_MONTHS = {0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 3, 6, 12, 0};

    private static LocalDateTime barTime(KLineType type, int k, int minutes) {
        int v = type.getValue();
        LocalDateTime day = OPEN.toLocalDate().atStartOfDay();
        return BAR_MINUTES[v] > 0 ? OPEN.plusMinutes(minutes - (long) BAR_MINUTES[v] * k)
                : BAR_MONTHS[v] > 0 ? day.minusMonths((long) BAR_MONTHS[v] * k)
                : day.minusDays(type == KLineType.KT_WEEK ? 7L * k : k);
    }

    /** Close of bar k before adjustment (forward-adjusted level); bar 1 closes at the previous close. */
    private static double close(Sec s, int k) {
        return k == 0 ? s.now : s.pclose * (1 + 0.06 * (Math.sin((k + s.seed) * 0.37) - Math.sin((1 + s.seed) * 0.37)));
    }

    /** Price factor of bar k: raw prices (KD_NONE) are higher before the ex-rights bar, backward adjusts the later ones. */
    private static double factor(Sec s, int k, KLineDirection dir) {
        if (s.type1 != SecuType1.ST_STOCK || dir == KLineDirection.KD_FORWARD) {
            return 1;
        }
        return dir == KLineDirection.KD_BACKWARD || k > EX_BAR ? 1 / EX_FACTOR : 1;
    }

    /**
     * Bar prices here depend only on the security, the adjustment direction and k, not on the
     * K-line type, so a one-minute bar and a monthly bar with the same k get the same open, close,
     * high, low and volume, and only their times differ; a real quote server builds each period's
     * bars from the trades in that period.
     */
    static KLineData bar(Sec s, KLineType type, KLineDirection dir, int k) {
        double f = factor(s, k, dir);
        double close = close(s, k) * f;
        double pclose = close(s, k + 1) * factor(s, k + 1, dir);
        double open = k == 0 ? s.open * f : pclose * (1 + 0.003 * Math.sin(k + s.seed));
        double high = Math.max(open, close) * (1 + 0.004 * ((k + s.seed) % 3 + 1));
        double low = Math.min(open, close) * (1 - 0.004 * ((k * 7 + s.seed) % 3 + 1));
        if (k == 0) {
            high = Math.max(high, s.high * f);
            low = Math.min(low, s.low * f);
        }
        long vol = (long) s.lot() * (s.seed * 10 + 50 * ((k * 7 + s.seed) % 11 + 1));
        long c = Math.round(close), p = Math.round(pclose);
        return new KLineData.Builder().time(time(barTime(type, k, s.ts.size() - 1))).pclose(p).open(Math.round(open))
                .close(c).high(Math.round(high)).low(Math.round(low)).avg(Math.round((open + close) / 2))
                .volume(vol).amount(Math.round(vol * (open + close) / 2))
                .change(c - p).roc(roc(c, p)).turnover_rate((k * 13 + s.seed) % 300).build();
    }

    KLineRsp kline(KLineReq req) {
        Sec s = find(req.id);
        KLineType type = req.type != null ? req.type : KLineType.KT_DAY;
        KLineDirection dir = req.direction != null ? req.direction : KLineDirection.KD_NONE;
        long from = req.from != null ? req.from : 0;
        KLineRsp.Builder b = new KLineRsp.Builder().id(req.id).type(type).direction(dir).from(from).bmp(req.bmp);
        if (s == null) {
            return b.error(error(SECU_NOT_EXIST, "security not found")).build();
        }
        int count = req.count == null || req.count == 0 ? 100 : Math.min(Math.abs(req.count), 500);
        List<KLineData> bars = new ArrayList<>();
        for (int k = 0; k < count; k++) {
            KLineData bar = bar(s, type, dir, k);
            if (from > 0 && bar.time < from) {
                break;
            }
            bars.add(0, bar);
        }
        return b.price_base(s.pb).data(bars).build();
    }

    // ---- time-sharing, ticks

    TSRsp timeSharing(TSReq req) {
        Sec s = find(req.id);
        TSRsp.Builder b = new TSRsp.Builder().id(req.id).scene(req.scene != null ? req.scene : TSRsp.DEFAULT_SCENE)
                .bmp(req.bmp);
        if (s == null) {
            return b.error(error(SECU_NOT_EXIST, "security not found")).build();
        }
        int days = b.scene.getValue() == 1 ? 5 : b.scene.getValue() == 2 ? 2 : 1;
        List<TSData> points = new ArrayList<>();
        for (int d = days - 1; d > 0; d--) {
            long base = Math.round(s.pclose * (1 - 0.01 * d * Math.sin(d + s.seed)));
            for (int m = 0; m < 30; m++) {
                long price = Math.round(base * (1 + 0.01 * Math.sin(m * 0.3 + s.seed + d)));
                points.add(new TSData.Builder().time(time(OPEN.minusDays(d).plusMinutes(m))).pclose(base).price(price)
                        .avg(Math.round(base * 1e6 / Math.pow(10, s.pb))).volume((long) s.lot() * (m + 1) * 100)
                        .amount((long) s.lot() * (m + 1) * 100 * price).change(price - base).roc(roc(price, base)).build());
            }
        }
        points.addAll(s.ts);
        return b.price_base(s.pb).data(points).build();
    }

    static TickRsp ticks(Sec s, TickReq req) {
        long from = req.from != null ? req.from : 0;
        // A negative count (the client passes its page direction as the count) pages back.
        PageDirection pd = req.direction != null ? req.direction
                : req.count != null && req.count < 0 ? PageDirection.PD_PREV : PageDirection.PD_NEXT;
        TickRsp.Builder b = new TickRsp.Builder().id(req.id).from(from).direction(pd);
        if (s == null) {
            return b.error(error(SECU_NOT_EXIST, "security not found")).build();
        }
        int count = req.count == null || req.count == 0 ? 20 : Math.min(Math.abs(req.count), 200);
        List<TickData> sel = new ArrayList<>();
        for (TickData t : s.ticks) {
            if (from == 0 || (pd == PageDirection.PD_NEXT ? t.time > from : t.time < from)) {
                sel.add(t);
            }
        }
        boolean older = from == 0 || pd == PageDirection.PD_PREV;
        int size = sel.size();
        List<TickData> page = older ? sel.subList(Math.max(0, size - count), size) : sel.subList(0, Math.min(count, size));
        return b.price_base(s.pb).data(new ArrayList<>(page)).has_more(size > count).build();
    }

    // ---- ranks

    /** The sort field of a rank row, or null where this market has no such figure (then rows go by code). */
    private static Long rankValue(Sec s, RankSortType sort) {
        switch (sort) {
            case RST_NOW: return s.now;
            case RST_PCLOSE: return s.pclose;
            case RST_VOLUME: return s.volume;
            case RST_AMOUNT: case RST_TURNOVER: return s.amount;
            case RST_OPEN: return s.open;
            case RST_HIGH: return s.high;
            case RST_LOW: return s.low;
            case RST_CHANGE: return s.now - s.pclose;
            case RST_AMPLITUDE: return (long) roc(s.high, s.pclose) - roc(s.low, s.pclose);
            case RST_NET_INFLOW: return capFlow(s, 1).netin;
            case RST_IN: return capFlow(s, 1).in;
            case RST_OUT: return capFlow(s, 1).out;
            case RST_CHANGE_PCT: return (long) roc(s.now, s.pclose);
            default: return null;
        }
    }

    /** The members of a rank: the stocks (no indexes, no derivatives) of the request's exchange. */
    RankRsp rank(RankReq req, int lang) {
        RankSortType sort = req.sort != null ? req.sort : RankSortType.RST_CHANGE_PCT;
        SortDirection sd = req.sd != null ? req.sd : SortDirection.SD_DESC;
        QuoteScene scene = req.scene != null ? req.scene : QuoteScene.QS_MOBILE_BRIEF1;
        int from = req.from != null ? Math.max(0, req.from) : 0;
        int count = req.count == null || req.count <= 0 ? 20 : Math.min(req.count, 100);
        List<Sec> members = new ArrayList<>();
        for (Sec s : secs) {
            if ((req.id == null || req.id.exchange == null || s.ex == req.id.exchange) && s.type1 == SecuType1.ST_STOCK) {
                members.add(s);
            }
        }
        Comparator<Sec> cmp = rankValue(secs.get(0), sort) == null ? Comparator.comparing(s -> s.code)
                : Comparator.comparingLong(s -> rankValue(s, sort));
        members.sort(sd == SortDirection.SD_DESC ? cmp.reversed() : cmp);
        List<RankData> data = new ArrayList<>();
        for (int i = from; i < Math.min(members.size(), from + count); i++) {
            Sec s = members.get(i);
            data.add(new RankData.Builder().id(id(s)).info(info(s, lang)).price_base(s.pb)
                    .quote(quoteData(s, scene, Boolean.TRUE.equals(req.bmp))).accer((long) (s.seed % 50))
                    .net_inflow(capFlow(s, 1).netin).contribution(roc(s.now, s.pclose) / 10).build());
        }
        return new RankRsp.Builder().id(req.id != null ? req.id : new ID.Builder().code("").build()).sort(sort).sd(sd)
                .scene(scene).from(from).total(members.size()).has_more(from + count < members.size())
                .pd(req.pd).type(req.type).rf(req.rf).bmp(req.bmp).data(data).build();
    }

    MultipleRankRsp multipleRank(MultipleRankReq req, int lang) {
        List<RankRsp> list = new ArrayList<>();
        for (RankReq r : req.requests) {
            list.add(rank(r, lang));
        }
        return new MultipleRankRsp.Builder().responses(list).build();
    }

    // ---- capital flow, order book, stock connect

    CapFlowRsp capFlow(CapFlowReq req) {
        Sec s = find(req.id);
        CapFlowType type = req.type != null ? req.type : CapFlowType.ONE_DAY;
        CapFlowRsp.Builder b = new CapFlowRsp.Builder().id(req.id).type(type);
        if (s == null) {
            return b.error(error(SECU_NOT_EXIST, "security not found")).build();
        }
        return b.price_base(s.pb).capflow(capFlow(s, type == CapFlowType.FIVE_DAY ? 5 : 1)).build();
    }

    /** Ten price levels a side; Sum gives one entry a level, Split one entry an order. */
    static OrderData orderBook(Sec s, OrderScene scene) {
        List<List<Long>> price = Arrays.asList(new ArrayList<>(), new ArrayList<>());
        List<List<Long>> qty = Arrays.asList(new ArrayList<>(), new ArrayList<>());
        List<List<Integer>> num = Arrays.asList(new ArrayList<>(), new ArrayList<>());
        for (int side = 0; side < 2; side++) {
            for (int i = 0; i < 10; i++) {
                long p = side == 0 ? s.now - (i + 1) * s.tick() : s.now + (i + 1) * s.tick();
                int orders = 1 + (i + s.seed + side) % 5;
                long q = (long) s.lot() * orders * (s.seed % 4 + 1);
                for (int o = 0; o < (scene == OrderScene.Sum ? 1 : orders); o++) {
                    price.get(side).add(p);
                    qty.get(side).add(scene == OrderScene.Sum ? q : q / orders);
                    num.get(side).add(scene == OrderScene.Sum ? orders : 1);
                }
            }
        }
        return new OrderData.Builder().level(10).timestamp(time(OPEN.plusMinutes(s.ts.size() - 1)))
                .bid(new OrderEles.Builder().price(price.get(0)).qty(qty.get(0)).order_num(num.get(0)).build())
                .ask(new OrderEles.Builder().price(price.get(1)).qty(qty.get(1)).order_num(num.get(1)).build()).build();
    }

    OrdersRsp orders(OrdersReq req) {
        Sec s = find(req.id);
        OrderScene scene = req.scene != null ? req.scene : OrderScene.Split;
        OrdersRsp.Builder b = new OrdersRsp.Builder().id(req.id).scene(scene);
        if (s == null) {
            return b.error(error(SECU_NOT_EXIST, "security not found")).build();
        }
        return b.price_base(s.pb).data(ByteString.of(orderBook(s, scene).toByteArray())).build();
    }

    /** Daily quota use of each Stock Connect direction, from the traded amount of the target market. */
    SCInfoRsp scInfo(SCInfoReq req) {
        List<StockConnectMarket> markets = req.scm == null || req.scm.isEmpty()
                ? Arrays.asList(StockConnectMarket.SCM_HK2SH, StockConnectMarket.SCM_HK2SZ, StockConnectMarket.SCM_SH2HK,
                StockConnectMarket.SCM_SZ2HK) : req.scm;
        List<StockConnectInfo> list = new ArrayList<>();
        for (StockConnectMarket m : markets) {
            Exchange target = m == StockConnectMarket.SCM_HK2SH ? Exchange.SSE : m == StockConnectMarket.SCM_HK2SZ
                    ? Exchange.SZSE : m == StockConnectMarket.SCM_UNKNOWN ? null : Exchange.HKEX;
            long traded = 0;
            for (Sec s : secs) {
                if (s.ex == target && s.type1 == SecuType1.ST_STOCK) {
                    traded += s.amount / (long) Math.pow(10, s.pb);
                }
            }
            long total = target == Exchange.HKEX ? 42_000_000_000L : 52_000_000_000L;
            long buy = traded * 3 / 10, sell = traded / 4, dqb = total - (buy - sell);
            list.add(new StockConnectInfo.Builder().scm(m).time(time(OPEN.plusMinutes(30))).buy(buy).sell(sell)
                    .buysell(buy + sell).dq_total(total).dqb(dqb).rate((int) (dqb * 10000 / total)).build());
        }
        return new SCInfoRsp.Builder().scinfo(list).build();
    }

    // ---- derivatives, search, code list

    private static long deriveValue(Sec s, DeriveSortType sort) {
        switch (sort) {
            case DERIVE_TYPE: return s.type2.getValue();
            case PRICE: return s.now;
            case CHANGE: return s.now - s.pclose;
            case RATE_OF_CHANGE: return roc(s.now, s.pclose);
            case VOLUME: return s.volume;
            case AMOUNT: return s.amount;
            case PREMIUM: return 500 + 10 * s.seed;
            case GEARING: return 1000 + 10 * s.seed;
            case EFFGEARING: return 500 + 5 * s.seed;
            default: return Long.parseLong(s.code);
        }
    }

    DeriveFilterRsp deriveFilter(DeriveFilterReq req, int lang) {
        DeriveSortType sort = req.sort != null ? req.sort : DeriveSortType.DERIVE_CODE;
        SortDirection sd = req.sd != null ? req.sd : SortDirection.SD_ASC;
        QuoteScene scene = req.scene != null ? req.scene : QuoteScene.QS_MOBILE_BRIEF1;
        int from = req.from != null ? Math.max(0, req.from) : 0;
        int count = req.count == null || req.count <= 0 ? 20 : Math.min(req.count, 100);
        DeriveFilterRsp.Builder b = new DeriveFilterRsp.Builder().id(req.id).sort(sort).sd(sd).scene(scene).from(from)
                .pd(req.pd).bmp(req.bmp);
        Sec under = find(req.id);
        if (under == null) {
            return b.error(error(SECU_NOT_EXIST, "security not found")).build();
        }
        List<Sec> list = new ArrayList<>();
        for (Sec s : secs) {
            boolean ok = s.ex == under.ex && under.code.equals(s.underlying)
                    && (req.target_derive_type.isEmpty() || req.target_derive_type.contains(s.type2));
            for (DeriveOption o : req.filters) {
                long v = deriveValue(s, o.sort_type != null ? o.sort_type : DeriveSortType.DERIVE_CODE);
                ok &= (o.sort_min_bound == null || v >= o.sort_min_bound) && (o.sort_max_bound == null || v <= o.sort_max_bound);
            }
            if (ok) {
                list.add(s);
            }
        }
        Comparator<Sec> cmp = Comparator.comparingLong(s -> deriveValue(s, sort));
        list.sort(sd == SortDirection.SD_DESC ? cmp.reversed() : cmp);
        List<Quote> page = new ArrayList<>();
        for (int i = from; i < Math.min(list.size(), from + count); i++) {
            page.add(quote(list.get(i), scene, Boolean.TRUE.equals(req.bmp), lang, false));
        }
        return b.total(list.size()).has_more(from + count < list.size()).derive_list(page).build();
    }

    SearchRsp search(SearchReq req, int lang) {
        String key = req.keyword == null ? "" : req.keyword.trim().toLowerCase();
        int from = req.from != null ? Math.max(0, req.from) : 0;
        int count = req.count == null || req.count <= 0 ? 20 : Math.min(req.count, 100);
        List<SearchRsp.Result> hits = new ArrayList<>();
        for (Sec s : secs) {
            boolean match = s.code.toLowerCase().contains(key) || s.pinyin.contains(key);
            for (String n : s.names) {
                match |= n.toLowerCase().contains(key);
            }
            if (match && (req.exchange.isEmpty() || req.exchange.contains(s.ex))
                    && (req.secu_type.isEmpty() || req.secu_type.contains(s.type1))
                    && (req.type2.isEmpty() || req.type2.contains(s.type2))
                    && (req.type != SearchType.ST_SECU || !s.isIndex())) {
                hits.add(new SearchRsp.Result.Builder().type(req.type).id(id(s)).info(info(s, lang)).build());
            }
        }
        return new SearchRsp.Builder().keyword(req.keyword).length(hits.size()).offset(from)
                .results(new ArrayList<>(hits.subList(Math.min(from, hits.size()), Math.min(hits.size(), from + count))))
                .build();
    }

    private List<CodeListRsp.Secu> slotSecus(Exchange ex, int slot, int lang) {
        List<CodeListRsp.Secu> list = new ArrayList<>();
        int i = 0;
        for (Sec s : secs) {
            if (s.ex == ex && i++ % SLOTS + 1 == slot) {
                list.add(new CodeListRsp.Secu.Builder().code(s.code).name(name(s, lang)).pinyin(s.pinyin)
                        .type1(s.type1).type2(s.type2).secu_names(names(s)).build());
            }
        }
        return list;
    }

    /** Hash of a slot's contents in every language, so it changes only when the slot's securities change. */
    private int slotHash(Exchange ex, int slot) {
        CRC32 crc = new CRC32();
        for (CodeListRsp.Secu s : slotSecus(ex, slot, 0)) {
            crc.update((s.code + "|" + s.pinyin + "|" + s.type1 + "|" + s.type2 + "|" + s.secu_names).getBytes());
        }
        return (int) crc.getValue();
    }

    /** Sends only the slots whose hash differs from the client's (slot id = index + 1 in slot_hash). */
    CodeListRsp codeList(CodeListReq req, int lang) {
        List<CodeListRsp.MarketSlot> markets = new ArrayList<>();
        for (CodeListReq.MarketHash mh : req.markets) {
            List<CodeListRsp.Slot> slots = new ArrayList<>();
            for (int slot = 1; slot <= SLOTS; slot++) {
                List<CodeListRsp.Secu> secus = slotSecus(mh.exchange, slot, lang);
                int hash = slotHash(mh.exchange, slot);
                boolean known = mh.slot_hash.size() >= slot && mh.slot_hash.get(slot - 1) == hash;
                if (!secus.isEmpty() && !known) {
                    slots.add(new CodeListRsp.Slot.Builder().id(slot).hash(hash).secus(secus).build());
                }
            }
            markets.add(new CodeListRsp.MarketSlot.Builder().exchange(mh.exchange).override(mh.slot_hash.isEmpty())
                    .slots(slots).build());
        }
        return new CodeListRsp.Builder().markets(markets).build();
    }

    // ---- realtime

    RTRsp realtime(RTReq req, int lang, boolean delay) {
        Sec s = find(req.id);
        QuoteScene scene = req.scene != null ? req.scene : RTRsp.DEFAULT_SCENE;
        RTRsp.Builder b = new RTRsp.Builder().scene(scene).custom_flag(req.custom_flag);
        if (s == null) {
            return b.quote(new Quote.Builder().id(req.id).build()).error(error(SECU_NOT_EXIST, "security not found")).build();
        }
        if (Boolean.TRUE.equals(req.bmp)) {
            b.hosttime(time(OPEN.plusMinutes(s.ts.size() - 1)));
        }
        return b.quote(quote(s, scene, Boolean.TRUE.equals(req.bmp), lang, delay)).build();
    }

    RTBatchRsp realtimeBatch(RTBatchReq req, int lang, int level) {
        QuoteScene scene = req.scene != null ? req.scene : RTBatchRsp.DEFAULT_SCENE;
        List<Quote> quotes = new ArrayList<>();
        for (ID id : req.ids) {
            Sec s = find(id);
            if (s != null) {
                quotes.add(quote(s, scene, Boolean.TRUE.equals(req.bmp), lang, !QuoteServer.entitled(level, s)));
            }
        }
        RTBatchRsp.Builder b = new RTBatchRsp.Builder().scene(scene).custom_flag(req.custom_flag).quotes(quotes);
        if (Boolean.TRUE.equals(req.bmp)) {
            b.hosttime(time(OPEN));
        }
        return quotes.isEmpty() && !req.ids.isEmpty() ? b.error(error(SECU_NOT_EXIST, "security not found")).build() : b.build();
    }
}
