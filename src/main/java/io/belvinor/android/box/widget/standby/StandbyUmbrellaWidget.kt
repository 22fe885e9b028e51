/*
 * Declares a standby widget on its own 2x2 layout, giving time text a fixed color and turning
 * needBg on; the constructor key repeats widgetType().
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyUmbrellaWidget(context: Context) : BaseStandbyTimeWidget(
    context,
    R.layout.app_widget_standby_umbrella_2x2,
    "standByUmbrella",
) {
    override fun timeTextColor(): Int {
        return context.getColor(R.color.color_91A750)
    }

    override fun widgetType(): String = "standByUmbrella"
    
    override fun needBg(): Boolean {
        return true
    }
}
