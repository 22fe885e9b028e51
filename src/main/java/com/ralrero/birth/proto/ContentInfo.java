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

/**
 * Protobuf type {@code ContentInfo}
 */
public  final class ContentInfo extends
    GeneratedMessageLite<ContentInfo, ContentInfo.Builder> implements
    ContentInfoOrBuilder {
  private ContentInfo() {
    content_ = "";
    contentId_ = "";
    contentRefId_ = "";
    presentingType_ = "";
    selection_ = "";
    subtitle_ = "";
    title_ = "";
    url_ = "";
  }
  public static final int CONTENT_FIELD_NUMBER = 1;
  private String content_;
  /**
   * <code>string content = 1;</code>
   */
  public String getContent() {
    return content_;
  }
  /**
   * <code>string content = 1;</code>
   */
  public ByteString
      getContentBytes() {
    return ByteString.copyFromUtf8(content_);
  }
  /**
   * <code>string content = 1;</code>
   */
  private void setContent(
      String value) {
    if (value == null) { throw new NullPointerException(); }

    content_ = value;
  }
  /**
   * <code>string content = 1;</code>
   */
  private void clearContent() {

    content_ = getDefaultInstance().getContent();
  }
  /**
   * <code>string content = 1;</code>
   */
  private void setContentBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);

    content_ = value.toStringUtf8();
  }

  public static final int CONTENT_ID_FIELD_NUMBER = 2;
  private String contentId_;
  /**
   * <code>string content_id = 2;</code>
   */
  public String getContentId() {
    return contentId_;
  }
  /**
   * <code>string content_id = 2;</code>
   */
  public ByteString
      getContentIdBytes() {
    return ByteString.copyFromUtf8(contentId_);
  }
  /**
   * <code>string content_id = 2;</code>
   */
  private void setContentId(
      String value) {
    if (value == null) { throw new NullPointerException(); }

    contentId_ = value;
  }
  /**
   * <code>string content_id = 2;</code>
   */
  private void clearContentId() {

    contentId_ = getDefaultInstance().getContentId();
  }
  /**
   * <code>string content_id = 2;</code>
   */
  private void setContentIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);

    contentId_ = value.toStringUtf8();
  }

  public static final int CONTENT_REF_ID_FIELD_NUMBER = 3;
  private String contentRefId_;
  /**
   * <code>string content_ref_id = 3;</code>
   */
  public String getContentRefId() {
    return contentRefId_;
  }
  /**
   * <code>string content_ref_id = 3;</code>
   */
  public ByteString
      getContentRefIdBytes() {
    return ByteString.copyFromUtf8(contentRefId_);
  }
  /**
   * <code>string content_ref_id = 3;</code>
   */
  private void setContentRefId(
      String value) {
    if (value == null) { throw new NullPointerException(); }

    contentRefId_ = value;
  }
  /**
   * <code>string content_ref_id = 3;</code>
   */
  private void clearContentRefId() {

    contentRefId_ = getDefaultInstance().getContentRefId();
  }
  /**
   * <code>string content_ref_id = 3;</code>
   */
  private void setContentRefIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);

    contentRefId_ = value.toStringUtf8();
  }

  public static final int CONTENT_TYPE_FIELD_NUMBER = 4;
  private int contentType_;
  /**
   * <code>ContentType content_type = 4;</code>
   */
  public int getContentTypeValue() {
    return contentType_;
  }
  /**
   * <code>ContentType content_type = 4;</code>
   */
  public ContentType getContentType() {
    ContentType result = ContentType.forNumber(contentType_);
    return result == null ? ContentType.UNRECOGNIZED : result;
  }
  /**
   * <code>ContentType content_type = 4;</code>
   */
  private void setContentTypeValue(int value) {
    contentType_ = value;
  }
  /**
   * <code>ContentType content_type = 4;</code>
   */
  private void setContentType(ContentType value) {
    contentType_ = value.getNumber();

  }
  /**
   * <code>ContentType content_type = 4;</code>
   */
  private void clearContentType() {

    contentType_ = 0;
  }

  public static final int PRESENTING_TYPE_FIELD_NUMBER = 5;
  private String presentingType_;
  /**
   * <code>string presenting_type = 5;</code>
   */
  public String getPresentingType() {
    return presentingType_;
  }
  /**
   * <code>string presenting_type = 5;</code>
   */
  public ByteString
      getPresentingTypeBytes() {
    return ByteString.copyFromUtf8(presentingType_);
  }
  /**
   * <code>string presenting_type = 5;</code>
   */
  private void setPresentingType(
      String value) {
    if (value == null) { throw new NullPointerException(); }

    presentingType_ = value;
  }
  /**
   * <code>string presenting_type = 5;</code>
   */
  private void clearPresentingType() {

    presentingType_ = getDefaultInstance().getPresentingType();
  }
  /**
   * <code>string presenting_type = 5;</code>
   */
  private void setPresentingTypeBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);

    presentingType_ = value.toStringUtf8();
  }

  public static final int SELECTION_FIELD_NUMBER = 6;
  private String selection_;
  /**
   * <code>string selection = 6;</code>
   */
  public String getSelection() {
    return selection_;
  }
  /**
   * <code>string selection = 6;</code>
   */
  public ByteString
      getSelectionBytes() {
    return ByteString.copyFromUtf8(selection_);
  }
  /**
   * <code>string selection = 6;</code>
   */
  private void setSelection(
      String value) {
    if (value == null) { throw new NullPointerException(); }

    selection_ = value;
  }
  /**
   * <code>string selection = 6;</code>
   */
  private void clearSelection() {

    selection_ = getDefaultInstance().getSelection();
  }
  /**
   * <code>string selection = 6;</code>
   */
  private void setSelectionBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);

    selection_ = value.toStringUtf8();
  }

  public static final int SUBTITLE_FIELD_NUMBER = 7;
  private String subtitle_;
  /**
   * <code>string subtitle = 7;</code>
   */
  public String getSubtitle() {
    return subtitle_;
  }
  /**
   * <code>string subtitle = 7;</code>
   */
  public ByteString
      getSubtitleBytes() {
    return ByteString.copyFromUtf8(subtitle_);
  }
  /**
   * <code>string subtitle = 7;</code>
   */
  private void setSubtitle(
      String value) {
    if (value == null) { throw new NullPointerException(); }

    subtitle_ = value;
  }
  /**
   * <code>string subtitle = 7;</code>
   */
  private void clearSubtitle() {

    subtitle_ = getDefaultInstance().getSubtitle();
  }
  /**
   * <code>string subtitle = 7;</code>
   */
  private void setSubtitleBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);

    subtitle_ = value.toStringUtf8();
  }

  public static final int TITLE_FIELD_NUMBER = 8;
  private String title_;
  /**
   * <code>string title = 8;</code>
   */
  public String getTitle() {
    return title_;
  }
  /**
   * <code>string title = 8;</code>
   */
  public ByteString
      getTitleBytes() {
    return ByteString.copyFromUtf8(title_);
  }
  /**
   * <code>string title = 8;</code>
   */
  private void setTitle(
      String value) {
    if (value == null) { throw new NullPointerException(); }

    title_ = value;
  }
  /**
   * <code>string title = 8;</code>
   */
  private void clearTitle() {

    title_ = getDefaultInstance().getTitle();
  }
  /**
   * <code>string title = 8;</code>
   */
  private void setTitleBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);

    title_ = value.toStringUtf8();
  }

  public static final int URL_FIELD_NUMBER = 9;
  private String url_;
  /**
   * <code>string url = 9;</code>
   */
  public String getUrl() {
    return url_;
  }
  /**
   * <code>string url = 9;</code>
   */
  public ByteString
      getUrlBytes() {
    return ByteString.copyFromUtf8(url_);
  }
  /**
   * <code>string url = 9;</code>
   */
  private void setUrl(
      String value) {
    if (value == null) { throw new NullPointerException(); }

    url_ = value;
  }
  /**
   * <code>string url = 9;</code>
   */
  private void clearUrl() {

    url_ = getDefaultInstance().getUrl();
  }
  /**
   * <code>string url = 9;</code>
   */
  private void setUrlBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);

    url_ = value.toStringUtf8();
  }

  public static final int VIEW_DURATION_FIELD_NUMBER = 10;
  private int viewDuration_;
  /**
   * <code>int32 view_duration = 10;</code>
   */
  public int getViewDuration() {
    return viewDuration_;
  }
  /**
   * <code>int32 view_duration = 10;</code>
   */
  private void setViewDuration(int value) {

    viewDuration_ = value;
  }
  /**
   * <code>int32 view_duration = 10;</code>
   */
  private void clearViewDuration() {

    viewDuration_ = 0;
  }

  public static ContentInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ContentInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ContentInfo parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ContentInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ContentInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ContentInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ContentInfo parseFrom(InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ContentInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ContentInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ContentInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ContentInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ContentInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ContentInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code ContentInfo}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ContentInfo, Builder> implements
      ContentInfoOrBuilder {
    // Construct using com.ralrero.birth.proto.ContentInfo.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>string content = 1;</code>
     */
    public String getContent() {
      return instance.getContent();
    }
    /**
     * <code>string content = 1;</code>
     */
    public ByteString
        getContentBytes() {
      return instance.getContentBytes();
    }
    /**
     * <code>string content = 1;</code>
     */
    public Builder setContent(
        String value) {
      copyOnWrite();
      instance.setContent(value);
      return this;
    }
    /**
     * <code>string content = 1;</code>
     */
    public Builder clearContent() {
      copyOnWrite();
      instance.clearContent();
      return this;
    }
    /**
     * <code>string content = 1;</code>
     */
    public Builder setContentBytes(
        ByteString value) {
      copyOnWrite();
      instance.setContentBytes(value);
      return this;
    }

    /**
     * <code>string content_id = 2;</code>
     */
    public String getContentId() {
      return instance.getContentId();
    }
    /**
     * <code>string content_id = 2;</code>
     */
    public ByteString
        getContentIdBytes() {
      return instance.getContentIdBytes();
    }
    /**
     * <code>string content_id = 2;</code>
     */
    public Builder setContentId(
        String value) {
      copyOnWrite();
      instance.setContentId(value);
      return this;
    }
    /**
     * <code>string content_id = 2;</code>
     */
    public Builder clearContentId() {
      copyOnWrite();
      instance.clearContentId();
      return this;
    }
    /**
     * <code>string content_id = 2;</code>
     */
    public Builder setContentIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setContentIdBytes(value);
      return this;
    }

    /**
     * <code>string content_ref_id = 3;</code>
     */
    public String getContentRefId() {
      return instance.getContentRefId();
    }
    /**
     * <code>string content_ref_id = 3;</code>
     */
    public ByteString
        getContentRefIdBytes() {
      return instance.getContentRefIdBytes();
    }
    /**
     * <code>string content_ref_id = 3;</code>
     */
    public Builder setContentRefId(
        String value) {
      copyOnWrite();
      instance.setContentRefId(value);
      return this;
    }
    /**
     * <code>string content_ref_id = 3;</code>
     */
    public Builder clearContentRefId() {
      copyOnWrite();
      instance.clearContentRefId();
      return this;
    }
    /**
     * <code>string content_ref_id = 3;</code>
     */
    public Builder setContentRefIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setContentRefIdBytes(value);
      return this;
    }

    /**
     * <code>ContentType content_type = 4;</code>
     */
    public int getContentTypeValue() {
      return instance.getContentTypeValue();
    }
    /**
     * <code>ContentType content_type = 4;</code>
     */
    public Builder setContentTypeValue(int value) {
      copyOnWrite();
      instance.setContentTypeValue(value);
      return this;
    }
    /**
     * <code>ContentType content_type = 4;</code>
     */
    public ContentType getContentType() {
      return instance.getContentType();
    }
    /**
     * <code>ContentType content_type = 4;</code>
     */
    public Builder setContentType(ContentType value) {
      copyOnWrite();
      instance.setContentType(value);
      return this;
    }
    /**
     * <code>ContentType content_type = 4;</code>
     */
    public Builder clearContentType() {
      copyOnWrite();
      instance.clearContentType();
      return this;
    }

    /**
     * <code>string presenting_type = 5;</code>
     */
    public String getPresentingType() {
      return instance.getPresentingType();
    }
    /**
     * <code>string presenting_type = 5;</code>
     */
    public ByteString
        getPresentingTypeBytes() {
      return instance.getPresentingTypeBytes();
    }
    /**
     * <code>string presenting_type = 5;</code>
     */
    public Builder setPresentingType(
        String value) {
      copyOnWrite();
      instance.setPresentingType(value);
      return this;
    }
    /**
     * <code>string presenting_type = 5;</code>
     */
    public Builder clearPresentingType() {
      copyOnWrite();
      instance.clearPresentingType();
      return this;
    }
    /**
     * <code>string presenting_type = 5;</code>
     */
    public Builder setPresentingTypeBytes(
        ByteString value) {
      copyOnWrite();
      instance.setPresentingTypeBytes(value);
      return this;
    }

    /**
     * <code>string selection = 6;</code>
     */
    public String getSelection() {
      return instance.getSelection();
    }
    /**
     * <code>string selection = 6;</code>
     */
    public ByteString
        getSelectionBytes() {
      return instance.getSelectionBytes();
    }
    /**
     * <code>string selection = 6;</code>
     */
    public Builder setSelection(
        String value) {
      copyOnWrite();
      instance.setSelection(value);
      return this;
    }
    /**
     * <code>string selection = 6;</code>
     */
    public Builder clearSelection() {
      copyOnWrite();
      instance.clearSelection();
      return this;
    }
    /**
     * <code>string selection = 6;</code>
     */
    public Builder setSelectionBytes(
        ByteString value) {
      copyOnWrite();
      instance.setSelectionBytes(value);
      return this;
    }

    /**
     * <code>string subtitle = 7;</code>
     */
    public String getSubtitle() {
      return instance.getSubtitle();
    }
    /**
     * <code>string subtitle = 7;</code>
     */
    public ByteString
        getSubtitleBytes() {
      return instance.getSubtitleBytes();
    }
    /**
     * <code>string subtitle = 7;</code>
     */
    public Builder setSubtitle(
        String value) {
      copyOnWrite();
      instance.setSubtitle(value);
      return this;
    }
    /**
     * <code>string subtitle = 7;</code>
     */
    public Builder clearSubtitle() {
      copyOnWrite();
      instance.clearSubtitle();
      return this;
    }
    /**
     * <code>string subtitle = 7;</code>
     */
    public Builder setSubtitleBytes(
        ByteString value) {
      copyOnWrite();
      instance.setSubtitleBytes(value);
      return this;
    }

    /**
     * <code>string title = 8;</code>
     */
    public String getTitle() {
      return instance.getTitle();
    }
    /**
     * <code>string title = 8;</code>
     */
    public ByteString
        getTitleBytes() {
      return instance.getTitleBytes();
    }
    /**
     * <code>string title = 8;</code>
     */
    public Builder setTitle(
        String value) {
      copyOnWrite();
      instance.setTitle(value);
      return this;
    }
    /**
     * <code>string title = 8;</code>
     */
    public Builder clearTitle() {
      copyOnWrite();
      instance.clearTitle();
      return this;
    }
    /**
     * <code>string title = 8;</code>
     */
    public Builder setTitleBytes(
        ByteString value) {
      copyOnWrite();
      instance.setTitleBytes(value);
      return this;
    }

    /**
     * <code>string url = 9;</code>
     */
    public String getUrl() {
      return instance.getUrl();
    }
    /**
     * <code>string url = 9;</code>
     */
    public ByteString
        getUrlBytes() {
      return instance.getUrlBytes();
    }
    /**
     * <code>string url = 9;</code>
     */
    public Builder setUrl(
        String value) {
      copyOnWrite();
      instance.setUrl(value);
      return this;
    }
    /**
     * <code>string url = 9;</code>
     */
    public Builder clearUrl() {
      copyOnWrite();
      instance.clearUrl();
      return this;
    }
    /**
     * <code>string url = 9;</code>
     */
    public Builder setUrlBytes(
        ByteString value) {
      copyOnWrite();
      instance.setUrlBytes(value);
      return this;
    }

    /**
     * <code>int32 view_duration = 10;</code>
     */
    public int getViewDuration() {
      return instance.getViewDuration();
    }
    /**
     * <code>int32 view_duration = 10;</code>
     */
    public Builder setViewDuration(int value) {
      copyOnWrite();
      instance.setViewDuration(value);
      return this;
    }
    /**
     * <code>int32 view_duration = 10;</code>
     */
    public Builder clearViewDuration() {
      copyOnWrite();
      instance.clearViewDuration();
      return this;
    }
  }
  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ContentInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        // Field names in field-number order, matched to the schema string below.
        Object[] objects = new Object[] {
            "content_",
            "contentId_",
            "contentRefId_",
            "contentType_",
            "presentingType_",
            "selection_",
            "subtitle_",
            "title_",
            "url_",
            "viewDuration_",
        };
        String info =
            "\0\n\0\0\u0001\n\n\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\f\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0004";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        if (PARSER == null) {    synchronized (ContentInfo.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<ContentInfo>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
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


  private static final ContentInfo DEFAULT_INSTANCE;
  static {
    ContentInfo defaultInstance = new ContentInfo();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ContentInfo.class, defaultInstance);
  }

  public static ContentInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ContentInfo> PARSER;

  public static Parser<ContentInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
