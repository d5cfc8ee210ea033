package com.gf.mobile.model.domain.callback;

import com.gf.mobile.model.domain.base.DomainData;

/**
 * 域层响应回调接口。
 */
public interface DomainResponseCallback
{
    /**
     * 响应数据回调。
     * @param data DomainData通用数据
     */
    void onDomainResponse(DomainData data);
}
