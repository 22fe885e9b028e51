package app.push

import app.data.ObservableStateHolder
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource

/**
 * The player the ObservableStateHolder player methods run on: its value is the shared
 * Timeline.Window (type 5) that they fill.
 */
abstract class PlayerImpl : ObservableStateHolder(5) {

    /** The timeline and period of what is playing now. */
    class Playing(@JvmField val timeline: Timeline, @JvmField val periodId: MediaSource.MediaPeriodId)

    abstract val commands: Player.Commands
    abstract val converter: MediaSource.Factory
    abstract val currentPosition: Long
    abstract val fastForwardMs: Long
    abstract val seekBackMs: Long
    abstract val period: Timeline.Period
    abstract val playing: Playing
    abstract val repeatMode: Int
    abstract val shuffleModeEnabled: Boolean

    /** Checks that the player is used from its application thread. */
    abstract fun prepareState()

    abstract fun currentTimeline(): Timeline

    abstract fun getCurrentMediaItemIndex(): Int

    abstract fun isAdPlaying(): Boolean

    abstract fun setMediaSources(sources: List<MediaSource>)

    abstract override fun seekInternal(mediaItemIndex: Int, isRepeatingCurrentItem: Boolean, positionMs: Long)
}
