/*
 * Holds the app package, name, path and options for one folder-widget shortcut.
 */
package io.belvinor.android.box.db.entity

import androidx.annotation.Keep

@Keep
data class FolderWidgetShortcutData(
    val appPackage: String,
    val name: String,
    val path: String,
    val rounded: String?,
    val isRaw: Boolean,
)
