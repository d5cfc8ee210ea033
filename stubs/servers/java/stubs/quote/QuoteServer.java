/*
 * Stand-in for the quote access server: the TCP quote server that the app's quote link (app.net.tcp2,
 * app.quote.domain) connects to. It listens on 127.0.0.1 only, one thread per client (at most 16).
 *
 * Wire format (as the client code reads and writes it): each frame is a 4-byte big-endian length that counts
 * itself. The first frame is the handshake 0x00FF (cmd2 ver4 appId16 authCode16 uuid16 hw4 sw4 sys4 dev1 reserve);
 * the reply is cmd2 ver4 uuid16 result2 srvVer4 reserve4, then one TLV (count1, type1 = 1, len2 = 4, the
 * entitlement bitmask). Every later frame has a 16-byte header cmd2 sub2 seq4 result2 flag2 reserve4
 * (reserve[0] = LangType of the names) and a Wire body. Replies echo cmd, sub, seq and reserve; flag bit 0 marks
 * a zlib (Deflater) body, sent when the request set bit 0; flag bit 1 is echoed to a Level-2 signed-in session.
 * Heartbeat 254 -> 253. Pushes are cmd 3 (Push, seq 0, sub bit 1 = Level-2), notices cmd 4 (NoticePush).
 * Unknown command: result 5; unreadable body: result 1. Command table: see dispatch().
 */
package stubs.quote;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import gf.quote.access.proto.client.*;
import gf.quote.api.client.*;
import gf.quote.api.client.portfolio.*;
import gf.quote.object.market.*;
import gf.quote.object.quote.*;
import gf.quote.object.secu.*;

import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.Deflater;

public final class QuoteServer implements Closeable {

    /** AuthReq.type of the Level-2 sign-in. */
    public static final int LEVEL2_AUTH_TYPE = 510;
    private static final int MAX_CLIENTS = 16;
    private static final int MAX_FRAME = 1 << 20;
    private static final int SERVER_VERSION = 20171020;
    private static final Wire WIRE = new Wire();
    private static final String[] SCENES = {"full", "mobile_brf1", "desktop_brf1", "mobile_brf2"};
    private static final String[] KLINES = {"none", "m1", "m5", "m10", "m15", "m30", "m60", "d", "w", "mn1", "mn3", "mn6", "y", "m120"};
    private static final String[] DIRECTIONS = {"none", "fw", "bw"};
    private static final String[] CAPFLOWS = {"d", "5d"};

    private final ServerSocket server;
    private final Thread acceptor;
    private final Set<Conn> conns = ConcurrentHashMap.newKeySet();
    private final QuoteMarket market = new QuoteMarket();
    private final QuotePortfolio portfolio = new QuotePortfolio();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final AtomicInteger verdict = new AtomicInteger();
    private final AtomicInteger requests = new AtomicInteger();
    private volatile int entitlements = 0x04 | 0x08 | 0x10;
    private volatile boolean closed;

    private static final class User {
        final String token;
        final int level;
        volatile long expire;

        User(String token, int level, long expire) {
            this.token = token;
            this.level = level;
            this.expire = expire;
        }
    }

    /** A subscription: kind rt/ts/tk/kl/cap/order, the security, and scene / K-line type+direction / flow type. */
    private static final class Topic {
        final String kind;
        final QuoteMarket.Sec sec;
        final int a, b;

        Topic(String kind, QuoteMarket.Sec sec, int a, int b) {
            this.kind = kind;
            this.sec = sec;
            this.a = a;
            this.b = b;
        }

        /** The topic name as the client's SubscribeOutPacket spells it. */
        String name() {
            String base = "q." + kind + "." + (kind.equals("order") ? String.valueOf(sec.ex.getValue())
                    : sec.ex.name().toLowerCase()) + "." + sec.code;
            switch (kind) {
                case "rt": return base + "." + SCENES[a];
                case "kl": return base + "." + KLINES[a] + "." + DIRECTIONS[b];
                case "cap": return base + "." + CAPFLOWS[a];
                default: return base;
            }
        }
    }

