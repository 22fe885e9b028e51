package com.ralrero.birth.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by ContentInfo and its Builder, so code can read fields from either
 * without building a message. String getters return the stored string, and a fresh instance starts
 * every string as "". getContentTypeValue returns the raw stored number, even one with no
 * ContentType constant; getContentType turns such a number into UNRECOGNIZED.
 */
public interface ContentInfoOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>string content = 1;</code>
   */
  String getContent();
  /**
   * <code>string content = 1;</code>
   */
  ByteString
      getContentBytes();

  /**
   * <code>string content_id = 2;</code>
   */
  String getContentId();
  /**
   * <code>string content_id = 2;</code>
   */
  ByteString
      getContentIdBytes();

  /**
   * <code>string content_ref_id = 3;</code>
   */
  String getContentRefId();
  /**
   * <code>string content_ref_id = 3;</code>
   */
  ByteString
      getContentRefIdBytes();

  /**
   * <code>ContentType content_type = 4;</code>
   */
  int getContentTypeValue();
  /**
   * <code>ContentType content_type = 4;</code>
   */
  ContentType getContentType();

  /**
   * <code>string presenting_type = 5;</code>
   */
  String getPresentingType();
  /**
   * <code>string presenting_type = 5;</code>
   */
  ByteString
      getPresentingTypeBytes();

  /**
   * <code>string selection = 6;</code>
   */
  String getSelection();
  /**
   * <code>string selection = 6;</code>
   */
  ByteString
      getSelectionBytes();

  /**
   * <code>string subtitle = 7;</code>
   */
  String getSubtitle();
  /**
   * <code>string subtitle = 7;</code>
   */
  ByteString
      getSubtitleBytes();

  /**
   * <code>string title = 8;</code>
   */
  String getTitle();
  /**
   * <code>string title = 8;</code>
   */
  ByteString
      getTitleBytes();

  /**
   * <code>string url = 9;</code>
   */
  String getUrl();
  /**
   * <code>string url = 9;</code>
   */
  ByteString
      getUrlBytes();

  /**
   * <code>int32 view_duration = 10;</code>
   */
  int getViewDuration();
}
