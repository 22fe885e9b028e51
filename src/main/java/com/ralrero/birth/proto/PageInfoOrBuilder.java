package com.ralrero.birth.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * getRefIdBytes is the UTF-8 encoding of getRefId; both read field 1.
 */
public interface PageInfoOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>string ref_id = 1;</code>
     * @return The refId.
     */
    String getRefId();
    /**
     * <code>string ref_id = 1;</code>
     * @return The bytes for refId.
     */
    ByteString
    getRefIdBytes();
}
