/*
 * Reasons a TCP packet send can fail, with getValue giving each code: 100 to 103, or -1 for
 * unknow.
 */
package com.gf.mobile.model.network.tcp.def;

public enum SendPacketFailedReason
{
    unknow(-1),
    timeout (100),         // 超时
    disconnect(101),      // socket 断开
    protol_none(102),
    exception(103);       // 数据异常
    private int reason;

    private SendPacketFailedReason(int state)
    {
        reason = state;
    }

    public int getValue()
    {
        return reason;
    }
}
