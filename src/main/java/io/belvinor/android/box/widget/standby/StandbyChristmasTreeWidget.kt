/*
 * Standby widget on the Christmas tree 2x2 layout with the type "standByChristmasTree". It answers
 * true to needBg and overrides the time text color with a resource color.
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyChristmasTreeWidget(context: Context) : BaseStandbyTimeWidget(
    context, R.layout.app_widget_standby_christmas_tree_2x2, "standByChristmasTree"
) {
    override fun widgetType(): String {
        return "standByChristmasTree"
    }

    override fun needBg(): Boolean {
        return true
    }

    override fun timeTextColor(): Int {
        return context.getColor(R.color.color_F92020)
    }
}
