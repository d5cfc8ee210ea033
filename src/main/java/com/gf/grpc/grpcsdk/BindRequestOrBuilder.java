package com.gf.grpc.grpcsdk;

/**
 * Read-only view shared by BindRequest and its Builder. Code can read the five fields without
 * knowing whether it holds a built message or one still being assembled.
 */
public interface BindRequestOrBuilder extends
        // @@protoc_insertion_point(interface_extends:BindRequest)
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional string deviceId = 1;</code>
     */
    String getDeviceId();
    /**
     * <code>optional string deviceId = 1;</code>
     */
    com.google.protobuf.ByteString
    getDeviceIdBytes();

    /**
     * <code>optional string userId = 2;</code>
     */
    String getUserId();
    /**
     * <code>optional string userId = 2;</code>
     */
    com.google.protobuf.ByteString
    getUserIdBytes();

    /**
     * <code>optional string osType = 3;</code>
     */
    String getOsType();
    /**
     * <code>optional string osType = 3;</code>
     */
    com.google.protobuf.ByteString
    getOsTypeBytes();

    /**
     * <code>optional string osVersion = 4;</code>
     */
    String getOsVersion();
    /**
     * <code>optional string osVersion = 4;</code>
     */
    com.google.protobuf.ByteString
    getOsVersionBytes();

    /**
     * <code>optional int32 bindType = 5;</code>
     */
    int getBindType();
}
