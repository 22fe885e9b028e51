/*
 * Declares a standby widget on its own 2x2 layout with needBg on; the constructor key matches
 * widgetType().
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyWaveWidget(context: Context) : BaseStandbyTimeWidget(
    context,
    R.layout.app_widget_standby_wave_2x2,
    "standByWave",
) {
    override fun widgetType(): String = "standByWave"
    
    override fun needBg(): Boolean {
        return true
    }
}
