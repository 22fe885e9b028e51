/*
 * Standby widget on the doge 2x2 layout with the type "standByDoge", which is also given to the
 * base class; it answers false to needTime.
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyDogeWidget(context: Context) : BaseStandbyTimeWidget(
    context, R.layout.app_widget_standby_doge_2x2, "standByDoge"
) {
    override fun widgetType(): String {
        return "standByDoge"
    }

    override fun needTime(): Boolean {
        return false
    }
}
