package app.zentenix.ui2

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

// Reports (state - step) every 100 ms for as long as the flag stays set.
internal class DelayedDifferenceLoop(
    private val flag: Ref.BooleanRef,
    private val onStep: (Int) -> Unit,
    private val state: MutableState<Number>,
    private val step: Number
) {
    suspend fun run() {
        // Checked once up front; if the flag is already cleared, nothing is reported.
        if (flag.element) {
            delay(100L)
            do {
                // State is re-read each tick and reported before the flag check, e.g. state 10,
                // step 3 reports 7.
                onStep(state.value.toInt() - step.toInt())
                if (!flag.element) {
                    return
                }
                delay(100L)
            } while (true)
        }
    }
}
