/*
 * Standby widget on the ghost 2x2 layout with the type "standByGhost". It answers false to
 * needTime and true to needBg, adding nothing else.
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyGhostWidget(context: Context) : BaseStandbyTimeWidget(
    context, R.layout.app_widget_standby_ghost_2x2, "standByGhost"
) {
    override fun widgetType(): String {
        return "standByGhost"
    }

    override fun needTime(): Boolean {
        return false
    }

    override fun needBg(): Boolean {
        return true
    }
}
