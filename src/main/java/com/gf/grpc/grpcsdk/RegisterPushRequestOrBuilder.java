/*
 * Declares the read side shared by the message and its Builder: the integer getter, plus a String
 * getter and a UTF-8 ByteString getter for each of the five string fields.
 */
package com.gf.grpc.grpcsdk;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RegisterPushRequestOrBuilder extends
    MessageLiteOrBuilder {

  int getAppid();

  String getDeviceId();
  com.google.protobuf.ByteString
      getDeviceIdBytes();

  String getGftId();
  com.google.protobuf.ByteString
      getGftIdBytes();

  String getOsType();
  com.google.protobuf.ByteString
      getOsTypeBytes();

  String getOsVersion();
  com.google.protobuf.ByteString
      getOsVersionBytes();

  String getQua();
  com.google.protobuf.ByteString
      getQuaBytes();
}
