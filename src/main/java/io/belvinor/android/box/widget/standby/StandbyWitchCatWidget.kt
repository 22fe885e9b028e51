/*
 * Declares a standby widget on its own 2x2 layout with needBg true and needTime false; its
 * constructor key matches widgetType().
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyWitchCatWidget(context: Context) : BaseStandbyTimeWidget(
    context,
    R.layout.app_widget_standby_witch_cat_2x2,
    "standByWitchCat",
) {
    override fun widgetType(): String = "standByWitchCat"
    
    override fun needBg(): Boolean {
        return true
    }
    
    override fun needTime(): Boolean {
        return false
    }
}
