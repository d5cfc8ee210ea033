/*
 * Holds one 32-bit integer and five UTF-8 string fields, numbered 1 to 6, as a protobuf lite
 * message, and converts it to and from the protobuf wire format. Instances are changed only
 * through the nested Builder, whose setters copy on write and then call the private setters, so a
 * message already built is not changed afterwards. writeTo and getSerializedSize emit only fields
 * that differ from their defaults of 0 and the empty string. dynamicMethod answers the library's
 * callbacks for creating, merging, stream parsing and the shared parser. The immutable
 * DEFAULT_INSTANCE is the prototype for every parse and every new builder.
 */
package com.gf.grpc.grpcsdk;

public final class RegisterPushRequest extends
        com.google.protobuf.GeneratedMessageLite<
            RegisterPushRequest, RegisterPushRequest.Builder> implements
        RegisterPushRequestOrBuilder {
    /**
     * Starts every string field at the empty string rather than null, which the isEmpty checks in
     * writeTo, getSerializedSize and the VISIT case rely on; appid_ starts at 0 by Java default.
     */
    private RegisterPushRequest() {
        deviceId_ = "";
        gftId_ = "";
        osType_ = "";
        osVersion_ = "";
        qua_ = "";
    }

    /**
     * Field number 1 with varint wire type 0 gives the tag (1 << 3) | 0 = 8, the case that reads
     * appid_ in MERGE_FROM_STREAM.
     */
    public static final int APPID_FIELD_NUMBER = 1;
    private int appid_;

    public int getAppid() {
        return appid_;
    }

    /**
     * Private: only the Builder changes fields, after copyOnWrite. Any int is accepted; 0 equals
     * the default and is then left out of the encoded bytes.
     */
    private void setAppid(int value) {

        appid_ = value;
    }

    private void clearAppid() {

        appid_ = 0;
    }

    /**
     * Field number 2 with length-delimited wire type 2 gives the tag (2 << 3) | 2 = 18.
     */
    public static final int DEVICE_ID_FIELD_NUMBER = 2;
    private String deviceId_;

    public String getDeviceId() {
        return deviceId_;
    }

    /**
     * Encodes the current string as UTF-8 into a new ByteString on every call; for example, "ab"
     * gives two bytes.
     */
    public com.google.protobuf.ByteString getDeviceIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(deviceId_);
    }

    /**
     * Rejects null so the field always holds a string; the empty string is allowed and means the
     * field is left out when serialized.
     */
    private void setDeviceId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        deviceId_ = value;
    }

    private void clearDeviceId() {

        // Resets to the default instance's value, which the constructor set to the empty string.
        deviceId_ = getDefaultInstance().getDeviceId();
    }

    private void setDeviceIdBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Throws before the assignment if the bytes are not valid UTF-8, so the field keeps its
        // old value on bad input.
        checkByteStringIsUtf8(value);
        deviceId_ = value.toStringUtf8();

    }

    /**
     * Tag for this field on the wire: (3 << 3) | 2 = 26.
     */
    public static final int GFT_ID_FIELD_NUMBER = 3;
    private String gftId_;

    public String getGftId() {
        return gftId_;
    }

    public com.google.protobuf.ByteString getGftIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(gftId_);
    }

    private void setGftId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        gftId_ = value;
    }

    private void clearGftId() {

        gftId_ = getDefaultInstance().getGftId();
    }

    private void setGftIdBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        gftId_ = value.toStringUtf8();

    }

    /**
     * Tag for this field on the wire: (4 << 3) | 2 = 34.
     */
    public static final int OS_TYPE_FIELD_NUMBER = 4;
    private String osType_;

    public String getOsType() {
        return osType_;
    }

    public com.google.protobuf.ByteString getOsTypeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(osType_);
    }

    private void setOsType(String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        osType_ = value;
    }

    private void clearOsType() {

        osType_ = getDefaultInstance().getOsType();
    }

    private void setOsTypeBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        osType_ = value.toStringUtf8();

    }

    /**
     * Tag for this field on the wire: (5 << 3) | 2 = 42.
     */
    public static final int OS_VERSION_FIELD_NUMBER = 5;
    private String osVersion_;

    public String getOsVersion() {
        return osVersion_;
    }

    public com.google.protobuf.ByteString getOsVersionBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(osVersion_);
    }

    private void setOsVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        osVersion_ = value;
    }

    private void clearOsVersion() {

        osVersion_ = getDefaultInstance().getOsVersion();
    }

    private void setOsVersionBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        osVersion_ = value.toStringUtf8();

    }

    /**
     * Tag for this field on the wire: (6 << 3) | 2 = 50.
     */
    public static final int QUA_FIELD_NUMBER = 6;
    private String qua_;

    public String getQua() {
        return qua_;
    }

    public com.google.protobuf.ByteString getQuaBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(qua_);
    }

    private void setQua(String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        qua_ = value;
    }

    private void clearQua() {

        qua_ = getDefaultInstance().getQua();
    }

    private void setQuaBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        qua_ = value.toStringUtf8();

    }

    /**
     * Writes fields in ascending field-number order and skips any that hold 0 or the empty string,
     * so a default message encodes to zero bytes. Its conditions must match getSerializedSize
     * exactly, or the computed size would disagree with the bytes written.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (appid_ != 0) {
            // For appid_ = 5 this writes tag byte 8 and then the varint 5; a negative value is
            // sign-extended to a ten-byte varint.
            output.writeInt32(1, appid_);
        }
        if (!deviceId_.isEmpty()) {
            // For "ab" this writes tag 18, length 2, and then the two UTF-8 bytes.
            output.writeString(2, getDeviceId());
        }
        if (!gftId_.isEmpty()) {
            output.writeString(3, getGftId());
        }
        if (!osType_.isEmpty()) {
            output.writeString(4, getOsType());
        }
        if (!osVersion_.isEmpty()) {
            output.writeString(5, getOsVersion());
        }
        if (!qua_.isEmpty()) {
            output.writeString(6, getQua());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize, kept by the base class, is -1 until the first computation, and
        // the cached value is returned after that. Nothing here clears the cache, so it stays
        // correct only while this instance's fields are unchanged after the first call.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // Example: appid_ = 5 and deviceId_ = "ab" give computeInt32Size 2 (tag plus a one-byte
        // varint) plus computeStringSize 4 (tag, length and two bytes), so the size is 6.
        size = 0;
        if (appid_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(1, appid_);
        }
        if (!deviceId_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(2, getDeviceId());
        }
        if (!gftId_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(3, getGftId());
        }
        if (!osType_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(4, getOsType());
        }
        if (!osVersion_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(5, getOsVersion());
        }
        if (!qua_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(6, getQua());
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom overload hands DEFAULT_INSTANCE to the library as the prototype, and parsing
     * reaches the MERGE_FROM_STREAM case below; malformed input raises
     * InvalidProtocolBufferException.
     */
    public static RegisterPushRequest parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    /**
     * The extension registry is passed through, though the registerAllExtensions in grpcSdkProto
     * adds nothing.
     */
    public static RegisterPushRequest parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RegisterPushRequest parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static RegisterPushRequest parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RegisterPushRequest parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static RegisterPushRequest parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and parses only that many bytes, so several messages can
     * follow one another on one stream.
     */
    public static RegisterPushRequest parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RegisterPushRequest parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RegisterPushRequest parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static RegisterPushRequest parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the empty default instance, so an unset field reads as 0 or the empty string.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(RegisterPushRequest prototype) {
        // A merge copies the prototype's non-zero and non-empty fields, and every other field
        // already holds the same default, so the new builder starts equal to the prototype.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Wraps one working instance of the message. Getters read it directly, and every setter or
     * clear first calls the base class's copyOnWrite, so a message already returned by build is
     * not changed by later calls on the same builder.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    RegisterPushRequest, Builder> implements
            RegisterPushRequestOrBuilder {
        // Construct using com.gf.grpc.grpcsdk.RegisterPushRequest.newBuilder()
        private Builder() {
            // DEFAULT_INSTANCE is the base class's starting point for this builder's working
            // instance.
            super(DEFAULT_INSTANCE);
        }


        public int getAppid() {
            return instance.getAppid();
        }

        public Builder setAppid(int value) {
            // Must come before the change: it replaces an instance that build may already have
            // handed out, so that message keeps its values.
            copyOnWrite();
            instance.setAppid(value);
            return this;
        }

        public Builder clearAppid() {
            copyOnWrite();
            instance.clearAppid();
            return this;
        }

        public String getDeviceId() {
            return instance.getDeviceId();
        }

        public com.google.protobuf.ByteString getDeviceIdBytes() {
            return instance.getDeviceIdBytes();
        }

        /**
         * A null value throws NullPointerException from the message setter, and the field stays
         * unchanged.
         */
        public Builder setDeviceId(String value) {
            copyOnWrite();
            instance.setDeviceId(value);
            return this;
        }

        public Builder clearDeviceId() {
            copyOnWrite();
            instance.clearDeviceId();
            return this;
        }

        public Builder setDeviceIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            // Invalid UTF-8 throws from the message setter before assignment, leaving the field
            // unchanged.
            instance.setDeviceIdBytes(value);
            return this;
        }

        public String getGftId() {
            return instance.getGftId();
        }

        public com.google.protobuf.ByteString getGftIdBytes() {
            return instance.getGftIdBytes();
        }

        public Builder setGftId(String value) {
            copyOnWrite();
            instance.setGftId(value);
            return this;
        }

        public Builder clearGftId() {
            copyOnWrite();
            instance.clearGftId();
            return this;
        }

        public Builder setGftIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setGftIdBytes(value);
            return this;
        }

        public String getOsType() {
            return instance.getOsType();
        }

        public com.google.protobuf.ByteString getOsTypeBytes() {
            return instance.getOsTypeBytes();
        }

        public Builder setOsType(String value) {
            copyOnWrite();
            instance.setOsType(value);
            return this;
        }

        public Builder clearOsType() {
            copyOnWrite();
            instance.clearOsType();
            return this;
        }

        public Builder setOsTypeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setOsTypeBytes(value);
            return this;
        }

        public String getOsVersion() {
            return instance.getOsVersion();
        }

        public com.google.protobuf.ByteString getOsVersionBytes() {
            return instance.getOsVersionBytes();
        }

        public Builder setOsVersion(String value) {
            copyOnWrite();
            instance.setOsVersion(value);
            return this;
        }

        public Builder clearOsVersion() {
            copyOnWrite();
            instance.clearOsVersion();
            return this;
        }

        public Builder setOsVersionBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setOsVersionBytes(value);
            return this;
        }

        public String getQua() {
            return instance.getQua();
        }

        public com.google.protobuf.ByteString getQuaBytes() {
            return instance.getQuaBytes();
        }

        public Builder setQua(String value) {
            copyOnWrite();
            instance.setQua(value);
            return this;
        }

        public Builder clearQua() {
            copyOnWrite();
            instance.clearQua();
            return this;
        }

        public Builder setQuaBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setQuaBytes(value);
            return this;
        }
    }

    /**
     * The single entry point the library base class calls for operations it cannot do generically.
     * Each case is picked by the MethodToInvoke value, and unlisted values throw
     * UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Returns a fresh instance holding empty strings and appid_ 0.
                return new RegisterPushRequest();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // There are no repeated or nested message fields, so there is nothing to freeze.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                RegisterPushRequest other = (RegisterPushRequest) arg1;
                // Each call passes a presence flag (non-zero or non-empty) and a value for both
                // sides. Under the library's merge visitor, a present value from other replaces
                // this one; for example, merging deviceId "" into "x" keeps "x", and merging "y"
                // gives "y".
                appid_ = visitor.visitInt(appid_ != 0, appid_,
                        other.appid_ != 0, other.appid_);
                deviceId_ = visitor.visitString(!deviceId_.isEmpty(), deviceId_,
                        !other.deviceId_.isEmpty(), other.deviceId_);
                gftId_ = visitor.visitString(!gftId_.isEmpty(), gftId_,
                        !other.gftId_.isEmpty(), other.gftId_);
                osType_ = visitor.visitString(!osType_.isEmpty(), osType_,
                        !other.osType_.isEmpty(), other.osType_);
                osVersion_ = visitor.visitString(!osVersion_.isEmpty(), osVersion_,
                        !other.osVersion_.isEmpty(), other.osVersion_);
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
                        // readTag returns 0 at the end of input, which ends the loop; every other
                        // tag is the field number times 8 plus the wire type.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown tags are skipped and not stored. So is a known field
                                // number with an unexpected wire type, such as 10 for field 1,
                                // which leaves appid_ unchanged. skipField returns false on an
                                // end-group tag, which also stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {

                                // A repeated field number overwrites the earlier value, so the
                                // last occurrence wins.
                                appid_ = input.readInt32();
                                break;
                            }
                            case 18: {
                                // Throws InvalidProtocolBufferException if the bytes are not valid
                                // UTF-8, which lands in the catch below.
                                String s = input.readStringRequireUtf8();

                                deviceId_ = s;
                                break;
                            }
                            case 26: {
                                String s = input.readStringRequireUtf8();

                                gftId_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                osType_ = s;
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                osVersion_ = s;
                                break;
                            }
                            case 50: {
                                String s = input.readStringRequireUtf8();

                                qua_ = s;
                                break;
                            }
                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so the error is wrapped
                    // unchecked, with the partly filled message attached through
                    // setUnfinishedMessage.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    // Other I/O errors are first turned into InvalidProtocolBufferException
                    // carrying the same message, so both paths wrap the same exception type.
                    throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
                // The parse result is the state of this instance; the value returned after the
                // switch is DEFAULT_INSTANCE.
                break;
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the class: the volatile PARSER lets later calls skip
                // the lock, and the second null check stops two threads from each creating a
                // parser.
                if (PARSER == null) {
                    synchronized (RegisterPushRequest.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared empty message: the prototype for parsing and builders, and the source of the defaults
     * that the clear methods restore.
     */
    private static final RegisterPushRequest DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new RegisterPushRequest();
        // Frozen once in the static initializer, before getDefaultInstance or any parse can reach
        // it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static RegisterPushRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the first GET_PARSER request creates it.
     */
    private static volatile com.google.protobuf.Parser<RegisterPushRequest> PARSER;

    /**
     * The base class's getParserForType reaches the GET_PARSER case, so this returns the single
     * lazily created parser.
     */
    public static com.google.protobuf.Parser<RegisterPushRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
