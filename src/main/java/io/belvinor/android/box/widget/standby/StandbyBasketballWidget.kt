/*
 * Standby widget for type standBySakuragi that draws the time in color_E1370D and makes its root
 * background transparent.
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyBasketballWidget(context: Context) :
    BaseStandbyTimeWidget(context, R.layout.app_widget_standby_basketball_2x2, "standBySakuragi") {

    override fun timeTextColor(): Int {
        return context.getColor(R.color.color_E1370D)
    }

    override fun widgetType(): String = "standBySakuragi"

    override fun needBg(): Boolean {
        return true
    }
}
