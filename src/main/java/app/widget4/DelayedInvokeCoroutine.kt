/*
 * Suspends the calling coroutine for one second, then calls invoke on the given callback.
 */
package app.widget4

import kotlinx.coroutines.delay

suspend fun delayedInvoke(onFinished: BluetoothHeadsetBroadcast) {
    delay(1000)
    onFinished.invoke()
}
