/*
 * Single-method listener through which a fragment reports a named event as a string.
 */
package com.bradalor.birth.fragment;

public interface IfragmentEventCallback {
    void onEvent(String event);
}
