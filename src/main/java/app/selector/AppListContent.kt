/*
 * Turns the app list into LazyColumn content: invoking it with a LazyListScope adds one item per
 * app, and each item is drawn through a single shared AppItemContent.
 */
package app.selector

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData

class AppListContent(
    val apps: (SnapshotStateList<ApplicationData>),
    val multiSelect: Boolean,
    val appState: AppSelectorState,
    val keyboardController: SoftwareKeyboardController?,
    val onSelected: (ApplicationData) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(it: LazyListScope) {
        val itemContent = AppItemContent(apps, multiSelect, appState, keyboardController, onSelected)
        // Keys items by package name so rows keep their state across reordering; package names
        // must be unique or Compose will throw, and the content type is always null.
        it.items(apps.size, { index -> apps[index].appPackage }, { null }) { idx ->
            itemContent.Content(idx)
        }
    }
}
