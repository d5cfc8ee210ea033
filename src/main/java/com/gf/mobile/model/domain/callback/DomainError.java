/*
 * Integer error codes for domain-layer failures; each code is readable through the public error
 * field.
 */
package com.gf.mobile.model.domain.callback;

// 域层的错误码
public enum DomainError
{
    unknow(-1),
    send_failed(0),         // 发送失败
    exception_error(1),     // 异常错误
    data_error(2),          // 数据错误
    response_error(3);       // 服务器返回错误

    public int error;

    private DomainError(int error)
    {
        this.error = error;
    }
}
