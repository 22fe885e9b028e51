package app.home

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

class PlayerEventListener(
    private val firstItem: MediaItem,
    private val secondItem: MediaItem,
    private val controller: ExoPlayer
) : Player.Listener {

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Only reacts to an automatic transition (reason 0) from the first item to the second
        if (oldPosition.mediaItem == firstItem && newPosition.mediaItem == secondItem && reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            // Any other reason or item pair is ignored. These two controller calls always run in
            // this order: the second item then repeats on its own.
            controller.repeatMode = Player.REPEAT_MODE_ONE
            controller.seekTo(1, C.TIME_UNSET)
        }
    }
}
