package com.gf.grpc.grpcsdk;

/**
 * Protobuf type {@code com.gf.grpc.grpcsdk.HttpResponse}
 */
public final class HttpResponse extends
		com.google.protobuf.GeneratedMessageLite<HttpResponse, HttpResponse.Builder> implements
		HttpResponseOrBuilder {
	/**
	 * All fields start non-null, so writeTo, getSerializedSize and the visitor can call isEmpty
	 * and size without null checks.
	 */
	private HttpResponse() {
		errorMsg_ = "";
		data_ = "";
		cookie_ = emptyProtobufList();
		header_ = "";
	}

	private int bitField0_;

	public static final int ERROR_NO_FIELD_NUMBER = 1;
	private int errorNo_;
	/**
	 * <code>int32 error_no = 1;</code>
	 */
	public int getErrorNo() {
		return errorNo_;
	}
	/**
	 * <code>int32 error_no = 1;</code>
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
	private String errorMsg_;
	/**
	 * <code>string error_msg = 2;</code>
	 */
	public String getErrorMsg() {
		return errorMsg_;
	}
	/**
	 * <code>string error_msg = 2;</code>
	 */
	public com.google.protobuf.ByteString getErrorMsgBytes() {
		// The string is re-encoded to UTF-8 on every call. Hold the result if it is needed
		// repeatedly.
		return com.google.protobuf.ByteString.copyFromUtf8(errorMsg_);
	}
	/**
	 * <code>string error_msg = 2;</code>
	 */
	private void setErrorMsg(String value) {
		// A null is refused, which keeps the non-null invariant the serializer relies on.
		if (value == null) {
			throw new NullPointerException();
		}

		errorMsg_ = value;
	}
	/**
	 * <code>string error_msg = 2;</code>
	 */
	private void clearErrorMsg() {

		// The default instance holds "", so the field goes back to its unset state and is omitted
		// from output.
		errorMsg_ = getDefaultInstance().getErrorMsg();
	}
	/**
	 * <code>string error_msg = 2;</code>
	 */
	private void setErrorMsgBytes(
			com.google.protobuf.ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// The bytes are validated as UTF-8 before decoding, so the field never holds text that
		// would fail a round trip.
		checkByteStringIsUtf8(value);

		errorMsg_ = value.toStringUtf8();
	}

	public static final int DATA_FIELD_NUMBER = 3;
	private String data_;
	/**
	 * <code>string data = 3;</code>
	 */
	public String getData() {
		return data_;
	}
	/**
	 * <code>string data = 3;</code>
	 */
	public com.google.protobuf.ByteString getDataBytes() {
		return com.google.protobuf.ByteString.copyFromUtf8(data_);
	}
	/**
	 * <code>string data = 3;</code>
	 */
	private void setData(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		data_ = value;
	}
	/**
	 * <code>string data = 3;</code>
	 */
	private void clearData() {

		data_ = getDefaultInstance().getData();
	}
	/**
	 * <code>string data = 3;</code>
	 */
	private void setDataBytes(
			com.google.protobuf.ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		checkByteStringIsUtf8(value);

		data_ = value.toStringUtf8();
	}

	public static final int COOKIE_FIELD_NUMBER = 4;
	private com.google.protobuf.Internal.ProtobufList<CookieItem> cookie_;
	/**
	 * <pre>
	 * cookie 如果需要返回 http cookie
	 * </pre>
	 *
	 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
	 */
	public java.util.List<CookieItem> getCookieList() {
		// This returns the internal list itself. Once the message is made immutable, any attempt
		// to modify it through this reference fails.
		return cookie_;
	}
	/**
	 * <pre>
	 * cookie 如果需要返回 http cookie
	 * </pre>
	 *
	 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
	 */
	public java.util.List<? extends CookieItemOrBuilder>
	getCookieOrBuilderList() {
		return cookie_;
	}
	/**
	 * <pre>
	 * cookie 如果需要返回 http cookie
	 * </pre>
	 *
	 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
	 */
	public int getCookieCount() {
		return cookie_.size();
	}
	/**
	 * <pre>
	 * cookie 如果需要返回 http cookie
	 * </pre>
	 *
	 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
	 */
	public CookieItem getCookie(int index) {
		return cookie_.get(index);
	}
	/**
	 * <pre>
	 * cookie 如果需要返回 http cookie
	 * </pre>
	 *
	 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
	 */
	public CookieItemOrBuilder getCookieOrBuilder(
			int index) {
		return cookie_.get(index);
	}
	/**
	 * The list is copied only when it is frozen or shared. A list that is already modifiable is
	 * reused, so repeated adds copy at most once.
	 */
	private void ensureCookieIsMutable() {
		if (!cookie_.isModifiable()) {
			cookie_ =
					com.google.protobuf.GeneratedMessageLite.mutableCopy(cookie_);
		}
	}
	/**
	 * <pre>
	 * cookie 如果需要返回 http cookie
	 * </pre>
	 *
	 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
	 */
	private void setCookie(
			int index, CookieItem value) {
		if (value == null) {
			throw new NullPointerException();
		}
		ensureCookieIsMutable();
		cookie_.set(index, value);
	}
	/**
	 * <pre>
	 * cookie 如果需要返回 http cookie
	 * </pre>
	 *
	 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
	 */
	private void addCookie(CookieItem value) {
		if (value == null) {
			throw new NullPointerException();
		}
		ensureCookieIsMutable();
		cookie_.add(value);
	}
	/**
	 * <pre>
	 * cookie 如果需要返回 http cookie
	 * </pre>
	 *
	 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
	 */
	private void addCookie(
			int index, CookieItem value) {
		if (value == null) {
			throw new NullPointerException();
		}
		ensureCookieIsMutable();
		cookie_.add(index, value);
	}
	/**
	 * <pre>
	 * cookie 如果需要返回 http cookie
	 * </pre>
	 *
	 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
	 */
	private void addAllCookie(
			Iterable<? extends CookieItem> values) {
		// The list must be mutable first, because addAll writes straight into cookie_.
		ensureCookieIsMutable();
		com.google.protobuf.AbstractMessageLite.addAll(
				values, cookie_);
	}
	/**
	 * <pre>
	 * cookie 如果需要返回 http cookie
	 * </pre>
	 *
	 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
	 */
	private void clearCookie() {
		// The list is replaced rather than cleared, so a list shared with another message is left
		// untouched.
		cookie_ = emptyProtobufList();
	}
	/**
	 * <pre>
	 * cookie 如果需要返回 http cookie
	 * </pre>
	 *
	 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
	 */
	private void removeCookie(int index) {
		ensureCookieIsMutable();
		cookie_.remove(index);
	}
	/**
	 * <pre>
	 * cookie 如果需要返回 http cookie
	 * </pre>
	 *
	 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
	 */
	private void setCookie(
			int index, CookieItem.Builder builderForValue) {
		ensureCookieIsMutable();
		// build() takes a snapshot, so later changes to builderForValue do not reach this list.
		cookie_.set(index, builderForValue.build());
	}
	/**
	 * <pre>
	 * cookie 如果需要返回 http cookie
	 * </pre>
	 *
	 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
	 */
	private void addCookie(CookieItem.Builder builderForValue) {
		ensureCookieIsMutable();
		cookie_.add(builderForValue.build());
	}
	/**
	 * <pre>
	 * cookie 如果需要返回 http cookie
	 * </pre>
	 *
	 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
	 */
	private void addCookie(
			int index, CookieItem.Builder builderForValue) {
		ensureCookieIsMutable();
		cookie_.add(index, builderForValue.build());
	}

	public static final int HEADER_FIELD_NUMBER = 5;
	private String header_;
	/**
	 * <pre>
	 * header 如果需要返回 http 的响应头
	 * </pre>
	 *
	 * <code>string header = 5;</code>
	 */
	public String getHeader() {
		return header_;
	}
	/**
	 * <pre>
	 * header 如果需要返回 http 的响应头
	 * </pre>
	 *
	 * <code>string header = 5;</code>
	 */
	public com.google.protobuf.ByteString getHeaderBytes() {
		return com.google.protobuf.ByteString.copyFromUtf8(header_);
	}
	/**
	 * <pre>
	 * header 如果需要返回 http 的响应头
	 * </pre>
	 *
	 * <code>string header = 5;</code>
	 */
	private void setHeader(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		header_ = value;
	}
	/**
	 * <pre>
	 * header 如果需要返回 http 的响应头
	 * </pre>
	 *
	 * <code>string header = 5;</code>
	 */
	private void clearHeader() {

		header_ = getDefaultInstance().getHeader();
	}
	/**
	 * <pre>
	 * header 如果需要返回 http 的响应头
	 * </pre>
	 *
	 * <code>string header = 5;</code>
	 */
	private void setHeaderBytes(
			com.google.protobuf.ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		checkByteStringIsUtf8(value);

		header_ = value.toStringUtf8();
	}

	public void writeTo(com.google.protobuf.CodedOutputStream output)
			throws java.io.IOException {
		// Default values (0, "", no cookies) are not written, and a reader fills them back in. So
		// a zero error_no and an absent one are indistinguishable on the wire.
		if (errorNo_ != 0) {
			output.writeInt32(1, errorNo_);
		}
		if (!errorMsg_.isEmpty()) {
			output.writeString(2, getErrorMsg());
		}
		if (!data_.isEmpty()) {
			output.writeString(3, getData());
		}
		// Each cookie becomes its own field-4 record, in list order. An empty list writes nothing.
		for (int i = 0; i < cookie_.size(); i++) {
			output.writeMessage(4, cookie_.get(i));
		}
		if (!header_.isEmpty()) {
			output.writeString(5, getHeader());
		}
	}

	public int getSerializedSize() {
		// A value of -1 means not yet computed. The cache holds because the setters are private
		// and reached only through Builder, which calls copyOnWrite before each change.
		int size = memoizedSerializedSize;
		if (size != -1) return size;

		size = 0;
		// A negative int32 is sign-extended to a 10-byte varint. For example, errorNo_ = 1 costs 2
		// bytes (tag + value), while errorNo_ = -1 costs 11.
		if (errorNo_ != 0) {
			size += com.google.protobuf.CodedOutputStream
					.computeInt32Size(1, errorNo_);
		}
		// The string cost is tag + length varint + UTF-8 bytes. For example, "ok" costs 1 + 1 + 2
		// = 4 bytes. The conditions must match writeTo exactly, or the size will disagree with the
		// bytes written.
		if (!errorMsg_.isEmpty()) {
			size += com.google.protobuf.CodedOutputStream
					.computeStringSize(2, getErrorMsg());
		}
		if (!data_.isEmpty()) {
			size += com.google.protobuf.CodedOutputStream
					.computeStringSize(3, getData());
		}
		for (int i = 0; i < cookie_.size(); i++) {
			size += com.google.protobuf.CodedOutputStream
					.computeMessageSize(4, cookie_.get(i));
		}
		if (!header_.isEmpty()) {
			size += com.google.protobuf.CodedOutputStream
					.computeStringSize(5, getHeader());
		}
		memoizedSerializedSize = size;
		return size;
	}

	public static HttpResponse parseFrom(
			com.google.protobuf.ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}
	public static HttpResponse parseFrom(
			com.google.protobuf.ByteString data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static HttpResponse parseFrom(byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}
	public static HttpResponse parseFrom(
			byte[] data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static HttpResponse parseFrom(java.io.InputStream input)
			throws java.io.IOException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}
	public static HttpResponse parseFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}
	public static HttpResponse parseDelimitedFrom(java.io.InputStream input)
			throws java.io.IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input);
	}
	public static HttpResponse parseDelimitedFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}
	public static HttpResponse parseFrom(
			com.google.protobuf.CodedInputStream input)
			throws java.io.IOException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}
	public static HttpResponse parseFrom(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.toBuilder();
	}
	public static Builder newBuilder(HttpResponse prototype) {
		// The result starts from defaults, and then the prototype's non-default fields are merged
		// in. Cookies are appended.
		return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	}

	/**
	 * Protobuf type {@code com.gf.grpc.grpcsdk.HttpResponse}
	 */
	public static final class Builder extends
			com.google.protobuf.GeneratedMessageLite.Builder<
					HttpResponse, Builder> implements
				HttpResponseOrBuilder {
		// Construct using com.gf.grpc.grpcsdk.HttpResponse.newBuilder()
		private Builder() {
			// The builder first points at the shared default instance. copyOnWrite makes a private
			// mutable copy before the first change, so the default is never altered.
			super(DEFAULT_INSTANCE);
		}


		/**
		 * <code>int32 error_no = 1;</code>
		 */
		public int getErrorNo() {
			return instance.getErrorNo();
		}
		/**
		 * <code>int32 error_no = 1;</code>
		 */
		public Builder setErrorNo(int value) {
			// Every mutator calls copyOnWrite first, so a message already handed out by build() is
			// not changed by later builder calls.
			copyOnWrite();
			instance.setErrorNo(value);
			return this;
		}
		/**
		 * <code>int32 error_no = 1;</code>
		 */
		public Builder clearErrorNo() {
			copyOnWrite();
			instance.clearErrorNo();
			return this;
		}

		/**
		 * <code>string error_msg = 2;</code>
		 */
		public String getErrorMsg() {
			return instance.getErrorMsg();
		}
		/**
		 * <code>string error_msg = 2;</code>
		 */
		public com.google.protobuf.ByteString
		getErrorMsgBytes() {
			return instance.getErrorMsgBytes();
		}
		/**
		 * <code>string error_msg = 2;</code>
		 */
		public Builder setErrorMsg(
				String value) {
			copyOnWrite();
			instance.setErrorMsg(value);
			return this;
		}
		/**
		 * <code>string error_msg = 2;</code>
		 */
		public Builder clearErrorMsg() {
			copyOnWrite();
			instance.clearErrorMsg();
			return this;
		}
		/**
		 * <code>string error_msg = 2;</code>
		 */
		public Builder setErrorMsgBytes(
				com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setErrorMsgBytes(value);
			return this;
		}

		/**
		 * <code>string data = 3;</code>
		 */
		public String getData() {
			return instance.getData();
		}
		/**
		 * <code>string data = 3;</code>
		 */
		public com.google.protobuf.ByteString
		getDataBytes() {
			return instance.getDataBytes();
		}
		/**
		 * <code>string data = 3;</code>
		 */
		public Builder setData(
				String value) {
			copyOnWrite();
			instance.setData(value);
			return this;
		}
		/**
		 * <code>string data = 3;</code>
		 */
		public Builder clearData() {
			copyOnWrite();
			instance.clearData();
			return this;
		}
		/**
		 * <code>string data = 3;</code>
		 */
		public Builder setDataBytes(
				com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setDataBytes(value);
			return this;
		}

		/**
		 * <pre>
		 * cookie 如果需要返回 http cookie
		 * </pre>
		 *
		 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
		 */
		public java.util.List<CookieItem> getCookieList() {
			// The view is read-only so callers cannot change the list without going through
			// copyOnWrite.
			return java.util.Collections.unmodifiableList(
					instance.getCookieList());
		}
		/**
		 * <pre>
		 * cookie 如果需要返回 http cookie
		 * </pre>
		 *
		 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
		 */
		public int getCookieCount() {
			return instance.getCookieCount();
		}/**
		 * <pre>
		 * cookie 如果需要返回 http cookie
		 * </pre>
		 *
		 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
		 */
		public CookieItem getCookie(int index) {
			return instance.getCookie(index);
		}
		/**
		 * <pre>
		 * cookie 如果需要返回 http cookie
		 * </pre>
		 *
		 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
		 */
		public Builder setCookie(
				int index, CookieItem value) {
			copyOnWrite();
			instance.setCookie(index, value);
			return this;
		}
		/**
		 * <pre>
		 * cookie 如果需要返回 http cookie
		 * </pre>
		 *
		 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
		 */
		public Builder setCookie(
				int index, CookieItem.Builder builderForValue) {
			copyOnWrite();
			instance.setCookie(index, builderForValue);
			return this;
		}
		/**
		 * <pre>
		 * cookie 如果需要返回 http cookie
		 * </pre>
		 *
		 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
		 */
		public Builder addCookie(CookieItem value) {
			copyOnWrite();
			instance.addCookie(value);
			return this;
		}
		/**
		 * <pre>
		 * cookie 如果需要返回 http cookie
		 * </pre>
		 *
		 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
		 */
		public Builder addCookie(
				int index, CookieItem value) {
			copyOnWrite();
			instance.addCookie(index, value);
			return this;
		}
		/**
		 * <pre>
		 * cookie 如果需要返回 http cookie
		 * </pre>
		 *
		 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
		 */
		public Builder addCookie(
				CookieItem.Builder builderForValue) {
			copyOnWrite();
			instance.addCookie(builderForValue);
			return this;
		}
		/**
		 * <pre>
		 * cookie 如果需要返回 http cookie
		 * </pre>
		 *
		 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
		 */
		public Builder addCookie(
				int index, CookieItem.Builder builderForValue) {
			copyOnWrite();
			instance.addCookie(index, builderForValue);
			return this;
		}
		/**
		 * <pre>
		 * cookie 如果需要返回 http cookie
		 * </pre>
		 *
		 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
		 */
		public Builder addAllCookie(
				Iterable<? extends CookieItem> values) {
			copyOnWrite();
			instance.addAllCookie(values);
			return this;
		}
		/**
		 * <pre>
		 * cookie 如果需要返回 http cookie
		 * </pre>
		 *
		 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
		 */
		public Builder clearCookie() {
			copyOnWrite();
			instance.clearCookie();
			return this;
		}
		/**
		 * <pre>
		 * cookie 如果需要返回 http cookie
		 * </pre>
		 *
		 * <code>repeated .com.gf.grpc.grpcsdk.CookieItem cookie = 4;</code>
		 */
		public Builder removeCookie(int index) {
			copyOnWrite();
			instance.removeCookie(index);
			return this;
		}

		/**
		 * <pre>
		 * header 如果需要返回 http 的响应头
		 * </pre>
		 *
		 * <code>string header = 5;</code>
		 */
		public String getHeader() {
			return instance.getHeader();
		}
		/**
		 * <pre>
		 * header 如果需要返回 http 的响应头
		 * </pre>
		 *
		 * <code>string header = 5;</code>
		 */
		public com.google.protobuf.ByteString
		getHeaderBytes() {
			return instance.getHeaderBytes();
		}
		/**
		 * <pre>
		 * header 如果需要返回 http 的响应头
		 * </pre>
		 *
		 * <code>string header = 5;</code>
		 */
		public Builder setHeader(
				String value) {
			copyOnWrite();
			instance.setHeader(value);
			return this;
		}
		/**
		 * <pre>
		 * header 如果需要返回 http 的响应头
		 * </pre>
		 *
		 * <code>string header = 5;</code>
		 */
		public Builder clearHeader() {
			copyOnWrite();
			instance.clearHeader();
			return this;
		}
		/**
		 * <pre>
		 * header 如果需要返回 http 的响应头
		 * </pre>
		 *
		 * <code>string header = 5;</code>
		 */
		public Builder setHeaderBytes(
				com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setHeaderBytes(value);
			return this;
		}

	}
	protected final Object dynamicMethod(
			com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
			Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE: {
				return new HttpResponse();
			}
			// A non-null result is read as "initialized". With no required fields, this message
			// always is.
			case IS_INITIALIZED: {
				return DEFAULT_INSTANCE;
			}
			case MAKE_IMMUTABLE: {
				// Only the cookie list needs freezing, because the other fields are immutable
				// values.
				cookie_.makeImmutable();
				return null;
			}
			case NEW_BUILDER: {
				return new Builder();
			}
			case VISIT: {
				Visitor visitor = (Visitor) arg0;
				HttpResponse other = (HttpResponse) arg1;
				// Under the merge visitor, a field of other that holds a non-default value
				// replaces this one, and lists are combined. A default (0 or "") in other never
				// overwrites a set value here.
				errorNo_ = visitor.visitInt(errorNo_ != 0, errorNo_, other.errorNo_ != 0, other.errorNo_);
				errorMsg_ = visitor.visitString(!errorMsg_.isEmpty(), errorMsg_, !other.errorMsg_.isEmpty(), other.errorMsg_);
				data_ = visitor.visitString(!data_.isEmpty(), data_, !other.data_.isEmpty(), other.data_);
				cookie_= visitor.visitList(cookie_, other.cookie_);
				header_ = visitor.visitString(!header_.isEmpty(), header_, !other.header_.isEmpty(), other.header_);
				// bitField0_ is only merged here, and only for the merge visitor.
				if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
						.INSTANCE) {
					bitField0_ |= other.bitField0_;
				}
				return this;
			}
			case MERGE_FROM_STREAM: {
				com.google.protobuf.CodedInputStream input =
						(com.google.protobuf.CodedInputStream) arg0;
				com.google.protobuf.ExtensionRegistryLite extensionRegistry =
						(com.google.protobuf.ExtensionRegistryLite) arg1;
				boolean done = false;
				while (!done) {
					try {
						// The tag packs the field number and wire type as (field << 3) | type.
						// Here 8 = 1 << 3 | 0 (varint) for error_no, and 18, 26, 34 and 42 = 2..5
						// << 3 | 2 (length-delimited) for error_msg, data, cookie and header.
						int tag = input.readTag();
						switch (tag) {
							// A tag of 0 means the input is exhausted, which ends the loop
							// normally.
							case 0:
								done = true;
								break;
							default: {
								// Unknown tags are skipped, so data from a newer schema still
								// parses. skipField returns false on an end-group tag, which ends
								// this message.
								if (!input.skipField(tag)) {
									done = true;
								}
								break;
							}
							case 8: {
								// For a scalar that appears more than once on the wire, the last
								// occurrence wins.
								errorNo_ = input.readInt32();
								break;
							}
							case 18: {
								// This rejects malformed UTF-8 with InvalidProtocolBufferException
								// instead of substituting characters, matching the check in the
								// set*Bytes setters.
								String s = input.readStringRequireUtf8();

								errorMsg_ = s;
								break;
							}
							case 26: {
								String s = input.readStringRequireUtf8();

								data_ = s;
								break;
							}
							case 34: {
								// The list may be the shared empty list or a frozen one. It is
								// copied before the first add so those are never mutated. Each
								// field-4 record appends, so repeated cookies accumulate in wire
								// order.
								if (!cookie_.isModifiable()) {
									cookie_ =
											com.google.protobuf.GeneratedMessageLite.mutableCopy(cookie_);
								}
								cookie_.add(
										input.readMessage(CookieItem.parser(), extensionRegistry));
								break;
							}
							case 42: {
								String s = input.readStringRequireUtf8();

								header_ = s;
								break;
							}
						}
					} catch (com.google.protobuf.InvalidProtocolBufferException e) {
						// dynamicMethod cannot throw checked exceptions, so the failure is
						// wrapped. The cause carries the partially filled message for callers that
						// want what was read before the error.
						throw new RuntimeException(e.setUnfinishedMessage(this));
					} catch (java.io.IOException e) {
						throw new RuntimeException(
								new com.google.protobuf.InvalidProtocolBufferException(
										e.getMessage()).setUnfinishedMessage(this));
					}
				}
				// falls through: parsing done, return the default instance
			}
			case GET_DEFAULT_INSTANCE: {
				return DEFAULT_INSTANCE;
			}
			case GET_PARSER: {
				// Double-checked locking on the volatile PARSER creates the parser at most once,
				// and lets later calls skip the lock.
				if (PARSER == null) {    synchronized (HttpResponse.class) {
					if (PARSER == null) {
						PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
					}
				}
				}
				return PARSER;
			}
		}
		// Any method kind not handled above is unsupported for this message.
		throw new UnsupportedOperationException();
	}


	private static final HttpResponse DEFAULT_INSTANCE;
	static {
		// The default instance is frozen at class load. The clear* methods copy their values from
		// it, and every Builder starts from it.
		HttpResponse defaultInstance = new HttpResponse();
		DEFAULT_INSTANCE = defaultInstance;
		DEFAULT_INSTANCE.makeImmutable();
	}

	public static HttpResponse getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile com.google.protobuf.Parser<HttpResponse> PARSER;

	/**
	 * This goes through getParserForType, which reaches GET_PARSER in dynamicMethod.
	 */
	public static com.google.protobuf.Parser<HttpResponse> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
