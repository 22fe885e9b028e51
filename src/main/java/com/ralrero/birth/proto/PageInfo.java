package com.ralrero.birth.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PageInfo extends
        GeneratedMessageLite<PageInfo, PageInfo.Builder> implements
        PageInfoOrBuilder {
    private PageInfo() {
        refId_ = "";
    }

    public static final int REF_ID_FIELD_NUMBER = 1;
    private String refId_;

    /**
     * <code>string ref_id = 1;</code>
     * @return The refId.
     */
    @Override
    public String getRefId() {
        return refId_;
    }

    /**
     * <code>string ref_id = 1;</code>
     * @return The bytes for refId.
     */
    @Override
    public ByteString
    getRefIdBytes() {
        return ByteString.copyFromUtf8(refId_);
    }

    /**
     * <code>string ref_id = 1;</code>
     * @param value The refId to set.
     */
    private void setRefId(
            String value) {
        value.getClass();

        refId_ = value;
    }

    /**
     * <code>string ref_id = 1;</code>
     */
    private void clearRefId() {

        refId_ = getDefaultInstance().getRefId();
    }

    /**
     * <code>string ref_id = 1;</code>
     * @param value The bytes for refId to set.
     */
    private void setRefIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        refId_ = value.toStringUtf8();

    }

    public static PageInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PageInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PageInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PageInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PageInfo parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PageInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PageInfo parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PageInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PageInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PageInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PageInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PageInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PageInfo prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    PageInfo, Builder> implements
            PageInfoOrBuilder {
        // Construct using com.ralrero.birth.proto.PageInfo.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string ref_id = 1;</code>
         * @return The refId.
         */
        @Override
        public String getRefId() {
            return instance.getRefId();
        }

        /**
         * <code>string ref_id = 1;</code>
         * @return The bytes for refId.
         */
        @Override
        public ByteString
        getRefIdBytes() {
            return instance.getRefIdBytes();
        }

        /**
         * <code>string ref_id = 1;</code>
         * @param value The refId to set.
         * @return This builder for chaining.
         */
        public Builder setRefId(
                String value) {
            copyOnWrite();
            instance.setRefId(value);
            return this;
        }

        /**
         * <code>string ref_id = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearRefId() {
            copyOnWrite();
            instance.clearRefId();
            return this;
        }

        /**
         * <code>string ref_id = 1;</code>
         * @param value The bytes for refId to set.
         * @return This builder for chaining.
         */
        public Builder setRefIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setRefIdBytes(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PageInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "refId_",
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<PageInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (PageInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<PageInfo>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final PageInfo DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new PageInfo();
        GeneratedMessageLite.registerDefaultInstance(
                PageInfo.class, DEFAULT_INSTANCE);
    }

    public static PageInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PageInfo> PARSER;

    public static Parser<PageInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
