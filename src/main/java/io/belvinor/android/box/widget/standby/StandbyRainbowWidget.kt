/*
 * Declares a standby widget on its own 2x2 layout with time text in a fixed color and needBg on;
 * the constructor key is the same string widgetType() returns.
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyRainbowWidget(context: Context) :
    BaseStandbyTimeWidget(
        context,
        R.layout.app_widget_standby_rainbow_2x2,
        "standby_rainbow",
    ) {

    override fun timeTextColor(): Int {
        return context.getColor(R.color.color_E89CA4)
    }

    override fun widgetType(): String = "standby_rainbow"
    
    override fun needBg(): Boolean {
        return true
    }
}
