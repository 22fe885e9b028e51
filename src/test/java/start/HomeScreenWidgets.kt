package start

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import androidx.core.os.bundleOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager

/**
 * The start command's home screen takes a widget's partial update as a launcher does: the system hands the
 * actions to the launcher, which applies them on its main thread to the widget as it shows now (Robolectric's
 * AppWidgetManager drops them). The work-day widgets redraw their figures this way. A full update goes the same way,
 * so both land in the order they were sent (Robolectric's applies it at once on the sender's thread, racing them). It binds a placed widget with its
 * size, as a launcher does (Robolectric's binds it with none).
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
    override fun updateAppWidget(appWidgetId: Int, views: RemoteViews) {
        Handler(Looper.getMainLooper()).post { super.updateAppWidget(appWidgetId, views) }
    }

    @Implementation
    protected fun partiallyUpdateAppWidget(appWidgetIds: IntArray, views: RemoteViews) =
        appWidgetIds.forEach { partiallyUpdateAppWidget(it, views) }

    @Implementation
    override fun bindAppWidgetId(appWidgetId: Int, provider: ComponentName, options: Bundle?) =
        super.bindAppWidgetId(appWidgetId, provider, sizeOptions(provider).apply { options?.let { putAll(it) } })

    companion object {
        /** The size options (dp) that a launcher gives a widget it places: the provider's cell size. */
        fun sizeOptions(provider: ComponentName): Bundle {
            val app = RuntimeEnvironment.getApplication()
            val info = AppWidgetManager.getInstance(app).installedProviders.first { it.provider == provider }
            val (width, height) = (info.minWidth / app.resources.displayMetrics.density).toInt() to (info.minHeight / app.resources.displayMetrics.density).toInt()
            return bundleOf(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH to width, AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH to width,
                AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT to height, AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT to height)
        }

        /** [view], widget [id]'s, laid out at the size (dp) that its options give it, as a launcher does. */
        fun laidOut(view: View, id: Int) = view.apply {
            val options = AppWidgetManager.getInstance(context).getAppWidgetOptions(id)
            val size = { key: String -> View.MeasureSpec.makeMeasureSpec((options.getInt(key) * resources.displayMetrics.density).toInt(), View.MeasureSpec.EXACTLY) }
            measure(size(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH), size(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT))
            layout(0, 0, measuredWidth, measuredHeight)
        }
    }
}
