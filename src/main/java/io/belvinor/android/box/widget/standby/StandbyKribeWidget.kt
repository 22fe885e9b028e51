/*
 * Declares a standby widget on its own 2x2 layout, with time text in a fixed color and needBg
 * reporting true; the constructor key repeats widgetType().
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyKribeWidget(context: Context) : BaseStandbyTimeWidget(
    context,
    R.layout.app_widget_standby_kribe_2x2,
    "standByKabi",
) {
    override fun timeTextColor(): Int {
        return context.getColor(R.color.color_EF95F8)
    }

    override fun widgetType(): String = "standByKabi"
    
    override fun needBg(): Boolean {
        return true
    }
}
