/*
 * Standby widget with no time text and no background change. Its layout shows the battery image
 * for standByBeatels and the click action from the shared render.
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyBeatelsWidget(context: Context) :
    BaseStandbyTimeWidget(context, R.layout.app_widget_standby_beatels_2x2, "standByBeatels") {

    override fun widgetType(): String = "standByBeatels"

    override fun needTime(): Boolean {
        return false
    }
}
