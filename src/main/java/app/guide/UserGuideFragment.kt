package app.guide

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.PlayerBinding
import app.ui.callback.MultiActionCallback
import ui.base.BindingFragment

class UserGuideFragment : BindingFragment<PlayerBinding>() {
    /**
     * This must be assigned before onResume, onPause or onDestroyView runs, or accessing it
     * throws.
     */
    lateinit var videoState: AssetVideoState

    public override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> PlayerBinding =
        UserGuideBindingInflater.INFLATE

    override fun createViewReadyAction() = MultiActionCallback(this, 25)

    override fun onDestroyView() {
        super.onDestroyView()
        videoState.logger.log { "onDestroyView" }
        videoState.player.OoooOoo()
    }

    override fun onPause() {
        super.onPause()
        videoState.logger.log { "paused" }
        videoState.player.run {
            Oooooo(false)
            OooOoO0(
                Oooo0OO(),
                false,
                0L
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts playback, even if it was paused before.
        videoState.play()
    }
}
