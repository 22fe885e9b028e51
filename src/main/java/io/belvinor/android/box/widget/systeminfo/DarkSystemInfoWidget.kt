/*
 * Sets up the dark large system-info widget: the dark layout and provider go to
 * BaseSystemInfoWidget, and this class reports the medium family and a dark flag.
 */
package io.belvinor.android.box.widget.systeminfo

import android.content.Context
import com.bradalor.birth.R
import io.belvinor.android.box.widget.LargeDarkSystemInfoWidgetProvider

class DarkSystemInfoWidget(context: Context) : BaseSystemInfoWidget(
    context, LargeDarkSystemInfoWidgetProvider::class,
    R.layout.large_system_info_widget_dark,
    "systemInfo-dark-default"
) {
    /**
     * Matches the key string passed to the base constructor.
     */
    override fun widgetType(): String {
        return "systemInfo-dark-default"
    }

    override fun widgetFamily(): String {
        return "medium"
    }

    /**
     * Creates a new provider instance on every call.
     */
    override fun broadcastReceiver(): LargeDarkSystemInfoWidgetProvider {
        return LargeDarkSystemInfoWidgetProvider()
    }

    override fun isDark(): Boolean {
        return true
    }
}
