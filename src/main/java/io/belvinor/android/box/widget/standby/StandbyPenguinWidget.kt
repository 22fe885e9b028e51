/*
 * Declares a standby widget on its own 2x2 layout with both needBg and needTime off; the
 * constructor key matches widgetType().
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyPenguinWidget(context: Context) : BaseStandbyTimeWidget(
    context,
    R.layout.app_widget_standby_penguin_2x2,
    "standByPenguin",
) {
    override fun widgetType(): String = "standByPenguin"
    
    override fun needBg(): Boolean {
        return false
    }
    
    override fun needTime(): Boolean {
        return false
    }
}
