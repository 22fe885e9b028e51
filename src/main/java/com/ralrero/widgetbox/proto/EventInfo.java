package com.ralrero.widgetbox.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.trackmodel.EventType;
import page.PageType;


/**
 * The event section of a tracking Event: its type and name, the page it happens on and the page
 * that led there (protobuf-lite message, in the form of the generated com.ralrero.birth.proto classes).
 */
public final class EventInfo extends GeneratedMessageLite<EventInfo, EventInfo.Builder> {
    private EventInfo() {
        eventName_ = "";
    }

    public static final int EVENT_TYPE_FIELD_NUMBER = 1;
    private int eventType_;

    public int getEventTypeValue() {
        return eventType_;
    }

    public EventType getEventType() {
        int number = eventType_;
        return number >= 0 && number < EventType.values().length ? EventType.values()[number] : EventType.EVENT_TYPE_UNSPECIFIED;
    }

    private void setEventType(EventType value) {
        eventType_ = value.getNumber();
    }

    public static final int EVENT_NAME_FIELD_NUMBER = 2;
    private String eventName_;

    public String getEventName() {
        return eventName_;
    }

    private void setEventName(String value) {
        value.getClass();
        eventName_ = value;
    }

    public static final int PAGE_NAME_FIELD_NUMBER = 3;
    private int pageName_;

    public int getPageNameValue() {
        return pageName_;
    }

    public PageType getPageName() {
        int number = pageName_;
        return number >= 0 && number < PageType.values().length ? PageType.values()[number] : PageType.PAGE_NAME_UNSPECIFIED;
    }

    private void setPageName(PageType value) {
        pageName_ = value.getNumber();
    }

    public static final int SOURCE_PAGE_NAME_FIELD_NUMBER = 4;
    private int sourcePageName_;

    public int getSourcePageNameValue() {
        return sourcePageName_;
    }

    public PageType getSourcePageName() {
        int number = sourcePageName_;
        return number >= 0 && number < PageType.values().length ? PageType.values()[number] : PageType.PAGE_NAME_UNSPECIFIED;
    }

    private void setSourcePageName(PageType value) {
        sourcePageName_ = value.getNumber();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<EventInfo, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public EventType getEventType() {
            return instance.getEventType();
        }

        public Builder setEventType(EventType value) {
            copyOnWrite();
            instance.setEventType(value);
            return this;
        }

        public String getEventName() {
            return instance.getEventName();
        }

        public Builder setEventName(String value) {
            copyOnWrite();
            instance.setEventName(value);
            return this;
        }

        public PageType getPageName() {
            return instance.getPageName();
        }

        public Builder setPageName(PageType value) {
            copyOnWrite();
            instance.setPageName(value);
            return this;
        }

        public PageType getSourcePageName() {
            return instance.getSourcePageName();
        }

        public Builder setSourcePageName(PageType value) {
            copyOnWrite();
            instance.setSourcePageName(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new EventInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "eventType_",
                        "eventName_",
                        "pageName_",
                        "sourcePageName_",
                };
                String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\f\u0002\u0208\u0003\f\u0004\f";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<EventInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (EventInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<EventInfo>(DEFAULT_INSTANCE);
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

    private static final EventInfo DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new EventInfo();
        GeneratedMessageLite.registerDefaultInstance(EventInfo.class, DEFAULT_INSTANCE);
    }

    public static EventInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<EventInfo> PARSER;
}
