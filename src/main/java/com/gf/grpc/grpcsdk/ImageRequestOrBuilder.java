package com.gf.grpc.grpcsdk;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by ImageRequest and its Builder, so read-only code can accept either one. Every getter
 * returns "" or empty bytes for an unset field, never null.
 */
public interface ImageRequestOrBuilder extends
        MessageLiteOrBuilder {

  /**
   * <code>string url = 1;</code>
   * @return The url.
   */
  String getUrl();
  /**
   * <code>string url = 1;</code>
   * @return The bytes for url.
   */
  ByteString
      getUrlBytes();

  /**
   * <pre>
   *设置header
   * </pre>
   *
   * <code>string headers = 2;</code>
   * @return The headers.
   */
  String getHeaders();
  /**
   * <pre>
   *设置header
   * </pre>
   *
   * <code>string headers = 2;</code>
   * @return The bytes for headers.
   */
  ByteString
      getHeadersBytes();

  /**
   * <code>string cookie = 3;</code>
   * @return The cookie.
   */
  String getCookie();
  /**
   * <code>string cookie = 3;</code>
   * @return The bytes for cookie.
   */
  ByteString
      getCookieBytes();

  /**
   * <code>string appid = 4;</code>
   * @return The appid.
   */
  String getAppid();
  /**
   * <code>string appid = 4;</code>
   * @return The bytes for appid.
   */
  ByteString
      getAppidBytes();

  /**
   * <code>string qua = 5;</code>
   * @return The qua.
   */
  String getQua();
  /**
   * <code>string qua = 5;</code>
   * @return The bytes for qua.
   */
  ByteString
      getQuaBytes();
}
