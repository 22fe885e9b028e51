/*
 * Snaps a wheel picker to a whole index when a nested fling ends. Scroll events only refresh the
 * state's visible index; a pre-fling turns the fling velocity into a decayed travel distance,
 * divides it by the page size into a step count, and animates to the visible index minus that
 * step. The vertical, pageSize and reversed fields must be set before any fling, because
 * onPreFling force-unwraps them.
 */
package app.ui.components

import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import coroutines.WheelPickerState
import kotlin.math.abs

internal class FlingScrollConnection(private val state: WheelPickerState) : NestedScrollConnection {

    var vertical: Boolean? = null
    var pageSize: Int? = null
    var reversed: Boolean? = null

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        state.updateVisibleIndex()
        return super.onPostScroll(consumed, available, source)
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val visibleIndex = state.updateVisibleIndex()
        // A negative visible index means no item is resolved, so the fling falls back to the
        // default handling, which consumes nothing.
        if (visibleIndex < 0) return super.onPreFling(available)

        val currentStep = run {
            val isVertical = vertical!!
            val pageSize = pageSize!!
            val decay = exponentialDecay<Float>(2f)
            val isReversed = reversed!!
            // A zero or negative page size gives step 0, so the picker settles back on the visible
            // index.
            if (pageSize <= 0) return@run 0

            val flingValue = if (isVertical) available.y else available.x
            val distance = decay.calculateTargetValue(0f, flingValue)
            // Truncates toward zero: a target distance of 250 with pageSize 100 gives step 2,
            // while 90 gives 0.
            val flingStep = (distance / pageSize).toInt()
            if (isReversed) -flingStep else flingStep
        }

        if (abs(currentStep) > 0) {
            state.animateToIndex(visibleIndex - currentStep)
        } else {
            state.animateToIndex(visibleIndex)
        }

        // Reporting all velocity as consumed stops any further fling from running after the snap
        // animation.
        return available
    }
}
