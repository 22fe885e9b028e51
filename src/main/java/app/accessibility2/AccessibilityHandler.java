package app.accessibility2;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

public interface AccessibilityHandler {

    /**
     * Called for each accessibility event, together with a root node to inspect.
     */
    void onAccessibilityEvent(AccessibilityEvent event, AccessibilityNodeInfo rootNode);
}
