/*
 * Turns a drag start into a background loop, picking subtraction or addition by index and sharing
 * the flag object with the loop so later changes to it stop reporting.
 */
package app.zentenix.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Drag-start handler: marks the drag as active and launches the repeating step loop.
internal class PointerDragLauncher(
    private val flag: Ref.BooleanRef,
    private val scope: CoroutineScope,
    private val callback: (Int) -> Unit,
    private val state: MutableState<Number>,
    private val threshold: Number,
    private val index: Int
) : (Offset) -> Unit {
    override fun invoke(startPoint: Offset) {
        // Index 0 reports state minus threshold and any other index reports state plus threshold;
        // for example, state 10 and threshold 3 give 7 or 13.
        when (index) {
            0 -> {
                // The flag is set before launching because the loop returns at once without
                // reporting when it first finds the flag false.
                flag.element = true
                scope.launch {
                    DelayedDifferenceLoop(flag, callback, state, threshold).run()
                }
            }
            else -> {
                flag.element = true
                scope.launch {
                    DelayedSumLoop(flag, callback, state, threshold).run()
                }
            }
        }
    }
}
