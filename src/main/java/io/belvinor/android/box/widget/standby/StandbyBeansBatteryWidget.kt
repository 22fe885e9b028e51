/*
 * Standby widget for type standByBeansBattery that draws the time in color_72B819 and makes its
 * root background transparent.
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyBeansBatteryWidget(context: Context) :
    BaseStandbyTimeWidget(context, R.layout.app_widget_standby_beans_battery_2x2, "standByBeansBattery") {

    override fun timeTextColor(): Int {
        return context.getColor(R.color.color_72B819)
    }

    override fun widgetType(): String = "standByBeansBattery"

    override fun needBg(): Boolean {
        return true
    }
}
