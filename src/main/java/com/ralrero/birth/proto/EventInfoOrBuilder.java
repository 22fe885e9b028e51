/*
 * Read-only accessors shared by EventInfo and its Builder, so callers read fields from either.
 */
package com.ralrero.birth.proto;

public interface EventInfoOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    int getActionValue();

    /**
     * EventInfo returns UNRECOGNIZED for unknown numbers; getActionValue keeps the raw int.
     */
    com.ralrero.birth.proto.ActionType getAction();

    java.lang.String getEvent();

    com.google.protobuf.ByteString
    getEventBytes();

    int getPageNameValue();

    com.ralrero.birth.proto.PageName getPageName();
}
