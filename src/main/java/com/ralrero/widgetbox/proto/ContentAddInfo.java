package com.ralrero.widgetbox.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * The content-add section of a tracking Event: the kind of content added and its details, or a
 * name, id and value (e.g. a price).
 */
public final class ContentAddInfo extends GeneratedMessageLite<ContentAddInfo, ContentAddInfo.Builder> {
    private ContentAddInfo() {
        contentAddType_ = "";
        contentAddInfo_ = "";
        name_ = "";
        id_ = "";
        value_ = "";
    }

    public static final int CONTENT_ADD_TYPE_FIELD_NUMBER = 1;
    private String contentAddType_;

    public String getContentAddType() {
        return contentAddType_;
    }

    private void setContentAddType(String value) {
        value.getClass();
        contentAddType_ = value;
    }

    public static final int CONTENT_ADD_INFO_FIELD_NUMBER = 2;
    private String contentAddInfo_;

    public String getContentAddInfo() {
        return contentAddInfo_;
    }

    private void setContentAddInfo(String value) {
        value.getClass();
        contentAddInfo_ = value;
    }

    public static final int NAME_FIELD_NUMBER = 3;
    private String name_;

    public String getName() {
        return name_;
    }

    private void setName(String value) {
        value.getClass();
        name_ = value;
    }

    public static final int ID_FIELD_NUMBER = 4;
    private String id_;

    public String getId() {
        return id_;
    }

    private void setId(String value) {
        value.getClass();
        id_ = value;
    }

    public static final int VALUE_FIELD_NUMBER = 5;
    private String value_;

    public String getValue() {
        return value_;
    }

    private void setValue(String value) {
        value.getClass();
        value_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ContentAddInfo, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public String getContentAddType() {
            return instance.getContentAddType();
        }

        public Builder setContentAddType(String value) {
            copyOnWrite();
            instance.setContentAddType(value);
            return this;
        }

        public String getContentAddInfo() {
            return instance.getContentAddInfo();
        }

        public Builder setContentAddInfo(String value) {
            copyOnWrite();
            instance.setContentAddInfo(value);
            return this;
        }
        public String getName() {
            return instance.getName();
        }

        public Builder setName(String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public String getId() {
            return instance.getId();
        }

        public Builder setId(String value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        public String getValue() {
            return instance.getValue();
        }

        public Builder setValue(String value) {
            copyOnWrite();
            instance.setValue(value);
            return this;
        }

    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ContentAddInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "contentAddType_",
                        "contentAddInfo_",
                        "name_",
                        "id_",
                        "value_",
                };
                String info =
                        "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ContentAddInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (ContentAddInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<ContentAddInfo>(DEFAULT_INSTANCE);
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

    private static final ContentAddInfo DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ContentAddInfo();
        GeneratedMessageLite.registerDefaultInstance(ContentAddInfo.class, DEFAULT_INSTANCE);
    }

    public static ContentAddInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ContentAddInfo> PARSER;
}
