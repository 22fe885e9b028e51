/*
 * Waits one second in the calling coroutine, then invokes task once.
 */
package app.widget4

import kotlinx.coroutines.delay

class DelayedTask(private val task: () -> Unit) {
    suspend fun run() {
        delay(1000L)
        task()
    }
}
