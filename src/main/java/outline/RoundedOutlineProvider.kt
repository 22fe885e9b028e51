package outline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Rounds all four corners of the view's outline by [radius] px (clips when clipToOutline is set). */
class RoundedOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
