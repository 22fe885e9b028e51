/*
 * Declares a standby widget on its own 2x2 layout with needBg on; its constructor key matches the
 * widgetType() string.
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyScriptCatWidget(context: Context) : BaseStandbyTimeWidget(
    context,
    R.layout.app_widget_standby_script_cat_2x2,
    "standByWhiteCat",
) {
    override fun widgetType(): String = "standByWhiteCat"
    
    override fun needBg(): Boolean {
        return true
    }
}
