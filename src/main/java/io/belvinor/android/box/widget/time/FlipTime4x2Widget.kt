package io.belvinor.android.box.widget.time

import android.content.Context

/**
 * The 4x2 flip clock listed as "flip-time" in the medium family; it draws like
 * CommonFlipTime4x2Widget ("flip-time-42").
 */
class FlipTime4x2Widget(context: Context) : CommonFlipTime4x2Widget(context) {

    override fun widgetType(): String = "flip-time"
}
