/*
 * Adapts a TcpSocketManager to NetworkWrap, so stopping it clears the socket's listeners; a null
 * socket makes stop do nothing.
 */
package com.gf.mobile.common.site_visit.network;

import app.net.tcp2.TcpSocketManager;

public class QuoteTcpSocketWrap implements NetworkWrap {

    private TcpSocketManager mTcpSocket;

    public QuoteTcpSocketWrap(TcpSocketManager inSocket) {
        mTcpSocket = inSocket;
    }

    @Override
    public void stop() {
        if (mTcpSocket != null) {
            mTcpSocket.clearListener();
        }
    }
}
