package com.gf.grpc.grpcsdk;

public interface HandeShakeResponseOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.gf.grpc.grpcsdk.HandeShakeResponse)
    com.google.protobuf.MessageLiteOrBuilder {
}
