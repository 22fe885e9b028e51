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

public final class AppAddInfo extends
        GeneratedMessageLite<AppAddInfo, AppAddInfo.Builder> implements
        AppAddInfoOrBuilder {
    private AppAddInfo() {
    }

    public static final int ACTION_TYPE_FIELD_NUMBER = 1;
    private boolean actionType_;

    /**
     * <code>bool action_type = 1;</code>
     * @return The actionType.
     */
    @Override
    public boolean getActionType() {
        return actionType_;
    }

    /**
     * <code>bool action_type = 1;</code>
     * @param value The actionType to set.
     */
    private void setActionType(boolean value) {

        actionType_ = value;
    }

    /**
     * <code>bool action_type = 1;</code>
     */
    private void clearActionType() {

        actionType_ = false;
    }

    public static AppAddInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppAddInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppAddInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppAddInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppAddInfo parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppAddInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppAddInfo parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppAddInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppAddInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AppAddInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppAddInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppAddInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppAddInfo prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    AppAddInfo, Builder> implements
            AppAddInfoOrBuilder {
        // Construct using com.ralrero.birth.proto.AppAddInfo.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>bool action_type = 1;</code>
         * @return The actionType.
         */
        @Override
        public boolean getActionType() {
            return instance.getActionType();
        }

        /**
         * <code>bool action_type = 1;</code>
         * @param value The actionType to set.
         * @return This builder for chaining.
         */
        public Builder setActionType(boolean value) {
            copyOnWrite();
            instance.setActionType(value);
            return this;
        }

        /**
         * <code>bool action_type = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearActionType() {
            copyOnWrite();
            instance.clearActionType();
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
                return new AppAddInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "actionType_",
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<AppAddInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (AppAddInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<AppAddInfo>(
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


    private static final AppAddInfo DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new AppAddInfo();
        GeneratedMessageLite.registerDefaultInstance(
                AppAddInfo.class, DEFAULT_INSTANCE);
    }

    public static AppAddInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AppAddInfo> PARSER;

    public static Parser<AppAddInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
