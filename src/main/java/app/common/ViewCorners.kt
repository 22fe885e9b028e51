package app.common

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips the view to a rounded rectangle whose corner [radius] is given in dp. */
fun View.setCornerRadius(radius: Float) {
    val radiusPx = radius * resources.displayMetrics.density
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radiusPx)
        }
    }
    clipToOutline = true
}
