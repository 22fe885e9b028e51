package com.ralrero.birth.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by a message and its builder. Check each has* method before trusting a
 * sub-message, because the getter alone cannot tell an unset field from one holding default
 * values.
 */
public interface EventOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return Whether the eventInfo field is set.
     */
    boolean hasEventInfo();
    /**
     * @return The eventInfo.
     */
    EventInfo getEventInfo();

    /**
     * @return Whether the pageInfo field is set.
     */
    boolean hasPageInfo();
    /**
     * @return The pageInfo.
     */
    PageInfo getPageInfo();

    /**
     * @return Whether the buttonInfo field is set.
     */
    boolean hasButtonInfo();
    /**
     * @return The buttonInfo.
     */
    ButtonInfo getButtonInfo();

    /**
     * @return Whether the contentInfo field is set.
     */
    boolean hasContentInfo();
    /**
     * @return The contentInfo.
     */
    ContentInfo getContentInfo();

    /**
     * @return Whether the appAddInfo field is set.
     */
    boolean hasAppAddInfo();
    /**
     * @return The appAddInfo.
     */
    AppAddInfo getAppAddInfo();
}
