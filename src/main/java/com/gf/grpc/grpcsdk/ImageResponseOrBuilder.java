package com.gf.grpc.grpcsdk;

import java.util.List;

/**
 * Read-only view shared by ImageResponse and its Builder. The message returns its own cookie list,
 * while the builder returns an unmodifiable view of the list it is editing.
 */
public interface ImageResponseOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int32 error_no = 1;</code>
     *
     * @return The errorNo.
     */
    int getErrorNo();

    /**
     * <code>string error_msg = 2;</code>
     *
     * @return The errorMsg.
     */
    String getErrorMsg();

    /**
     * <code>string error_msg = 2;</code>
     *
     * @return The bytes for errorMsg.
     */
    com.google.protobuf.ByteString
    getErrorMsgBytes();

    /**
     * <code>string data = 3;</code>
     *
     * @return The data.
     */
    String getData();

    /**
     * <code>string data = 3;</code>
     *
     * @return The bytes for data.
     */
    com.google.protobuf.ByteString
    getDataBytes();

    /**
     * <code>repeated .CookieItem cookie = 4;</code>
     */
    List<CookieItem>
    getCookieList();

    /**
     * <code>repeated .CookieItem cookie = 4;</code>
     */
    CookieItem getCookie(int index);

    /**
     * <code>repeated .CookieItem cookie = 4;</code>
     */
    int getCookieCount();

    /**
     * <code>bytes body = 5;</code>
     *
     * @return The body.
     */
    com.google.protobuf.ByteString getBody();
}
