package io.belvinor.android.box.widget.time

import android.content.Context
import com.bradalor.birth.R

/**
 * The light 2x2 flip clock, listed as "flip-time" in the small family.
 */
class FlipTime2x2Widget(context: Context) :
    CommonFlipTime2x2Widget(context, R.layout.app_widget_flip_time_2x2, "flip-time") {

    override fun widgetType(): String = "flip-time"
}
