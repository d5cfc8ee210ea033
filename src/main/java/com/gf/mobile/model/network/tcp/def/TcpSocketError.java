/*
 * Socket-level error kinds with public codes; the codes skip 1, so they do not match the ordinals.
 */
package com.gf.mobile.model.network.tcp.def;

/**
 * Socket底层错误信息
 *
 */
public enum  TcpSocketError {

    unkonw(-1),             // 未初始化/未定义
    connect_failed(0),      // 连接失败
    send_data_exception(2),     // 数据异常，或者发送失败
    disconnect(3);          // socket连接断开

    public int error_code;

    TcpSocketError(int code) {
        error_code = code;
    }
}
