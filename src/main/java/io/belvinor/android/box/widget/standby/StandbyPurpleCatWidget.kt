/*
 * Declares a standby widget on its own 2x2 layout, reporting false for both needBg and needTime,
 * keyed by the same string widgetType() returns.
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyPurpleCatWidget(context: Context) : BaseStandbyTimeWidget(
    context,
    R.layout.app_widget_standby_purple_cat_2x2,
    "standByPurpleCat",
) {
    override fun widgetType(): String = "standByPurpleCat"
    override fun needBg(): Boolean {
        return false
    }

    override fun needTime(): Boolean {
        return false
    }
}
