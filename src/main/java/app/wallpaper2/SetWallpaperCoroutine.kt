/*
 * Loads the wallpaper image through Coil's context imageLoader and hands the resulting bitmap to a
 * BitmapSaveJob run on the main dispatcher. A set_wallpaper_click event is logged first when a
 * tracking activity can be found. WallpaperActions launches run on Dispatchers.IO, so loading
 * happens off the main thread and only the save step switches to Main.
 */
package app.wallpaper2

import android.content.Context
import androidx.core.graphics.drawable.toBitmap
import app.analytics.WidgetUtils
import coil.imageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SetWallpaperCoroutine(
    private val context: Context,
    private val clickAction: (Any?) -> Unit,
    private val wallpaperRequest: ImageRequest,
    private val downloadAction: (Any?) -> Unit
) {
    suspend fun run() {
        val recordWallpaperClickEvent = clickAction
        val context = context
        val activityForTracking = WidgetUtils.getTrackingActivity(context)
        // With no activity resolved from the context, tracking is skipped but loading still goes
        // ahead.
        if (activityForTracking != null) {
            WidgetUtils.trackEventWithPage("set_wallpaper_click", activityForTracking, recordWallpaperClickEvent)
        }
        val request = wallpaperRequest
        val context2 = context
        val imageLoader = context2.imageLoader
        val result = imageLoader.execute(request)
        val wallpaperDrawable = result.drawable
        // When the result carries no drawable, nothing is converted or saved and run just returns.
        wallpaperDrawable?.let {
            val bitmap = it.toBitmap()
            val saveAction = downloadAction
            val bitmapSaveTask = BitmapSaveJob(saveAction, bitmap, null)
            // withContext suspends until the save job finishes, so run completes only after the
            // main-thread step is done.
            withContext(Dispatchers.Main, bitmapSaveTask as suspend CoroutineScope.() -> Any?)
        }
        return
    }
}
