/*
 * Holds a protobuf-lite message with four UTF-8 string fields (deviceId, userId, osType,
 * osVersion) and one int32 field (bindType). It uses proto3-style encoding, so an empty string or
 * a zero is never written. Callers change values only through Builder, which calls copyOnWrite and
 * then the private setters on the instance it wraps. The GeneratedMessageLite base drives parsing,
 * merging and parser lookup by calling dynamicMethod with a MethodToInvoke. One immutable
 * DEFAULT_INSTANCE serves as the prototype for builders, parsing and the clear methods.
 */
package com.gf.grpc.grpcsdk;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Protobuf type {@code BindRequest}
 */
public  final class BindRequest extends
        com.google.protobuf.GeneratedMessageLite<
                BindRequest, BindRequest.Builder> implements
        // @@protoc_insertion_point(message_implements:BindRequest)
        BindRequestOrBuilder {
    /**
     * Starting every string at "" keeps the fields non-null. writeTo, getSerializedSize and the
     * VISIT branch call isEmpty() on them without any null check.
     */
    private BindRequest() {
        deviceId_ = "";
        userId_ = "";
        osType_ = "";
        osVersion_ = "";
    }
    /**
     * The field number is combined with the wire type to form the tag. deviceId is
     * length-delimited (wire type 2), so its tag is (1 << 3) | 2 = 10, which MERGE_FROM_STREAM
     * matches in case 10.
     */
    public static final int DEVICE_ID_FIELD_NUMBER = 1;
    private String deviceId_;
    /**
     * <code>optional string deviceId = 1;</code>
     */
    public String getDeviceId() {
        return deviceId_;
    }
    /**
     * <code>optional string deviceId = 1;</code>
     */
    public com.google.protobuf.ByteString
    getDeviceIdBytes() {
        // Builds a new ByteString from the UTF-8 encoding of the stored String on every call,
        // because only the String form is kept.
        return com.google.protobuf.ByteString.copyFromUtf8(deviceId_);
    }
    /**
     * <code>optional string deviceId = 1;</code>
     */
    private void setDeviceId(
            String value) {
        // Rejecting null keeps the non-null invariant that serialization depends on. To reset the
        // field, call clearDeviceId rather than passing null.
        if (value == null) {
            throw new NullPointerException();
        }

        deviceId_ = value;
    }
    /**
     * <code>optional string deviceId = 1;</code>
     */
    private void clearDeviceId() {

        // Resets the field to the default instance's value, which its constructor set to "". A
        // cleared field is therefore skipped by writeTo.
        deviceId_ = getDefaultInstance().getDeviceId();
    }
    /**
     * <code>optional string deviceId = 1;</code>
     */
    private void setDeviceIdBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Checks that the bytes are valid UTF-8 before decoding them, so this setter cannot store
        // text that readStringRequireUtf8 would refuse when the message is parsed back.
        checkByteStringIsUtf8(value);

        deviceId_ = value.toStringUtf8();
    }

    /**
     * userId has field number 2 and is length-delimited, so its tag is (2 << 3) | 2 = 18, matching
     * case 18 in MERGE_FROM_STREAM.
     */
    public static final int USER_ID_FIELD_NUMBER = 2;
    private String userId_;
    /**
     * <code>optional string userId = 2;</code>
     */
    public String getUserId() {
        return userId_;
    }
    /**
     * <code>optional string userId = 2;</code>
     */
    public com.google.protobuf.ByteString
    getUserIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(userId_);
    }
    /**
     * <code>optional string userId = 2;</code>
     */
    private void setUserId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        userId_ = value;
    }
    /**
     * <code>optional string userId = 2;</code>
     */
    private void clearUserId() {

        userId_ = getDefaultInstance().getUserId();
    }
    /**
     * <code>optional string userId = 2;</code>
     */
    private void setUserIdBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        userId_ = value.toStringUtf8();
    }

    /**
     * osType has field number 3 and is length-delimited, so its tag is (3 << 3) | 2 = 26.
     */
    public static final int OS_TYPE_FIELD_NUMBER = 3;
    private String osType_;
    /**
     * <code>optional string osType = 3;</code>
     */
    public String getOsType() {
        return osType_;
    }
    /**
     * <code>optional string osType = 3;</code>
     */
    public com.google.protobuf.ByteString
    getOsTypeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(osType_);
    }
    /**
     * <code>optional string osType = 3;</code>
     */
    private void setOsType(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        osType_ = value;
    }
    /**
     * <code>optional string osType = 3;</code>
     */
    private void clearOsType() {

        osType_ = getDefaultInstance().getOsType();
    }
    /**
     * <code>optional string osType = 3;</code>
     */
    private void setOsTypeBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        osType_ = value.toStringUtf8();
    }

    /**
     * osVersion has field number 4 and is length-delimited, so its tag is (4 << 3) | 2 = 34.
     */
    public static final int OS_VERSION_FIELD_NUMBER = 4;
    private String osVersion_;
    /**
     * <code>optional string osVersion = 4;</code>
     */
    public String getOsVersion() {
        return osVersion_;
    }
    /**
     * <code>optional string osVersion = 4;</code>
     */
    public com.google.protobuf.ByteString
    getOsVersionBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(osVersion_);
    }
    /**
     * <code>optional string osVersion = 4;</code>
     */
    private void setOsVersion(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        osVersion_ = value;
    }
    /**
     * <code>optional string osVersion = 4;</code>
     */
    private void clearOsVersion() {

        osVersion_ = getDefaultInstance().getOsVersion();
    }
    /**
     * <code>optional string osVersion = 4;</code>
     */
    private void setOsVersionBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        osVersion_ = value.toStringUtf8();
    }

    /**
     * bindType has field number 5 and is a varint (wire type 0), so its tag is (5 << 3) | 0 = 40.
     */
    public static final int BIND_TYPE_FIELD_NUMBER = 5;
    private int bindType_;
    /**
     * <code>optional int32 bindType = 5;</code>
     */
    public int getBindType() {
        return bindType_;
    }
    /**
     * <code>optional int32 bindType = 5;</code>
     */
    private void setBindType(int value) {

        // Any int is accepted, negatives included. A negative int32 is encoded as a sign-extended
        // varint and takes ten bytes, which computeInt32Size counts.
        bindType_ = value;
    }
    /**
     * <code>optional int32 bindType = 5;</code>
     */
    private void clearBindType() {

        // Zero is the proto3 default, so after a clear the field is left out of serialization
        // entirely.
        bindType_ = 0;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Writes the fields in field-number order and skips each one still at its default. A
        // message with every field at its default therefore serializes to zero bytes.
        if (!deviceId_.isEmpty()) {
            output.writeString(1, getDeviceId());
        }
        if (!userId_.isEmpty()) {
            output.writeString(2, getUserId());
        }
        if (!osType_.isEmpty()) {
            output.writeString(3, getOsType());
        }
        if (!osVersion_.isEmpty()) {
            output.writeString(4, getOsVersion());
        }
        if (bindType_ != 0) {
            output.writeInt32(5, bindType_);
        }
    }

    public int getSerializedSize() {
        // A value of -1 means the size has not yet been computed. After the first call the total
        // is cached, and nothing in this class resets it, so it reflects the fields as they were
        // at that first call.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // The same presence checks as writeTo keep the computed size equal to the bytes actually
        // written. For example, deviceId "abc" adds 1 tag byte + 1 length byte + 3 data bytes = 5,
        // and bindType 5 adds 1 + 1 = 2, for a total of 7.
        if (!deviceId_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(1, getDeviceId());
        }
        if (!userId_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(2, getUserId());
        }
        if (!osType_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(3, getOsType());
        }
        if (!osVersion_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(4, getOsVersion());
        }
        if (bindType_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(5, bindType_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the base class as a prototype. The base
     * creates a fresh instance through NEW_MUTABLE_INSTANCE and fills it through
     * MERGE_FROM_STREAM.
     */
    public static BindRequest parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static BindRequest parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BindRequest parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static BindRequest parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BindRequest parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static BindRequest parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BindRequest parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static BindRequest parseFrom(
            CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes. This lets several
     * messages be read one after another from a single stream.
     */
    public static BindRequest parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BindRequest parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Starts from the default instance, so every field begins empty or zero until a setter is
        // called.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(BindRequest prototype) {
        // Merging the prototype copies only its non-empty strings and non-zero bindType; fields
        // left at their defaults stay at their defaults.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code BindRequest}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    BindRequest, Builder> implements
            // @@protoc_insertion_point(builder_implements:BindRequest)
            BindRequestOrBuilder {
        // Construct using BindRequest.newBuilder()
        private Builder() {
            // The builder initially wraps the shared immutable default. The first mutating call
            // makes copyOnWrite replace it with a private copy.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional string deviceId = 1;</code>
         */
        public String getDeviceId() {
            return instance.getDeviceId();
        }
        /**
         * <code>optional string deviceId = 1;</code>
         */
        public com.google.protobuf.ByteString
        getDeviceIdBytes() {
            return instance.getDeviceIdBytes();
        }
        /**
         * <code>optional string deviceId = 1;</code>
         */
        public Builder setDeviceId(
                String value) {
            // copyOnWrite has to run before the instance is changed, so that neither
            // DEFAULT_INSTANCE nor a message already returned by build() is altered. A null value
            // reaches the private setter and throws NullPointerException.
            copyOnWrite();
            instance.setDeviceId(value);
            return this;
        }
        /**
         * <code>optional string deviceId = 1;</code>
         */
        public Builder clearDeviceId() {
            copyOnWrite();
            instance.clearDeviceId();
            return this;
        }
        /**
         * <code>optional string deviceId = 1;</code>
         */
        public Builder setDeviceIdBytes(
                com.google.protobuf.ByteString value) {
            // Invalid UTF-8 is rejected by the private setter's check. By then copyOnWrite has
            // already run, but no field has been changed.
            copyOnWrite();
            instance.setDeviceIdBytes(value);
            return this;
        }

        /**
         * <code>optional string userId = 2;</code>
         */
        public String getUserId() {
            return instance.getUserId();
        }
        /**
         * <code>optional string userId = 2;</code>
         */
        public com.google.protobuf.ByteString
        getUserIdBytes() {
            return instance.getUserIdBytes();
        }
        /**
         * <code>optional string userId = 2;</code>
         */
        public Builder setUserId(
                String value) {
            // Follows the same copy-then-set pattern as setDeviceId and returns this so that calls
            // can be chained.
            copyOnWrite();
            instance.setUserId(value);
            return this;
        }
        /**
         * <code>optional string userId = 2;</code>
         */
        public Builder clearUserId() {
            copyOnWrite();
            instance.clearUserId();
            return this;
        }
        /**
         * <code>optional string userId = 2;</code>
         */
        public Builder setUserIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setUserIdBytes(value);
            return this;
        }

        /**
         * <code>optional string osType = 3;</code>
         */
        public String getOsType() {
            return instance.getOsType();
        }
        /**
         * <code>optional string osType = 3;</code>
         */
        public com.google.protobuf.ByteString
        getOsTypeBytes() {
            return instance.getOsTypeBytes();
        }
        /**
         * <code>optional string osType = 3;</code>
         */
        public Builder setOsType(
                String value) {
            // Follows the same copy-then-set pattern as the other string setters; a null value
            // throws.
            copyOnWrite();
            instance.setOsType(value);
            return this;
        }
        /**
         * <code>optional string osType = 3;</code>
         */
        public Builder clearOsType() {
            copyOnWrite();
            instance.clearOsType();
            return this;
        }
        /**
         * <code>optional string osType = 3;</code>
         */
        public Builder setOsTypeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setOsTypeBytes(value);
            return this;
        }

        /**
         * <code>optional string osVersion = 4;</code>
         */
        public String getOsVersion() {
            return instance.getOsVersion();
        }
        /**
         * <code>optional string osVersion = 4;</code>
         */
        public com.google.protobuf.ByteString
        getOsVersionBytes() {
            return instance.getOsVersionBytes();
        }
        /**
         * <code>optional string osVersion = 4;</code>
         */
        public Builder setOsVersion(
                String value) {
            // Follows the same copy-then-set pattern as the other string setters; a null value
            // throws.
            copyOnWrite();
            instance.setOsVersion(value);
            return this;
        }
        /**
         * <code>optional string osVersion = 4;</code>
         */
        public Builder clearOsVersion() {
            copyOnWrite();
            instance.clearOsVersion();
            return this;
        }
        /**
         * <code>optional string osVersion = 4;</code>
         */
        public Builder setOsVersionBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setOsVersionBytes(value);
            return this;
        }

        /**
         * <code>optional int32 bindType = 5;</code>
         */
        public int getBindType() {
            return instance.getBindType();
        }
        /**
         * <code>optional int32 bindType = 5;</code>
         */
        public Builder setBindType(int value) {
            // Any int is stored as given; zero makes the field disappear from serialized output.
            copyOnWrite();
            instance.setBindType(value);
            return this;
        }
        /**
         * <code>optional int32 bindType = 5;</code>
         */
        public Builder clearBindType() {
            copyOnWrite();
            instance.clearBindType();
            return this;
        }

        // @@protoc_insertion_point(builder_scope:BindRequest)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // The base class calls this single entry point for every generic operation. Any branch not
        // listed here falls through to the exception at the end of the method.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Supplies an empty, mutable message for the base class's parse and merge paths to
                // fill.
                return new BindRequest();
            }
            case IS_INITIALIZED: {
                // A non-null result signals an initialized message. With no required fields there
                // is nothing to check, so the result is always non-null.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // The message has no repeated or nested fields, so there is nothing to freeze and
                // the method returns without doing anything.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // The visitor decides each field's new value from a presence flag, which is true
                // for a non-empty string or a non-zero int. During a merge, a field set in other
                // replaces this one's value, while an empty or zero field in other keeps this
                // one's value.
                Visitor visitor = (Visitor) arg0;
                BindRequest other = (BindRequest) arg1;
                deviceId_ = visitor.visitString(
                        !deviceId_.isEmpty(), deviceId_,
                        !other.deviceId_.isEmpty(), other.deviceId_);
                userId_ = visitor.visitString(
                        !userId_.isEmpty(), userId_,
                        !other.userId_.isEmpty(), other.userId_);
                osType_ = visitor.visitString(
                        !osType_.isEmpty(), osType_,
                        !other.osType_.isEmpty(), other.osType_);
                osVersion_ = visitor.visitString(
                        !osVersion_.isEmpty(), osVersion_,
                        !other.osVersion_.isEmpty(), other.osVersion_);
                bindType_ = visitor.visitInt(bindType_ != 0, bindType_,
                        other.bindType_ != 0, other.bindType_);
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {

                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                // The loop ends on tag 0, which means the input is exhausted, or when skipField
                // returns false at an end-group tag.
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left by three bits, OR'd with the wire
                        // type. For example, 10 decodes to field 1, length-delimited.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Tags this message does not know, such as fields added to the
                                // schema later, are skipped over so that parsing can continue.
                                // Their contents are not stored.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                // If a field appears more than once in the input, the last
                                // occurrence wins, because each read overwrites the previous
                                // value. Invalid UTF-8 causes an InvalidProtocolBufferException.
                                deviceId_ = input.readStringRequireUtf8();

                                break;
                            }
                            case 18: {
                                userId_ = input.readStringRequireUtf8();

                                break;
                            }
                            case 26: {
                                osType_ = input.readStringRequireUtf8();

                                break;
                            }
                            case 34: {
                                osVersion_ = input.readStringRequireUtf8();

                                break;
                            }
                            case 40: {
                                // The value is read as a varint, so a negative number written as
                                // ten bytes decodes back to the same int.
                                bindType_ = input.readInt32();

                                break;
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors are
                        // wrapped in a RuntimeException. setUnfinishedMessage attaches the partly
                        // filled message to the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O failures are converted into an InvalidProtocolBufferException
                        // carrying the original message text, and then wrapped in the same way.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                // A completed stream merge falls through to this return. The parsed values live in
                // this instance, not in the returned default.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Uses double-checked locking. The volatile field is read into a local once, and
                // the lock is taken only when no parser exists yet, so at most one parser is ever
                // published.
                com.google.protobuf.Parser<BindRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (BindRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<BindRequest>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        // Any MethodToInvoke not handled above, for example one added by a newer base class, ends
        // up here.
        throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:BindRequest)
    private static final BindRequest DEFAULT_INSTANCE;
    static {
        // Runs once when the class loads. makeImmutable marks the default so that the builders'
        // copyOnWrite never modifies it, and every clear method reads its empty values.
        DEFAULT_INSTANCE = new BindRequest();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static BindRequest getDefaultInstance() {
        // Returns the same shared instance on every call; its strings are empty and bindType is
        // zero.
        return DEFAULT_INSTANCE;
    }

    /**
     * Declared volatile so that a parser created inside the synchronized block is fully visible to
     * threads that read it without taking the lock.
     */
    private static volatile com.google.protobuf.Parser<BindRequest> PARSER;

    public static com.google.protobuf.Parser<BindRequest> parser() {
        // Routes through getParserForType, which reaches the GET_PARSER branch and so shares the
        // lazily created parser.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
