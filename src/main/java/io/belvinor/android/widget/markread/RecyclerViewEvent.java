/*
 * Source-only annotation whose int constants tag scroll and parent-focus events.
 */
package io.belvinor.android.widget.markread;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Compiled classes do not keep this annotation.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RecyclerViewEvent {
    int SCROLL = 0;
    int PARENT_FOCUS_CHANGE = 1;
}
