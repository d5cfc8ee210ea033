package com.gf.grpc.grpcsdk;

/**
 * This is the read-only view shared by HttpResponse and its Builder. Code that only reads the
 * fields can accept either one. Cookie lists obtained through it should be treated as
 * unmodifiable, since neither implementation lets them be changed directly.
 */
public interface HttpResponseOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>int32 error_no = 1;</code>
   */
  int getErrorNo();

  /**
   * <code>string error_msg = 2;</code>
   */
  String getErrorMsg();
  /**
   * <code>string error_msg = 2;</code>
   */
  com.google.protobuf.ByteString
      getErrorMsgBytes();

  /**
   * <code>string data = 3;</code>
   */
  String getData();
  /**
   * <code>string data = 3;</code>
   */
  com.google.protobuf.ByteString
      getDataBytes();

  /**
   * <pre>
   * cookie 如果需要返回 http cookie
   * </pre>
   *
   * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
   */
  java.util.List<CookieItem> 
      getCookieList();
  /**
   * <pre>
   * cookie 如果需要返回 http cookie
   * </pre>
   *
   * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
   */
  CookieItem getCookie(int index);
  /**
   * <pre>
   * cookie 如果需要返回 http cookie
   * </pre>
   *
   * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
   */
  int getCookieCount();

  /**
   * <pre>
   * header 如果需要返回 http 的响应头
   * </pre>
   *
   * <code>string header = 5;</code>
   */
  String getHeader();
  /**
   * <pre>
   * header 如果需要返回 http 的响应头
   * </pre>
   *
   * <code>string header = 5;</code>
   */
  com.google.protobuf.ByteString
      getHeaderBytes();
}
