/*
 * Drives one TCP quote connection through its states: connect opens a TcpSocketImpl and posts a 10
 * s connect watchdog, onConnected sends the handshake, and a successful handshake reply moves the
 * state to connected, after which sendPacket and sendRequest may send. Every sent packet gets a
 * PacketTimeoutWatch posted on the handler, and replies arriving through onPacket are paired with
 * the oldest matching watch, which is cancelled and its request handed to the listener along with
 * the reply. Each unencrypted reply pushes the next heartbeat 10 s out, and a heartbeat reply that
 * doesn't arrive within 5 s drops the connection unless another packet was dispatched during the
 * last 10 s. Disconnect, whether it comes from errors, timeouts or refused sends, clears the
 * connection, timers and watches and reports pending Protol and Rn requests as failed. Three
 * class-object locks guard the connection, the watch list and the listener.
 */
package app.net.tcp2;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.net.packet2.HandShakeInPacket;
import app.net.packet2.HandShakeOutPacket;
import app.net.packet2.PacketCallback;
import app.net.packet2.ProtolInPacket;
import app.net.packet2.ProtolOutPacket;
import app.net.packet2.RnInPacket;
import app.net.packet2.RnOutPacket;
import app.net.packet.base.InPacket;
import app.net.packet.base.OutPacket;
import app.net.packet.base.Packet;
import app.net.packet.factory.PacketFactory;

import com.gf.app.tracking.TrackEvent;
import com.gf.app.util.Logger;
import com.gf.mobile.model.network.tcp.def.SendPacketFailedReason;
import com.gf.mobile.model.network.tcp.def.TcpConfig;
import com.gf.mobile.model.network.tcp.def.TcpSocketError;
import com.gf.mobile.model.network.tcp.def.TcpSocketState;

import java.net.URI;
import java.util.Iterator;
import java.util.LinkedList;

public class TcpSocketManager implements TcpSocketImpl.Callback2 {
    private Context context;
    private Handler handler;
    private int port;
    private String host;
    /**
     * Package-visible so ConnectTimeoutTask can read it; written only through setState, except in
     * resetState, which assigns idle directly without notifying.
     */
    TcpSocketState state = TcpSocketState.idle;
    /**
     * Watches for sent packets still awaiting a reply, kept in send order; guarded by the
     * PacketTimeoutWatch class lock and scanned front to back by takeMatchingPacket.
     */
    private LinkedList<PacketTimeoutWatch> pendingWatches;
    private TcpSocketListener listener;
    private TcpSocketImpl connection;
    /**
     * The two timer tasks are single instances so that handler.removeCallbacks can cancel exactly
     * the pending post.
     */
    private Runnable connectTimeout = new ConnectTimeoutTask(this);
    private Runnable heartbeatTask = new HeartbeatTask(this);
    /**
     * Static, so it holds the latest receive time across all managers, unlike lastPacketTime,
     * which is what the heartbeat timeout checks.
     */
    public static long lastReceiveTime;
    /** Time of the last packet dispatched on this manager's own connection. */
    private volatile long lastPacketTime;
    /**
     * Handed to each new TcpSocketImpl; its appId is kept equal to host:port by setReporter and
     * connect.
     */
    private PacketFactory reporter;
    private TcpConfig settings;

    public interface TcpSocketListener {
        void onReceived(InPacket packet, OutPacket outPacket);

        void onSendPacketFailed(OutPacket packet, SendPacketFailedReason sendPacketFailedReason);

        void onStatus(TcpSocketState status);
    }

    /**
     * One pending sent packet plus its timeout: posted on the handler by watchPacketTimeout,
     * cancelled when takeMatchingPacket pairs it with a reply or a send error, or flushed by
     * disconnect.
     */
    private class PacketTimeoutWatch implements Runnable {
        public OutPacket packet;

        public PacketTimeoutWatch(OutPacket packet) {
            this.packet = packet;
        }

        /**
         * An incoming packet is tested as a reply; an outgoing one only by identity, which is how
         * a fired timer or a send error finds its own entry.
         */
        public boolean matches(Packet packet) {
            if (packet instanceof InPacket) {
                return matchesReply((InPacket) packet);
            }
            if (packet instanceof OutPacket) {
                return isSamePacket((OutPacket) packet);
            }
            return false;
        }

