/*
 * Contract for probing a site: pingPrepare runs once before each batch of probes, and onPing
 * starts one probe and returns its connection handle while the outcome arrives later through the
 * callback.
 */
package com.gf.mobile.common.site_visit;

import com.gf.mobile.common.site_visit.network.NetworkWrap;

/**
 * 检测节点可达性的方法
 */
public interface IFunPing {

    /**
     * 开始ping 之前需要进行的准备
     */
    public void pingPrepare();

    /**
     * ping 节点，返回对应的网络连接
     *
     * @param url
     */
    public NetworkWrap onPing(String url, int subIndex, SiteVisitManager.IPingCallback iPingCallback);

    public String getImplementorName();

}
