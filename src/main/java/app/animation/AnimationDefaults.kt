/*
 * Shared animation settings: a Float spring with stiffness 400, and a layout-info function that
 * always yields the largest finite Float.
 */
@file:OptIn(dev.chrisbanes.snapper.ExperimentalSnapperApi::class)

package app.animation

import dev.chrisbanes.snapper.SnapperLayoutInfo as AnimationState
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring

object AnimationDefaults {
    val defaultSpring: SpringSpec<Float> = spring(
        stiffness = 400.0f,
    )
    /**
     * Points at the single MaxFloatLambda instance, so no new lambda is allocated for each use.
     */
    val maxFloatLambda: Function1<AnimationState, Float> = MaxFloatLambda
}
