/*
 * Standby widget for type standByBatteryEmoji that draws the time in color_3ADF9C and makes its
 * root background transparent.
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyBatteryEmojiWidget(context: Context) :
    BaseStandbyTimeWidget(context, R.layout.app_widget_standby_battery_emoji_2x2, "standByBatteryEmoji") {

    override fun timeTextColor(): Int {
        return context.getColor(R.color.color_3ADF9C)
    }

    override fun widgetType(): String = "standByBatteryEmoji"

    override fun needBg(): Boolean {
        return true
    }
}
