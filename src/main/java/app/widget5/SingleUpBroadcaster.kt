package app.widget5

import android.content.Context
import android.content.Intent
import app.flags.FeatureFlags
import app.widget4.AppSettings
import io.belvinor.android.box.widget.base.BaseCommonWidgetProvider
import io.belvinor.android.box.widget.common.Common2x2VivoWidgetProvider
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import kotlinx.coroutines.delay

internal suspend fun BaseCommonWidgetProvider.singleUpBroadcaster(
    context: Context,
    appWidgetId: Int,
) {
    delay(100L)

    // The vivo provider is chosen only when the epsilon flag is set and the preference, which defaults
    // to true, holds; otherwise Common2x2WidgetProvider receives it.
    val clazz =
        if (FeatureFlags.isEpsilonEnabled()) {
            if (AppSettings.get(true, "key_need_use_vivo_widget_provider")) {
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
