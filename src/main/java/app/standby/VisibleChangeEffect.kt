package app.standby

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * The effect block of onVisibleChanged (see [VisibleChangeModifier]): launched again each time the
 * item's visibility flips, it hands the current visibility to [onChanged].
 */
fun VisibleChangeEffect(
    onChanged: (Boolean) -> Unit,
    visibleState: State<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    onChanged(visibleState.value)
}
