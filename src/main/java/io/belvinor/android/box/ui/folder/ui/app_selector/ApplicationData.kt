package io.belvinor.android.box.ui.folder.ui.app_selector

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import app.selector.AppListParser

/**
 * An installed app as listed by the app selector. The icon is not stored: a list read back from
 * the saved JSON has none, and getDrawableFromPackage then loads it from the package manager.
 */
@Keep
data class ApplicationData(
    val appPackage: String,
    val name: String = "",
    @Transient val icon: Drawable? = null,
    val isSystem: Boolean = false,
    var isSelected: Boolean = false,
) {
    fun getDrawableFromPackage(context: Context): Drawable {
        icon?.let { return it }
        val pm = context.packageManager
        return try {
            pm.getApplicationIcon(appPackage)
        } catch (e: PackageManager.NameNotFoundException) {
            pm.defaultActivityIcon
        }
    }

    companion object {
        /** Reads the apps saved as JSON under the given setting key. */
        fun parseApps(key: String): List<ApplicationData> = AppListParser.parseApps(key)
    }
}
