package app.widget

import android.graphics.drawable.StateListDrawable
import android.view.View
import androidx.annotation.ColorRes
import app.widget4.AppUtils
import app.widget4.createRoundedDrawable

/**
 * A rounded rectangle (this value is the radius in dp) filled with [normalColor]; while pressed it
 * gets a [pressedStrokeWidth] dp border of [pressedStrokeColor] (none when no colour is given).
 */
fun Float.createRoundRectMultiStateDrawable(
    @ColorRes normalColor: Int,
    @ColorRes pressedStrokeColor: Int = 0,
    pressedStrokeWidth: Float = 0f,
): StateListDrawable = StateListDrawable().apply {
    addState(
        intArrayOf(android.R.attr.state_pressed),
        createRoundedDrawable(normalColor, pressedStrokeColor, this@createRoundRectMultiStateDrawable, pressedStrokeWidth)
    )
    addState(intArrayOf(), createRoundedDrawable(normalColor, radius = this@createRoundRectMultiStateDrawable))
}

/** Dims the view while a finger is on it, so a tap shows; the tree's [AppUtils.setTouchFeedback]. */
fun View.touchFeedback() = AppUtils.setTouchFeedback(this)
