/*
 * Connection states whose codes 0 to 5 follow declaration order, from idle to connected.
 */
package com.gf.mobile.model.network.tcp.def;

public enum TcpSocketState{
    idle(0),
    connect_prepare (1),
    tcp_connect_waiting(2),
    tcp_connected(3),
    handshake_watting(4),
    connected(5);

    public int state;

    TcpSocketState(int code) {
        state = code;
    }
}
