/*
 * Holds a protobuf-lite name/value pair: two UTF-8 strings at fields 1 and 2, read-only to
 * callers. Changes go through Builder, which works on a copy of the frozen DEFAULT_INSTANCE by way
 * of copyOnWrite, then through private setters that reject null and invalid UTF-8. writeTo and
 * getSerializedSize leave out empty strings, and the MERGE_FROM_STREAM case in dynamicMethod reads
 * tags 10 and 18 back into the same fields, skipping all others. The parsing entry points, the
 * builder factories and parser() all start from DEFAULT_INSTANCE and hand the real work to
 * dynamicMethod.
 */
package com.gf.grpc.grpcsdk;

/**
 * Protobuf type {@code com.gf.grpc.grpcsdk.CookieItem}
 */
public  final class CookieItem extends
    com.google.protobuf.GeneratedMessageLite<
        CookieItem, CookieItem.Builder> implements
    // @@protoc_insertion_point(message_implements:com.gf.grpc.grpcsdk.CookieItem)
    CookieItemOrBuilder {
  /**
   * Both strings start non-null, because isEmpty is called on them in writeTo, getSerializedSize
   * and VISIT with no null check.
   */
  private CookieItem() {
    name_ = "";
    value_ = "";
  }
  public static final int NAME_FIELD_NUMBER = 1;
  private String name_;
  /**
   * <code>optional string name = 1;</code>
   */
  public String getName() {
    return name_;
  }
  /**
   * <code>optional string name = 1;</code>
   */
  public com.google.protobuf.ByteString
      getNameBytes() {
    // Each call turns name_ into new UTF-8 bytes; nothing is cached.
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  /**
   * <code>optional string name = 1;</code>
   */
  private void setName(
      String value) {
    // A null name fails at once instead of later, when serializing would call isEmpty on it.
    if (value == null) {
    throw new NullPointerException();
  }
  
    name_ = value;
  }
  /**
   * <code>optional string name = 1;</code>
   */
  private void clearName() {
    
    // Takes the value from the frozen default, so after clearing, writeTo leaves field 1 out.
    name_ = getDefaultInstance().getName();
  }
  /**
   * <code>optional string name = 1;</code>
   */
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 rejects byte input that is not valid UTF-8, keeping both setters
  // consistent with the UTF-8 check the parser does on field 1.
  checkByteStringIsUtf8(value);
    
    name_ = value.toStringUtf8();
  }

  public static final int VALUE_FIELD_NUMBER = 2;
  /**
   * An empty value counts as unset, the same as name_.
   */
  private String value_;
  /**
   * <code>optional string value = 2;</code>
   */
  public String getValue() {
    return value_;
  }
  /**
   * <code>optional string value = 2;</code>
   */
  public com.google.protobuf.ByteString
      getValueBytes() {
    // Like getNameBytes, this encodes the current String again on every call.
    return com.google.protobuf.ByteString.copyFromUtf8(value_);
  }
  /**
   * <code>optional string value = 2;</code>
   */
  private void setValue(
      String value) {
    // The parameter shares its name with the field, so the method assigns value_ explicitly; null
    // is refused to keep value_ non-null.
    if (value == null) {
    throw new NullPointerException();
  }
  
    value_ = value;
  }
  /**
   * <code>optional string value = 2;</code>
   */
  private void clearValue() {
    
    // Restores the default's value, so this field too drops out of the encoded output.
    value_ = getDefaultInstance().getValue();
  }
  /**
   * <code>optional string value = 2;</code>
   */
  private void setValueBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that fail the UTF-8 check never reach value_, so an encoded message can always be parsed
  // back with readStringRequireUtf8.
  checkByteStringIsUtf8(value);
    
    value_ = value.toStringUtf8();
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fields go out in field-number order, and an empty string writes nothing. Example: name "id"
    // with value "7" encodes as tag 10, length 2, two bytes, then tag 18, length 1, one byte.
    if (!name_.isEmpty()) {
      output.writeString(1, getName());
    }
    if (!value_.isEmpty()) {
      output.writeString(2, getValue());
    }
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // The value -1 means no size has been computed yet; any other value is returned without
    // walking the fields again.
    if (size != -1) return size;

    size = 0;
    if (!name_.isEmpty()) {
      // Each present string costs one tag byte, a varint length and its UTF-8 bytes: the example
      // above gives 4 + 3 = 7.
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getName());
    }
    if (!value_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, getValue());
    }
    // The cached size is reused on later calls.
    memoizedSerializedSize = size;
    return size;
  }

  public static com.gf.grpc.grpcsdk.CookieItem parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Parsing starts from DEFAULT_INSTANCE; the library builds a mutable instance and runs
    // MERGE_FROM_STREAM on it, and malformed bytes raise InvalidProtocolBufferException.
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.gf.grpc.grpcsdk.CookieItem parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // The extension registry is only passed along, since this message declares no extensions.
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.gf.grpc.grpcsdk.CookieItem parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.gf.grpc.grpcsdk.CookieItem parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.gf.grpc.grpcsdk.CookieItem parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.gf.grpc.grpcsdk.CookieItem parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.gf.grpc.grpcsdk.CookieItem parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Reads the varint length prefix, then the message body; this lets several items share one
    // stream, one after another.
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.gf.grpc.grpcsdk.CookieItem parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.gf.grpc.grpcsdk.CookieItem parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    // The CodedInputStream overloads read from the caller's stream, starting at its current
    // position.
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.gf.grpc.grpcsdk.CookieItem parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // Returns a builder whose instance is the default; its first setter call copies it.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.gf.grpc.grpcsdk.CookieItem prototype) {
    // Merging through VISIT copies only the prototype's non-empty strings onto the fresh builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Protobuf type {@code com.gf.grpc.grpcsdk.CookieItem}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.gf.grpc.grpcsdk.CookieItem, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.gf.grpc.grpcsdk.CookieItem)
      com.gf.grpc.grpcsdk.CookieItemOrBuilder {
    // Construct using com.gf.grpc.grpcsdk.CookieItem.newBuilder()
    private Builder() {
      // The builder holds the default until copyOnWrite replaces it with a mutable copy.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional string name = 1;</code>
     */
    public String getName() {
      // Reads go straight to the current instance and cause no copy.
      return instance.getName();
    }
    /**
     * <code>optional string name = 1;</code>
     */
    public com.google.protobuf.ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    /**
     * <code>optional string name = 1;</code>
     */
    public Builder setName(
        String value) {
      // Copy first, then mutate, so the default and any message built earlier keep their values.
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    /**
     * <code>optional string name = 1;</code>
     */
    public Builder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }
    /**
     * <code>optional string name = 1;</code>
     */
    public Builder setNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      // The null and UTF-8 checks run inside the private setter, after the copy has already been
      // made.
      instance.setNameBytes(value);
      return this;
    }

    /**
     * <code>optional string value = 2;</code>
     */
    public String getValue() {
      return instance.getValue();
    }
    /**
     * <code>optional string value = 2;</code>
     */
    public com.google.protobuf.ByteString
        getValueBytes() {
      return instance.getValueBytes();
    }
    /**
     * <code>optional string value = 2;</code>
     */
    public Builder setValue(
        String value) {
      copyOnWrite();
      // Returns this, so setters can be chained before build.
      instance.setValue(value);
      return this;
    }
    /**
     * <code>optional string value = 2;</code>
     */
    public Builder clearValue() {
      copyOnWrite();
      instance.clearValue();
      return this;
    }
    /**
     * <code>optional string value = 2;</code>
     */
    public Builder setValueBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setValueBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.gf.grpc.grpcsdk.CookieItem)
  }
  /**
   * One entry point for the operations the library asks of this type; an unknown operation ends in
   * UnsupportedOperationException.
   */
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.gf.grpc.grpcsdk.CookieItem();
      }
      case IS_INITIALIZED: {
        // Non-null means initialized; with no required fields it always is.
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
        com.gf.grpc.grpcsdk.CookieItem other = (com.gf.grpc.grpcsdk.CookieItem) arg1;
        // Presence is taken to mean a non-empty string: in a merge, other's non-empty name
        // replaces this one, and an empty name in other keeps this one.
        name_ = visitor.visitString(!name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
        value_ = visitor.visitString(!value_.isEmpty(), value_,
            !other.value_.isEmpty(), other.value_);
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
            // Reading stops at tag 0 (end of input) or when skipField returns false on an
            // end-group tag; other unknown tags are skipped and thrown away.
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
              // 10 = (field 1 << 3) | wire type 2. A repeated name tag overwrites the earlier one.
              case 10: {
                String s = input.readStringRequireUtf8();

                name_ = s;
                break;
              }
              // 18 = (field 2 << 3) | wire type 2; invalid UTF-8 stops the parse with an
              // exception.
              case 18: {
                String s = input.readStringRequireUtf8();

                value_ = s;
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The exception carries the partly parsed message, so callers can see the fields read
          // before the failure.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          // Plain I/O errors are turned into InvalidProtocolBufferException, so callers deal with
          // a single exception type.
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
        // The parser is created lazily under the class lock and published through the volatile
        // field.
        if (PARSER == null) {    synchronized (com.gf.grpc.grpcsdk.CookieItem.class) {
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


  // @@protoc_insertion_point(class_scope:com.gf.grpc.grpcsdk.CookieItem)
  private static final com.gf.grpc.grpcsdk.CookieItem DEFAULT_INSTANCE;
  static {
    // Created once and then frozen; every builder, parser and clear call relies on this shared
    // instance.
    DEFAULT_INSTANCE = new CookieItem();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static com.gf.grpc.grpcsdk.CookieItem getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CookieItem> PARSER;

  public static com.google.protobuf.Parser<CookieItem> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

