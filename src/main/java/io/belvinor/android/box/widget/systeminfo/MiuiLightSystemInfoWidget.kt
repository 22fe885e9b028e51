/*
 * Sets up the MIUI light large system-info widget: the MIUI layout and provider, with only isMiui
 * overridden among the flags.
 */
package io.belvinor.android.box.widget.systeminfo

import android.content.Context
import com.bradalor.birth.R
import io.belvinor.android.box.widget.MiuiLargeSystemInfoWidgetProvider

class MiuiLightSystemInfoWidget(context: Context) : BaseSystemInfoWidget(
    context, MiuiLargeSystemInfoWidgetProvider::class,
    R.layout.large_system_info_widget_miui,
    "systemInfo-light"
) {
    /**
     * Matches the key string given to the base constructor.
     */
    override fun widgetType(): String {
        return "systemInfo-light"
    }

    override fun broadcastReceiver(): MiuiLargeSystemInfoWidgetProvider {
        return MiuiLargeSystemInfoWidgetProvider()
    }

    /**
     * This flag sets it apart from LightSystemInfoWidget, beyond layout, provider and key.
     */
    override fun isMiui(): Boolean {
        return true
    }
}
