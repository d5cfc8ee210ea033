/*
 * Holds a two-field protobuf-lite response: an int32 at field 1 and a UTF-8 string at field 2,
 * both read-only from outside. Builders copy the shared immutable DEFAULT_INSTANCE on their first
 * change and fill it in through the private setters. writeTo and getSerializedSize skip any field
 * still at its default, so an all-default message encodes to zero bytes. The static parseFrom
 * methods and the parser from GET_PARSER go through dynamicMethod, whose MERGE_FROM_STREAM case
 * decodes the wire tags back into the same two fields.
 */
package com.gf.grpc.grpcsdk;

/**
 * Protobuf type {@code com.gf.grpc.grpcsdk.BindResponse}
 */
public  final class BindResponse extends
    com.google.protobuf.GeneratedMessageLite<
        BindResponse, BindResponse.Builder> implements
    // @@protoc_insertion_point(message_implements:com.gf.grpc.grpcsdk.BindResponse)
    BindResponseOrBuilder {
  /**
   * Setting errorMsg_ here keeps it non-null from the start, which writeTo, getSerializedSize and
   * the VISIT case rely on when they call isEmpty on it without a null check.
   */
  private BindResponse() {
    errorMsg_ = "";
  }
  public static final int ERROR_NO_FIELD_NUMBER = 1;
  /**
   * Zero counts as unset: writeTo, getSerializedSize and VISIT all treat a value of 0 as absent.
   */
  private int errorNo_;
  /**
   * <code>optional int32 error_no = 1;</code>
   */
  public int getErrorNo() {
    return errorNo_;
  }
  /**
   * <code>optional int32 error_no = 1;</code>
   */
  private void setErrorNo(int value) {
    
    // Private, so outside this class it is reached only through Builder.setErrorNo, which calls
    // copyOnWrite first so the shared default instance is never changed.
    errorNo_ = value;
  }
  /**
   * <code>optional int32 error_no = 1;</code>
   */
  private void clearErrorNo() {
    
    errorNo_ = 0;
  }

  public static final int ERROR_MSG_FIELD_NUMBER = 2;
  private String errorMsg_;
  /**
   * <code>optional string error_msg = 2;</code>
   */
  public String getErrorMsg() {
    return errorMsg_;
  }
  /**
   * <code>optional string error_msg = 2;</code>
   */
  public com.google.protobuf.ByteString
      getErrorMsgBytes() {
    // Encodes a new ByteString from the stored String on every call, so callers that need the
    // bytes repeatedly should keep the result.
    return com.google.protobuf.ByteString.copyFromUtf8(errorMsg_);
  }
  /**
   * <code>optional string error_msg = 2;</code>
   */
  private void setErrorMsg(
      String value) {
    // Rejecting null keeps errorMsg_ non-null, which the isEmpty checks in serialization depend
    // on.
    if (value == null) {
    throw new NullPointerException();
  }
  
    errorMsg_ = value;
  }
  /**
   * <code>optional string error_msg = 2;</code>
   */
  private void clearErrorMsg() {
    
    // Restores the value the default instance's constructor set, so a cleared field is once more
    // left out of writeTo.
    errorMsg_ = getDefaultInstance().getErrorMsg();
  }
  /**
   * <code>optional string error_msg = 2;</code>
   */
  private void setErrorMsgBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is rejected here because the parser reads this field with readStringRequireUtf8,
  // so such bytes could not be read back.
  checkByteStringIsUtf8(value);
    
    errorMsg_ = value.toStringUtf8();
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Example: errorNo_ = 5 with an unset message writes tag byte 8 and then varint 5, two bytes
    // in all.
    if (errorNo_ != 0) {
      output.writeInt32(1, errorNo_);
    }
    // An empty message writes no tag at all, so the receiver sees the default value.
    if (!errorMsg_.isEmpty()) {
      output.writeString(2, getErrorMsg());
    }
  }

  public int getSerializedSize() {
    // A cached size is reused unless it is -1; the size is computed once per instance and then
    // stored.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (errorNo_ != 0) {
      // For int32, computeInt32Size counts the tag and the varint: 5 gives 1 + 1 = 2 bytes, while
      // a negative value is sign-extended to a 10-byte varint, giving 11.
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(1, errorNo_);
    }
    if (!errorMsg_.isEmpty()) {
      // The string size is the tag, a varint length and the UTF-8 bytes: "ok" gives 1 + 1 + 2 = 4.
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, getErrorMsg());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static com.gf.grpc.grpcsdk.BindResponse parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Each parseFrom overload hands DEFAULT_INSTANCE to the library, which gets a new instance
    // through dynamicMethod and fills it through MERGE_FROM_STREAM; malformed input comes out as
    // InvalidProtocolBufferException.
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.gf.grpc.grpcsdk.BindResponse parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.gf.grpc.grpcsdk.BindResponse parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.gf.grpc.grpcsdk.BindResponse parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.gf.grpc.grpcsdk.BindResponse parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.gf.grpc.grpcsdk.BindResponse parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.gf.grpc.grpcsdk.BindResponse parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Reads a varint length prefix first and then exactly that many bytes; if the stream is
    // already at its end, the result is null.
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.gf.grpc.grpcsdk.BindResponse parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.gf.grpc.grpcsdk.BindResponse parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.gf.grpc.grpcsdk.BindResponse parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // Every builder starts from the shared default, so an unchanged builder builds a message equal
    // to DEFAULT_INSTANCE.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.gf.grpc.grpcsdk.BindResponse prototype) {
    // Copies the prototype's non-default fields onto a fresh builder through the VISIT merge.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Protobuf type {@code com.gf.grpc.grpcsdk.BindResponse}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.gf.grpc.grpcsdk.BindResponse, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.gf.grpc.grpcsdk.BindResponse)
      com.gf.grpc.grpcsdk.BindResponseOrBuilder {
    // Construct using com.gf.grpc.grpcsdk.BindResponse.newBuilder()
    private Builder() {
      // The builder's instance starts as the shared default; the setters below call copyOnWrite
      // before each change, so the first change works on a private copy.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional int32 error_no = 1;</code>
     */
    public int getErrorNo() {
      return instance.getErrorNo();
    }
    /**
     * <code>optional int32 error_no = 1;</code>
     */
    public Builder setErrorNo(int value) {
      // copyOnWrite must come before the private setter, or the change could land on an instance
      // shared with the default or with a message already built.
      copyOnWrite();
      instance.setErrorNo(value);
      return this;
    }
    /**
     * <code>optional int32 error_no = 1;</code>
     */
    public Builder clearErrorNo() {
      copyOnWrite();
      instance.clearErrorNo();
      return this;
    }

    /**
     * <code>optional string error_msg = 2;</code>
     */
    public String getErrorMsg() {
      return instance.getErrorMsg();
    }
    /**
     * <code>optional string error_msg = 2;</code>
     */
    public com.google.protobuf.ByteString
        getErrorMsgBytes() {
      return instance.getErrorMsgBytes();
    }
    /**
     * <code>optional string error_msg = 2;</code>
     */
    public Builder setErrorMsg(
        String value) {
      copyOnWrite();
      instance.setErrorMsg(value);
      return this;
    }
    /**
     * <code>optional string error_msg = 2;</code>
     */
    public Builder clearErrorMsg() {
      copyOnWrite();
      instance.clearErrorMsg();
      return this;
    }
    /**
     * <code>optional string error_msg = 2;</code>
     */
    public Builder setErrorMsgBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setErrorMsgBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.gf.grpc.grpcsdk.BindResponse)
  }
  /**
   * The library reaches this class's construction, merging, parsing and parser lookup through this
   * one switch on the requested operation.
   */
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.gf.grpc.grpcsdk.BindResponse();
      }
      case IS_INITIALIZED: {
        // Any non-null result marks the message as initialized; with no required fields it always
        // is.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Nothing to freeze, because both fields are plain values.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        com.gf.grpc.grpcsdk.BindResponse other = (com.gf.grpc.grpcsdk.BindResponse) arg1;
        // visitInt gets the has-flags (non-zero) of both sides, so in a merge a set field in other
        // replaces this one and a zero in other leaves this one as it is.
        errorNo_ = visitor.visitInt(errorNo_ != 0, errorNo_,
            other.errorNo_ != 0, other.errorNo_);
        errorMsg_ = visitor.visitString(!errorMsg_.isEmpty(), errorMsg_,
            !other.errorMsg_.isEmpty(), other.errorMsg_);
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
            // Tags carry the field number and wire type; tag 0 means the input has ended, and
            // skipField returns false on an end-group tag, which ends the loop too.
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
              // 8 = (field 1 << 3) | varint type 0. If the field occurs more than once, the last
              // value read wins.
              case 8: {

                errorNo_ = input.readInt32();
                break;
              }
              // 18 = (field 2 << 3) | length-delimited type 2; bytes that are not valid UTF-8
              // throw here.
              case 18: {
                String s = input.readStringRequireUtf8();

                errorMsg_ = s;
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Parse errors are wrapped in unchecked exceptions that carry the partly filled message;
          // the library's parse methods catch these and rethrow them as
          // InvalidProtocolBufferException.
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
        // Double-checked locking: the volatile PARSER lets later calls skip the lock, and the
        // second check inside the lock stops two threads from each making a parser.
        if (PARSER == null) {    synchronized (com.gf.grpc.grpcsdk.BindResponse.class) {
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


  // @@protoc_insertion_point(class_scope:com.gf.grpc.grpcsdk.BindResponse)
  private static final com.gf.grpc.grpcsdk.BindResponse DEFAULT_INSTANCE;
  static {
    // Built and frozen once at class load; builders, parsers and clearErrorMsg all use this single
    // instance.
    DEFAULT_INSTANCE = new BindResponse();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static com.gf.grpc.grpcsdk.BindResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<BindResponse> PARSER;

  public static com.google.protobuf.Parser<BindResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

