package lifecycle

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * The lifecycle observer composables under the names their callers use; both hand each event of
 * [lifecycle] (the composition's owner when null) to the callback, as OnLifecycleEvent does.
 */
object LifecycleKt {

    @JvmStatic
    @Composable
    fun observeLifecycle(lifecycle: LifecycleOwner?, dispatch: (LifecycleOwner, Lifecycle.Event) -> Unit) {
        OnLifecycleEvent(lifecycle, dispatch)
    }

    @JvmStatic
    @Composable
    fun LifecycleEffect(lifecycle: LifecycleOwner?, dispatch: (LifecycleOwner, Lifecycle.Event) -> Unit) {
        OnLifecycleEvent(lifecycle, dispatch)
    }
}
