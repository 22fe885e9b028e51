/*
 * Refreshes every medium "film-music" desktop widget. The first stored record drives one
 * background render into the shared RemoteViews through WidgetUpdateTask. Those same views are
 * then pushed to each record's widget as a partial update, and a bitmap-memory rejection lowers
 * the controller's imageScale.
 */
package app.widget.music

import android.widget.RemoteViews
import app.data.repository.WidgetRepository
import app.data.store.PermissionDialogHelper
import app.prefs2.AppUtils as PrefsAppUtils
import app.widget.dao.DesktopWidgetDaoImpl
import kotlinx.coroutines.CoroutineScope

class MediumWidgetUpdate(
    private val widget: WidgetUpdateTask,
    private val views: RemoteViews,
    private val controller: MusicWidgetController
) {
    suspend fun CoroutineScope.update() {
        val pool = WidgetRepository.getInstance()
        val widgets = (WidgetRepository.getInstance().db.desktopWidgetDao() as DesktopWidgetDaoImpl).getByTypeAndFamily("film-music", "medium")
        widgets.firstOrNull()?.let {
            // Only the first record's layoutColumn is rendered, and every record then receives the
            // views it produced.
            widget.invoke(this@update, views, it.layoutColumn)
        }
        if (widgets == null) return
        val iterator = widgets.iterator()
        while (iterator.hasNext()) {
            val form = iterator.next()
            val result = runCatching {
                // layoutColumn is used as the app widget id. A null appWidgetManager skips the
                // call, and any exception is captured so the loop still reaches the remaining
                // records.
                controller.appWidgetManager?.partiallyUpdateAppWidget(form.layoutColumn, views)
            }
            val error = result.exceptionOrNull()
            if (error != null && error is IllegalArgumentException) {
                val message = error.message
                // Lower the image scale when the update exceeds the bitmap memory limit.
                if (message != null && message.contains("RemoteViews for widget update exceeds maximum bitmap memory usage", false) && controller.imageScale >= 0.3f) {
                    PrefsAppUtils.logError(3, null, WidgetManagerSupplier(controller, 1))
                    // The 0.3 check bounds the shrinking: from 0.4 the scale drops to about 0.2
                    // and then stays, because 0.2 fails the check.
                    controller.imageScale -= 0.2f
                }
            }
        }
    }
}
