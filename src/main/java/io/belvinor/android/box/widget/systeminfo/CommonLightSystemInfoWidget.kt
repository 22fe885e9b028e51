/*
 * Light system-info widget that gives BaseSystemInfoWidget the light layout and "systemInfo-light"
 * type, with Common4x2WidgetProvider as its broadcast receiver.
 */
package io.belvinor.android.box.widget.systeminfo

import android.content.Context
import com.bradalor.birth.R
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider

class CommonLightSystemInfoWidget(context: Context) :
    BaseSystemInfoWidget(context, Common4x2WidgetProvider::class, R.layout.large_system_info_widget, "systemInfo-light") {
    override fun widgetType() = "systemInfo-light"

    override fun broadcastReceiver() = Common4x2WidgetProvider()
}
