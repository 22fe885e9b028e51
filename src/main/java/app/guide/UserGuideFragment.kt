/*
 * A fragment bound through UserGuideBindingInflater. It resumes videoState's playback in onResume,
 * pauses and rewinds in onPause, and releases the player when the view is destroyed.
 */
package app.guide

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.PlayerBinding
import app.ui.callback.MultiActionCallback
import ui.base.BindingFragment

class UserGuideFragment : BindingFragment<PlayerBinding>() {
    /**
     * Must be assigned before onResume, otherwise accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoState: AssetVideoState

    public override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> PlayerBinding =
        UserGuideBindingInflater.INFLATE

    override fun createViewReadyAction(): (PlayerBinding) -> Unit = { MultiActionCallback(this, 25)(it) }

    override fun onDestroyView() {
        super.onDestroyView()
        videoState.logger.debug { "onDestroyView" }
        videoState.player.release()
    }

    override fun onPause() {
        super.onPause()
        videoState.logger.debug { "paused" }
        videoState.player.run {
            playWhenReady = false
            // Rewinds to the start of the current item, so playback after resume restarts from the
            // beginning.
            seekTo(
                currentMediaItemIndex,
                0L
            )
        }
    }

    override fun onResume() {
        super.onResume()
        videoState.play()
    }
}