        @Override
        public void run() {
            Logger.logVerbose("TcpSocket", "sendPacket timeout packet:" + this.packet);
            // Removes its own entry, since the timer has already fired and the entry must not be
            // matched or cancelled later.
            TcpSocketManager.this.takeMatchingPacket(this.packet);
            OutPacket outPacket = this.packet;
            TrackEvent event;
            // Command 255 is treated as a handshake failure, so its timeout drops the connection.
            if (outPacket.command == (short) 255) {
                Logger.logVerbose("TcpSocket", "握手超时");
                TcpSocketManager.this.disconnect();
            } else if (outPacket.command == (short) 254) {
                // A heartbeat timeout disconnects only when nothing was dispatched for 10 s: sent
                // at t=20 s and timing out at t=25 s with the last packet at t=18 s, 7 s have
                // passed, so the next heartbeat is scheduled instead; with the last packet at t=14
                // s, 11 s have passed and the connection is dropped.
                if (System.currentTimeMillis() - TcpSocketManager.this.lastPacketTime >= 10000) {
                    Logger.error("TcpSocket", "心跳超时");
                    event = TrackEvent.create("GfStoreHk2_quote_connect_hearbeat_failed");
                    event.addProperty("ServerAddr", TcpSocketManager.this.getServerAddress());
                    event.addProperty("ErrorMsg", "heartbeat timeout");
                    event.track();
                    TcpSocketManager.this.disconnect();
                } else {
                    TcpSocketManager.this.scheduleHeartbeat();
                }
            } else if (this.packet instanceof ProtolOutPacket || this.packet instanceof RnOutPacket) {
                synchronized (TcpSocketListener.class) {
                    if (TcpSocketManager.this.listener != null) {
                        TcpSocketManager.this.listener.onSendPacketFailed(this.packet, SendPacketFailedReason.timeout);
                    }
                }
            }
        }

        public boolean isSamePacket(OutPacket outPacket) {
            return this.packet == outPacket;
        }

