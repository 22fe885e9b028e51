/*
 * Declares a standby widget on its own 2x2 layout, with time text in a fixed color and needBg
 * reporting true; the constructor key repeats widgetType().
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyYodaWidget(context: Context) : BaseStandbyTimeWidget(
    context,
    R.layout.app_widget_standby_yoda_2x2,
    "standByYoda",
) {
    override fun timeTextColor(): Int {
        return context.getColor(R.color.color_D77BBA)
    }

    override fun widgetType(): String = "standByYoda"
    
    override fun needBg(): Boolean {
        return true
    }
}
