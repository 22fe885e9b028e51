/*
 * Sets up the MIUI dark large system-info widget: the MIUI dark layout and provider, the medium
 * family, and both isDark and isMiui set to true.
 */
package io.belvinor.android.box.widget.systeminfo

import android.content.Context
import com.bradalor.birth.R
import io.belvinor.android.box.widget.MiuiLargeDarkSystemInfoWidgetProvider

class MiuiDarkSystemInfoWidget(context: Context) : BaseSystemInfoWidget(
    context, MiuiLargeDarkSystemInfoWidgetProvider::class,
    R.layout.large_system_info_widget_dark_miui,
    "systemInfo-dark"
) {
    /**
     * Matches the key string given to the base constructor.
     */
    override fun widgetType(): String {
        return "systemInfo-dark"
    }

    override fun widgetFamily(): String {
        return "medium"
    }

    override fun broadcastReceiver(): MiuiLargeDarkSystemInfoWidgetProvider {
        return MiuiLargeDarkSystemInfoWidgetProvider()
    }

    override fun isDark(): Boolean {
        return true
    }

    /**
     * Apart from layout, provider and key, this override is what sets it apart from
     * DarkSystemInfoWidget.
     */
    override fun isMiui(): Boolean {
        return true
    }
}
