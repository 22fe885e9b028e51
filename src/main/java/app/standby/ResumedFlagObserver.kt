package app.standby

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps [flag] true while the observed lifecycle is at least RESUMED, and false otherwise. The
 * visibility check of ScrollVisibilityModifier (Callback2 12) measures items only while it is
 * true, so a paused page reports its items as not visible.
 */
class ResumedFlagObserver(private val flag: MutableState<in Boolean>) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        flag.value = source.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }
}
