/*
 * Turns vertical drags into movement of a PullRefreshState offset and calls onRefresh when the
 * drag is released far enough down. Downward leftovers arrive in onPostScroll after the child has
 * scrolled, and upward drags arrive in onPreScroll before it. Both go through applyPull, and
 * onPreFling compares the result with this object's offset field.
 */
package app.pulltorefresh

import androidx.compose.foundation.MutatePriority
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.roundToInt
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PullRefreshNestedScrollConnection(
    val state : PullRefreshState,
    val coroutineScope: CoroutineScope,
    val onRefresh: () -> Unit,
) : NestedScrollConnection {
    /**
     * Trigger distance: onPreFling calls onRefresh once the state offset reaches this value.
     */
    var offset: Float = 0f
    /**
     * Starts false, so no scroll is consumed until a caller sets it.
     */
    var enabled: Boolean = false

    fun applyPull(pull: Offset): Offset {
        if (pull.y > 0) {
            state.pulling.value = true
        } else if (state.getOffset().roundToInt() == 0) {
            state.pulling.value = false
        }

        // Apply resistance to the pull
        val pulledDistance = pull.y * 0.5f
        val newOffset = (state.getOffset() + pulledDistance).let { if (it < 0) 0f else it }
        // Example: pull.y 40 at offset 10 gives newOffset 30, consumes 20 and returns 40. pull.y
        // -40 at offset 10 clamps to 0, consumes -10 and returns -20.
        val dragConsumed = newOffset - state.getOffset()

        if (abs(dragConsumed) >= 0.5f) {
            // The snap runs asynchronously, so getOffset may still show the old value when this
            // returns.
            coroutineScope.launch {
                state.mutatorMutex.mutate(MutatePriority.UserInput) {
                    state.offset.snapTo(state.offset.value + dragConsumed)
                }
            }
            // Convert back to the pointer Input scale
            return Offset(0f, dragConsumed / 0.5f)
        }

        return Offset.Zero
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        if (!enabled) return Offset.Zero
        if (state.isRefreshing()) return Offset.Zero
        return when {
            // Swiping down
            source == NestedScrollSource.Drag && available.y > 0 -> applyPull(available)
            else -> Offset.Zero
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        if (!state.isRefreshing() && state.getOffset() >= this.offset) {
            onRefresh()
        }

        state.pulling.value = false
        return Velocity.Zero
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (!enabled) return Offset.Zero
        if (state.isRefreshing()) return Offset.Zero
        return when {
            // Swiping up
            source == NestedScrollSource.Drag && available.y < 0 -> applyPull(available)
            else -> Offset.Zero
        }
    }
}
