package widget

import android.content.Context
import app.widget5.WidgetRegistry

/**
 * Re-renders home-screen widgets after their settings change (the steps WeatherEditAction runs
 * after saving: request the type's widgets, then send the UPDATE broadcast).
 */
object WidgetUpdater {

    /** Requests a re-render of every added widget of [widgetType]. */
    fun markUpdated(widgetType: String) {
        WidgetRegistry.requestWidgetsOfType(widgetType)
    }

    /** Sends the app's widget UPDATE broadcast. */
    fun refresh(context: Context) {
        WidgetRegistry.sendUpdateBroadcast(context)
    }

    /** Requests a re-render of every added widget. */
    fun refreshAll() {
        WidgetRegistry.requestUpdateAll()
    }
}
