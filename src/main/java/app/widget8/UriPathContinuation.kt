/*
 * Points a shortcut's source at the URI's local path and keeps its package and name; a null path
 * becomes an empty string.
 */
package app.widget8

import android.net.Uri
import app.folder.coroutine.FolderWidgetViewModel
import io.belvinor.android.box.ui.folder.model.ShortcutData
import source.LocalPathSource

suspend fun FolderWidgetViewModel.applyUriPath(uri: Uri) {
    updateShortcutAt { ShortcutData(it.appPackage, it.name, LocalPathSource(uri.path ?: "")) }
}
