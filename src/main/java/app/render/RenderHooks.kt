package app.render

import android.content.Context
import app.analytics.WidgetUtils

/** Steps widgets run around their render. */
object RenderHooks {

    /**
     * After the drift-bottle widget is drawn: makes sure the widget service runs, which hosts
     * RenleVelHelper (WidgetService registers it) - the socket and the heartbeat that refresh the
     * bottle count. Same step the film-music and fish-money widgets take in their render
     * (bindService -> WidgetUtils.createServiceIntent): nothing is started when the service already
     * runs or is switched off.
     */
    @JvmStatic
    fun afterRender(context: Context) {
        WidgetUtils.createServiceIntent(context)
    }
}
