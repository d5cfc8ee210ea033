package com.gf.mobile.model.domain.callback;

/**
 * 结果回调接口
 */
public interface ResultCallback
{
    /**
     * 返回处理结果。
     * @param data 结果数据
     */
    void onResult(Object data);
}
