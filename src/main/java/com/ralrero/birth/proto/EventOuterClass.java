/*
 * Static-only holder whose extension registration leaves the given registry unchanged.
 */
package com.ralrero.birth.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class EventOuterClass {
    /**
     * Private, so no instance can be created.
     */
    private EventOuterClass() {
    }
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

}
