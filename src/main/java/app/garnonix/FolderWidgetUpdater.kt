/*
 * Fills a folder widget's image views: every shortcut icon is loaded at once as a 100 by 100
 * bitmap, then each element of appWidgetIds is used as an image view id. Each id is matched in
 * order with a shortcut and its icon, and the view gets that bitmap and a tap that opens the
 * shortcut's app.
 */
package app.garnonix

import android.app.PendingIntent
import android.content.pm.PackageManager
import android.util.Size
import android.widget.RemoteViews
import app.widget.data.FolderWidgetData
import io.belvinor.android.box.db.entity.FolderWidgetShortcutData
import io.belvinor.android.box.widget.folder.BaseFolderWidget
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class FolderWidgetUpdater(
    private val config: FolderWidgetData,
    private val appWidgetIds: IntArray,
    private val widget: BaseFolderWidget,
    private val views: RemoteViews,
    private val packageManager: PackageManager
) {
    suspend fun update() {
        // The cast checks only that this is a List, so an element of another type fails later,
        // when it is read.
        val shortcuts = config.shortcuts as List<FolderWidgetShortcutData>
        // coroutineScope returns only after every load ends; if one load throws, the rest are
        // cancelled and update fails before any view changes.
        val iconBitmaps = coroutineScope {
            shortcuts.map {
                async {
                    widget.loadRoundedBitmap(
                        it.rounded ?: it.path,
                        size = Size(100, 100),
                        radius = 0
                    )
                }
            }.awaitAll()
        }
        // zip stops at the shorter list: with 3 ids and 5 shortcuts, only the first 3 shortcuts
        // are shown.
        appWidgetIds.toList()
            .zip(shortcuts)
            .zip(iconBitmaps)
            .map { (first, second) ->
                Triple(first.first, first.second, second)
            }.forEach {
                val imageViewId = it.first
                val shortcut = it.second
                val model = it.third
                views.setImageViewBitmap(imageViewId, model)
                val appPackage = shortcut.appPackage
                // Fall back to launching this app when the shortcut's package has no launcher activity
                val intent = packageManager
                    .getLaunchIntentForPackage(appPackage)
                    ?: packageManager
                        .getLaunchIntentForPackage(
                            widget.context.packageName
                        )
                // When neither package has a launch intent, the view keeps its bitmap but gets no
                // click action.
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
