/*
 * Standby widget on the dog 2x2 layout with the type "standByDog". It asks for a background and
 * resolves its time text color from resources.
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyDogWidget(context: Context) : BaseStandbyTimeWidget(
    context, R.layout.app_widget_standby_dog_2x2, "standByDog"
) {
    override fun widgetType(): String {
        return "standByDog"
    }

    override fun needBg(): Boolean {
        return true
    }

    override fun timeTextColor(): Int {
        return context.getColor(R.color.color_CB2020)
    }
}
