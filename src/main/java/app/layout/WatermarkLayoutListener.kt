package app.layout

import android.view.View
import app.photo.setting.WatermarkFragment

/**
 * Watches the watermark page's preview container while a new watermark layout is added (kind 2,
 * the only one): after that layout pass it stops listening and brings the page back to the top,
 * so the new preview is shown from its start.
 */
class WatermarkLayoutListener(
    private val fragment: WatermarkFragment,
    private val kind: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        fragment.binding.scrollView.scrollTo(0, 0)
    }
}
