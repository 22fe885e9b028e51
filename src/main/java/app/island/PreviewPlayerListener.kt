/*
 * ExoPlayer listener, imported under an alias, that shows the preview player view on any change in
 * the playing state.
 */
package app.island

import android.view.View
import com.google.android.exoplayer2.Player.Listener as TimelineChangeListener
import app.ui.binding.PreviewPageBinding

class PreviewPlayerListener(private val binding: PreviewPageBinding) : TimelineChangeListener{
    override fun onIsPlayingChanged(visible: Boolean) {
        binding.previewPlayerView.visibility = View.VISIBLE
    }

}
