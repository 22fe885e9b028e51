package app.widget.fishwork

import kotlinx.coroutines.delay

/**
 * pending is shared by all controllers, so a change on any controller blocks this release.
 */
class DelayedUpdateJob(private val controller: FishWidgetController) {
    suspend fun run() {
        delay(2000L)
        // Release unless a track change has been reported in the meantime
        if (!FishWidgetController.pending) {
            controller.release()
        }
    }
}
