/*
 * Declares a standby widget on its own 2x2 layout with needBg on; the constructor key and
 * widgetType() use the same string.
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyRainbowCatWidget(context: Context) : BaseStandbyTimeWidget(
    context,
    R.layout.app_widget_standby_rainbow_cat_2x2,
    "standByRainbowCat",
) {
    override fun widgetType(): String = "standByRainbowCat"
    
    override fun needBg(): Boolean {
        return true
    }
}
