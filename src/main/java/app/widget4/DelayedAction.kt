/*
 * Waits one second in the calling coroutine, then invokes action once.
 */
package app.widget4

import kotlinx.coroutines.delay

class DelayedAction(private val action: () -> Unit) {
    suspend fun run() {
        delay(1000L)
        action()
    }
}
