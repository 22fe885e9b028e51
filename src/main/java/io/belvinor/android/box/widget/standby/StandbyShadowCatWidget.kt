/*
 * Declares a standby widget on its own 2x2 layout, with time text in a fixed color and needBg
 * reporting true; the constructor key repeats widgetType().
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyShadowCatWidget(context: Context) : BaseStandbyTimeWidget(
    context,
    R.layout.app_widget_standby_shadow_cat_2x2,
    "standByShadowCat",
) {
    override fun timeTextColor(): Int {
        return context.getColor(R.color.color_680D66)
    }

    override fun widgetType(): String = "standByShadowCat"
    
    override fun needBg(): Boolean {
        return true
    }
}
