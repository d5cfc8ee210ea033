/*
 * Holds one HTTP-style request as seven UTF-8 string fields (method, url, headers, data, cookies,
 * appid, qua) and converts it to and from the protobuf lite wire format. Values are changed only
 * through the nested Builder, whose setters call copyOnWrite and then the private setters on its
 * working instance. writeTo and getSerializedSize emit only non-empty fields, in field-number
 * order, and the size is cached after its first computation. Parsing goes through dynamicMethod:
 * the static parseFrom overloads pass DEFAULT_INSTANCE to GeneratedMessageLite, which asks for a
 * new mutable instance and fills it in the MERGE_FROM_STREAM loop. The immutable DEFAULT_INSTANCE,
 * built in the static block, supplies the empty defaults used by the clear methods and by new
 * builders.
 */
package com.gf.grpc.grpcsdk;

public  final class HttpRequest extends
    com.google.protobuf.GeneratedMessageLite<
        HttpRequest, HttpRequest.Builder> implements
    HttpRequestOrBuilder {
  /**
   * Starts every field at the empty string, which is also the proto3 default. writeTo,
   * getSerializedSize and the VISIT case call isEmpty on these fields directly, so none may ever
   * hold null, which is why every setter rejects null.
   */
  private HttpRequest() {
    method_ = "";
    url_ = "";
    headers_ = "";
    data_ = "";
    cookies_ = "";
    appid_ = "";
    qua_ = "";
  }
  /**
   * Each field number must match the number passed to writeString in writeTo and the tag in the
   * MERGE_FROM_STREAM switch, where tag = number << 3 | 2, so field 1 is read as tag 10.
   */
  public static final int METHOD_FIELD_NUMBER = 1;
  private String method_;
  /**
   * <pre>
   *请求方式
   * </pre>
   *
   * <code>optional string method = 1;</code>
   */
  public String getMethod() {
    return method_;
  }
  /**
   * <pre>
   *请求方式
   * </pre>
   *
   * <code>optional string method = 1;</code>
   */
  public com.google.protobuf.ByteString
      getMethodBytes() {
    // Encodes the current string to UTF-8 on every call rather than caching bytes, so each call
    // builds a new ByteString; for method "GET" it holds three bytes.
    return com.google.protobuf.ByteString.copyFromUtf8(method_);
  }
  /**
   * <pre>
   *请求方式
   * </pre>
   *
   * <code>optional string method = 1;</code>
   */
  private void setMethod(
      String value) {
    // Null is refused here because the serialization code calls isEmpty on the field and would
    // otherwise fail later, far from the call that stored it.
    if (value == null) {
    throw new NullPointerException();
  }
  
    method_ = value;
  }
  /**
   * <pre>
   *请求方式
   * </pre>
   *
   * <code>optional string method = 1;</code>
   */
  private void clearMethod() {
    
    // Resets to the default instance's value, which the constructor set to the empty string, so a
    // cleared field is skipped by writeTo exactly like one never set.
    method_ = getDefaultInstance().getMethod();
  }
  /**
   * <pre>
   *请求方式
   * </pre>
   *
   * <code>optional string method = 1;</code>
   */
  private void setMethodBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // Throws IllegalArgumentException when the bytes are not valid UTF-8; the check runs before the
  // assignment, so a rejected value leaves the old one in place.
  checkByteStringIsUtf8(value);
    method_ = value.toStringUtf8();
  }

  public static final int URL_FIELD_NUMBER = 2;
  private String url_;
  /**
   * <pre>
   *请求URL
   * </pre>
   *
   * <code>optional string url = 2;</code>
   */
  public String getUrl() {
    return url_;
  }
  /**
   * <pre>
   *请求URL
   * </pre>
   *
   * <code>optional string url = 2;</code>
   */
  public com.google.protobuf.ByteString
      getUrlBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(url_);
  }
  /**
   * <pre>
   *请求URL
   * </pre>
   *
   * <code>optional string url = 2;</code>
   */
  private void setUrl(
      String value) {
    // Same null rule as setMethod; from outside this class the field can only be reached through
    // Builder.setUrl.
    if (value == null) {
    throw new NullPointerException();
  }
  
    url_ = value;
  }
  /**
   * <pre>
   *请求URL
   * </pre>
   *
   * <code>optional string url = 2;</code>
   */
  private void clearUrl() {
    
    // Restores the empty string held by DEFAULT_INSTANCE, which exists once class initialization
    // has finished.
    url_ = getDefaultInstance().getUrl();
  }
  /**
   * <pre>
   *请求URL
   * </pre>
   *
   * <code>optional string url = 2;</code>
   */
  private void setUrlBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // Same UTF-8 check as setMethodBytes, so url_ always holds text that decodes back to the same
  // bytes.
  checkByteStringIsUtf8(value);
    url_ = value.toStringUtf8();
  }

  public static final int HEADERS_FIELD_NUMBER = 3;
  private String headers_;
  /**
   * <pre>
   *请求头。发送GET或POST请求设置不同的消息头信息
   * </pre>
   *
   * <code>optional string headers = 3;</code>
   */
  public String getHeaders() {
    return headers_;
  }
  /**
   * <pre>
   *请求头。发送GET或POST请求设置不同的消息头信息
   * </pre>
   *
   * <code>optional string headers = 3;</code>
   */
  public com.google.protobuf.ByteString
      getHeadersBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(headers_);
  }
  /**
   * <pre>
   *请求头。发送GET或POST请求设置不同的消息头信息
   * </pre>
   *
   * <code>optional string headers = 3;</code>
   */
  private void setHeaders(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    headers_ = value;
  }
  /**
   * <pre>
   *请求头。发送GET或POST请求设置不同的消息头信息
   * </pre>
   *
   * <code>optional string headers = 3;</code>
   */
  private void clearHeaders() {
    
    headers_ = getDefaultInstance().getHeaders();
  }
  /**
   * <pre>
   *请求头。发送GET或POST请求设置不同的消息头信息
   * </pre>
   *
   * <code>optional string headers = 3;</code>
   */
  private void setHeadersBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is rejected here as well, because the stream parser reads this field with
  // readStringRequireUtf8 and would refuse bytes this setter let through.
  checkByteStringIsUtf8(value);
    headers_ = value.toStringUtf8();
  }

  public static final int DATA_FIELD_NUMBER = 4;
  private String data_;
  /**
   * <pre>
   *请求时携带的参数
   * </pre>
   *
   * <code>optional string data = 4;</code>
   */
  public String getData() {
    return data_;
  }
  /**
   * <pre>
   *请求时携带的参数
   * </pre>
   *
   * <code>optional string data = 4;</code>
   */
  public com.google.protobuf.ByteString
      getDataBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(data_);
  }
  /**
   * <pre>
   *请求时携带的参数
   * </pre>
   *
   * <code>optional string data = 4;</code>
   */
  private void setData(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    data_ = value;
  }
  /**
   * <pre>
   *请求时携带的参数
   * </pre>
   *
   * <code>optional string data = 4;</code>
   */
  private void clearData() {
    
    data_ = getDefaultInstance().getData();
  }
  /**
   * <pre>
   *请求时携带的参数
   * </pre>
   *
   * <code>optional string data = 4;</code>
   */
  private void setDataBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
    data_ = value.toStringUtf8();
  }

  public static final int COOKIES_FIELD_NUMBER = 5;
  private String cookies_;
  /**
   * <pre>
   *发送GET或POST请求想请求添加SessionID
   * </pre>
   *
   * <code>optional string cookies = 5;</code>
   */
  public String getCookies() {
    return cookies_;
  }
  /**
   * <pre>
   *发送GET或POST请求想请求添加SessionID
   * </pre>
   *
   * <code>optional string cookies = 5;</code>
   */
  public com.google.protobuf.ByteString
      getCookiesBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(cookies_);
  }
  /**
   * <pre>
   *发送GET或POST请求想请求添加SessionID
   * </pre>
   *
   * <code>optional string cookies = 5;</code>
   */
  private void setCookies(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    cookies_ = value;
  }
  /**
   * <pre>
   *发送GET或POST请求想请求添加SessionID
   * </pre>
   *
   * <code>optional string cookies = 5;</code>
   */
  private void clearCookies() {
    
    cookies_ = getDefaultInstance().getCookies();
  }
  /**
   * <pre>
   *发送GET或POST请求想请求添加SessionID
   * </pre>
   *
   * <code>optional string cookies = 5;</code>
   */
  private void setCookiesBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
    cookies_ = value.toStringUtf8();
  }

  public static final int APPID_FIELD_NUMBER = 6;
  private String appid_;
  /**
   * <pre>
   *app基本信息
   * </pre>
   *
   * <code>optional string appid = 6;</code>
   */
  public String getAppid() {
    return appid_;
  }
  /**
   * <pre>
   *app基本信息
   * </pre>
   *
   * <code>optional string appid = 6;</code>
   */
  public com.google.protobuf.ByteString
      getAppidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(appid_);
  }
  /**
   * <pre>
   *app基本信息
   * </pre>
   *
   * <code>optional string appid = 6;</code>
   */
  private void setAppid(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    appid_ = value;
  }
  /**
   * <pre>
   *app基本信息
   * </pre>
   *
   * <code>optional string appid = 6;</code>
   */
  private void clearAppid() {
    
    appid_ = getDefaultInstance().getAppid();
  }
  /**
   * <pre>
   *app基本信息
   * </pre>
   *
   * <code>optional string appid = 6;</code>
   */
  private void setAppidBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
    appid_ = value.toStringUtf8();
  }

  public static final int QUA_FIELD_NUMBER = 7;
  private String qua_;
  /**
   * <code>optional string qua = 7;</code>
   */
  public String getQua() {
    return qua_;
  }
  /**
   * <code>optional string qua = 7;</code>
   */
  public com.google.protobuf.ByteString
      getQuaBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(qua_);
  }
  /**
   * <code>optional string qua = 7;</code>
   */
  private void setQua(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    qua_ = value;
  }
  /**
   * <code>optional string qua = 7;</code>
   */
  private void clearQua() {
    
    qua_ = getDefaultInstance().getQua();
  }
  /**
   * <code>optional string qua = 7;</code>
   */
  private void setQuaBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
    qua_ = value.toStringUtf8();
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Each field is written only when non-empty, following the proto3 rule that an empty string is
    // the default and costs no bytes. These conditions must stay identical to those in
    // getSerializedSize, or the declared size and the bytes actually written will disagree.
    if (!method_.isEmpty()) {
      output.writeString(1, getMethod());
    }
    if (!url_.isEmpty()) {
      output.writeString(2, getUrl());
    }
    if (!headers_.isEmpty()) {
      output.writeString(3, getHeaders());
    }
    if (!data_.isEmpty()) {
      output.writeString(4, getData());
    }
    if (!cookies_.isEmpty()) {
      output.writeString(5, getCookies());
    }
    if (!appid_.isEmpty()) {
      output.writeString(6, getAppid());
    }
    if (!qua_.isEmpty()) {
      // Field 7 is written last, so the output is ordered by field number; parsers accept any
      // order, but this keeps the bytes stable for equal messages.
      output.writeString(7, getQua());
    }
  }

  @Override
  public int getSerializedSize() {
    // memoizedSerializedSize holds -1 until the first call; afterwards the cached total is
    // returned without re-reading the fields, so the cache depends on the message not changing
    // after its size is first taken.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!method_.isEmpty()) {
      // computeStringSize counts tag, length prefix and bytes: method "GET" gives 1 tag byte + 1
      // length byte + 3 data bytes = 5; a string of 128 bytes or more needs a two-byte length
      // prefix.
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getMethod());
    }
    if (!url_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, getUrl());
    }
    if (!headers_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(3, getHeaders());
    }
    if (!data_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(4, getData());
    }
    if (!cookies_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(5, getCookies());
    }
    if (!appid_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(6, getAppid());
    }
    if (!qua_.isEmpty()) {
      // With every field empty, no branch adds anything and the size is 0, so the default instance
      // serializes to no bytes at all.
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(7, getQua());
    }
    // Stored so later calls, including those made while serializing, skip the recount.
    memoizedSerializedSize = size;
    return size;
  }

  public static HttpRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Each parseFrom overload passes DEFAULT_INSTANCE as the prototype; the library creates a
    // fresh instance through dynamicMethod, fills it in MERGE_FROM_STREAM, and throws
    // InvalidProtocolBufferException on malformed input.
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static HttpRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static HttpRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static HttpRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static HttpRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static HttpRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static HttpRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Reads a varint length prefix first and then exactly that many bytes as one message, which
    // lets several messages share one stream.
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input);
  }
  public static HttpRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static HttpRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static HttpRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // Starts from the empty default instance, so every field reads as the empty string until set.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(HttpRequest prototype) {
    // Merges the prototype through the VISIT case, which copies only its non-empty fields; empty
    // ones stay at the default, so the result serializes the same as the prototype.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        HttpRequest, Builder> implements
      HttpRequestOrBuilder {
    // Construct using com.gf.grpc.grpcsdk.HttpRequest.newBuilder()
    private Builder() {
      // Builder state lives in the inherited instance field, a mutable HttpRequest created through
      // the NEW_MUTABLE_INSTANCE case of the default instance.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     *请求方式
     * </pre>
     *
     * <code>optional string method = 1;</code>
     */
    public String getMethod() {
      // Getters read the working instance directly and need no copy.
      return instance.getMethod();
    }
    /**
     * <pre>
     *请求方式
     * </pre>
     *
     * <code>optional string method = 1;</code>
     */
    public com.google.protobuf.ByteString
        getMethodBytes() {
      return instance.getMethodBytes();
    }
    /**
     * <pre>
     *请求方式
     * </pre>
     *
     * <code>optional string method = 1;</code>
     */
    public Builder setMethod(
        String value) {
      // copyOnWrite must come before the mutation: if build() has already handed out the current
      // instance, it is copied first so the returned message keeps its values.
      copyOnWrite();
      instance.setMethod(value);
      // Returns this so calls chain, for example newBuilder().setMethod("GET").setUrl(u).build().
      return this;
    }
    /**
     * <pre>
     *请求方式
     * </pre>
     *
     * <code>optional string method = 1;</code>
     */
    public Builder clearMethod() {
      copyOnWrite();
      instance.clearMethod();
      return this;
    }
    /**
     * <pre>
     *请求方式
     * </pre>
     *
     * <code>optional string method = 1;</code>
     */
    public Builder setMethodBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMethodBytes(value);
      return this;
    }

    /**
     * <pre>
     *请求URL
     * </pre>
     *
     * <code>optional string url = 2;</code>
     */
    public String getUrl() {
      return instance.getUrl();
    }
    /**
     * <pre>
     *请求URL
     * </pre>
     *
     * <code>optional string url = 2;</code>
     */
    public com.google.protobuf.ByteString
        getUrlBytes() {
      return instance.getUrlBytes();
    }
    /**
     * <pre>
     *请求URL
     * </pre>
     *
     * <code>optional string url = 2;</code>
     */
    public Builder setUrl(
        String value) {
      // Same copy-before-write step as setMethod; on null, the NullPointerException comes from the
      // instance setter after the copy has already been made.
      copyOnWrite();
      instance.setUrl(value);
      return this;
    }
    /**
     * <pre>
     *请求URL
     * </pre>
     *
     * <code>optional string url = 2;</code>
     */
    public Builder clearUrl() {
      copyOnWrite();
      instance.clearUrl();
      return this;
    }
    /**
     * <pre>
     *请求URL
     * </pre>
     *
     * <code>optional string url = 2;</code>
     */
    public Builder setUrlBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUrlBytes(value);
      return this;
    }

    /**
     * <pre>
     *请求头。发送GET或POST请求设置不同的消息头信息
     * </pre>
     *
     * <code>optional string headers = 3;</code>
     */
    public String getHeaders() {
      return instance.getHeaders();
    }
    /**
     * <pre>
     *请求头。发送GET或POST请求设置不同的消息头信息
     * </pre>
     *
     * <code>optional string headers = 3;</code>
     */
    public com.google.protobuf.ByteString
        getHeadersBytes() {
      return instance.getHeadersBytes();
    }
    /**
     * <pre>
     *请求头。发送GET或POST请求设置不同的消息头信息
     * </pre>
     *
     * <code>optional string headers = 3;</code>
     */
    public Builder setHeaders(
        String value) {
      copyOnWrite();
      instance.setHeaders(value);
      return this;
    }
    /**
     * <pre>
     *请求头。发送GET或POST请求设置不同的消息头信息
     * </pre>
     *
     * <code>optional string headers = 3;</code>
     */
    public Builder clearHeaders() {
      copyOnWrite();
      instance.clearHeaders();
      return this;
    }
    /**
     * <pre>
     *请求头。发送GET或POST请求设置不同的消息头信息
     * </pre>
     *
     * <code>optional string headers = 3;</code>
     */
    public Builder setHeadersBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setHeadersBytes(value);
      return this;
    }

    /**
     * <pre>
     *请求时携带的参数
     * </pre>
     *
     * <code>optional string data = 4;</code>
     */
    public String getData() {
      return instance.getData();
    }
    /**
     * <pre>
     *请求时携带的参数
     * </pre>
     *
     * <code>optional string data = 4;</code>
     */
    public com.google.protobuf.ByteString
        getDataBytes() {
      return instance.getDataBytes();
    }
    /**
     * <pre>
     *请求时携带的参数
     * </pre>
     *
     * <code>optional string data = 4;</code>
     */
    public Builder setData(
        String value) {
      copyOnWrite();
      instance.setData(value);
      return this;
    }
    /**
     * <pre>
     *请求时携带的参数
     * </pre>
     *
     * <code>optional string data = 4;</code>
     */
    public Builder clearData() {
      copyOnWrite();
      instance.clearData();
      return this;
    }
    /**
     * <pre>
     *请求时携带的参数
     * </pre>
     *
     * <code>optional string data = 4;</code>
     */
    public Builder setDataBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDataBytes(value);
      return this;
    }

    /**
     * <pre>
     *发送GET或POST请求想请求添加SessionID
     * </pre>
     *
     * <code>optional string cookies = 5;</code>
     */
    public String getCookies() {
      return instance.getCookies();
    }
    /**
     * <pre>
     *发送GET或POST请求想请求添加SessionID
     * </pre>
     *
     * <code>optional string cookies = 5;</code>
     */
    public com.google.protobuf.ByteString
        getCookiesBytes() {
      return instance.getCookiesBytes();
    }
    /**
     * <pre>
     *发送GET或POST请求想请求添加SessionID
     * </pre>
     *
     * <code>optional string cookies = 5;</code>
     */
    public Builder setCookies(
        String value) {
      copyOnWrite();
      instance.setCookies(value);
      return this;
    }
    /**
     * <pre>
     *发送GET或POST请求想请求添加SessionID
     * </pre>
     *
     * <code>optional string cookies = 5;</code>
     */
    public Builder clearCookies() {
      copyOnWrite();
      instance.clearCookies();
      return this;
    }
    /**
     * <pre>
     *发送GET或POST请求想请求添加SessionID
     * </pre>
     *
     * <code>optional string cookies = 5;</code>
     */
    public Builder setCookiesBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCookiesBytes(value);
      return this;
    }

    /**
     * <pre>
     *app基本信息
     * </pre>
     *
     * <code>optional string appid = 6;</code>
     */
    public String getAppid() {
      return instance.getAppid();
    }
    /**
     * <pre>
     *app基本信息
     * </pre>
     *
     * <code>optional string appid = 6;</code>
     */
    public com.google.protobuf.ByteString
        getAppidBytes() {
      return instance.getAppidBytes();
    }
    /**
     * <pre>
     *app基本信息
     * </pre>
     *
     * <code>optional string appid = 6;</code>
     */
    public Builder setAppid(
        String value) {
      copyOnWrite();
      instance.setAppid(value);
      return this;
    }
    /**
     * <pre>
     *app基本信息
     * </pre>
     *
     * <code>optional string appid = 6;</code>
     */
    public Builder clearAppid() {
      copyOnWrite();
      instance.clearAppid();
      return this;
    }
    /**
     * <pre>
     *app基本信息
     * </pre>
     *
     * <code>optional string appid = 6;</code>
     */
    public Builder setAppidBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setAppidBytes(value);
      return this;
    }

    /**
     * <code>optional string qua = 7;</code>
     */
    public String getQua() {
      return instance.getQua();
    }
    /**
     * <code>optional string qua = 7;</code>
     */
    public com.google.protobuf.ByteString
        getQuaBytes() {
      return instance.getQuaBytes();
    }
    /**
     * <code>optional string qua = 7;</code>
     */
    public Builder setQua(
        String value) {
      copyOnWrite();
      instance.setQua(value);
      return this;
    }
    /**
     * <code>optional string qua = 7;</code>
     */
    public Builder clearQua() {
      copyOnWrite();
      instance.clearQua();
      return this;
    }
    /**
     * <code>optional string qua = 7;</code>
     */
    public Builder setQuaBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setQuaBytes(value);
      return this;
    }

  }
  @SuppressWarnings("unchecked")
  @Override
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // Single dispatch point that the lite runtime calls for construction, merging, parsing and
    // defaults; the cases return values of different types, hence the Object return and the
    // unchecked suppression.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // Requested by the library whenever it needs a blank message to parse into or a builder to
        // work on.
        return new HttpRequest();
      }
      case IS_INITIALIZED: {
        // A non-null result reports the message as initialized; with only optional string fields
        // there is nothing to check, so this case returns the default instance unconditionally.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Nothing needs freezing: the fields are immutable strings and there are no repeated or
        // nested fields.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        // Serves both merging and equality checks. Each field's presence flag is its
        // non-emptiness, so with the merge visitor a non-empty value in other overwrites this
        // field and an empty one leaves it unchanged.
        Visitor visitor = (Visitor) arg0;
        HttpRequest other = (HttpRequest) arg1;
        method_ = visitor.visitString(!method_.isEmpty(), method_,
            !other.method_.isEmpty(), other.method_);
        url_ = visitor.visitString(!url_.isEmpty(), url_,
            !other.url_.isEmpty(), other.url_);
        headers_ = visitor.visitString(!headers_.isEmpty(), headers_,
            !other.headers_.isEmpty(), other.headers_);
        data_ = visitor.visitString(!data_.isEmpty(), data_,
            !other.data_.isEmpty(), other.data_);
        cookies_ = visitor.visitString(!cookies_.isEmpty(), cookies_,
            !other.cookies_.isEmpty(), other.cookies_);
        appid_ = visitor.visitString(!appid_.isEmpty(), appid_,
            !other.appid_.isEmpty(), other.appid_);
        qua_ = visitor.visitString(!qua_.isEmpty(), qua_,
            !other.qua_.isEmpty(), other.qua_);
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at the end of input; any other tag encodes field number << 3 |
            // wire type, and all seven fields use wire type 2 (length-delimited), giving 10, 18,
            // 26, 34, 42, 50 and 58.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                // A zero tag ends the loop normally, leaving the message with whatever fields were
                // read so far.
                done = true;
                break;
              default: {
                // Unknown fields are skipped and not kept; skipField returns false on an end-group
                // tag, which also ends this message.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                // readStringRequireUtf8 rejects invalid UTF-8 with InvalidProtocolBufferException;
                // if the same field appears twice, the later value overwrites the earlier one.
                String s = input.readStringRequireUtf8();

                method_ = s;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                url_ = s;
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                headers_ = s;
                break;
              }
              case 34: {
                String s = input.readStringRequireUtf8();

                data_ = s;
                break;
              }
              case 42: {
                String s = input.readStringRequireUtf8();

                cookies_ = s;
                break;
              }
              case 50: {
                String s = input.readStringRequireUtf8();

                appid_ = s;
                break;
              }
              case 58: {
                String s = input.readStringRequireUtf8();

                qua_ = s;
                break;
              }
            }
          }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception before it is wrapped, so code
            // further up can see what had been parsed when the error hit.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain I/O failures are turned into InvalidProtocolBufferException with the same
            // message, so both failure paths reach the caller in the same form.
            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this));
          }
          // falls through and returns DEFAULT_INSTANCE
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the volatile PARSER field makes the unlocked null test valid,
          // and the second test under the class lock keeps two threads from each creating a
          // parser.
          if (PARSER == null) {    synchronized (HttpRequest.class) {
              if (PARSER == null) {
                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(
                    DEFAULT_INSTANCE);
              }
            }
          }
          // Every call after the first returns the same parser object.
          return PARSER;
    }
    default: {
      // Any other MethodToInvoke value is not supported by this message.
      throw new UnsupportedOperationException();
    }
  }
}



  private static final HttpRequest DEFAULT_INSTANCE;
  static {
    // Runs during class initialization, before any getDefaultInstance, clear or parse call can use
    // it; makeImmutable dispatches the MAKE_IMMUTABLE case before the instance is shared.
    DEFAULT_INSTANCE = new HttpRequest();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static HttpRequest getDefaultInstance() {
    // Shared empty message whose fields are all the empty string; it serves as the prototype for
    // parsing and for new builders.
    return DEFAULT_INSTANCE;
  }

  /**
   * Created lazily by the GET_PARSER case and then shared by every caller.
   */
  private static volatile com.google.protobuf.Parser<HttpRequest> PARSER;

  public static com.google.protobuf.Parser<HttpRequest> parser() {
    // getParserForType goes through the GET_PARSER case of dynamicMethod, creating the shared
    // parser on first use.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
