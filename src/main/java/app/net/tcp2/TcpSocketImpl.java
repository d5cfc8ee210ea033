/*
 * Keeps one non-blocking TCP connection that exchanges length-prefixed frames and reports events
 * through Callback2. connect() checks the network, replaces any earlier ConnectRunnable and runs
 * it on a shared connect pool. On that pool thread the runnable opens the channel and selector,
 * finishes the connect, then reads frames until it is stopped or fails. Each frame is decoded by
 * the PacketFactory and handed to a shared parse pool, which calls onPacket. sendPacket writes
 * frames directly from the caller's thread under a write lock, and stop() only sets a flag that
 * the read loop checks before closing the channel itself.
 */
package app.net.tcp2;

import android.content.Context;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.gf.mobile.common.networktools.ClientSiteManager;
import com.gf.mobile.model.network.tcp.def.TcpSocketError;

import app.net.packet.base.InPacket;
import app.net.packet.base.OutPacket;
import app.net.packet.factory.PacketFactory;
import com.gf.app.util.NetworkUtils;

import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class TcpSocketImpl {

    public interface Callback2 {

        void onConnected();

        void onPacket(InPacket packet);

        void onError(TcpSocketError error, String message, Object data);
    }

    /**
     * With an unbounded queue the pool never grows past 8 threads, so at most 8 connect loops run
     * at once and any further tasks wait in the queue.
     */
    private static ThreadPoolExecutor connectExecutor = new ThreadPoolExecutor(8, 8, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new NamedThreadFactory("tcp connect thread"));

    static {
        // Lets even core threads exit after 5 s idle, so the pool shrinks to zero threads when no
        // connection is active.
        connectExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * Current connection task; null before the first connect() and after stopConnect(). All
     * connection state lives in it.
     */
    private ConnectRunnable connectTask;

    private PacketFactory packetParser;

    /**
     * Shared by every instance, so at most two packets are being delivered to callbacks at any
     * moment and their order across the two threads is not fixed.
     */
    private static ThreadPoolExecutor parseExecutor = new ThreadPoolExecutor(2, 2, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new NamedThreadFactory("tcp parser thread"));

    static {
        parseExecutor.allowCoreThreadTimeOut(true);
    }

    private Context context;
    private boolean debug;
    private String host;
    private int port;

    public TcpSocketImpl(Context context, PacketFactory packetFactory, boolean debug) {
        this.context = context;
        // With a null factory the parser stays null, and the first decoded frame would then fail
        // inside readData's catch.
        if (packetFactory != null) {
            this.packetParser = packetFactory;
        }
        this.debug = debug;
    }

    public boolean isConnected() {
        // Reports false when no task exists, so callers need not check for null.
        return connectTask == null ? false : connectTask.isConnected();
    }

    public boolean isConnecting() {
        return connectTask == null ? false : connectTask.isConnecting();
    }

    public void stopConnect() {
        if (debug) {
            Logger.logVerbose("TcpSocketImpl", "stopConnect");
        }
        if (connectTask != null) {
            // Only sets the task's stop flag; the task's own thread closes the channel once its
            // loop notices, which can take up to the 1 s select timeout.
            connectTask.stop();
            connectTask = null;
        }
    }

    private Callback2 callback;

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public boolean connect(String host, int port) {
        // Fails early and synchronously, so the caller gets both false and an onError call without
        // any thread being started.
        if (!NetworkUtils.isNetworkConnected(context)) {
            notifyError(TcpSocketError.connect_failed, "网络不通");
            return false;
        }

        // Any previous task, connected or still connecting, is stopped before the new one replaces it.
        if (connectTask != null) {
            stopConnect();
        }
        this.host = host;
        this.port = port;

        if (debug) {
            Logger.logVerbose("TcpSocketImpl", "TcpSocket connect addr = " + host + ",port = " + port);
        }

        connectTask = new ConnectRunnable();
        // Returns true once the task is queued, not once it connects; success arrives later
        // through onConnected.
        connectExecutor.execute(connectTask);
        return true;
    }

    public boolean sendPacket(OutPacket packet) {
        if (debug) {
            Logger.logVerbose("TcpSocketImpl", "sendPacket");
        }
        if (!isConnected()) {
            return false;
        }
        // Runs on the caller's thread, not the connect thread, so writes can overlap a blocking
        // read elsewhere and are serialised only by writeLock.
        return connectTask.writeData(packet);
    }

    private void notifyError(TcpSocketError error, String message) {
        if (callback != null) {
            callback.onError(error, message, null);
        }
    }

    private class ConnectRunnable implements Runnable {

        private SocketChannel channel;

        private Selector selector;

        /**
         * Volatile because stop() is called from other threads while run(), readData and writeData
         * poll it.
         */
        private volatile boolean stopped = false;

        private Object writeLock = new Object();

        /**
         * Reused for every outgoing 4-byte length header; this sharing is why writeData holds
         * writeLock.
         */
        private ByteBuffer writeHeaderBuffer = ByteBuffer.allocate(4);

        private ByteBuffer readHeaderBuffer = ByteBuffer.allocate(4);

        /**
         * Grows to fit larger frames and is never shrunk, so one large frame keeps its buffer for
         * the rest of the connection.
         */
        private ByteBuffer bodyBuffer = ByteBuffer.allocate(2048);

        private ArrayList<PacketDispatchTask> taskPool = new ArrayList<>(10);

        /**
         * Counts consecutive selects that returned no ready key; any ready key resets it to zero.
         */
        private int idleCount = 0;

        public ConnectRunnable() {
            stopped = false;
        }

        private void pollEvents() throws Exception {
            if (stopped || channel == null || selector == null) {
                Logger.error("TcpSocketImpl", "mSocketChanel = null || mSelector == null");
                return;
            }
            // Waits at most 1000 ms, so the run loop rechecks the stop flag at least once a second
            // even when idle.
            int selectCount = selector.select(1000);
            if (selectCount <= 0) {
                idleCount++;
                return;
            }

            idleCount = 0;

            if (selector.selectedKeys() == null) {
                Logger.error("TcpSocketImpl", "mSelector.selectedKeys() == null");
                return;
            }

            if (selector.selectedKeys().iterator() == null) {
                Logger.error("TcpSocketImpl", "mSelector.selectedKeys().iterator() == null");
                return;
            }
            Iterator<SelectionKey> it = selector.selectedKeys().iterator();
            int connectAttemptCount;
            while (it.hasNext() && !stopped && channel != null && selector != null) {
                SelectionKey key = it.next();
                // The selector never clears its selected-key set itself, so each key is removed
                // here or it would be reported again on the next select.
                it.remove();
                if (!key.isValid()) {
                    continue;
                }
                if (key.isConnectable()) {
                    if (debug) {
                        Logger.logVerbose("TcpSocketImpl", "connecting");
                    }
                    connectAttemptCount = 1;
                    // Repeats finishConnect until it returns true; a refused connect throws
                    // ConnectException here, which run() reports as connect_failed.
                    while (!channel.finishConnect()) {
                        if (debug) {
                            Logger.logVerbose("TcpSocketImpl", "connecting " + connectAttemptCount);
                        }
                        connectAttemptCount++;
                    }
                    if (debug) {
                        Logger.logVerbose("TcpSocketImpl", "getTcpNoDelay:" + channel.socket().getTcpNoDelay());
                        Logger.logVerbose("TcpSocketImpl", "connected");
                    }

                    if (!stopped && callback != null) {
                        callback.onConnected();
                    }
                    // Switching interest to read stops OP_CONNECT from firing again; later events
                    // on this key are read readiness only.
                    key.interestOps(SelectionKey.OP_READ);
                } else if (key.isReadable()) {
                    readData();
                    key.interestOps(SelectionKey.OP_READ);
                }
            }
        }

        private void openChannel() {
            try {
                channel = SocketChannel.open();
                channel.configureBlocking(false);
                selector = Selector.open();
                // Registered for connect readiness before connect() is called, so the first select
                // reports completion of the non-blocking connect.
                channel.register(selector, SelectionKey.OP_CONNECT);
                channel.connect(new InetSocketAddress(InetAddress.getByName(host), port));
            } catch (Throwable e) {
                if (debug) {
                    Logger.logVerbose("TcpSocketImpl", "Connect failed:" + e.toString());
                }
                // On failure the channel or selector may stay null; pollEvents then returns early
                // and run() ends the loop at its null check.
                notifyError(TcpSocketError.connect_failed, "服务器连接失败:" + e.getMessage());
            }
        }

        /**
         * Synchronized on the runnable, the same monitor as readData, so the channel is not closed
         * in the middle of a frame read.
         */
        private synchronized void closeChannel() {
            Logger.error("TcpSocketImpl", "Destory Tcp Socker kxw");
            try {
                if (channel != null) {
                    channel.close();
                }
                if (selector != null) {
                    selector.close();
                }
            } catch (Throwable e) {
                if (debug) {
                    Logger.logVerbose("TcpSocketImpl", "close failed:" + e.toString());
                }
            }
            channel = null;
            selector = null;
        }

        private void readData() {
            // Reads as many whole frames as are available and returns when a header read finds no
            // bytes, leaving the next wake-up to select.
            synchronized (this) {
                if (debug) {
                    Logger.logVerbose("TcpSocketImpl", "readData");
                }
                ByteBuffer buf = readHeaderBuffer;
                while (!stopped) {
                    try {
                        long beginTime = System.currentTimeMillis();
                        buf.clear();
                        //读取4字节包长度，没有数据可读时返回
                        while (!stopped && buf.hasRemaining()) {
                            int ret = channel.read(buf);
                            if (ret == -1) {
                                closeWithError("read error -1");
                                Logger.error("TcpSocketImpl", "read error -1");
                                ClientSiteManager.getInstance(AppContext.application, AppContext.getBackgroundHandler()).quoteSiteChoose(false);
                                break;
                            }
                            // An empty read with nothing buffered means no data is waiting; a
                            // partial header keeps looping until all 4 bytes arrive.
                            if (buf.position() == 0) {
                                break;
                            }
                        }
                        if (buf.position() == 0) {
                            break;
                        }
                        buf.flip();
                        // ByteBuffer defaults to big-endian, so the header is a big-endian int
                        // that counts itself plus the body.
                        int packetLen = buf.getInt();
                        if (debug) {
                            Logger.logVerbose("TcpSocketImpl", "readData packetLen = " + packetLen);
                        }
                        // Accepts lengths from 20 to 10,485,760 bytes; anything else stops the
                        // connection instead of trying to resynchronise the stream.
                        if (packetLen < 20 || packetLen > 10 * 1024 * 1024) {
                            closeWithError("invalid package length: " + packetLen);
                            break;
                        }

                        // Strips the header's own 4 bytes: a header of 100 gives a 96-byte body,
                        // and a header of 5000 gives 4996, which is more than the starting 2048
                        // capacity, so the buffer is reallocated.
                        packetLen -= 4;
                        if (debug) {
                            Logger.logVerbose("TcpSocketImpl", "readData bodyLen = " + packetLen);
                        }

                        //重新分配buffer大小
                        if (bodyBuffer.capacity() < packetLen) {
                            bodyBuffer = ByteBuffer.allocate(packetLen);
                        }
                        bodyBuffer.clear(); //清空数据
                        // The limit makes the read stop at this frame's end, so bytes of the next
                        // frame stay in the socket for the next header read.
                        bodyBuffer.limit(packetLen); //读到packetLen

                        while (!stopped && bodyBuffer.hasRemaining()) {
                            if (channel.read(bodyBuffer) == -1) {
                                closeWithError("read error -1");
                                break;
                            }
                        }
                        bodyBuffer.flip(); //反转buf
                        long endTime = System.currentTimeMillis();
                        // After a stop the decode is skipped and the outer while ends the loop.
                        if (stopped) {
                            continue;
                        }

                        InPacket packet;
                        // A null result drops the frame silently; the stream is still aligned
                        // because the whole body was consumed.
                        packet = packetParser.decode(bodyBuffer);
                        if (packet != null) {
                            // timestamp marks when the header read began and recvTime when the
                            // body was complete, so their difference is the frame's read time.
                            packet.timestamp = beginTime;
                            packet.recvTime = endTime;
                            parseExecutor.execute(obtainTask(packet));
                        }

                    } catch (Throwable e) {
                        if (debug) {
                            Logger.logVerbose("TcpSocketImpl", "readData error:" + e.toString());
                        }
                        closeWithError("读取数据异常：" + e.toString());
                        break;
                    }
                }
            }
        }

        public boolean isConnecting() {
            SocketChannel ch = channel;
            // True only between the non-blocking connect() and a finishConnect that returns true.
            return ch != null && ch.isConnectionPending();
        }

        public void stop() {
            if (debug) {
                Logger.logVerbose("TcpSocketImpl", "ConnectRunnable stop");
            }
            stopped = true;
        }

        @Override
        public void run() {
            if (stopped) {
                return;
            }
            openChannel();
            while (!stopped) {
                try {
                    // Each pass waits up to 1 s for connect or read events and handles every ready
                    // key before returning.
                    pollEvents();
                } catch (ConnectException e) {
                    Logger.error("TcpSocketImpl", "connection:" + e.toString());
                    // ConnectException means the connect itself failed, so it is reported as
                    // connect_failed; any other Throwable is reported as disconnect.
                    notifyError(TcpSocketError.connect_failed, e.getMessage());
                    break;
                } catch (Throwable e) {
                    Logger.error("TcpSocketImpl", "Throwable:" + e.toString());
                    if (debug) {
                        Logger.logVerbose("TcpSocketImpl", "disconnect:" + e.toString());
                    }
                    notifyError(TcpSocketError.disconnect, e.getMessage());
                    break;
                }
                // The loop ends once the channel is neither connected nor still connecting; a
                // pending connect is bounded by the manager's 10 s connect timeout.
                if (channel == null || (!channel.isConnected() && !channel.isConnectionPending())) {
                    Logger.error("TcpSocketImpl", "channel is Connected false");
                    break;
                }
            }
            // Always reached when the loop ends, so the channel and selector are closed on this
            // task's own thread.
            closeChannel();
        }

        /**
         * Pooled so that each received frame does not allocate a new Runnable; a task puts itself
         * back after delivering its packet.
         */
        private class PacketDispatchTask implements Runnable {

            private InPacket packet;

            public PacketDispatchTask(InPacket packet) {
                this.packet = packet;
            }

            public void setPacket(InPacket packet) {
                this.packet = packet;
            }

            @Override
            public void run() {
                // Updated before the callback runs, so a slow onPacket does not delay the recorded
                // receive time.
                TcpSocketManager.lastReceiveTime = System.currentTimeMillis();
                if (callback != null && packet != null) {
                    callback.onPacket(packet);
                }

                synchronized (taskPool) {
                    // Caps the pool at 10; extra tasks are dropped and left to garbage collection.
                    if (taskPool.size() < 10) {
                        taskPool.add(this);
                    }
                }
            }
        }

        /**
         * Takes the most recently returned task if one exists, otherwise creates one, and either
         * way binds it to the packet before it is queued on the parse pool.
         */
        private PacketDispatchTask obtainTask(InPacket packet) {
            PacketDispatchTask task = null;
            synchronized (taskPool) {
                if (taskPool.size() > 0) {
                    task = taskPool.remove(taskPool.size() - 1);
                }
            }
            if (task == null) {
                task = new PacketDispatchTask(packet);
            } else {
                task.setPacket(packet);
            }
            return task;
        }

        public boolean isConnected() {
            SocketChannel ch = channel;
            // Also checks the stop flag, so a stopped task reports disconnected even before its
            // channel is closed.
            return !stopped && ch != null && ch.isConnected();
        }


        private boolean writeData(OutPacket packet) {
            if (debug) {
                Logger.logVerbose("TcpSocketImpl", "writeData");
            }

            SocketChannel ch = channel;
            // Reads the channel into a local once, so the checks here use one value even if it is
            // nulled concurrently.
            if (stopped || packet == null || ch == null || !ch.isConnected()) {
                return false;
            }

            synchronized (writeLock) {

                long beginTime = System.currentTimeMillis();
                try {
                    ByteBuffer bodyBuf = packet.encode();
                    if (bodyBuf != null) {
                        // The header counts itself: a body whose limit is 60 is sent with the
                        // header value 64, matching what readData expects.
                        int blockLen = bodyBuf.limit() + 4;

                        writeHeaderBuffer.clear();
                        writeHeaderBuffer.putInt(blockLen);
                        writeHeaderBuffer.flip();

                        // A non-blocking write can send part of a buffer, so each write repeats
                        // until the buffer is drained or the task stops.
                        while (!stopped && writeHeaderBuffer.hasRemaining()) {
                            int ret = channel.write(writeHeaderBuffer);
                            if (debug) {
                                Logger.logVerbose("TcpSocketImpl", "writeData headbuf len = " + ret);
                            }
                        }
                        while (!stopped && bodyBuf.hasRemaining()) {
                            int ret = channel.write(bodyBuf);
                            if (debug) {
                                Logger.logVerbose("TcpSocketImpl", "writeData data len = " + ret);
                            }
                        }
                        packet.sendTime = System.currentTimeMillis();
                    }

                } catch (Throwable e) {
                    if (debug) {
                        Logger.logVerbose("TcpSocketImpl", "writeData error:" + e.toString());
                    }
                    // The failed packet goes to the callback as data, and the method still returns
                    // true below because the write was attempted.
                    if (!stopped && callback != null) {
                        callback.onError(TcpSocketError.send_data_exception, "发送数据异常:" + e.toString(), packet);
                    }
                }
                if (debug) {
                    long endTime = System.currentTimeMillis();
                    Logger
                            .logVerbose("TcpSocketImpl", "本次一共写入耗时:" + (endTime - beginTime) + "毫秒 beginTime:" + beginTime + " endTime:"
                                    + endTime);
                }
            }

            return true;
        }

        private void closeWithError(String message) {
            // Stopping first makes the read loops exit and the run loop close the channel; the
            // error then reaches the callback as disconnect.
            stop();
            notifyError(TcpSocketError.disconnect, message);
        }

    }

    private static class NamedThreadFactory implements ThreadFactory {

        private String threadName;

        NamedThreadFactory(String threadName) {
            this.threadName = threadName;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, threadName);
            // Forces every thread to be non-daemon with normal priority, whatever the creating
            // thread's settings were; all threads from one factory share the same name.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
