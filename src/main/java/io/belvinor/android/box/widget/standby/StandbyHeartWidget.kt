/*
 * Standby widget on the heart 2x2 layout with the type "standByHeart". It answers true to needBg
 * and supplies its time text color from a color resource.
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyHeartWidget(context: Context) : BaseStandbyTimeWidget(
    context, R.layout.app_widget_standby_heart_2x2, "standByHeart"
) {
    override fun widgetType(): String {
        return "standByHeart"
    }

    override fun needBg(): Boolean {
        return true
    }

    override fun timeTextColor(): Int {
        return context.getColor(R.color.color_D12D55)
    }
}
