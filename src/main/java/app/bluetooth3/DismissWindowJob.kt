package app.bluetooth3

import kotlinx.coroutines.delay

class DismissWindowJob(val receiver: Callback3) {
    /**
     * Hides the main island's notification after three seconds, if a main island exists.
     */
    suspend fun run() {
        delay(3000)
        val view = receiver.mainIsland
        if (view != null) {
            view.hideNotification()
        }
    }
}
