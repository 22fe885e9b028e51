/*
 * A single stateless one-argument function that ignores its layout-info input.
 */
@file:OptIn(dev.chrisbanes.snapper.ExperimentalSnapperApi::class)

package app.animation

import dev.chrisbanes.snapper.SnapperLayoutInfo as AnimationState
import kotlin.jvm.internal.Lambda

internal object MaxFloatLambda : Lambda<Float>(1), Function1<AnimationState, Float> {

    /**
     * Always returns the largest finite Float, whatever the argument.
     */
    override fun invoke(it: AnimationState): Float = 3.4028235E38f
}
