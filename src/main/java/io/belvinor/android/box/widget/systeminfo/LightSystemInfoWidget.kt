/*
 * Sets up the light large system-info widget, pairing the plain layout with
 * LargeSystemInfoWidgetProvider. The family, dark and MIUI flags keep BaseSystemInfoWidget's
 * values.
 */
package io.belvinor.android.box.widget.systeminfo

import android.content.Context
import com.bradalor.birth.R
import io.belvinor.android.box.widget.LargeSystemInfoWidgetProvider

class LightSystemInfoWidget(context: Context) : BaseSystemInfoWidget(
    context, LargeSystemInfoWidgetProvider::class,
    R.layout.large_system_info_widget,
    "systemInfo-light-default"
) {
    override fun widgetType(): String {
        return "systemInfo-light-default"
    }

    /**
     * A new provider instance is made on every call.
     */
    override fun broadcastReceiver(): LargeSystemInfoWidgetProvider {
        return LargeSystemInfoWidgetProvider()
    }
}
