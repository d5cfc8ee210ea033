package com.gf.grpc.grpcsdk;

/**
 * Read side shared by HttpRequest and its Builder, so code that only reads fields can accept
 * either. Every getter returns a non-null String, and an unset field reads as empty. Each Bytes
 * variant gives the same text encoded as UTF-8, built fresh on every call.
 */
public interface HttpRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   *请求方式
   * </pre>
   *
   * <code>optional string method = 1;</code>
   */
  String getMethod();
  /**
   * <pre>
   *请求方式
   * </pre>
   *
   * <code>optional string method = 1;</code>
   */
  com.google.protobuf.ByteString
      getMethodBytes();

  /**
   * <pre>
   *请求URL
   * </pre>
   *
   * <code>optional string url = 2;</code>
   */
  String getUrl();
  /**
   * <pre>
   *请求URL
   * </pre>
   *
   * <code>optional string url = 2;</code>
   */
  com.google.protobuf.ByteString
      getUrlBytes();

  /**
   * <pre>
   *请求头。发送GET或POST请求设置不同的消息头信息
   * </pre>
   *
   * <code>optional string headers = 3;</code>
   */
  String getHeaders();
  /**
   * <pre>
   *请求头。发送GET或POST请求设置不同的消息头信息
   * </pre>
   *
   * <code>optional string headers = 3;</code>
   */
  com.google.protobuf.ByteString
      getHeadersBytes();

  /**
   * <pre>
   *请求时携带的参数
   * </pre>
   *
   * <code>optional string data = 4;</code>
   */
  String getData();
  /**
   * <pre>
   *请求时携带的参数
   * </pre>
   *
   * <code>optional string data = 4;</code>
   */
  com.google.protobuf.ByteString
      getDataBytes();

  /**
   * <pre>
   *发送GET或POST请求想请求添加SessionID
   * </pre>
   *
   * <code>optional string cookies = 5;</code>
   */
  String getCookies();
  /**
   * <pre>
   *发送GET或POST请求想请求添加SessionID
   * </pre>
   *
   * <code>optional string cookies = 5;</code>
   */
  com.google.protobuf.ByteString
      getCookiesBytes();

  /**
   * <pre>
   *app基本信息
   * </pre>
   *
   * <code>optional string appid = 6;</code>
   */
  String getAppid();
  /**
   * <pre>
   *app基本信息
   * </pre>
   *
   * <code>optional string appid = 6;</code>
   */
  com.google.protobuf.ByteString
      getAppidBytes();

  /**
   * <code>optional string qua = 7;</code>
   */
  String getQua();
  /**
   * <code>optional string qua = 7;</code>
   */
  com.google.protobuf.ByteString
      getQuaBytes();
}
