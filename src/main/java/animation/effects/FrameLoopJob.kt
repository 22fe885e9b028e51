/*
 * Runs a frame loop for an animation owner: each pass awaits one frame with a FrameAction holding
 * the owner and an index, and loops while that action returns true. The index starts as startIndex
 * each pass; under the mode mapped to case 1 it becomes endIndex once the invoking job is no
 * longer active.
 */
package animation.effects

import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.runtime.withFrameNanos
import animation.modes.CancellationModes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class FrameLoopJob(
    private val mode: Int,
    private val invoker: Job,
    private val startIndex: Int,
    private val endIndex: Int,
    private val owner: AnimationOwner,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        do {
            var tempIndex = startIndex
            // case 1 falls back to the end index once the job is no longer active
            when (CancellationModeSwitch.MAPPING[CancellationModes.ordinal(mode)]) {
                1 -> {
                    if (!invoker.isActive) {
                        tempIndex = endIndex
                    }
                }
                else -> Unit
            }
            // Int.MAX_VALUE goes through the infinite-animation frame clock instead of
            // withFrameNanos.
            val running = if (tempIndex == Int.MAX_VALUE) {
                withInfiniteAnimationFrameNanos(FrameAction(owner, tempIndex, 0))
            } else {
                withFrameNanos(FrameAction(owner, tempIndex, 1))
            }
        } while (running)
    }
}
