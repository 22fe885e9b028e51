/*
 * Waits 300 milliseconds, then sets the given Compose state flag to true.
 */
package app.ui.vip

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

suspend fun CrashHandler(state: MutableState<Boolean>) {
    delay(300L)
    state.value = true
}
