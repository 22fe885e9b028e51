package app.status

import android.content.Context
import app.widget4.AppSettings

/** Island switches the widget service reads. */
object WidgetStatus {
    /**
     * Whether an island that is fed by posted notifications is on: the notification island or the
     * red-packet island (both on unless switched off, as ZenteNixViewModel reads them). These need
     * the notification listener, so WidgetHelper.ensureNotificationListener rebinds it for them;
     * the headset island is checked there on its own. INFERENCE: no other definition is in the tree.
     */
    @JvmStatic
    fun isIslandEnabled(context: Context): Boolean =
        AppSettings.getSetting(true, "key_dynamic_island_notification_is_open") as Boolean ||
            AppSettings.getSetting(true, "key_dynamic_island_red_packet_is_open") as Boolean
}
