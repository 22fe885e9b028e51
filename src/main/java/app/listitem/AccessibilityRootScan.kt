package app.listitem

import android.view.accessibility.AccessibilityEvent
import io.belvinor.android.box.setting.domain.WidgetAccessibility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WidgetAccessibility.scanAccessibilityRoot(event: AccessibilityEvent) {
    // If rootInActiveWindow throws, root becomes null, so the main-thread handler must accept a
    // null root.
    val root = runCatching { rootInActiveWindow }.getOrNull()
    // Handle the active window's root node on the main thread
    withContext(Dispatchers.Main) {
        awardLoadingState(root, this@scanAccessibilityRoot, event)
    }
}
