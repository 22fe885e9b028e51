/*
 * Declares a standby widget on its own 2x2 layout that overrides only the time text color and a
 * type key matching the constructor string.
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyRainNightWidget(context: Context) : BaseStandbyTimeWidget(
    context,
    R.layout.app_widget_standby_rain_night_2x2,
    "standByRain",
) {
    override fun timeTextColor(): Int {
        return context.getColor(R.color.color_4FD386)
    }

    override fun widgetType(): String = "standByRain"
}
