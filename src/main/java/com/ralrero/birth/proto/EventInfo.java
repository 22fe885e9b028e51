package com.ralrero.birth.proto;

public final class EventInfo extends
    com.google.protobuf.GeneratedMessageLite<
        EventInfo, EventInfo.Builder> implements
    EventInfoOrBuilder {
  private EventInfo() {
    event_ = "";
  }
  public static final int ACTION_FIELD_NUMBER = 1;
  private int action_;
  @java.lang.Override
  public int getActionValue() {
    return action_;
  }
  @java.lang.Override
  public com.ralrero.birth.proto.ActionType getAction() {
    com.ralrero.birth.proto.ActionType result = com.ralrero.birth.proto.ActionType.forNumber(action_);
    return result == null ? com.ralrero.birth.proto.ActionType.UNRECOGNIZED : result;
  }
  private void setActionValue(int value) {
      action_ = value;
  }
  private void setAction(com.ralrero.birth.proto.ActionType value) {
    action_ = value.getNumber();
    
  }
  private void clearAction() {
    
    action_ = 0;
  }

  public static final int EVENT_FIELD_NUMBER = 2;
  private java.lang.String event_;
  @java.lang.Override
  public java.lang.String getEvent() {
    return event_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getEventBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(event_);
  }
  private void setEvent(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    event_ = value;
  }
  private void clearEvent() {
    
    event_ = getDefaultInstance().getEvent();
  }
  private void setEventBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    event_ = value.toStringUtf8();

  }

  public static final int PAGE_NAME_FIELD_NUMBER = 3;
  private int pageName_;
  @java.lang.Override
  public int getPageNameValue() {
    return pageName_;
  }
  @java.lang.Override
  public com.ralrero.birth.proto.PageName getPageName() {
    com.ralrero.birth.proto.PageName result = com.ralrero.birth.proto.PageName.forNumber(pageName_);
    return result == null ? com.ralrero.birth.proto.PageName.UNRECOGNIZED : result;
  }
  private void setPageNameValue(int value) {
      pageName_ = value;
  }
  private void setPageName(com.ralrero.birth.proto.PageName value) {
    pageName_ = value.getNumber();
    
  }
  private void clearPageName() {
    
    pageName_ = 0;
  }

  public static com.ralrero.birth.proto.EventInfo parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static com.ralrero.birth.proto.EventInfo parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.ralrero.birth.proto.EventInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static com.ralrero.birth.proto.EventInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.ralrero.birth.proto.EventInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static com.ralrero.birth.proto.EventInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.ralrero.birth.proto.EventInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static com.ralrero.birth.proto.EventInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.ralrero.birth.proto.EventInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.ralrero.birth.proto.EventInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.ralrero.birth.proto.EventInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static com.ralrero.birth.proto.EventInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.ralrero.birth.proto.EventInfo prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.ralrero.birth.proto.EventInfo, Builder> implements
      com.ralrero.birth.proto.EventInfoOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public int getActionValue() {
      return instance.getActionValue();
    }
    public Builder setActionValue(int value) {
      copyOnWrite();
      instance.setActionValue(value);
      return this;
    }
    @java.lang.Override
    public com.ralrero.birth.proto.ActionType getAction() {
      return instance.getAction();
    }
    public Builder setAction(com.ralrero.birth.proto.ActionType value) {
      copyOnWrite();
      instance.setAction(value);
      return this;
    }
    public Builder clearAction() {
      copyOnWrite();
      instance.clearAction();
      return this;
    }

    @java.lang.Override
    public java.lang.String getEvent() {
      return instance.getEvent();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getEventBytes() {
      return instance.getEventBytes();
    }
    public Builder setEvent(
        java.lang.String value) {
      copyOnWrite();
      instance.setEvent(value);
      return this;
    }
    public Builder clearEvent() {
      copyOnWrite();
      instance.clearEvent();
      return this;
    }
    public Builder setEventBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setEventBytes(value);
      return this;
    }

    @java.lang.Override
    public int getPageNameValue() {
      return instance.getPageNameValue();
    }
    public Builder setPageNameValue(int value) {
      copyOnWrite();
      instance.setPageNameValue(value);
      return this;
    }
    @java.lang.Override
    public com.ralrero.birth.proto.PageName getPageName() {
      return instance.getPageName();
    }
    public Builder setPageName(com.ralrero.birth.proto.PageName value) {
      copyOnWrite();
      instance.setPageName(value);
      return this;
    }
    public Builder clearPageName() {
      copyOnWrite();
      instance.clearPageName();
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
        return new com.ralrero.birth.proto.EventInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        java.lang.Object[] objects = new java.lang.Object[] {
          "action_",
          "event_",
          "pageName_",
        };
        java.lang.String info =
            "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\f\u0002\u0208\u0003\f";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<EventInfo> parser = PARSER;
        if (parser == null) {    synchronized (com.ralrero.birth.proto.EventInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<EventInfo>(DEFAULT_INSTANCE);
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


  private static final com.ralrero.birth.proto.EventInfo DEFAULT_INSTANCE;
  static {
    EventInfo defaultInstance = new EventInfo();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      EventInfo.class, defaultInstance);
  }

  public static com.ralrero.birth.proto.EventInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<EventInfo> PARSER;

  public static com.google.protobuf.Parser<EventInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
