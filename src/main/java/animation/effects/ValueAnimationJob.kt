/*
 * Resets an owner's animation state for a move from oldIndex to newIndex, then ends in one of
 * three ways. A null target hides it, and an infinite velocity jumps straight to the target offset
 * and index. Otherwise a FrameLoopJob plays frames from newIndex, falling back to oldIndex per its
 * mode. The running flag is cleared only on that last path.
 */
package animation.effects

import animation.AnimationValue
import animation.modes.CancellationModes
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

class ValueAnimationJob(
    private val owner: AnimationOwner,
    private val oldIndex: Int,
    private val newIndex: Int,
    private val velocity: Float,
    private val targetState: AnimationValue?,
    private val progress: Float,
    private val animationMode: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.updateIteration(oldIndex)
        owner.index.value = newIndex
        owner.loading.value = false
        owner.velocity.value = velocity
        owner.label.value = null
        owner.targetState.value = targetState
        owner.setOffset(progress)
        owner.finished.value = false
        owner.time.value = Long.MIN_VALUE

        if (targetState == null) {
            owner.visible.value = false
            return
        }
        if (velocity.isInfinite()) {
            owner.setOffset((owner.targetOffset.value as Number).toFloat())
            owner.visible.value = false
            owner.updateIteration(newIndex)
            return
        }
        owner.visible.value = true
        try {
            val context = when (CancellationModes.ordinal(animationMode)) {
                0 -> EmptyCoroutineContext
                1 -> NonCancellable
                else -> throw NoWhenBranchMatchedException()
            }
            // Captured outside withContext so the loop watches the caller's job, not the
            // NonCancellable one.
            val job = coroutineContext.job
            withContext(context, FrameLoopJob(animationMode, job, newIndex, oldIndex, owner))
            // After a NonCancellable run, this rethrows any cancellation of the caller that
            // arrived meanwhile.
            coroutineContext.ensureActive()
        } finally {
            AnimationOwner.setRunning(owner, false)
        }
    }
}
