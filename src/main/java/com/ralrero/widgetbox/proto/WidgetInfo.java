package com.ralrero.widgetbox.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import tracking.WidgetSizeType;


/**
 * The widget section of a tracking Event: the widget's size type (0 is SIZE_TYPE_UNSPECIFIED, the
 * proto3 default, then SMALL, MIDDLE, LARGE), style and colour, and for VIP pages the ref type,
 * whether the page was opened from VIP and whether the item needs VIP.
 */
public final class WidgetInfo extends GeneratedMessageLite<WidgetInfo, WidgetInfo.Builder> {
    private WidgetInfo() {
        style_ = "";
        fromVip_ = "";
        refType_ = "";
        needVip_ = "";
        color_ = "";
        title_ = "";
        category_ = "";
    }

    public static final int SIZE_FIELD_NUMBER = 1;
    private int size_;

    public int getSizeValue() {
        return size_;
    }

    public WidgetSizeType getSize() {
        int number = size_;
        return number >= 1 && number <= 3 ? WidgetSizeType.values()[number - 1] : WidgetSizeType.SIZE_TYPE_UNSPECIFIED;
    }

    private void setSize(WidgetSizeType value) {
        size_ = value == WidgetSizeType.SIZE_TYPE_UNSPECIFIED ? 0 : value.ordinal() + 1;
    }

    public static final int STYLE_FIELD_NUMBER = 2;
    private String style_;

    public String getStyle() {
        return style_;
    }

    private void setStyle(String value) {
        value.getClass();
        style_ = value;
    }

    public static final int FROM_VIP_FIELD_NUMBER = 3;
    private String fromVip_;

    public String getFromVip() {
        return fromVip_;
    }

    private void setFromVip(String value) {
        value.getClass();
        fromVip_ = value;
    }

    public static final int REF_TYPE_FIELD_NUMBER = 4;
    private String refType_;

    public String getRefType() {
        return refType_;
    }

    private void setRefType(String value) {
        value.getClass();
        refType_ = value;
    }

    public static final int NEED_VIP_FIELD_NUMBER = 5;
    private String needVip_;

    public String getNeedVip() {
        return needVip_;
    }

    private void setNeedVip(String value) {
        value.getClass();
        needVip_ = value;
    }

    public static final int COLOR_FIELD_NUMBER = 6;
    private String color_;

    public String getColor() {
        return color_;
    }

    private void setColor(String value) {
        value.getClass();
        color_ = value;
    }

    public static final int TITLE_FIELD_NUMBER = 7;
    private String title_;

    public String getTitle() {
        return title_;
    }

    private void setTitle(String value) {
        value.getClass();
        title_ = value;
    }

    public static final int CATEGORY_FIELD_NUMBER = 8;
    private String category_;

    public String getCategory() {
        return category_;
    }

    private void setCategory(String value) {
        value.getClass();
        category_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WidgetInfo, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public WidgetSizeType getSize() {
            return instance.getSize();
        }

        public Builder setSize(WidgetSizeType value) {
            copyOnWrite();
            instance.setSize(value);
            return this;
        }

        public String getStyle() {
            return instance.getStyle();
        }

        public Builder setStyle(String value) {
            copyOnWrite();
            instance.setStyle(value);
            return this;
        }

        public String getFromVip() {
            return instance.getFromVip();
        }

        public Builder setFromVip(String value) {
            copyOnWrite();
            instance.setFromVip(value);
            return this;
        }

        public String getRefType() {
            return instance.getRefType();
        }

        public Builder setRefType(String value) {
            copyOnWrite();
            instance.setRefType(value);
            return this;
        }

        public String getNeedVip() {
            return instance.getNeedVip();
        }

        public Builder setNeedVip(String value) {
            copyOnWrite();
            instance.setNeedVip(value);
            return this;
        }

        public String getColor() {
            return instance.getColor();
        }

        public Builder setColor(String value) {
            copyOnWrite();
            instance.setColor(value);
            return this;
        }
        public String getTitle() {
            return instance.getTitle();
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }

        public String getCategory() {
            return instance.getCategory();
        }

        public Builder setCategory(String value) {
            copyOnWrite();
            instance.setCategory(value);
            return this;
        }

    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new WidgetInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "size_",
                        "style_",
                        "fromVip_",
                        "refType_",
                        "needVip_",
                        "color_",
                        "title_",
                        "category_",
                };
                String info =
                        "\u0000\u0008\u0000\u0000\u0001\u0008\u0008\u0000\u0000\u0000\u0001\f\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\u0008\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<WidgetInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (WidgetInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<WidgetInfo>(DEFAULT_INSTANCE);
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

    private static final WidgetInfo DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new WidgetInfo();
        GeneratedMessageLite.registerDefaultInstance(WidgetInfo.class, DEFAULT_INSTANCE);
    }

    public static WidgetInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<WidgetInfo> PARSER;
}
