/*
 * Starts an animation toward targetState for an owner whose visibility is tracked in visibleState.
 * When it is not yet visible, a setup block first runs through the owner's mutex with a start
 * value picked from the velocity's sign. Only after that is visibleState set and a
 * ValueAnimationJob run through the mutex the same way, with the owner's current index and
 * progress.
 */
package animation.effects

import androidx.compose.runtime.MutableState
import animation.AnimationValue
import kotlinx.coroutines.CoroutineScope

class SwitchStateJob(
    private val owner: AnimationOwner,
    private val targetState: AnimationValue?,
    private val index: Int,
    private val velocity: Float,
    private val mode: Int,
    private val visibleState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val current = visibleState
        if (!current.value) {
            val animationValue = owner.targetState.value as AnimationValue?
            // any value held by the label state fails the cast
            if (owner.label.value != null) {
                throw ClassCastException()
            }
            val speed = (owner.velocity.value as Number).toFloat()
            // The condition reduces to speed < 0: velocity -2 gives 1.0, velocity 0 or 3 gives
            // 0.0, whatever animationValue holds.
            val float =
                if (speed < 0.0f && animationValue == null || (animationValue != null && speed < 0.0f)) 1.0f else 0.0f
            val currentTarget = owner.targetState.value as AnimationValue?
            val z = float != (owner.progress.value as Number).toFloat()
            owner.mutex.mutate(block = ShadowSetupLambda(owner, currentTarget, float, z, null))
        }
        current.value = true
        val estimatedProgress = (owner.progress.value as Number).toFloat()
        val currentIndex = owner.currentIndex()
        owner.mutex.mutate(
            block = ValueAnimationJob(
                owner, currentIndex, index, velocity, targetState, estimatedProgress, mode
            )
        )
    }
}
