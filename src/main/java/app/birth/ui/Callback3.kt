package app.birth.ui

import android.content.Context
import android.view.LayoutInflater
import com.bradalor.birth.R
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * The two view callbacks of [BirthAnimationVideoView]'s AndroidView: kind 0 is the factory (the
 * Context in, the StyledPlayerView of layout_asset_video_view out, controls hidden, showing the
 * state's player), kind 1 the update (the view keeps showing the player of the current state).
 */
internal class Callback3<in P, out R>(
    private val state: BirthVideoState,
    private val kind: Int,
) : (P) -> R {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: P): R = when (kind) {
        0 -> {
            val rootView = LayoutInflater.from(arg as Context)
                .inflate(R.layout.layout_asset_video_view, null, false)
                ?: throw NullPointerException("rootView")
            (rootView as StyledPlayerView).apply {
                useController = false
                player = state.player
            }
        }
        else -> {
            val view = arg as StyledPlayerView
            if (view.player !== state.player) {
                view.player = state.player
            }
            Unit
        }
    } as R
}
