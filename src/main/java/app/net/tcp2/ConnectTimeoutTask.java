/*
 * Delayed connect watchdog: when run, it disconnects the manager only if its state still shows the
 * TCP connect waiting to finish.
 */
package app.net.tcp2;

import com.gf.mobile.model.network.tcp.def.TcpSocketState;

class ConnectTimeoutTask implements Runnable {
    final TcpSocketManager manager;

    ConnectTimeoutTask(TcpSocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (this.manager.state == TcpSocketState.tcp_connect_waiting) {
            this.manager.disconnect();
        }
    }
}
