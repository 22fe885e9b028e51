package lifecycle

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Runs [onResume] each time [lifecycleOwner] (the composition's owner when null) resumes, for as
 * long as this call stays in the composition; the latest [onResume] is used.
 */
@Composable
fun LifecycleEffect(lifecycleOwner: LifecycleOwner?, onResume: () -> Unit) {
    OnLifecycleEvent(lifecycleOwner) { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            onResume()
        }
    }
}
