package app.bluetooth3

import app.island.ZenteNixController
import kotlinx.coroutines.delay

class WindowCheckJob(val receiver: Callback3) {
    /**
     * Waits 200 ms, then checks whether the notification island has a notifier.
     */
    suspend fun run() {
        delay(200)
        if (receiver.notificationIsland?.notifier != null) {
            val manager = ZenteNixController.sharedWindowManager
        }
    }
}
