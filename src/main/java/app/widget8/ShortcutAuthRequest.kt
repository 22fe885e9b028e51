package app.widget8

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.data.store.PermissionDialogHelper
import app.folder.coroutine.FolderWidgetViewModel
import app.ui.components.showSelector
import java.io.File
import kotlinx.coroutines.launch

/**
 * The folder page's "upload picture" row: asks for file permission first, then opens the gallery
 * for one image, crops it square (an icon) and uses the cropped file as the selected shortcut's
 * icon (see [applyUriPath]).
 */
fun FolderWidgetViewModel.requestShortcutAuth(context: Context) {
    PermissionDialogHelper.requestFilePermission(context) {
        showSelector(context, 1f) { path ->
            viewModelScope.launch { applyUriPath(Uri.fromFile(File(path))) }
        }
    }
}
