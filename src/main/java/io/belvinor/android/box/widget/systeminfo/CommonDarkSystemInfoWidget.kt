/*
 * Dark system-info widget that gives BaseSystemInfoWidget the dark layout and "systemInfo-dark"
 * type, reports the medium family, uses Common4x2WidgetProvider as its receiver and returns true
 * from isDark.
 */
package io.belvinor.android.box.widget.systeminfo

import android.content.Context
import com.bradalor.birth.R
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider

class CommonDarkSystemInfoWidget(context: Context) :
    BaseSystemInfoWidget(
        context,
        Common4x2WidgetProvider::class,
        R.layout.large_system_info_widget_dark,
        "systemInfo-dark",
    ) {
    override fun widgetFamily() = "medium"

    override fun widgetType() = "systemInfo-dark"

    override fun broadcastReceiver() = Common4x2WidgetProvider()

    override fun isDark(): Boolean = true
}
