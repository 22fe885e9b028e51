package app.widget8

import android.net.Uri
import app.folder.coroutine.FolderWidgetViewModel
import app.folder.coroutine.ShortcutDataMapper

suspend fun FolderWidgetViewModel.applyUriPath(uri: Uri) {
    // A Uri with no path is passed on as an empty string.
    updateShortcutAt(ShortcutDataMapper(uri.path ?: "", null))
}
