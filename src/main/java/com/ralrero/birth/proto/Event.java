package com.ralrero.birth.proto;

public final class Event extends
    com.google.protobuf.GeneratedMessageLite<
        Event, Event.Builder> implements
    EventOrBuilder {
  private Event() {
  }
  public static final int BUTTON_INFO_FIELD_NUMBER = 1;
  private ButtonInfo buttonInfo_;
  @java.lang.Override
  public boolean hasButtonInfo() {
    return buttonInfo_ != null;
  }
  @java.lang.Override
  public com.ralrero.birth.proto.ButtonInfo getButtonInfo() {
    return buttonInfo_ == null ? com.ralrero.birth.proto.ButtonInfo.getDefaultInstance() : buttonInfo_;
  }
  private void setButtonInfo(com.ralrero.birth.proto.ButtonInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    buttonInfo_ = value;
    
    }
  private void mergeButtonInfo(com.ralrero.birth.proto.ButtonInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (buttonInfo_ != null &&
        buttonInfo_ != com.ralrero.birth.proto.ButtonInfo.getDefaultInstance()) {
      buttonInfo_ =
        com.ralrero.birth.proto.ButtonInfo.newBuilder(buttonInfo_).mergeFrom(value).buildPartial();
    } else {
      buttonInfo_ = value;
    }
    
  }
  private void clearButtonInfo() {  buttonInfo_ = null;
    
  }

  public static final int CONTENT_INFO_FIELD_NUMBER = 2;
  private ContentInfo contentInfo_;
  @java.lang.Override
  public boolean hasContentInfo() {
    return contentInfo_ != null;
  }
  @java.lang.Override
  public com.ralrero.birth.proto.ContentInfo getContentInfo() {
    return contentInfo_ == null ? com.ralrero.birth.proto.ContentInfo.getDefaultInstance() : contentInfo_;
  }
  private void setContentInfo(com.ralrero.birth.proto.ContentInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    contentInfo_ = value;
    
    }
  private void mergeContentInfo(com.ralrero.birth.proto.ContentInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (contentInfo_ != null &&
        contentInfo_ != com.ralrero.birth.proto.ContentInfo.getDefaultInstance()) {
      contentInfo_ =
        com.ralrero.birth.proto.ContentInfo.newBuilder(contentInfo_).mergeFrom(value).buildPartial();
    } else {
      contentInfo_ = value;
    }
    
  }
  private void clearContentInfo() {  contentInfo_ = null;
    
  }

  public static final int EVENT_INFO_FIELD_NUMBER = 3;
  private EventInfo eventInfo_;
  @java.lang.Override
  public boolean hasEventInfo() {
    return eventInfo_ != null;
  }
  @java.lang.Override
  public com.ralrero.birth.proto.EventInfo getEventInfo() {
    return eventInfo_ == null ? com.ralrero.birth.proto.EventInfo.getDefaultInstance() : eventInfo_;
  }
  private void setEventInfo(com.ralrero.birth.proto.EventInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    eventInfo_ = value;
    
    }
  private void mergeEventInfo(com.ralrero.birth.proto.EventInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (eventInfo_ != null &&
        eventInfo_ != com.ralrero.birth.proto.EventInfo.getDefaultInstance()) {
      eventInfo_ =
        com.ralrero.birth.proto.EventInfo.newBuilder(eventInfo_).mergeFrom(value).buildPartial();
    } else {
      eventInfo_ = value;
    }
    
  }
  private void clearEventInfo() {  eventInfo_ = null;
    
  }

  public static final int PAGE_INFO_FIELD_NUMBER = 4;
  private PageInfo pageInfo_;
  @java.lang.Override
  public boolean hasPageInfo() {
    return pageInfo_ != null;
  }
  @java.lang.Override
  public com.ralrero.birth.proto.PageInfo getPageInfo() {
    return pageInfo_ == null ? com.ralrero.birth.proto.PageInfo.getDefaultInstance() : pageInfo_;
  }
  private void setPageInfo(com.ralrero.birth.proto.PageInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    pageInfo_ = value;
    
    }
  private void mergePageInfo(com.ralrero.birth.proto.PageInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (pageInfo_ != null &&
        pageInfo_ != com.ralrero.birth.proto.PageInfo.getDefaultInstance()) {
      pageInfo_ =
        com.ralrero.birth.proto.PageInfo.newBuilder(pageInfo_).mergeFrom(value).buildPartial();
    } else {
      pageInfo_ = value;
    }
    
  }
  private void clearPageInfo() {  pageInfo_ = null;
    
  }

  public static final int APP_ADD_INFO_FIELD_NUMBER = 5;
  private AppAddInfo appAddInfo_;
  @java.lang.Override
  public boolean hasAppAddInfo() {
    return appAddInfo_ != null;
  }
  @java.lang.Override
  public com.ralrero.birth.proto.AppAddInfo getAppAddInfo() {
    return appAddInfo_ == null ? com.ralrero.birth.proto.AppAddInfo.getDefaultInstance() : appAddInfo_;
  }
  private void setAppAddInfo(com.ralrero.birth.proto.AppAddInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    appAddInfo_ = value;
    
    }
  private void mergeAppAddInfo(com.ralrero.birth.proto.AppAddInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (appAddInfo_ != null &&
        appAddInfo_ != com.ralrero.birth.proto.AppAddInfo.getDefaultInstance()) {
      appAddInfo_ =
        com.ralrero.birth.proto.AppAddInfo.newBuilder(appAddInfo_).mergeFrom(value).buildPartial();
    } else {
      appAddInfo_ = value;
    }
    
  }
  private void clearAppAddInfo() {  appAddInfo_ = null;
    
  }

  public static Event parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Event parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Event parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Event parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Event parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Event parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Event parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Event parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Event parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Event parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Event parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Event parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Event prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Event, Builder> implements
      EventOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public boolean hasButtonInfo() {
      return instance.hasButtonInfo();
    }
    @java.lang.Override
    public com.ralrero.birth.proto.ButtonInfo getButtonInfo() {
      return instance.getButtonInfo();
    }
    public Builder setButtonInfo(com.ralrero.birth.proto.ButtonInfo value) {
      copyOnWrite();
      instance.setButtonInfo(value);
      return this;
      }
    public Builder setButtonInfo(
        com.ralrero.birth.proto.ButtonInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setButtonInfo(builderForValue.build());
      return this;
    }
    public Builder mergeButtonInfo(com.ralrero.birth.proto.ButtonInfo value) {
      copyOnWrite();
      instance.mergeButtonInfo(value);
      return this;
    }
    public Builder clearButtonInfo() {  copyOnWrite();
      instance.clearButtonInfo();
      return this;
    }

    @java.lang.Override
    public boolean hasContentInfo() {
      return instance.hasContentInfo();
    }
    @java.lang.Override
    public com.ralrero.birth.proto.ContentInfo getContentInfo() {
      return instance.getContentInfo();
    }
    public Builder setContentInfo(com.ralrero.birth.proto.ContentInfo value) {
      copyOnWrite();
      instance.setContentInfo(value);
      return this;
      }
    public Builder setContentInfo(
        com.ralrero.birth.proto.ContentInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setContentInfo(builderForValue.build());
      return this;
    }
    public Builder mergeContentInfo(com.ralrero.birth.proto.ContentInfo value) {
      copyOnWrite();
      instance.mergeContentInfo(value);
      return this;
    }
    public Builder clearContentInfo() {  copyOnWrite();
      instance.clearContentInfo();
      return this;
    }

    @java.lang.Override
    public boolean hasEventInfo() {
      return instance.hasEventInfo();
    }
    @java.lang.Override
    public com.ralrero.birth.proto.EventInfo getEventInfo() {
      return instance.getEventInfo();
    }
    public Builder setEventInfo(com.ralrero.birth.proto.EventInfo value) {
      copyOnWrite();
      instance.setEventInfo(value);
      return this;
      }
    public Builder setEventInfo(
        com.ralrero.birth.proto.EventInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setEventInfo(builderForValue.build());
      return this;
    }
    public Builder mergeEventInfo(com.ralrero.birth.proto.EventInfo value) {
      copyOnWrite();
      instance.mergeEventInfo(value);
      return this;
    }
    public Builder clearEventInfo() {  copyOnWrite();
      instance.clearEventInfo();
      return this;
    }

    @java.lang.Override
    public boolean hasPageInfo() {
      return instance.hasPageInfo();
    }
    @java.lang.Override
    public com.ralrero.birth.proto.PageInfo getPageInfo() {
      return instance.getPageInfo();
    }
    public Builder setPageInfo(com.ralrero.birth.proto.PageInfo value) {
      copyOnWrite();
      instance.setPageInfo(value);
      return this;
      }
    public Builder setPageInfo(
        com.ralrero.birth.proto.PageInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setPageInfo(builderForValue.build());
      return this;
    }
    public Builder mergePageInfo(com.ralrero.birth.proto.PageInfo value) {
      copyOnWrite();
      instance.mergePageInfo(value);
      return this;
    }
    public Builder clearPageInfo() {  copyOnWrite();
      instance.clearPageInfo();
      return this;
    }

    @java.lang.Override
    public boolean hasAppAddInfo() {
      return instance.hasAppAddInfo();
    }
    @java.lang.Override
    public com.ralrero.birth.proto.AppAddInfo getAppAddInfo() {
      return instance.getAppAddInfo();
    }
    public Builder setAppAddInfo(com.ralrero.birth.proto.AppAddInfo value) {
      copyOnWrite();
      instance.setAppAddInfo(value);
      return this;
      }
    public Builder setAppAddInfo(
        com.ralrero.birth.proto.AppAddInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setAppAddInfo(builderForValue.build());
      return this;
    }
    public Builder mergeAppAddInfo(com.ralrero.birth.proto.AppAddInfo value) {
      copyOnWrite();
      instance.mergeAppAddInfo(value);
      return this;
    }
    public Builder clearAppAddInfo() {  copyOnWrite();
      instance.clearAppAddInfo();
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.ralrero.birth.proto.Event();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        java.lang.Object[] objects = new java.lang.Object[] {
          "buttonInfo_",
          "contentInfo_",
          "eventInfo_",
          "pageInfo_",
          "appAddInfo_",
        };
        java.lang.String info =
            "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\t\u0002\t\u0003\t\u0004\t\u0005\t";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Event> parser = PARSER;
        if (parser == null) {    synchronized (com.ralrero.birth.proto.Event.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Event>(DEFAULT_INSTANCE);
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


  private static final com.ralrero.birth.proto.Event DEFAULT_INSTANCE;
  static {
    Event defaultInstance = new Event();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Event.class, defaultInstance);
  }

  public static com.ralrero.birth.proto.Event getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Event> PARSER;

  public static com.google.protobuf.Parser<Event> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
