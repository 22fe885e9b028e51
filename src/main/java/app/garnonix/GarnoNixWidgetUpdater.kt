/*
 * Fills a GarnoNix widget's image views with app shortcuts. Every icon is loaded at once as a
 * circle through CircleShortcutIconLoader. Each element of appWidgetIds is used as an image view
 * id and is matched in order with a shortcut and its icon, then gets the bitmap and a tap that
 * opens the shortcut's app.
 */
package app.garnonix

import android.app.PendingIntent
import android.content.pm.PackageManager
import android.widget.RemoteViews
import app.widget.data.GarnoNixWidgetData
import io.belvinor.android.box.db.entity.FolderWidgetShortcutData
import io.belvinor.android.box.widget.folder.GarnoNix4x4Widget
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class GarnoNixWidgetUpdater(
    private val config: GarnoNixWidgetData,
    private val appWidgetIds: IntArray,
    private val widget: GarnoNix4x4Widget,
    private val views: RemoteViews,
    private val packageManager: PackageManager
) {
    suspend fun update() {
        @Suppress("UNCHECKED_CAST")
        val shortcuts = config.shortcuts as List<FolderWidgetShortcutData>
        // If any load throws, the other loads are cancelled and no view is set; a null bitmap is
        // still passed to its view.
        val iconBitmaps = coroutineScope {
            shortcuts.map {
                async { CircleShortcutIconLoader(it, widget).load() }
            }.awaitAll()
        }
        // Pairs stop at the shortest of ids, shortcuts and icons, so extra shortcuts or ids are
        // skipped.
        appWidgetIds.toList()
            .zip(shortcuts)
            .zip(iconBitmaps)
            .map { (first, second) ->
                Triple(first.first, first.second, second)
            }.forEach {
                val imageViewId = it.first
                val shortcut = it.second
                views.setImageViewBitmap(imageViewId, it.third)
                val appPackage = shortcut.appPackage
                // Fall back to launching this app when the shortcut's package has no launcher activity
                val intent = packageManager
                    .getLaunchIntentForPackage(appPackage)
                    ?: packageManager
                        .getLaunchIntentForPackage(widget.context.packageName)
                // Without a launch intent for either package, the icon is shown but tapping it
                // does nothing set here.
                if (intent != null) {
                    views.setOnClickPendingIntent(
                        imageViewId,
                        PendingIntent.getActivity(
                            widget.context,
                            0,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                            null
                        )
                    )
                }
            }
    }
}
