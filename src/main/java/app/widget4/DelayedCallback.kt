/*
 * Waits one second in the calling coroutine, then invokes callback once.
 */
package app.widget4

import kotlinx.coroutines.delay

class DelayedCallback(private val callback: () -> Unit) {
    suspend fun run() {
        delay(1000L)
        callback()
    }
}
