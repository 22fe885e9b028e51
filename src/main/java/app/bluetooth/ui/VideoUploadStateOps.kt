package app.bluetooth.ui

import android.content.Context
import app.bluetooth.popup.VideoUploadViewModel
import app.bluetooth2.BluetoothUploadUiState

// Names the upload screen reads on its state: the window type, and the theme list's open flag.
val BluetoothUploadUiState.type: String get() = windowType
val BluetoothUploadUiState.themeExpanded: Boolean get() = showThemeDialog

/** The background (window theme) row is for image windows only; video windows have none. */
val BluetoothUploadUiState.showBackgroundSelection: Boolean
    get() = windowType == "STATIC" || windowType == "DYNAMIC"

/** Shows or hides the "set window animation" dialog of the upload screen. */
fun VideoUploadViewModel.showDialog(show: Boolean) {
    config = config.copy(showUploadDialog = show)
}

/**
 * The dialog's list order: 0 video window, 1 dynamic image window, 2 static image window. The
 * dialog closes and, once the photo permission is granted, the matching picker opens
 * (PermissionGuideAction kind 0); the picked file sets the path and the window type.
 */
fun VideoUploadViewModel.selectWindowType(context: Context, index: Int) {
    showDialog(show = false)
    PermissionGuideAction(context, this, 0).invoke(index)
}

fun VideoUploadViewModel.updateTitle(title: String) {
    config = config.copy(title = title)
}

fun VideoUploadViewModel.updateDesc(desc: String) {
    config = config.copy(desc = desc)
}

/** A picked theme also closes the theme list. */
fun VideoUploadViewModel.selectTheme(theme: String) {
    config = config.copy(theme = theme, showThemeDialog = false)
}

fun VideoUploadViewModel.toggleThemeExpanded() {
    config = config.copy(showThemeDialog = !config.showThemeDialog)
}
