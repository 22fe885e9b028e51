package lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Calls [onEvent] with every lifecycle event of [lifecycleOwner] (the composition's owner when
 * null) while this call stays in the composition; the latest [onEvent] is used.
 */
@Composable
fun OnLifecycleEvent(lifecycleOwner: LifecycleOwner?, onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit) {
    val owner = lifecycleOwner ?: LocalLifecycleOwner.current
    val currentOnEvent = rememberUpdatedState(onEvent)
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { source, event -> currentOnEvent.value(source, event) }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