        /**
         * Pairs a reply with this watch: any handshake reply matches any handshake request,
         * command 253 matches only a heartbeat watch (command 254), a heartbeat watch matches
         * nothing else, and Protol or Rn replies need the same command, subCommand and clientSeq
         * as a request of the same family, so reply (10, 2, 7) matches request (10, 2, 7) but not
         * (10, 2, 8).
         */
        public boolean matchesReply(InPacket inPacket) {
            if (inPacket instanceof HandShakeInPacket && (this.packet instanceof HandShakeOutPacket)) {
                return true;
            }
            if (inPacket.command == (short) 253) {
                return this.packet.command == (short) 254;
            } else {
                if (this.packet.command == (short) 254) {
                    return false;
                }
                if (inPacket instanceof ProtolInPacket) {
                    OutPacket packet = this.packet;
                    if (packet instanceof ProtolOutPacket) {
                        ProtolInPacket protolIn = (ProtolInPacket) inPacket;
                        ProtolOutPacket protolOut = (ProtolOutPacket) packet;
                        if (protolIn.command == protolOut.command && protolIn.subCommand == protolOut.subCommand && protolIn.clientSeq == protolOut.clientSeq) {
                            return true;
                        }
                    }
                }
                if (inPacket instanceof RnInPacket) {
                    OutPacket packet = this.packet;
                    if (packet instanceof RnOutPacket) {
                        RnInPacket cmd = (RnInPacket) inPacket;
                        RnOutPacket rnOut = (RnOutPacket) packet;
                        if (cmd.command == rnOut.command && cmd.subCommand == rnOut.subCommand && cmd.clientSeq == rnOut.clientSeq) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }
    }

    /**
     * Only stores its arguments; nothing connects until connect or connectUrl is called, and every
     * timer runs on the given handler.
     */
    public TcpSocketManager(Context context, Handler handler, TcpConfig settings) {
        this.context = context;
        this.handler = handler;
        this.pendingWatches = new LinkedList<>();
        this.settings = settings;
    }

    /**
     * Assigns idle without notifying, so the setState(idle) at the end of disconnect is a no-op
     * and the listener sees no idle status from this path.
     */
    private void resetState() {
        this.state = TcpSocketState.idle;
        disconnect();
    }

    private void sendHandshake() {
        Logger.logVerbose("TcpSocket", "sendHandShake");
        HandShakeOutPacket packet = new HandShakeOutPacket(this.context, this.settings);
        Logger.logVerbose("TcpSocket", "sendHandShakePacket：" + packet);

        // The waiting state and the 5 s watch are in place before the packet goes out, so a reply
        // that comes back at once finds them; the state change runs outside the connection lock,
        // which the reply's listener takes when it sends.
        setState(TcpSocketState.handshake_watting);
        boolean sent;
        synchronized (TcpSocketImpl.class) {
            if (this.connection != null) {
                watchPacketTimeout(packet);
            }
            sent = this.connection != null && this.connection.sendPacket(packet);
        }
        // If there is no connection or the send fails, disconnect also removes and cancels the
        // watch registered just above.
        if (!sent) {
            disconnect();
        }
    }

    /**
     * Sends command 254 as a ProtolOutPacket through sendPacket, so it needs the connected state
     * and is watched for 5 s; a refused send drops the connection.
     */
    final void sendHeartbeat() {
        Logger.logVerbose("TcpSocket", "send heart beat...");

        OutPacket packet = new ProtolOutPacket(this.context);
        packet.command = (short) 254;

        if (!sendPacket(packet)) {
            disconnect();
        }
    }

    private void scheduleHeartbeat() {
        // Removing before posting keeps at most one heartbeat pending, so each received packet
        // pushes the next heartbeat 10 s past it.
        this.handler.removeCallbacks(this.heartbeatTask);
        this.handler.postDelayed(this.heartbeatTask, 10000);
    }

    /**
     * Called from timers, error callbacks and refused sends; a second call finds no connection, no
     * watches and the state already idle, so it changes nothing more.
     */
    final void disconnect() {
        Logger.logVerbose("TcpSocket", "stopConnect");

        synchronized (TcpSocketImpl.class) {
            if (this.connection != null) {
                this.connection.stopConnect();
                this.connection = null;
            }
        }

        this.handler.removeCallbacks(this.heartbeatTask);
        this.handler.removeCallbacks(this.connectTimeout);

        LinkedList<PacketTimeoutWatch> watches;
        // The list is copied and cleared under the lock and the listener is called afterwards, so
        // failure callbacks run without the watch lock held.
        synchronized (PacketTimeoutWatch.class) {
            watches = new LinkedList<>(this.pendingWatches);
            this.pendingWatches.clear();
        }
        Iterator it = watches.iterator();
        while (it.hasNext()) {
            PacketTimeoutWatch packetTimeoutWatch = (PacketTimeoutWatch) it.next();
            this.handler.removeCallbacks(packetTimeoutWatch);

            // Failures are reported for non-heartbeat Protol and Rn packets. Other pending
            // packets are dropped without a callback.
            if (packetTimeoutWatch.packet.command != (short) 254 && (packetTimeoutWatch.packet instanceof ProtolOutPacket
                    || packetTimeoutWatch.packet instanceof RnOutPacket)) {
                synchronized (TcpSocketListener.class) {
                    if (this.listener != null) {
                        this.listener.onSendPacketFailed(packetTimeoutWatch.packet, SendPacketFailedReason.disconnect);
                    }
                }
            }
        }

        setState(TcpSocketState.idle);
    }

    public void clearListener() {
        // Nulling the listener first means the reset below reports neither failed packets nor
        // state changes.
        synchronized (TcpSocketListener.class) {
            this.listener = null;
        }

        resetState();
    }

    public String getServerAddress() {
        // Before any connect this yields "null:0", since host and port are still unset.
        return this.host + ":" + this.port;
    }

    public TcpSocketState getState() {
        return this.state;
    }

    public boolean isConnected() {
        // True only when a connection exists, its socket is connected or still connecting, and the
        // handshake has moved the state to connected.
        synchronized (TcpSocketImpl.class) {
            if (this.connection != null) {
                if (!this.connection.isConnected()) {
                    if (!this.connection.isConnecting()) {
                        return false;
                    }
                }
                if (this.state == TcpSocketState.connected) {
                    return true;
                }
                return false;
            }
            return false;
        }
    }

    public void setListener(TcpSocketListener listener) {
        synchronized (TcpSocketListener.class) {
            this.listener = listener;
        }
    }

    public void setReporter(PacketFactory reporter) {
        this.reporter = reporter;
        // Sets appId right away; before connect the address is still "null:0", and connect
        // overwrites it.
        PacketFactory packetFactory = this.reporter;
        if (packetFactory != null) {
            packetFactory.appId = getServerAddress();
        }
    }

    private void watchPacketTimeout(OutPacket packet) {
        int delay;
        TcpSocketManager cs_manager = null;
        Logger.logVerbose("TcpSocket", "sendPacketTimeoutWatch begin");

        // The watch is added to the list and posted under the same lock, so takeMatchingPacket
        // never sees an entry whose timer is not yet posted.
        synchronized (PacketTimeoutWatch.class) {
            cs_manager = this;

            PacketTimeoutWatch watch = new PacketTimeoutWatch(packet);
            cs_manager.pendingWatches.add(watch);
            // Timeouts are 5 s for commands 255 and 254 and 30 s for every other command.
            if (packet.command == (short) 255) {
                delay = 5000;
            } else if (packet.command == (short) 254) {
                delay = 5000;
            } else {
                delay = 30000;
            }

            cs_manager.handler.postDelayed(watch, (long) delay);
        }

        Logger.logVerbose("TcpSocket", "sendPacketTimeoutWatch end");
    }

    private void setState(TcpSocketState state) {
        // Notifies only on a real change; the field is written before the listener lock is taken,
        // so a listener calling getState sees the new value.
        if (this.state != state) {
            this.state = state;
            synchronized (TcpSocketListener.class) {
                if (this.listener != null) {
                    this.listener.onStatus(this.state);
                }
            }
        }
    }

    public boolean connectUrl(String urlString) {
        boolean connected = true;
        int port;

        try {
            URI uri = URI.create(urlString);

            if (uri.getPort() != -1) {
                port = uri.getPort();
            } else if (!uri.getScheme().equals("wss") && !uri.getScheme().equals("https")) {
                port = 80;
            } else {
                port = 443;
            }

            connect(uri.getHost(), port);
        } catch (Exception ex) {
            connected = false;
            Logger.logVerbose("TcpSocket", "connect exception:" + ex.toString());
        }

        return connected;
    }

    public void connect(String host, int port) {
        Logger.logVerbose("TcpSocket", "connect");

        // Each call first tears down any previous connection, then moves through connect_prepare;
        // an empty host or port 0 returns to idle without opening a socket.
        resetState();
        setState(TcpSocketState.connect_prepare);

        this.host = host;
        this.port = port;

        if (this.reporter != null) {
            this.reporter.appId = getServerAddress();
        }

        TrackEvent event = TrackEvent.create("GfStoreHk2_quote_connect_request");
        event.addProperty("ServerAddr", getServerAddress());
        event.track();

        Logger.logVerbose("TcpSocket", "startConnect mSrvAddr = " + this.host + " mSrvPort=" + this.port);
        if (TextUtils.isEmpty(this.host) || this.port == 0) {
            Logger.logVerbose("TcpSocket", "startConnect cs server is null");
            setState(TcpSocketState.idle);
            return;
        }
        synchronized (TcpSocketImpl.class) {
            // A connection left null by resetState is recreated here, with this manager registered
            // for its callbacks.
            if (this.connection == null) {
                this.connection = new TcpSocketImpl(this.context, this.reporter, true);
                this.connection.setCallback(this);
            }
        }
        // When connect is accepted, the 10 s watchdog is posted and onConnected must cancel it; if
        // the state is still tcp_connect_waiting when it fires, ConnectTimeoutTask disconnects.
        if (this.connection.connect(this.host, this.port)) {
            this.handler.postDelayed(this.connectTimeout, 10000);
            setState(TcpSocketState.tcp_connect_waiting);
            return;
        }
        setState(TcpSocketState.idle);
    }

    public void sendRequest(int tag, String payload, PacketCallback listener) {
        RnOutPacket requestPacket = new RnOutPacket(this.context);
        // The int tag is cast to short, so a tag above 32767 wraps: 40000 becomes -25536.
        requestPacket.command = (short) tag;
        requestPacket.base64Payload = payload;
        requestPacket.listener = listener;

        // A refused packet was never watched, so the disconnect reports only the packets already
        // pending, not this request.
        if (!sendPacket(requestPacket)) {
            disconnect();
        }
    }

    public boolean sendPacket(OutPacket packet) {
        Logger.logVerbose("TcpSocket", "sendPacket packet:" + packet);
        synchronized (TcpSocketImpl.class) {
            // Refused unless isConnected holds, so nothing but the handshake, which goes straight
            // to the connection, can leave before the handshake reply; a watch is registered only
            // after a successful send.
            if (!isConnected()) {
                return false;
            }
            boolean result = this.connection.sendPacket(packet);
            if (result) {
                watchPacketTimeout(packet);
            }
            return result;
        }
    }

    @Override
    public synchronized void onPacket(InPacket packet) {
        Logger.logVerbose("TcpSocket", "onReceived packet:" + packet);

        OutPacket outPacket = null;
        // Encrypted packets skip reply matching and do not push the heartbeat back, so the
        // listener gets them with a null request, though dispatchPacket still records their
        // arrival time.
        if (!packet.isEncrypted()) {
            outPacket = takeMatchingPacket(packet);
            scheduleHeartbeat();
        }

        dispatchPacket(packet, outPacket);
    }

    private void dispatchPacket(InPacket packet, OutPacket outPacket) {
        Logger.logVerbose("TcpSocket", "receivedPacket packet:" + packet);

        // The arrival time is recorded before branching, which is what the heartbeat timeout
        // measures against, and packets of no listed kind are dropped after it is recorded.
        lastReceiveTime = System.currentTimeMillis();
        this.lastPacketTime = lastReceiveTime;

        if (packet instanceof HandShakeInPacket) {
            // A result of 0 completes the handshake; any other result ends the connection.
            if (packet.result == 0) {
                Logger.logVerbose("TcpSocket", "handshake received success");
                setState(TcpSocketState.connected);
            } else {
                Logger.logVerbose("TcpSocket", "握手返回连接错误，断开连接！！！  result = " + (int) packet.result);
                disconnect();
            }
        } else if (packet.command == (short) 253) {
            if (packet.result == 0) {
                Logger.logVerbose("TcpSocket", "hear beat received");
            } else {
                Logger.logVerbose("TcpSocket", "心跳返回连接错误，断开连接！！！  result = " + (int) packet.result);
                disconnect();
            }
        } else if (packet instanceof RnInPacket) {
            synchronized (TcpSocketListener.class) {
                if (this.listener != null) {
                    this.listener.onReceived(packet, outPacket);
                }
            }
        } else if (packet instanceof ProtolInPacket) {
            synchronized (TcpSocketListener.class) {
                if (this.listener != null) {
                    this.listener.onReceived(packet, outPacket);
                }
            }
        }
    }

    @Override
    public void onConnected() {
        Logger.logVerbose("TcpSocket", "TcpSocketManager onConntected");

        // Cancels the connect watchdog, then hands over to the handshake and its own 5 s watch.
        this.handler.removeCallbacks(this.connectTimeout);
        sendHandshake();
    }

    @Override
    public void onError(TcpSocketError error, String message, Object userData) {
        Logger.error("TcpSocket", "onError errorCode = " + error.error_code + " errorMsg =" + message + " data =" + userData);

        TrackEvent event;
        // Only connect_failed, send_data_exception and disconnect are acted on, and a
        // send_data_exception whose userData is not an OutPacket is only logged.
        if (error == TcpSocketError.connect_failed) {
            disconnect();

        } else if (error == TcpSocketError.send_data_exception) {
            OutPacket outPacket;
            if (userData != null && (userData instanceof OutPacket)) {
                outPacket = (OutPacket) userData;
                // Removes this packet's own watch by identity so its timer cannot fire later.
                takeMatchingPacket(outPacket);

                short command = outPacket.command;

                // Only Protol and Rn packets reach the listener on a send failure.
                if (command == (short) 255 || (outPacket instanceof HandShakeOutPacket)) {
                    Logger.error("TcpSocket", "send handshake fail");
                    disconnect();
                } else if (command == (short) 254) {
                    event = TrackEvent.create("GfStoreHk2_quote_connect_hearbeat_failed");
                    event.addProperty("ServerAddr", getServerAddress());
                    event.addProperty("ErrorMsg", "send failed:  " + message);
                    event.track();

                    Logger.error("TcpSocket", "send ping fail");
                    disconnect();
                } else if (outPacket instanceof ProtolOutPacket || outPacket instanceof RnOutPacket) {
                    synchronized (TcpSocketListener.class) {
                        if (this.listener != null) {
                            this.listener.onSendPacketFailed(outPacket, SendPacketFailedReason.unknow);
                        }
                    }
                }
            }
        } else if (error == TcpSocketError.disconnect) {
            Logger.error("TcpSocket", "连接断开， error:" + message);
            disconnect();
        }
    }

    private OutPacket takeMatchingPacket(Packet packet) {
        OutPacket outPacket = null;
        synchronized (PacketTimeoutWatch.class) {
            // Scans in send order and takes only the first match, cancelling its timer; breaking
            // right after the remove keeps the iterator off the changed list, and null comes back
            // when nothing matches.
            Iterator it = this.pendingWatches.iterator();
            while (it.hasNext()) {
                PacketTimeoutWatch watch = (PacketTimeoutWatch) it.next();

                if (watch.matches(packet)) {
                    this.handler.removeCallbacks(watch);
                    this.pendingWatches.remove(watch);
                    outPacket = watch.packet;
                    break;
                }
            }
        }

        return outPacket;
    }
}
