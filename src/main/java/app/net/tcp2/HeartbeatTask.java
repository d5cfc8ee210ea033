/*
 * Handler task that makes the manager send one heartbeat packet each time it runs.
 */
package app.net.tcp2;

class HeartbeatTask implements Runnable {
    final TcpSocketManager manager;

    HeartbeatTask(TcpSocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.sendHeartbeat();
    }
}
