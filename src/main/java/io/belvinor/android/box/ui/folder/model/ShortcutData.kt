/*
 * Holds a folder shortcut's package, name and icon source, with two constructors that adapt an
 * installed-app entry or a stored database entity.
 */
package io.belvinor.android.box.ui.folder.model

import androidx.annotation.Keep
import io.belvinor.android.box.db.entity.FolderWidgetShortcutData
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import java.io.File
import source.AppIconSource
import source.CacheFileSource
import source.IconSource

@Keep
data class ShortcutData(
    val appPackage: String,
    val name: String,
    val icon: IconSource,
) {
    /**
     * app.icon!! throws NullPointerException when the app entry has no icon.
     */
    constructor(app: ApplicationData) : this(
        app.appPackage,
        app.name,
        AppIconSource(app.icon!!)
    )

    /**
     * The stored path and raw flag are passed into a cache file icon source.
     */
    constructor(data: FolderWidgetShortcutData) : this(
        data.appPackage,
        data.name,
        CacheFileSource(File(data.path), data.isRaw)
    )
}
