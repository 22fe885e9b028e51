package com.ralrero.birth.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * getContentBytes is the UTF-8 encoding of getContent; both read field 1, the text of the button.
 */
public interface ButtonInfoOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>string content = 1;</code>
     * @return The content.
     */
    String getContent();
    /**
     * <code>string content = 1;</code>
     * @return The bytes for content.
     */
    ByteString
    getContentBytes();
}
