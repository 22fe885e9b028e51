/*
 * Standby widget for type standByBrownCat that draws the time in color_E3BC9B and makes its root
 * background transparent.
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyBrownCatWidget(context: Context) :
    BaseStandbyTimeWidget(context, R.layout.app_widget_standby_brown_cat_2x2, "standByBrownCat") {

    override fun timeTextColor(): Int {
        return context.getColor(R.color.color_E3BC9B)
    }

    override fun widgetType(): String = "standByBrownCat"

    override fun needBg(): Boolean {
        return true
    }
}
