package com.gf.grpc.grpcsdk;

/**
 * Protobuf type {@code com.gf.grpc.grpcsdk.RegisterPushMessage}
 */
public  final class RegisterPushMessage extends
    com.google.protobuf.GeneratedMessageLite<
        RegisterPushMessage, RegisterPushMessage.Builder> implements
    // @@protoc_insertion_point(message_implements:com.gf.grpc.grpcsdk.RegisterPushMessage)
    RegisterPushMessageOrBuilder {
  private RegisterPushMessage() {
    data_ = "";
  }
  public static final int APPID_FIELD_NUMBER = 1;
  private int appid_;
  /**
   * <code>optional int32 appid = 1;</code>
   */
  public int getAppid() {
    return appid_;
  }
  /**
   * <code>optional int32 appid = 1;</code>
   */
  private void setAppid(int value) {
    
    appid_ = value;
  }
  /**
   * <code>optional int32 appid = 1;</code>
   */
  private void clearAppid() {
    
    appid_ = 0;
  }

  public static final int DATA_FIELD_NUMBER = 2;
  private String data_;
  /**
   * <code>optional string data = 2;</code>
   */
  public String getData() {
    return data_;
  }
  /**
   * <code>optional string data = 2;</code>
   */
  public com.google.protobuf.ByteString
      getDataBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(data_);
  }
  /**
   * <code>optional string data = 2;</code>
   */
  private void setData(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    data_ = value;
  }
  /**
   * <code>optional string data = 2;</code>
   */
  private void clearData() {
    
    data_ = getDefaultInstance().getData();
  }
  /**
   * <code>optional string data = 2;</code>
   */
  private void setDataBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
    
    data_ = value.toStringUtf8();
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (appid_ != 0) {
      output.writeInt32(1, appid_);
    }
    if (!data_.isEmpty()) {
      output.writeString(2, getData());
    }
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (appid_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(1, appid_);
    }
    if (!data_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, getData());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static com.gf.grpc.grpcsdk.RegisterPushMessage parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.gf.grpc.grpcsdk.RegisterPushMessage parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.gf.grpc.grpcsdk.RegisterPushMessage parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.gf.grpc.grpcsdk.RegisterPushMessage parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.gf.grpc.grpcsdk.RegisterPushMessage parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.gf.grpc.grpcsdk.RegisterPushMessage parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.gf.grpc.grpcsdk.RegisterPushMessage parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.gf.grpc.grpcsdk.RegisterPushMessage parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.gf.grpc.grpcsdk.RegisterPushMessage parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.gf.grpc.grpcsdk.RegisterPushMessage parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.gf.grpc.grpcsdk.RegisterPushMessage prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Protobuf type {@code com.gf.grpc.grpcsdk.RegisterPushMessage}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.gf.grpc.grpcsdk.RegisterPushMessage, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.gf.grpc.grpcsdk.RegisterPushMessage)
      com.gf.grpc.grpcsdk.RegisterPushMessageOrBuilder {
    // Construct using com.gf.grpc.grpcsdk.RegisterPushMessage.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional int32 appid = 1;</code>
     */
    public int getAppid() {
      return instance.getAppid();
    }
    /**
     * <code>optional int32 appid = 1;</code>
     */
    public Builder setAppid(int value) {
      copyOnWrite();
      instance.setAppid(value);
      return this;
    }
    /**
     * <code>optional int32 appid = 1;</code>
     */
    public Builder clearAppid() {
      copyOnWrite();
      instance.clearAppid();
      return this;
    }

    /**
     * <code>optional string data = 2;</code>
     */
    public String getData() {
      return instance.getData();
    }
    /**
     * <code>optional string data = 2;</code>
     */
    public com.google.protobuf.ByteString
        getDataBytes() {
      return instance.getDataBytes();
    }
    /**
     * <code>optional string data = 2;</code>
     */
    public Builder setData(
        String value) {
      copyOnWrite();
      instance.setData(value);
      return this;
    }
    /**
     * <code>optional string data = 2;</code>
     */
    public Builder clearData() {
      copyOnWrite();
      instance.clearData();
      return this;
    }
    /**
     * <code>optional string data = 2;</code>
     */
    public Builder setDataBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDataBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.gf.grpc.grpcsdk.RegisterPushMessage)
  }
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.gf.grpc.grpcsdk.RegisterPushMessage();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        com.gf.grpc.grpcsdk.RegisterPushMessage other = (com.gf.grpc.grpcsdk.RegisterPushMessage) arg1;
        appid_ = visitor.visitInt(appid_ != 0, appid_,
            other.appid_ != 0, other.appid_);
        data_ = visitor.visitString(!data_.isEmpty(), data_,
            !other.data_.isEmpty(), other.data_);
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
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 8: {

                appid_ = input.readInt32();
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                data_ = s;
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        if (PARSER == null) {    synchronized (com.gf.grpc.grpcsdk.RegisterPushMessage.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:com.gf.grpc.grpcsdk.RegisterPushMessage)
  private static final com.gf.grpc.grpcsdk.RegisterPushMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RegisterPushMessage();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static com.gf.grpc.grpcsdk.RegisterPushMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RegisterPushMessage> PARSER;

  public static com.google.protobuf.Parser<RegisterPushMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

