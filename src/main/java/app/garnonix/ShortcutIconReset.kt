package app.garnonix

import android.content.Context
import io.belvinor.android.box.ui.folder.model.ShortcutData
import source.AppIconSource

/**
 * The shortcut with its icon reset to the app's own launcher icon (name and package kept). When
 * the app is no longer installed the shortcut stays as it is.
 */
fun ShortcutData.resetIcon(context: Context): ShortcutData =
    runCatching { copy(icon = AppIconSource(context.packageManager.getApplicationIcon(appPackage))) }
        .getOrDefault(this)
