/*
 * Standby widget on the castle 2x2 layout with the type "standby_building", which is also passed
 * to the base class; it answers false to needTime.
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyCastleWidget(context: Context) : BaseStandbyTimeWidget(
    context, R.layout.app_widget_standby_castle_2x2, "standby_building"
) {
    override fun widgetType(): String {
        return "standby_building"
    }

    override fun needTime(): Boolean {
        return false
    }
}
