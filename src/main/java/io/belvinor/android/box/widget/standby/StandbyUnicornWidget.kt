/*
 * Declares a standby widget on its own 2x2 layout with needBg on and needTime off; the constructor
 * key matches widgetType().
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyUnicornWidget(context: Context) : BaseStandbyTimeWidget(
    context,
    R.layout.app_widget_standby_unicorn_2x2,
    "standByUnicorn",
) {
    override fun widgetType(): String = "standByUnicorn"
    
    override fun needBg(): Boolean {
        return true
    }
    
    override fun needTime(): Boolean {
        return false
    }
}
