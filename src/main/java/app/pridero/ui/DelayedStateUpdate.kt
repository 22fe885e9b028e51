/*
 * After half a second, marks the flag as updated and passes the state's latest value to the
 * callback.
 */
package app.pridero.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

suspend fun <T> delayedStateUpdate(updated: Ref.BooleanRef, callback: (T) -> Unit, state: MutableState<T>) {
    delay(500)
    updated.element = true
    callback(state.value)
}
