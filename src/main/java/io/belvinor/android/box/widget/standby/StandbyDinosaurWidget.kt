/*
 * Standby widget on the dinosaur 2x2 layout with the type "standByDinosaur". It answers true to
 * needBg and returns a resource color from timeTextColor.
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyDinosaurWidget(context: Context) : BaseStandbyTimeWidget(
    context, R.layout.app_widget_standby_dinosaur_2x2, "standByDinosaur"
) {
    override fun widgetType(): String {
        return "standByDinosaur"
    }

    override fun needBg(): Boolean {
        return true
    }

    override fun timeTextColor(): Int {
        return context.getColor(R.color.color_ACACAA)
    }
}
