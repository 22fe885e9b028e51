package app.widget4

import android.media.MediaPlayer
import io.belvinor.android.box.view.videotrim.VideoTrimmerView

/**
 * Completion listeners of the app's players; [kind] picks one. 0: the preview's audio ended, so
 * the callback in [target] is told that playback is no longer shown (false). 1: the trimmer's
 * video ended, so [target], a VideoTrimmerView, shows its play icon again.
 */
class PlaybackCompletionListener(private val target: Any, private val kind: Int) : MediaPlayer.OnCompletionListener {
    @Suppress("UNCHECKED_CAST")
    override fun onCompletion(mp: MediaPlayer?) {
        when (kind) {
            0 -> (target as (Any?) -> Unit).invoke(false)
            else -> VideoTrimmerView.onPlaybackCompleted(target as VideoTrimmerView)
        }
    }
}
