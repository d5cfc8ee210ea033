/*
 * Holds a response carrying an integer error code, an error text, a text payload, a list of
 * CookieItem entries and a raw byte body, and converts it to and from the protocol buffer wire
 * format. Callers cannot change a message directly: the private setters are reached only through
 * Builder, whose mutators first call copyOnWrite and then forward to the wrapped message. The
 * static parseFrom methods hand the frozen DEFAULT_INSTANCE to the runtime, which calls
 * dynamicMethod to create, fill and freeze a new instance. writeTo and getSerializedSize walk the
 * same fields in the same order and skip fields at their defaults.
 */
package com.gf.grpc.grpcsdk;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.List;

/**
 * Protobuf type {@code ImageResponse}
 */
public final class ImageResponse extends
        GeneratedMessageLite<ImageResponse, ImageResponse.Builder> implements
        ImageResponseOrBuilder {
    /**
     * Starts every reference field at a non-null empty value. writeTo, getSerializedSize and the
     * VISIT merge call isEmpty on these fields without null checks, which is why the setters below
     * reject null.
     */
    private ImageResponse() {
        errorMsg_ = "";
        data_ = "";
        cookie_ = emptyProtobufList();
        body_ = com.google.protobuf.ByteString.EMPTY;
    }

    /**
     * Presence bits; in this class only the VISIT merge touches them, OR-ing in the other
     * message's bits.
     */
    private int bitField0_;
    public static final int ERROR_NO_FIELD_NUMBER = 1;
    /**
     * Zero is both the default and the absent marker. writeTo omits the field when it is 0, so a
     * sent 0 and an unset value read back the same.
     */
    private int errorNo_;

    /**
     * <code>int32 error_no = 1;</code>
     *
     * @return The errorNo.
     */
    @Override
    public int getErrorNo() {
        return errorNo_;
    }

    /**
     * <code>int32 error_no = 1;</code>
     *
     * @param value The errorNo to set.
     */
    private void setErrorNo(int value) {

        errorNo_ = value;
    }

    /**
     * <code>int32 error_no = 1;</code>
     */
    private void clearErrorNo() {

        errorNo_ = 0;
    }

    public static final int ERROR_MSG_FIELD_NUMBER = 2;
    /**
     * Never null. An empty string is treated as unset and is not written to the wire.
     */
    private String errorMsg_;

    /**
     * <code>string error_msg = 2;</code>
     *
     * @return The errorMsg.
     */
    @Override
    public String getErrorMsg() {
        return errorMsg_;
    }

    /**
     * <code>string error_msg = 2;</code>
     *
     * @return The bytes for errorMsg.
     */
    @Override
    public com.google.protobuf.ByteString
    getErrorMsgBytes() {
        // Encodes the stored String to UTF-8 on each call, so every call builds a new ByteString.
        // An empty message text gives an empty ByteString.
        return com.google.protobuf.ByteString.copyFromUtf8(errorMsg_);
    }

    /**
     * <code>string error_msg = 2;</code>
     *
     * @param value The errorMsg to set.
     */
    private void setErrorMsg(
            String value) {
        // Null is refused before the field changes, which keeps errorMsg_ non-null for writeTo and
        // getSerializedSize.
        if (value == null) {
            throw new NullPointerException();
        }

        errorMsg_ = value;
    }

    /**
     * <code>string error_msg = 2;</code>
     */
    private void clearErrorMsg() {

        // Resets to the default instance's value, which the constructor set to the empty string.
        errorMsg_ = getDefaultInstance().getErrorMsg();
    }

    /**
     * <code>string error_msg = 2;</code>
     *
     * @param value The bytes for errorMsg to set.
     */
    private void setErrorMsgBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 make this throw IllegalArgumentException before errorMsg_
        // is assigned, so the old value stays in place.
        checkByteStringIsUtf8(value);
        errorMsg_ = value.toStringUtf8();

    }

    public static final int DATA_FIELD_NUMBER = 3;
    private String data_;

    /**
     * <code>string data = 3;</code>
     *
     * @return The data.
     */
    @Override
    public String getData() {
        return data_;
    }

    /**
     * <code>string data = 3;</code>
     *
     * @return The bytes for data.
     */
    @Override
    public com.google.protobuf.ByteString
    getDataBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(data_);
    }

    /**
     * <code>string data = 3;</code>
     *
     * @param value The data to set.
     */
    private void setData(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        data_ = value;
    }

    /**
     * <code>string data = 3;</code>
     */
    private void clearData() {

        // Resets to the empty string held by the default instance.
        data_ = getDefaultInstance().getData();
    }

    /**
     * <code>string data = 3;</code>
     *
     * @param value The bytes for data to set.
     */
    private void setDataBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Same UTF-8 check as for error_msg; invalid bytes throw and leave data_ unchanged.
        checkByteStringIsUtf8(value);
        data_ = value.toStringUtf8();

    }

    public static final int COOKIE_FIELD_NUMBER = 4;
    /**
     * May be the frozen empty list shared with DEFAULT_INSTANCE, a list frozen by MAKE_IMMUTABLE,
     * or a private modifiable copy. Every mutator goes through ensureCookieIsMutable so a frozen
     * list is never changed in place.
     */
    private Internal.ProtobufList<CookieItem> cookie_;

    /**
     * <code>repeated .CookieItem cookie = 4;</code>
     */
    @Override
    public List<CookieItem> getCookieList() {
        // Returns the backing list itself, not a copy. On a built message that list has been
        // frozen, so callers cannot change it through this view.
        return cookie_;
    }

    /**
     * <code>repeated .CookieItem cookie = 4;</code>
     */
    public List<? extends CookieItemOrBuilder>
    getCookieOrBuilderList() {
        return cookie_;
    }

    /**
     * <code>repeated .CookieItem cookie = 4;</code>
     */
    @Override
    public int getCookieCount() {
        return cookie_.size();
    }

    /**
     * <code>repeated .CookieItem cookie = 4;</code>
     */
    @Override
    public CookieItem getCookie(int index) {
        // An index outside 0 to getCookieCount() - 1 throws IndexOutOfBoundsException from the
        // list.
        return cookie_.get(index);
    }

    /**
     * <code>repeated .CookieItem cookie = 4;</code>
     */
    public CookieItemOrBuilder getCookieOrBuilder(
            int index) {
        return cookie_.get(index);
    }

    /**
     * Copies on first write: if the current list is frozen, for example the shared empty list from
     * the constructor, it is replaced by a modifiable copy with the same elements. Later writes
     * reuse that copy without copying again.
     */
    private void ensureCookieIsMutable() {
        Internal.ProtobufList<CookieItem> tmp = cookie_;
        if (!tmp.isModifiable()) {
            cookie_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated .CookieItem cookie = 4;</code>
     */
    private void setCookie(
            int index, CookieItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureCookieIsMutable();
        // set replaces an existing element, so index must already be in range; it never grows the
        // list.
        cookie_.set(index, value);
    }

    /**
     * <code>repeated .CookieItem cookie = 4;</code>
     */
    private void setCookie(
            int index, CookieItem.Builder builderForValue) {
        ensureCookieIsMutable();
        // The builder is built at this moment; the stored element is that built message, not the
        // builder.
        cookie_.set(index, builderForValue.build());
    }

    /**
     * <code>repeated .CookieItem cookie = 4;</code>
     */
    private void addCookie(CookieItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureCookieIsMutable();
        cookie_.add(value);
    }

    /**
     * <code>repeated .CookieItem cookie = 4;</code>
     */
    private void addCookie(
            int index, CookieItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureCookieIsMutable();
        // Inserts before index and shifts later elements up; index may equal getCookieCount() to
        // append at the end.
        cookie_.add(index, value);
    }

    /**
     * <code>repeated .CookieItem cookie = 4;</code>
     */
    private void addCookie(
            CookieItem.Builder builderForValue) {
        ensureCookieIsMutable();
        cookie_.add(builderForValue.build());
    }

    /**
     * <code>repeated .CookieItem cookie = 4;</code>
     */
    private void addCookie(
            int index, CookieItem.Builder builderForValue) {
        ensureCookieIsMutable();
        cookie_.add(index, builderForValue.build());
    }

    /**
     * <code>repeated .CookieItem cookie = 4;</code>
     */
    private void addAllCookie(
            Iterable<? extends CookieItem> values) {
        ensureCookieIsMutable();
        // Appends the given elements in iteration order after any existing cookies.
        com.google.protobuf.AbstractMessageLite.addAll(
                values, cookie_);
    }

    /**
     * <code>repeated .CookieItem cookie = 4;</code>
     */
    private void clearCookie() {
        // Points back at the shared empty list instead of clearing in place, so the next add
        // copies again through ensureCookieIsMutable.
        cookie_ = emptyProtobufList();
    }

    /**
     * <code>repeated .CookieItem cookie = 4;</code>
     */
    private void removeCookie(int index) {
        ensureCookieIsMutable();
        // Shifts later elements down by one. An out-of-range index throws.
        cookie_.remove(index);
    }

    public static final int BODY_FIELD_NUMBER = 5;
    /**
     * Never null; starts as ByteString.EMPTY and is not written when empty.
     */
    private com.google.protobuf.ByteString body_;

    /**
     * <code>bytes body = 5;</code>
     *
     * @return The body.
     */
    @Override
    public com.google.protobuf.ByteString getBody() {
        return body_;
    }

    /**
     * <code>bytes body = 5;</code>
     *
     * @param value The body to set.
     */
    private void setBody(com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }

        body_ = value;
    }

    /**
     * <code>bytes body = 5;</code>
     */
    private void clearBody() {

        // Resets to ByteString.EMPTY, the default instance's body.
        body_ = getDefaultInstance().getBody();
    }

    /**
     * Writes fields in field-number order and skips any field at its default value. Each cookie
     * goes out as its own field 4 entry, so an empty list writes nothing. The skip rules must
     * match getSerializedSize, whose result the library uses to size output buffers.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (errorNo_ != 0) {
            // Example: errorNo_ = 150 is written as tag byte 8 (field 1, varint) followed by the
            // two varint bytes of 150, three bytes in all. A negative value takes ten varint
            // bytes.
            output.writeInt32(1, errorNo_);
        }
        if (!errorMsg_.isEmpty()) {
            // Example: "ab" becomes tag byte 18, length byte 2 and the two UTF-8 bytes, four bytes
            // in total.
            output.writeString(2, getErrorMsg());
        }
        if (!data_.isEmpty()) {
            output.writeString(3, getData());
        }
        for (int i = 0; i < cookie_.size(); i++) {
            output.writeMessage(4, cookie_.get(i));
        }
        if (!body_.isEmpty()) {
            output.writeBytes(5, body_);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed. A computed value is reused on later calls; this only holds
        // because a built message no longer changes.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (errorNo_ != 0) {
            // Mirrors writeTo: for errorNo_ = 150 this adds 3, one tag byte plus two varint bytes.
            size += CodedOutputStream.computeInt32Size(1, errorNo_);
        }
        if (!errorMsg_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getErrorMsg());
        }
        if (!data_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getData());
        }
        for (int i = 0; i < cookie_.size(); i++) {
            // Each cookie adds its tag byte, a varint length and the cookie's own serialized size.
            size += CodedOutputStream.computeMessageSize(4, cookie_.get(i));
        }
        if (!body_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(5, body_);
        }
        // Cached so later calls return at once.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Parses one complete message; malformed input throws InvalidProtocolBufferException. Unknown
     * field numbers are skipped during parsing.
     */
    public static ImageResponse parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ImageResponse parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ImageResponse parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ImageResponse parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Reads the stream to its end as a single message. When several messages share one stream, use
     * parseDelimitedFrom instead.
     */
    public static ImageResponse parseFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ImageResponse parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, leaving the
     * stream at the start of the next message.
     */
    public static ImageResponse parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ImageResponse parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Useful when the caller already holds a CodedInputStream, for example while reading a larger
     * structure.
     */
    public static ImageResponse parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ImageResponse parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from DEFAULT_INSTANCE. The first mutation goes through copyOnWrite, so the shared
     * default is never changed.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Merges the prototype into a fresh builder. Non-default scalar and string fields are copied
     * and cookies are appended, so the builder starts with the prototype's content.
     */
    public static Builder newBuilder(ImageResponse prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code ImageResponse}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ImageResponse, Builder> implements
            ImageResponseOrBuilder {
        // Construct using com.gf.grpc.grpcsdk.ImageResponse.newBuilder()
        private Builder() {
            // The builder wraps DEFAULT_INSTANCE until its first mutation makes a private copy.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>int32 error_no = 1;</code>
         *
         * @return The errorNo.
         */
        @Override
        public int getErrorNo() {
            return instance.getErrorNo();
        }

        /**
         * <code>int32 error_no = 1;</code>
         *
         * @param value The errorNo to set.
         * @return This builder for chaining.
         */
        public Builder setErrorNo(int value) {
            // copyOnWrite must come before the forwarded call. It swaps a shared or already built
            // instance for a private copy, so messages returned by earlier build() calls stay
            // unchanged. Every mutator below follows the same two steps.
            copyOnWrite();
            instance.setErrorNo(value);
            return this;
        }

        /**
         * <code>int32 error_no = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearErrorNo() {
            copyOnWrite();
            instance.clearErrorNo();
            return this;
        }


        /**
         * <code>string error_msg = 2;</code>
         *
         * @return The errorMsg.
         */
        @Override
        public String getErrorMsg() {
            return instance.getErrorMsg();
        }

        /**
         * <code>string error_msg = 2;</code>
         *
         * @return The bytes for errorMsg.
         */
        @Override
        public com.google.protobuf.ByteString
        getErrorMsgBytes() {
            return instance.getErrorMsgBytes();
        }

        /**
         * <code>string error_msg = 2;</code>
         *
         * @param value The errorMsg to set.
         * @return This builder for chaining.
         */
        public Builder setErrorMsg(
                String value) {
            copyOnWrite();
            instance.setErrorMsg(value);
            return this;
        }

        /**
         * <code>string error_msg = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearErrorMsg() {
            copyOnWrite();
            instance.clearErrorMsg();
            return this;
        }

        /**
         * <code>string error_msg = 2;</code>
         *
         * @param value The bytes for errorMsg to set.
         * @return This builder for chaining.
         */
        public Builder setErrorMsgBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setErrorMsgBytes(value);
            return this;
        }


        /**
         * <code>string data = 3;</code>
         *
         * @return The data.
         */
        @Override
        public String getData() {
            return instance.getData();
        }

        /**
         * <code>string data = 3;</code>
         *
         * @return The bytes for data.
         */
        @Override
        public com.google.protobuf.ByteString
        getDataBytes() {
            return instance.getDataBytes();
        }

        /**
         * <code>string data = 3;</code>
         *
         * @param value The data to set.
         * @return This builder for chaining.
         */
        public Builder setData(
                String value) {
            copyOnWrite();
            instance.setData(value);
            return this;
        }

        /**
         * <code>string data = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearData() {
            copyOnWrite();
            instance.clearData();
            return this;
        }

        /**
         * <code>string data = 3;</code>
         *
         * @param value The bytes for data to set.
         * @return This builder for chaining.
         */
        public Builder setDataBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setDataBytes(value);
            return this;
        }


        /**
         * <code>repeated .CookieItem cookie = 4;</code>
         */
        @Override
        public List<CookieItem> getCookieList() {
            // Wrapped as unmodifiable so callers cannot edit the instance's list and bypass
            // copyOnWrite.
            return java.util.Collections.unmodifiableList(
                    instance.getCookieList());
        }

        /**
         * <code>repeated .CookieItem cookie = 4;</code>
         */
        @Override
        public int getCookieCount() {
            return instance.getCookieCount();
        }

        /**
         * <code>repeated .CookieItem cookie = 4;</code>
         */
        @Override
        public CookieItem getCookie(int index) {
            return instance.getCookie(index);
        }

        /**
         * <code>repeated .CookieItem cookie = 4;</code>
         */
        public Builder setCookie(
                int index, CookieItem value) {
            copyOnWrite();
            instance.setCookie(index, value);
            return this;
        }

        /**
         * <code>repeated .CookieItem cookie = 4;</code>
         */
        public Builder setCookie(
                int index, CookieItem.Builder builderForValue) {
            copyOnWrite();
            instance.setCookie(index, builderForValue);
            return this;
        }

        /**
         * <code>repeated .CookieItem cookie = 4;</code>
         */
        public Builder addCookie(CookieItem value) {
            copyOnWrite();
            instance.addCookie(value);
            return this;
        }

        /**
         * <code>repeated .CookieItem cookie = 4;</code>
         */
        public Builder addCookie(
                int index, CookieItem value) {
            copyOnWrite();
            instance.addCookie(index, value);
            return this;
        }

        /**
         * <code>repeated .CookieItem cookie = 4;</code>
         */
        public Builder addCookie(
                CookieItem.Builder builderForValue) {
            copyOnWrite();
            instance.addCookie(builderForValue);
            return this;
        }

        /**
         * <code>repeated .CookieItem cookie = 4;</code>
         */
        public Builder addCookie(
                int index, CookieItem.Builder builderForValue) {
            copyOnWrite();
            instance.addCookie(index, builderForValue);
            return this;
        }

        /**
         * <code>repeated .CookieItem cookie = 4;</code>
         */
        public Builder addAllCookie(
                Iterable<? extends CookieItem> values) {
            copyOnWrite();
            instance.addAllCookie(values);
            return this;
        }

        /**
         * <code>repeated .CookieItem cookie = 4;</code>
         */
        public Builder clearCookie() {
            copyOnWrite();
            instance.clearCookie();
            return this;
        }

        /**
         * <code>repeated .CookieItem cookie = 4;</code>
         */
        public Builder removeCookie(int index) {
            // An index outside the current list throws, and no element is removed.
            copyOnWrite();
            instance.removeCookie(index);
            return this;
        }


        /**
         * <code>bytes body = 5;</code>
         *
         * @return The body.
         */
        @Override
        public com.google.protobuf.ByteString getBody() {
            return instance.getBody();
        }

        /**
         * <code>bytes body = 5;</code>
         *
         * @param value The body to set.
         * @return This builder for chaining.
         */
        public Builder setBody(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setBody(value);
            return this;
        }

        /**
         * <code>bytes body = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearBody() {
            copyOnWrite();
            instance.clearBody();
            return this;
        }
    }

    /**
     * Single entry point through which the runtime asks this class for new instances, builders,
     * merging, stream parsing, the default instance and the parser. Any MethodToInvoke value not
     * handled below throws UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ImageResponse();
            }
            case IS_INITIALIZED: {
                // A non-null answer reports the message as initialized; this class checks no
                // required fields.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Only the cookie list needs freezing. The other fields are primitives or
                // immutable String and ByteString values.
                cookie_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // Combines this message with other field by field; the visitor decides each field
                // from the two presence flags. For a merge, a value present in other replaces this
                // one, and other's cookies are appended to this list.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ImageResponse other = (ImageResponse) arg1;
                errorNo_ = visitor.visitInt(errorNo_ != 0, errorNo_,
                        other.errorNo_ != 0, other.errorNo_);
                errorMsg_ = visitor.visitString(!errorMsg_.isEmpty(), errorMsg_,
                        !other.errorMsg_.isEmpty(), other.errorMsg_);
                data_ = visitor.visitString(!data_.isEmpty(), data_,
                        !other.data_.isEmpty(), other.data_);
                cookie_ = visitor.visitList(cookie_, other.cookie_);
                // Body presence is judged by identity with the shared ByteString.EMPTY constant
                // rather than by isEmpty.
                body_ = visitor.visitByteString(body_ != ByteString.EMPTY, body_,
                        other.body_ != ByteString.EMPTY, other.body_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    // Presence bits are combined only for a merge; other visitor kinds leave them
                    // unchanged.
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at end of input, which ends the loop. Each tag is
                        // field number times 8 plus wire type: 8 is field 1 as a varint, and 18,
                        // 26, 34 and 42 are fields 2 to 5 as length-delimited values.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8: {
                                // A singular field seen more than once keeps the last value read.
                                errorNo_ = input.readInt32();
                                break;
                            }
                            case 18: {
                                // Invalid UTF-8 here throws InvalidProtocolBufferException, which
                                // is handled below.
                                errorMsg_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 26: {
                                data_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 34: {
                                // Same copy on first write as ensureCookieIsMutable. Repeated
                                // entries are appended in stream order, so two field 4 entries
                                // give a two-element list.
                                if (!cookie_.isModifiable()) {
                                    cookie_ = GeneratedMessageLite.mutableCopy(cookie_);
                                }
                                cookie_.add(input.readMessage(CookieItem.parser(), extensionRegistry));
                                break;
                            }
                            case 42: {
                                body_ = input.readBytes();
                                break;
                            }
                            default: {
                                // Unknown fields are skipped and not stored, so writeTo never
                                // emits them. skipField returns false on an end-group tag, which
                                // also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message to the exception and rethrows it
                    // unchecked, because dynamicMethod declares no checked exceptions.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Plain I/O failures are turned into InvalidProtocolBufferException so callers
                    // see one exception type carrying the partial message.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                // A merge that finishes normally falls through to here, so that call returns
                // DEFAULT_INSTANCE. The parsed values live in this instance, not in the return
                // value.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Creates one shared parser lazily. PARSER is volatile and is read again inside
                // the lock, so two racing threads both end up with the same parser object.
                com.google.protobuf.Parser<ImageResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (ImageResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ImageResponse>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final ImageResponse DEFAULT_INSTANCE;
    static {
        // Built once when the class loads and then frozen. Its empty fields are the values the
        // clear methods restore, and it is the template for builders and parsing.
        DEFAULT_INSTANCE = new ImageResponse();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ImageResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ImageResponse> PARSER;

    public static com.google.protobuf.Parser<ImageResponse> parser() {
        // Goes through getParserForType, which reaches the GET_PARSER case and so returns the
        // shared lazily created parser.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
