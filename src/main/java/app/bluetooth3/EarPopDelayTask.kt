/*
 * Waits ten seconds, then tells the manager to release the audio and the window. If the coroutine
 * is cancelled during the wait, the release never happens.
 */
package app.bluetooth3

import android.content.Context
import kotlinx.coroutines.delay

class EarPopDelayTask(
    private val bluetoothManager: BluetoothHeadsetAlertManager,
    private val context: Context
) {
    suspend fun execute() {
        delay(10_000L)
        bluetoothManager.releaseAudioAndWindow(context)
    }
}
