/*
 * Waits the given number of seconds, so 5 means 5000 ms, then releases the audio and the window.
 * Multiplying by a Long keeps large values from overflowing Int.
 */
package app.bluetooth3

import android.content.Context
import kotlinx.coroutines.delay

class EarPopTimedTask(
    private val seconds: Int,
    private val bluetoothManager: BluetoothHeadsetAlertManager,
    private val context: Context
) {
    suspend fun execute() {
        delay(seconds * 1000L)
        bluetoothManager.releaseAudioAndWindow(context)
    }
}
