/*
 * Timeline listener for the preview page. A visibility change shows the player view, and a
 * timeline change with reason 0 restarts playback by stopping and then starting the controller.
 */
package app.island

import android.view.View
import app.push.PlayerController
import app.push.PlayerHandle
import app.push.TimelineChangeListener
import app.push.TimelineItem
import app.ui.binding.PreviewPageBinding

class PlayerEventListener(private val binding: PreviewPageBinding, private val controller: PlayerHandle) :
    TimelineChangeListener {

    override fun onVisibilityChanged(visible: Boolean) {
        binding.playerView.visibility = View.VISIBLE
    }

    override fun onTimelineChanged(reason: Int, oldItem: TimelineItem, newItem: TimelineItem) {
        // The controller must be a PlayerController, or this cast throws ClassCastException.
        if (reason == 0) {
            (controller as PlayerController).stopPlayback()
            controller.startPlayback()
        }
    }
}
