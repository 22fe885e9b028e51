package handler

import android.view.View
import io.belvinor.android.box.view.MusicLyricView

/**
 * Acts once on the next layout change of a view that was not laid out yet. Kind 1 (the only one
 * constructed, by MusicLyricView): the lyric rows now have their final y, so their baselines are
 * captured, as MusicLyricView does at once when it is already laid out. A target of another type
 * throws ClassCastException.
 */
class NextStepClickHandler(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        // Removed first, so later layout changes never repeat this work.
        v.removeOnLayoutChangeListener(this)
        val view = target as MusicLyricView
        val binding = view.binding
        view.lrc1Y = binding.tvLrc1.y
        view.lrc2Y = binding.tvLrc2.y
        view.lrc3Y = binding.tvLrc3.y
    }
}
