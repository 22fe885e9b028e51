package com.ralrero.birth.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * getActionType reads field 1.
 */
public interface AppAddInfoOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>bool action_type = 1;</code>
     * @return The actionType.
     */
    boolean getActionType();
}
