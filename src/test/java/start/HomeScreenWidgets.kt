package start

import android.appwidget.AppWidgetManager
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager

/**
 * The start command's home screen takes a widget's partial update as a launcher does: the system hands the
 * actions to the launcher, which applies them on its main thread to the widget as it shows now (Robolectric's
 * AppWidgetManager drops them). The work-day widgets redraw their figures this way.
 */
@Implements(AppWidgetManager::class)
class HomeScreenWidgets : ShadowAppWidgetManager() {

    @Implementation
    protected fun partiallyUpdateAppWidget(appWidgetId: Int, views: RemoteViews) {
        Handler(Looper.getMainLooper()).post {
            runCatching { getViewFor(appWidgetId) }.getOrNull()?.let { views.reapply(RuntimeEnvironment.getApplication(), it) }
        }
    }

    @Implementation
    protected fun partiallyUpdateAppWidget(appWidgetIds: IntArray, views: RemoteViews) =
        appWidgetIds.forEach { partiallyUpdateAppWidget(it, views) }
}
