package app.widget5

import android.content.Context
import android.content.Intent
import device.epsilonFlag
import io.belvinor.android.box.widget.base.BaseCommonWidgetProvider
import io.belvinor.android.box.widget.common.Common2x2VivoWidgetProvider
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import kotlinx.coroutines.delay
import prefs.Preferences

internal suspend fun BaseCommonWidgetProvider.singleUpBroadcaster(
    context: Context,
    appWidgetId: Int,
) {
    delay(100L)

    // The vivo provider is chosen only when epsilonFlag is set and the preference, which defaults
    // to true, holds; otherwise Common2x2WidgetProvider receives it.
    val clazz =
        if (epsilonFlag) {
            if (Preferences.get(true, "key_need_use_vivo_widget_provider") as Boolean) {
                Common2x2VivoWidgetProvider::class.java
            } else {
                Common2x2WidgetProvider::class.java
            }
        } else {
            Common2x2WidgetProvider::class.java
        }
    // The explicit intent reaches only the chosen provider class.
    context.sendBroadcast(
        Intent(context, clazz).apply {
            action = "io.belvinor.android.box.widget.audioMidaRia.SINGLE_UP"
            putExtra("widget_id", appWidgetId)
        },
    )
}
