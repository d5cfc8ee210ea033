package com.gf.grpc.grpcsdk;

public interface BindResponseOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.gf.grpc.grpcsdk.BindResponse)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional int32 error_no = 1;</code>
   */
  int getErrorNo();

  /**
   * <code>optional string error_msg = 2;</code>
   */
  String getErrorMsg();
  /**
   * <code>optional string error_msg = 2;</code>
   */
  com.google.protobuf.ByteString
      getErrorMsgBytes();
}
