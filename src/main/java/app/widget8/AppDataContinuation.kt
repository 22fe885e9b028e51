/*
 * Replaces a folder shortcut with a new ShortcutData built from a chosen application's data.
 */
package app.widget8

import app.folder.coroutine.FolderWidgetViewModel
import io.belvinor.android.box.ui.folder.model.ShortcutData
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData

suspend fun FolderWidgetViewModel.saveAppData(data: ApplicationData) {
    updateShortcutAt { ShortcutData(data) }
}