    private QuoteServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByAddress(new byte[]{127, 0, 0, 1}));
        acceptor = new Thread(this::accept, "quote stand-in accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port (see getPort). */
    public static QuoteServer start(int port) throws IOException {
        return new QuoteServer(port);
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The address for the app's quote server list. */
    public String url() {
        return "tcp://127.0.0.1:" + getPort();
    }

    /** Entitlement bitmask of the handshake TLV (0x04 US, 0x08 HK, 0x10 A-share, 0x20/0x40/0x80 indexes, 0x100 TotalView). */
    public void setEntitlements(int bitmask) {
        entitlements = bitmask;
    }

    /** Lets userId sign in to Level-2 with token, with the given rights, for one day. */
    public void registerUser(String userId, String token, int level) {
        registerUser(userId, token, level, System.currentTimeMillis() / 1000 + 86400);
    }

    public void registerUser(String userId, String token, int level, long expireEpochSeconds) {
        users.put(userId, new User(token, level, expireEpochSeconds));
    }

    /** The next request (not a heartbeat) is answered with this header result and no body (2, 4, 6: server verdicts). */
    public void failNextRequest(int result) {
        verdict.set(result);
    }

    /** How many requests clients have sent (heartbeats not counted). */
    public int requests() {
        return requests.get();
    }

    /** Every topic some client is subscribed to. */
    public Set<String> topics() {
        Set<String> all = new HashSet<>();
        for (Conn c : conns) {
            all.addAll(c.topics.keySet());
        }
        return all;
    }

    /** Trades the security at price (one more minute, one tick) and pushes cmd 3 to each of its subscribers. */
    public void setPrice(Exchange exchange, String code, double price) {
        List<Object[]> pushes = new ArrayList<>();
        synchronized (market) {
            QuoteMarket.Sec s = market.find(exchange, code);
            if (s == null) {
                throw new IllegalArgumentException("no security " + exchange + " " + code);
            }
            s.trade(Math.round(price * Math.pow(10, s.pb)));
            for (Conn c : conns) {
                for (Map.Entry<String, Topic> e : c.topics.entrySet()) {
                    if (e.getValue().sec == s) {
                        pushes.add(new Object[]{c, new Push.Builder().topic(e.getKey())
                                .quote(Arrays.asList(push(c, e.getValue()))).build()});
                    }
                }
            }
        }
        for (Object[] p : pushes) {
            Conn c = (Conn) p[0];
            c.send(3, c.lv2 ? 2 : 0, 0, 0, 0, new byte[4], ((Message) p[1]).toByteArray());
        }
    }

    /** Takes the user's Level-2 right away: its sessions get notice cmd 4 (msgtype 3, status 0), sign-ins fail. */
    public void revokeLevel2(String userId) {
        User u = users.get(userId);
        if (u != null) {
            u.expire = 0;
        }
        byte[] notice = new NoticePush.Builder().msgtype(3).status(0).build().toByteArray();
        for (Conn c : conns) {
            if (userId.equals(c.user) && c.lv2) {
                c.lv2 = false;
                c.send(4, 0, 0, 0, 0, new byte[4], notice);
            }
        }
    }

    @Override
    public void close() {
        closed = true;
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) {
            c.close();
        }
        try {
            acceptor.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void accept() {
        while (!closed) {
            try {
                Socket s = server.accept();
                if (closed || conns.size() >= MAX_CLIENTS || !s.getInetAddress().isLoopbackAddress()) {
                    s.close();
                    continue;
                }
                Conn c = new Conn(s);
                conns.add(c);
                Thread t = new Thread(c, "quote stand-in client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (closed) {
                    return;
                }
            }
        }
    }

    /** Rights of a market: US 0x04, HK 0x08, A-share 0x10; an index needs the index bit (the market bit << 3). */
    static boolean entitled(int level, QuoteMarket.Sec s) {
        int bit = s.ex == Exchange.HKEX ? 0x08 : s.ex == Exchange.SSE || s.ex == Exchange.SZSE ? 0x10 : 0x04;
        return (level & (s.isIndex() ? bit << 3 : bit)) != 0;
    }

    private static int index(String[] names, String name) {
        return Arrays.asList(names).indexOf(name);
    }

    /** Reads a topic name as the client writes it; null when it names no security of this market. */
    private Topic parse(String name) {
        String[] p = name == null ? new String[0] : name.split("\\.");
        if (p.length < 4 || !p[0].equals("q")) {
            return null;
        }
        Exchange ex = null;
        for (Exchange e : Exchange.values()) {
            if (e.name().equalsIgnoreCase(p[2]) || String.valueOf(e.getValue()).equals(p[2])) {
                ex = e;
            }
        }
        QuoteMarket.Sec s = market.find(ex, p[3]);
        if (s == null) {
            return null;
        }
        switch (p[1] + p.length) {
            case "rt5": return index(SCENES, p[4]) < 0 ? null : new Topic("rt", s, index(SCENES, p[4]), 0);
            case "ts4": case "tk4": return new Topic(p[1], s, 0, 0);
            case "order4": return new Topic("order", s, OrderScene.Split.getValue(), 0);
            case "cap5": return index(CAPFLOWS, p[4]) < 0 ? null : new Topic("cap", s, index(CAPFLOWS, p[4]), 0);
            case "kl6": return index(KLINES, p[4]) < 1 || index(DIRECTIONS, p[5]) < 0 ? null
                    : new Topic("kl", s, index(KLINES, p[4]), index(DIRECTIONS, p[5]));
            default: return null;
        }
    }

    private QuotePush push(Conn c, Topic t) {
        QuoteMarket.Sec s = t.sec;
        ID id = QuoteMarket.id(s);
        QuotePush.Builder b = new QuotePush.Builder();
        switch (t.kind) {
            case "rt":
                QuoteScene scene = t.a == 0 ? QuoteScene.QS_FULL : t.a == 1 ? QuoteScene.QS_MOBILE_BRIEF1
                        : t.a == 2 ? QuoteScene.QS_DESKTOP_BRIEF1 : QuoteScene.QS_MOBILE_BRIEF2;
                return b.type(PushType.RT).rt(new RTPush.Builder().scene(scene)
                        .quote(market.quote(s, scene, false, c.lang, !entitled(c.level(), s))).build()).build();
            case "ts":
                return b.type(PushType.TS).ts(new TSPush.Builder().id(id).price_base(s.pb)
                        .data(s.ts.get(s.ts.size() - 1)).build()).build();
            case "tk":
                return b.type(PushType.TK).tk(new TKPush.Builder().id(id).price_base(s.pb)
                        .data(s.ticks.get(s.ticks.size() - 1)).build()).build();
            case "kl":
                KLineType type = KLineType.values()[t.a];
                KLineDirection dir = KLineDirection.values()[t.b];
                return b.type(PushType.KL).kl(new KLPush.Builder().id(id).type(type).direction(dir).price_base(s.pb)
                        .data(QuoteMarket.bar(s, type, dir, 0)).build()).build();
            case "cap":
                CapFlowType ct = t.a == 0 ? CapFlowType.ONE_DAY : CapFlowType.FIVE_DAY;
                return b.type(PushType.CAP).cap(new CapFlowPush.Builder().id(id).type(ct).price_base(s.pb)
                        .capflow(QuoteMarket.capFlow(s, t.a == 0 ? 1 : 5)).build()).build();
            default:
                OrderScene os = t.a == OrderScene.Sum.getValue() ? OrderScene.Sum : OrderScene.Split;
                return b.type(PushType.ORDER).order(new OrderPush.Builder().id(id).price_base(s.pb).scene(os)
                        .overwrite(true).data(ByteString.of(QuoteMarket.orderBook(s, os).toByteArray())).build()).build();
        }
    }

    private final class Conn implements Runnable {
        final Socket socket;
        final Map<String, Topic> topics = new ConcurrentHashMap<>();
        final DataOutputStream out;
        volatile String user;
        volatile boolean lv2;
        volatile int level;
        volatile int lang = 1;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        int level() {
            return lv2 ? level : entitlements;
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        public void run() {
            try {
                socket.setSoTimeout(60000);
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                boolean shaken = false;
                while (!closed) {
                    int len = in.readInt();
                    if (len < 6 || len > MAX_FRAME) {
                        break;
                    }
                    byte[] frame = new byte[len - 4];
                    in.readFully(frame);
                    ByteBuffer bb = ByteBuffer.wrap(frame);
                    if ((bb.getShort(0) & 0xffff) == 0xff) {
                        if (frame.length < 67) {
                            break;
                        }
                        handshake(frame);
                        shaken = true;
                    } else if (!shaken || frame.length < 16) {
                        break;
                    } else {
                        request(bb);
                    }
                }
            } catch (IOException ignored) {
            } finally {
                conns.remove(this);
                close();
            }
        }

        private void handshake(byte[] req) {
            ByteBuffer r = ByteBuffer.allocate(40);
            r.putShort((short) 0xff).putInt(ByteBuffer.wrap(req).getInt(2)).put(req, 38, 16);
            r.putShort((short) 0).putInt(SERVER_VERSION).putInt(0);
            r.put((byte) 1).put((byte) 1).putShort((short) 4).putInt(entitlements);
            write(r.array());
        }

        private void request(ByteBuffer bb) {
            int cmd = bb.getShort() & 0xffff, sub = bb.getShort() & 0xffff, seq = bb.getInt();
            bb.getShort();
            int flag = bb.getShort() & 0xffff;
            byte[] reserve = new byte[4];
            bb.get(reserve);
            byte[] body = new byte[bb.remaining()];
            bb.get(body);
            if (reserve[0] > 0) {
                lang = reserve[0];
            }
            if (cmd == 254) {
                send(253, sub, seq, 0, 0, reserve, null);
                return;
            }
            requests.incrementAndGet();
            int v = verdict.getAndSet(0);
            if (v != 0) {
                send(cmd, sub, seq, v, 0, reserve, null);
                return;
            }
            Message rsp;
            int result = 0;
            try {
                synchronized (market) {
                    rsp = dispatch(cmd, flag, body);
                }
                result = rsp == null ? 5 : 0;
            } catch (IOException | RuntimeException e) {
                rsp = null;
                result = 1;
            }
            byte[] data = rsp == null ? null : rsp.toByteArray();
            int rflag = lv2 ? flag & 2 : 0;
            if (data != null && (flag & 1) != 0 && data.length > 256) {
                data = deflate(data);
                rflag |= 1;
            }
            send(cmd, sub, seq, result, rflag, reserve, data);
        }

        /** A request with subscribe = true also subscribes to its topic (one the client could name). */
        private void subscribe(Boolean yes, String kind, ID id, int a, int b) {
            QuoteMarket.Sec s = market.find(id);
            if (Boolean.TRUE.equals(yes) && s != null && (!kind.equals("rt") || a < SCENES.length)) {
                Topic t = new Topic(kind, s, a, b);
                topics.put(t.name(), t);
            }
        }

        /**
         * 1 Sub / 2 UnSub (topics; an empty UnSub with flag bit 0 drops all), 33 RT, 34 RTBatch, 35 KLine, 36 TS,
         * 37 Tick, 38 Rank, 41 MultipleRank, 39 CapFlow, 62 Orders, 42 SCInfo, 44 DeriveFilter, 48 Search,
         * 40 CodeList, 235 Auth (AuthReq type 510 -> AuthRes), 49 Sync, 50 Alert, 51 ResortGroup, 53 GetGroupMeta.
         * Requests with subscribe = true also subscribe to the matching topic. Null: unknown command.
         */
        private Message dispatch(int cmd, int flag, byte[] body) throws IOException {
            switch (cmd) {
                case 1: {
                    List<String> bad = new ArrayList<>();
                    for (String name : WIRE.parseFrom(body, Sub.class).topic) {
                        Topic t = parse(name);
                        if (t == null) {
                            bad.add(name);
                        } else {
                            topics.put(name, t);
                        }
                    }
                    return new SubRsp.Builder().error(bad.isEmpty() ? null : new gf.quote.api.client.Error.Builder()
                            .code(QuoteMarket.SECU_NOT_EXIST).desc("unknown topics " + bad).build()).build();
                }
                case 2: {
                    List<String> names = WIRE.parseFrom(body, UnSub.class).topic;
                    if (names.isEmpty() && (flag & 1) != 0) {
                        topics.clear();
                    }
                    topics.keySet().removeAll(names);
                    return new UnSubRsp.Builder().build();
                }
                case 33: {
                    RTReq r = WIRE.parseFrom(body, RTReq.class);
                    QuoteMarket.Sec s = market.find(r.id);
                    subscribe(r.subscribe, "rt", r.id, (r.scene != null ? r.scene : QuoteScene.QS_FULL).getValue(), 0);
                    return market.realtime(r, lang, s != null && !entitled(level(), s));
                }
                case 34: {
                    RTBatchReq r = WIRE.parseFrom(body, RTBatchReq.class);
                    for (ID id : r.ids) {
                        subscribe(r.subscribe, "rt", id, (r.scene != null ? r.scene : QuoteScene.QS_FULL).getValue(), 0);
                    }
                    return market.realtimeBatch(r, lang, level());
                }
                case 35: {
                    KLineReq r = WIRE.parseFrom(body, KLineReq.class);
                    if (r.type != null) {
                        subscribe(r.subscribe, "kl", r.id, r.type.getValue(), r.direction != null ? r.direction.getValue() : 0);
                    }
                    return market.kline(r);
                }
                case 36: {
                    TSReq r = WIRE.parseFrom(body, TSReq.class);
                    subscribe(r.subscribe, "ts", r.id, 0, 0);
                    return market.timeSharing(r);
                }
                case 37: {
                    TickReq r = WIRE.parseFrom(body, TickReq.class);
                    subscribe(r.subscribe, "tk", r.id, 0, 0);
                    return QuoteMarket.ticks(market.find(r.id), r);
                }
                case 38:
                    return market.rank(WIRE.parseFrom(body, RankReq.class), lang);
                case 41:
                    return market.multipleRank(WIRE.parseFrom(body, MultipleRankReq.class), lang);
                case 39: {
                    CapFlowReq r = WIRE.parseFrom(body, CapFlowReq.class);
                    subscribe(r.subscribe, "cap", r.id, r.type == CapFlowType.FIVE_DAY ? 1 : 0, 0);
                    return market.capFlow(r);
                }
                case 62: {
                    OrdersReq r = WIRE.parseFrom(body, OrdersReq.class);
                    subscribe(r.subscribe, "order", r.id, r.scene != null ? r.scene.getValue() : OrderScene.Split.getValue(), 0);
                    return market.orders(r);
                }
                case 42:
                    return market.scInfo(WIRE.parseFrom(body, SCInfoReq.class));
                case 44:
                    return market.deriveFilter(WIRE.parseFrom(body, DeriveFilterReq.class), lang);
                case 48:
                    return market.search(WIRE.parseFrom(body, SearchReq.class), lang);
                case 40:
                    return market.codeList(WIRE.parseFrom(body, CodeListReq.class), lang);
                case 235:
                    return auth(WIRE.parseFrom(body, AuthReq.class));
                case 49: {
                    SyncReq r = WIRE.parseFrom(body, SyncReq.class);
                    return portfolio.sync(r, signedIn(QuotePortfolio.uid(r.account)));
                }
                case 50: {
                    AlertReq r = WIRE.parseFrom(body, AlertReq.class);
                    return portfolio.alert(r, signedIn(QuotePortfolio.uid(r.account)));
                }
                case 51: {
                    ResortGroupReq r = WIRE.parseFrom(body, ResortGroupReq.class);
                    return portfolio.resort(r, signedIn(QuotePortfolio.uid(r.account)));
                }
                case 53: {
                    GetGroupMetaReq r = WIRE.parseFrom(body, GetGroupMetaReq.class);
                    return portfolio.groupMeta(r, signedIn(QuotePortfolio.uid(r.account)));
                }
                default:
                    return null;
            }
        }

        private boolean signedIn(String uid) {
            return uid != null && uid.equals(user);
        }

        /** Level-2 sign-in: a registered user id + token pair; code 0 with the expiry and rights while not expired. */
        private AuthRes auth(AuthReq r) {
            AuthRes.Builder b = new AuthRes.Builder().account(r.account).req_type(r.type).get_from_cache(r.get_from_cache);
            User u = r.account == null ? null : users.get(r.account);
            lv2 = false;
            if (r.type == null || r.type != LEVEL2_AUTH_TYPE) {
                return b.error(authError(400, "unsupported auth type")).build();
            }
            if (u == null || !u.token.equals(r.token)) {
                user = null;
                return b.error(authError(401, "invalid account or token")).build();
            }
            user = r.account;
            if (u.expire <= System.currentTimeMillis() / 1000) {
                return b.error(authError(403, "level-2 right expired")).build();
            }
            level = u.level;
            lv2 = true;
            return b.error(authError(0, "")).lv2_expiretime(u.expire).type(u.level).build();
        }

        private gf.quote.access.proto.client.Error authError(int code, String desc) {
            return new gf.quote.access.proto.client.Error.Builder().code(code).desc(desc).build();
        }

        void send(int cmd, int sub, int seq, int result, int flag, byte[] reserve, byte[] body) {
            ByteBuffer h = ByteBuffer.allocate(16 + (body == null ? 0 : body.length));
            h.putShort((short) cmd).putShort((short) sub).putInt(seq).putShort((short) result).putShort((short) flag)
                    .put(reserve, 0, 4);
            if (body != null) {
                h.put(body);
            }
            write(h.array());
        }

        private synchronized void write(byte[] frame) {
            try {
                out.writeInt(frame.length + 4);
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }
    }

    private static byte[] deflate(byte[] data) {
        Deflater d = new Deflater();
        d.setInput(data);
        d.finish();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            bos.write(buf, 0, d.deflate(buf));
        }
        d.end();
        return bos.toByteArray();
    }
}
