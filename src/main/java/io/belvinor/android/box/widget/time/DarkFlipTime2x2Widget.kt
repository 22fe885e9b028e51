package io.belvinor.android.box.widget.time

import android.content.Context
import com.bradalor.birth.R

/**
 * The dark 2x2 flip clock ("flip-time-dark"), also shown on the standby page.
 */
class DarkFlipTime2x2Widget(context: Context) :
    CommonFlipTime2x2Widget(context, R.layout.app_widget_flip_time_2x2_dark, "flip-time-dark") {

    override fun widgetType(): String = "flip-time-dark"

    override fun widgetStyleType(): String = "DARK"
}
