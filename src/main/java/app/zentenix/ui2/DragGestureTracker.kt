/*
 * Installs a long-press-then-drag detector whose drag start sets the shared flag and launches, in
 * owner, a loop that passes state plus threshold to callback every 100 ms while the flag stays
 * true.
 */
package app.zentenix.ui2

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.explore.ExploreInterceptTask
import app.link.WidgetActionHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class DragGestureTracker(
    private val flag: Ref.BooleanRef,
    private val owner: CoroutineScope,
    private val callback: (Int) -> Unit,
    private val state: MutableState<Number>,
    private val threshold: Number
) {
    suspend operator fun invoke(pointerScope: PointerInputScope) {
        // The start and end handlers get the same flag object, which the launched loop reads
        // between its 100 ms delays.
        pointerScope.detectDragGesturesAfterLongPress(
            onDragStart = PointerDragLauncher(flag, owner, callback, state, threshold, 1),
            onDragEnd = ExploreInterceptTask(flag, 2)::invoke,
            onDrag = WidgetActionHandler(9)::invoke
        )
    }
}
