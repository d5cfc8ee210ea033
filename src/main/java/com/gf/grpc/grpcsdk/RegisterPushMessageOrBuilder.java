package com.gf.grpc.grpcsdk;

public interface RegisterPushMessageOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.gf.grpc.grpcsdk.RegisterPushMessage)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional int32 appid = 1;</code>
   */
  int getAppid();

  /**
   * <code>optional string data = 2;</code>
   */
  String getData();
  /**
   * <code>optional string data = 2;</code>
   */
  com.google.protobuf.ByteString
      getDataBytes();
}
