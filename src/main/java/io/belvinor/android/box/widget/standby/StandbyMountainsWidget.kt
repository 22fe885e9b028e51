/*
 * Declares a standby widget on its own 2x2 layout that turns needTime off; its constructor key
 * matches the widgetType() string.
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import com.bradalor.birth.R

class StandbyMountainsWidget(context: Context) : BaseStandbyTimeWidget(
    context,
    R.layout.app_widget_standby_mountains_2x2,
    "standByMountains",
) {
    override fun widgetType(): String = "standByMountains"
    
    override fun needTime(): Boolean {
        return false
    }
}
