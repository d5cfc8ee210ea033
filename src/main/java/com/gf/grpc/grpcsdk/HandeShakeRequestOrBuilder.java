package com.gf.grpc.grpcsdk;

public interface HandeShakeRequestOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.gf.grpc.grpcsdk.HandeShakeRequest)
    com.google.protobuf.MessageLiteOrBuilder {
}
