package com.ralrero.widgetbox.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * One tracking event: its event, content, page, widget, user and content-add sections, each filled
 * by EventReporter (protobuf-lite message, in the form of the generated com.ralrero.birth.proto classes).
 */
public final class Event extends GeneratedMessageLite<Event, Event.Builder> {
    private Event() {
    }

    public static final int EVENT_INFO_FIELD_NUMBER = 1;
    private EventInfo eventInfo_;

    public boolean hasEventInfo() {
        return eventInfo_ != null;
    }

    public EventInfo getEventInfo() {
        return eventInfo_ == null ? EventInfo.getDefaultInstance() : eventInfo_;
    }

    private void setEventInfo(EventInfo value) {
        value.getClass();
        eventInfo_ = value;
    }

    public static final int CONTENT_INFO_FIELD_NUMBER = 2;
    private ContentInfo contentInfo_;

    public boolean hasContentInfo() {
        return contentInfo_ != null;
    }

    public ContentInfo getContentInfo() {
        return contentInfo_ == null ? ContentInfo.getDefaultInstance() : contentInfo_;
    }

    private void setContentInfo(ContentInfo value) {
        value.getClass();
        contentInfo_ = value;
    }

    public static final int PAGE_INFO_FIELD_NUMBER = 3;
    private PageInfo pageInfo_;

    public boolean hasPageInfo() {
        return pageInfo_ != null;
    }

    public PageInfo getPageInfo() {
        return pageInfo_ == null ? PageInfo.getDefaultInstance() : pageInfo_;
    }

    private void setPageInfo(PageInfo value) {
        value.getClass();
        pageInfo_ = value;
    }

    public static final int WIDGET_INFO_FIELD_NUMBER = 4;
    private WidgetInfo widgetInfo_;

    public boolean hasWidgetInfo() {
        return widgetInfo_ != null;
    }

    public WidgetInfo getWidgetInfo() {
        return widgetInfo_ == null ? WidgetInfo.getDefaultInstance() : widgetInfo_;
    }

    private void setWidgetInfo(WidgetInfo value) {
        value.getClass();
        widgetInfo_ = value;
    }

    public static final int USER_INFO_FIELD_NUMBER = 5;
    private UserInfo userInfo_;

    public boolean hasUserInfo() {
        return userInfo_ != null;
    }

    public UserInfo getUserInfo() {
        return userInfo_ == null ? UserInfo.getDefaultInstance() : userInfo_;
    }

    private void setUserInfo(UserInfo value) {
        value.getClass();
        userInfo_ = value;
    }

    public static final int CONTENT_ADD_INFO_FIELD_NUMBER = 6;
    private ContentAddInfo contentAddInfo_;

    public boolean hasContentAddInfo() {
        return contentAddInfo_ != null;
    }

    public ContentAddInfo getContentAddInfo() {
        return contentAddInfo_ == null ? ContentAddInfo.getDefaultInstance() : contentAddInfo_;
    }

    private void setContentAddInfo(ContentAddInfo value) {
        value.getClass();
        contentAddInfo_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Event, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public EventInfo getEventInfo() {
            return instance.getEventInfo();
        }

        public Builder setEventInfo(EventInfo value) {
            copyOnWrite();
            instance.setEventInfo(value);
            return this;
        }

        public ContentInfo getContentInfo() {
            return instance.getContentInfo();
        }

        public Builder setContentInfo(ContentInfo value) {
            copyOnWrite();
            instance.setContentInfo(value);
            return this;
        }

        public PageInfo getPageInfo() {
            return instance.getPageInfo();
        }

        public Builder setPageInfo(PageInfo value) {
            copyOnWrite();
            instance.setPageInfo(value);
            return this;
        }

        public WidgetInfo getWidgetInfo() {
            return instance.getWidgetInfo();
        }

        public Builder setWidgetInfo(WidgetInfo value) {
            copyOnWrite();
            instance.setWidgetInfo(value);
            return this;
        }

        public UserInfo getUserInfo() {
            return instance.getUserInfo();
        }

        public Builder setUserInfo(UserInfo value) {
            copyOnWrite();
            instance.setUserInfo(value);
            return this;
        }

        public ContentAddInfo getContentAddInfo() {
            return instance.getContentAddInfo();
        }

        public Builder setContentAddInfo(ContentAddInfo value) {
            copyOnWrite();
            instance.setContentAddInfo(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Event();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "eventInfo_",
                        "contentInfo_",
                        "pageInfo_",
                        "widgetInfo_",
                        "userInfo_",
                        "contentAddInfo_",
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t\u0004\t\u0005\t\u0006\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Event> parser = PARSER;
                if (parser == null) {
                    synchronized (Event.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<Event>(DEFAULT_INSTANCE);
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

    private static final Event DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new Event();
        GeneratedMessageLite.registerDefaultInstance(Event.class, DEFAULT_INSTANCE);
    }

    public static Event getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Event> PARSER;
}
