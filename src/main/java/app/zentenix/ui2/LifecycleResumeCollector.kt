/*
 * Launches the ZenteNixToggleSuspend block each time the fragment reaches RESUMED and cancels it
 * on pause, via repeatOnLifecycle, which suspends the caller until the lifecycle is destroyed.
 */
package app.zentenix.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class LifecycleResumeCollector(
    private val fragment: ZenteNixSettingFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED, ZenteNixToggleSuspend(fragment, null) as suspend CoroutineScope.() -> Unit)
    }
}
