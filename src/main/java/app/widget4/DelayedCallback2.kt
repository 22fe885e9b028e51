package app.widget4

import app.debug.CopyAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Builds a coroutine block that waits one second and then runs [callback].
 */
fun delayedCallback(callback: CopyAction): suspend CoroutineScope.() -> Unit = {
    delay(1000L)
    callback.invoke()
}
