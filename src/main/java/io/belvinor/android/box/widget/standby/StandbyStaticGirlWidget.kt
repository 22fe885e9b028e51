/*
 * Declares a standby widget on its own 2x2 layout that reports needTime false; the constructor key
 * matches widgetType().
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyStaticGirlWidget(context: Context) : BaseStandbyTimeWidget(
    context,
    R.layout.app_widget_standby_static_girl_2x2,
    "standby_cutegirl",
) {
    override fun widgetType(): String = "standby_cutegirl"
    
    override fun needTime(): Boolean {
        return false
    }
}
