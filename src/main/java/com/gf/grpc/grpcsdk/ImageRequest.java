package com.gf.grpc.grpcsdk;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Proto3 message with five string fields, all defaulting to "". Values change only through
 * Builder, which calls copyOnWrite before each write, so a message already handed out keeps its
 * values and its cached size.
 */
public final class ImageRequest extends
        GeneratedMessageLite<ImageRequest, ImageRequest.Builder> implements
        ImageRequestOrBuilder {
    /**
     * Every field starts as "", the proto3 default. writeTo, getSerializedSize and VISIT call
     * isEmpty() directly, so no field may ever hold null.
     */
    private ImageRequest() {
        url_ = "";
        headers_ = "";
        cookie_ = "";
        appid_ = "";
        qua_ = "";
    }

    /**
     * These numbers are the wire identity of each field. The tags 10 to 42 in MERGE_FROM_STREAM
     * and the numbers passed to writeString and computeStringSize are derived from them and must
     * change together.
     */
    public static final int URL_FIELD_NUMBER = 1;
    private String url_;
    /**
     * <code>string url = 1;</code>
     *
     * @return The url.
     */
    @Override
    public String getUrl() {
        return url_;
    }

    /**
     * <code>string url = 1;</code>
     *
     * @return The bytes for url.
     */
    @Override
    public ByteString
    getUrlBytes() {
        // The string is encoded on each call, so every call builds a new ByteString. Callers
        // reading it in a loop should keep the result.
        return ByteString.copyFromUtf8(url_);
    }

    /**
     * <code>string url = 1;</code>
     *
     * @param value The url to set.
     */
    private void setUrl(
            String value) {
        // Null is rejected here rather than stored, because "" is the only unset value the rest of
        // the class handles.
        if (value == null) {
            throw new NullPointerException();
        }

        url_ = value;
    }

    /**
     * <code>string url = 1;</code>
     */
    private void clearUrl() {

        // Resets to "" taken from the default instance, which means unset, so the field is then
        // left out of the wire form.
        url_ = getDefaultInstance().getUrl();
    }

    /**
     * <code>string url = 1;</code>
     *
     * @param value The bytes for url to set.
     */
    private void setUrlBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 fail here, before toStringUtf8 decodes them, instead of
        // being stored in altered form.
        checkByteStringIsUtf8(value);
        url_ = value.toStringUtf8();

    }

    public static final int HEADERS_FIELD_NUMBER = 2;
    private String headers_;
    /**
     * <pre>
     *设置header
     * </pre>
     *
     * <code>string headers = 2;</code>
     *
     * @return The headers.
     */
    @Override
    public String getHeaders() {
        return headers_;
    }

    /**
     * <pre>
     *设置header
     * </pre>
     *
     * <code>string headers = 2;</code>
     *
     * @return The bytes for headers.
     */
    @Override
    public ByteString
    getHeadersBytes() {
        return ByteString.copyFromUtf8(headers_);
    }

    /**
     * <pre>
     *设置header
     * </pre>
     *
     * <code>string headers = 2;</code>
     *
     * @param value The headers to set.
     */
    private void setHeaders(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        headers_ = value;
    }

    /**
     * <pre>
     *设置header
     * </pre>
     *
     * <code>string headers = 2;</code>
     */
    private void clearHeaders() {

        headers_ = getDefaultInstance().getHeaders();
    }

    /**
     * <pre>
     *设置header
     * </pre>
     *
     * <code>string headers = 2;</code>
     *
     * @param value The bytes for headers to set.
     */
    private void setHeadersBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        headers_ = value.toStringUtf8();

    }

    public static final int COOKIE_FIELD_NUMBER = 3;
    private String cookie_;
    /**
     * <code>string cookie = 3;</code>
     *
     * @return The cookie.
     */
    @Override
    public String getCookie() {
        return cookie_;
    }

    /**
     * <code>string cookie = 3;</code>
     *
     * @return The bytes for cookie.
     */
    @Override
    public ByteString
    getCookieBytes() {
        return ByteString.copyFromUtf8(cookie_);
    }

    /**
     * <code>string cookie = 3;</code>
     *
     * @param value The cookie to set.
     */
    private void setCookie(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        cookie_ = value;
    }

    /**
     * <code>string cookie = 3;</code>
     */
    private void clearCookie() {

        cookie_ = getDefaultInstance().getCookie();
    }

    /**
     * <code>string cookie = 3;</code>
     *
     * @param value The bytes for cookie to set.
     */
    private void setCookieBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        cookie_ = value.toStringUtf8();

    }

    public static final int APPID_FIELD_NUMBER = 4;
    private String appid_;
    /**
     * <code>string appid = 4;</code>
     *
     * @return The appid.
     */
    @Override
    public String getAppid() {
        return appid_;
    }

    /**
     * <code>string appid = 4;</code>
     *
     * @return The bytes for appid.
     */
    @Override
    public ByteString
    getAppidBytes() {
        return ByteString.copyFromUtf8(appid_);
    }

    /**
     * <code>string appid = 4;</code>
     *
     * @param value The appid to set.
     */
    private void setAppid(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        appid_ = value;
    }

    /**
     * <code>string appid = 4;</code>
     */
    private void clearAppid() {

        appid_ = getDefaultInstance().getAppid();
    }

    /**
     * <code>string appid = 4;</code>
     *
     * @param value The bytes for appid to set.
     */
    private void setAppidBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        appid_ = value.toStringUtf8();

    }

    public static final int QUA_FIELD_NUMBER = 5;
    private String qua_;
    /**
     * <code>string qua = 5;</code>
     *
     * @return The qua.
     */
    @Override
    public String getQua() {
        return qua_;
    }

    /**
     * <code>string qua = 5;</code>
     *
     * @return The bytes for qua.
     */
    @Override
    public ByteString
    getQuaBytes() {
        return ByteString.copyFromUtf8(qua_);
    }

    /**
     * <code>string qua = 5;</code>
     *
     * @param value The qua to set.
     */
    private void setQua(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        qua_ = value;
    }

    /**
     * <code>string qua = 5;</code>
     */
    private void clearQua() {

        qua_ = getDefaultInstance().getQua();
    }

    /**
     * <code>string qua = 5;</code>
     *
     * @param value The bytes for qua to set.
     */
    private void setQuaBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        qua_ = value.toStringUtf8();

    }

    /**
     * Fields go out in number order, and an empty string is never written. Sending "" and leaving
     * the field unset therefore give the same bytes, and a receiver cannot tell them apart.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (!url_.isEmpty()) {
            output.writeString(1, getUrl());
        }
        if (!headers_.isEmpty()) {
            output.writeString(2, getHeaders());
        }
        if (!cookie_.isEmpty()) {
            output.writeString(3, getCookie());
        }
        if (!appid_.isEmpty()) {
            output.writeString(4, getAppid());
        }
        if (!qua_.isEmpty()) {
            output.writeString(5, getQua());
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. The cached value stays valid only because a
        // built message is not changed afterwards.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // The skip conditions must match writeTo exactly, or the size reported here will differ
        // from the bytes actually written.
        size = 0;
        if (!url_.isEmpty()) {
            // Each field costs its tag, a length varint and the UTF-8 bytes. For example, url
            // "abc" gives 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStream
                    .computeStringSize(1, getUrl());
        }
        if (!headers_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(2, getHeaders());
        }
        if (!cookie_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(3, getCookie());
        }
        if (!appid_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(4, getAppid());
        }
        if (!qua_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(5, getQua());
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * All parseFrom overloads fill a new instance based on DEFAULT_INSTANCE. Absent fields stay
     * "", unknown fields are skipped, and string bytes that are not UTF-8 raise
     * InvalidProtocolBufferException.
     */
    public static ImageRequest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ImageRequest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ImageRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ImageRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ImageRequest parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ImageRequest parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A varint length prefix is read first, then exactly that many bytes, so several messages can
     * follow each other in one stream.
     */
    public static ImageRequest parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ImageRequest parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ImageRequest parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ImageRequest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The builder starts from the default instance, so every field is "" until it is set.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ImageRequest prototype) {
        // Fields that are non-empty in prototype are copied in. Empty ones leave the builder's ""
        // unchanged.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The working copy lives in instance. Every mutator calls copyOnWrite first, so later calls
     * never alter a message already returned by build().
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ImageRequest, Builder> implements
            ImageRequestOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string url = 1;</code>
         *
         * @return The url.
         */
        @Override
        public String getUrl() {
            return instance.getUrl();
        }

        /**
         * <code>string url = 1;</code>
         *
         * @return The bytes for url.
         */
        @Override
        public ByteString
        getUrlBytes() {
            return instance.getUrlBytes();
        }

        /**
         * <code>string url = 1;</code>
         *
         * @param value The url to set.
         * @return This builder for chaining.
         */
        public Builder setUrl(
                String value) {
            // This must come before the change. Without it, the write could land in a message that
            // was already built and shared.
            copyOnWrite();
            instance.setUrl(value);
            return this;
        }

        /**
         * <code>string url = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUrl() {
            copyOnWrite();
            instance.clearUrl();
            return this;
        }

        /**
         * <code>string url = 1;</code>
         *
         * @param value The bytes for url to set.
         * @return This builder for chaining.
         */
        public Builder setUrlBytes(
                ByteString value) {
            copyOnWrite();
            instance.setUrlBytes(value);
            return this;
        }

        /**
         * <pre>
         *设置header
         * </pre>
         *
         * <code>string headers = 2;</code>
         *
         * @return The headers.
         */
        @Override
        public String getHeaders() {
            return instance.getHeaders();
        }

        /**
         * <pre>
         *设置header
         * </pre>
         *
         * <code>string headers = 2;</code>
         *
         * @return The bytes for headers.
         */
        @Override
        public ByteString
        getHeadersBytes() {
            return instance.getHeadersBytes();
        }

        /**
         * <pre>
         *设置header
         * </pre>
         *
         * <code>string headers = 2;</code>
         *
         * @param value The headers to set.
         * @return This builder for chaining.
         */
        public Builder setHeaders(
                String value) {
            copyOnWrite();
            instance.setHeaders(value);
            return this;
        }

        /**
         * <pre>
         *设置header
         * </pre>
         *
         * <code>string headers = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearHeaders() {
            copyOnWrite();
            instance.clearHeaders();
            return this;
        }

        /**
         * <pre>
         *设置header
         * </pre>
         *
         * <code>string headers = 2;</code>
         *
         * @param value The bytes for headers to set.
         * @return This builder for chaining.
         */
        public Builder setHeadersBytes(
                ByteString value) {
            copyOnWrite();
            instance.setHeadersBytes(value);
            return this;
        }

        /**
         * <code>string cookie = 3;</code>
         *
         * @return The cookie.
         */
        @Override
        public String getCookie() {
            return instance.getCookie();
        }

        /**
         * <code>string cookie = 3;</code>
         *
         * @return The bytes for cookie.
         */
        @Override
        public ByteString
        getCookieBytes() {
            return instance.getCookieBytes();
        }

        /**
         * <code>string cookie = 3;</code>
         *
         * @param value The cookie to set.
         * @return This builder for chaining.
         */
        public Builder setCookie(
                String value) {
            copyOnWrite();
            instance.setCookie(value);
            return this;
        }

        /**
         * <code>string cookie = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearCookie() {
            copyOnWrite();
            instance.clearCookie();
            return this;
        }

        /**
         * <code>string cookie = 3;</code>
         *
         * @param value The bytes for cookie to set.
         * @return This builder for chaining.
         */
        public Builder setCookieBytes(
                ByteString value) {
            copyOnWrite();
            instance.setCookieBytes(value);
            return this;
        }

        /**
         * <code>string appid = 4;</code>
         *
         * @return The appid.
         */
        @Override
        public String getAppid() {
            return instance.getAppid();
        }

        /**
         * <code>string appid = 4;</code>
         *
         * @return The bytes for appid.
         */
        @Override
        public ByteString
        getAppidBytes() {
            return instance.getAppidBytes();
        }

        /**
         * <code>string appid = 4;</code>
         *
         * @param value The appid to set.
         * @return This builder for chaining.
         */
        public Builder setAppid(
                String value) {
            copyOnWrite();
            instance.setAppid(value);
            return this;
        }

        /**
         * <code>string appid = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearAppid() {
            copyOnWrite();
            instance.clearAppid();
            return this;
        }

        /**
         * <code>string appid = 4;</code>
         *
         * @param value The bytes for appid to set.
         * @return This builder for chaining.
         */
        public Builder setAppidBytes(
                ByteString value) {
            copyOnWrite();
            instance.setAppidBytes(value);
            return this;
        }

        /**
         * <code>string qua = 5;</code>
         *
         * @return The qua.
         */
        @Override
        public String getQua() {
            return instance.getQua();
        }

        /**
         * <code>string qua = 5;</code>
         *
         * @return The bytes for qua.
         */
        @Override
        public ByteString
        getQuaBytes() {
            return instance.getQuaBytes();
        }

        /**
         * <code>string qua = 5;</code>
         *
         * @param value The qua to set.
         * @return This builder for chaining.
         */
        public Builder setQua(
                String value) {
            copyOnWrite();
            instance.setQua(value);
            return this;
        }

        /**
         * <code>string qua = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearQua() {
            copyOnWrite();
            instance.clearQua();
            return this;
        }

        /**
         * <code>string qua = 5;</code>
         *
         * @param value The bytes for qua to set.
         * @return This builder for chaining.
         */
        public Builder setQuaBytes(
                ByteString value) {
            copyOnWrite();
            instance.setQuaBytes(value);
            return this;
        }
    }

    /**
     * This is the single hook the protobuf runtime uses to create, merge, parse and compare this
     * message. Each case returns what the runtime expects for that request.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ImageRequest();
            }
            // Proto3 has no required fields, so the message is always initialized, and any
            // non-null result reports that.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // There is nothing to freeze, because every field is an immutable String and there are
            // no lists or maps.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // This case serves both merging and equality checks. A field counts as present
                // only when non-empty, so a merge never overwrites a value with "".
                Visitor visitor = (Visitor) arg0;
                ImageRequest other = (ImageRequest) arg1;
                url_ = visitor.visitString(!url_.isEmpty(), url_,
                        !other.url_.isEmpty(), other.url_);
                headers_ = visitor.visitString(!headers_.isEmpty(), headers_,
                        !other.headers_.isEmpty(), other.headers_);
                cookie_ = visitor.visitString(!cookie_.isEmpty(), cookie_,
                        !other.cookie_.isEmpty(), other.cookie_);
                appid_ = visitor.visitString(!appid_.isEmpty(), appid_,
                        !other.appid_.isEmpty(), other.appid_);
                qua_ = visitor.visitString(!qua_.isEmpty(), qua_,
                        !other.qua_.isEmpty(), other.qua_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is (field number << 3) | wire type. Strings use wire type 2, so
                        // field 1 gives 10, field 2 gives 18, field 3 gives 26, field 4 gives 34
                        // and field 5 gives 42.
                        int tag = input.readTag();
                        switch (tag) {
                            // A tag of 0 means the input has ended.
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // If a field appears more than once, the last value wins.
                                url_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                headers_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 26: {
                                cookie_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 34: {
                                appid_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 42: {
                                qua_ = input.readStringRequireUtf8();
                                break;
                            }
                            default: {
                                // Unknown fields are skipped; stop when the field cannot be skipped.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod cannot throw checked exceptions, so the parse error is
                    // wrapped. setUnfinishedMessage attaches the fields read before the failure.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Plain I/O failures are turned into InvalidProtocolBufferException, so the
                    // wrapper always carries the same error type.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
                break;
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // This is double-checked locking. The volatile PARSER is read once without the
                // lock, then again inside it, so only one parser is created when threads race.
                com.google.protobuf.Parser<ImageRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (ImageRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ImageRequest>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
        // Only MERGE_FROM_STREAM reaches this point, and by then the parsed fields are already
        // stored in this.
        return DEFAULT_INSTANCE;
    }


    private static final ImageRequest DEFAULT_INSTANCE;

    static {
        // The instance is frozen at class load. The clear methods, every parseFrom and newBuilder
        // all start from this shared object, so it must never change.
        DEFAULT_INSTANCE = new ImageRequest();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ImageRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The parser is created lazily on the first GET_PARSER request. The field is volatile so other
     * threads see a fully built parser.
     */
    private static volatile com.google.protobuf.Parser<ImageRequest> PARSER;

    public static com.google.protobuf.Parser<ImageRequest> parser() {
        // This goes through GET_PARSER, so every call returns the same parser once it has been
        // created.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
