/*
 * Suspends 400 ms, then makes the notification island binding's group view visible.
 */
package app.island

import androidx.constraintlayout.widget.Group
import app.ui.binding.NotificationIslandBinding
import kotlinx.coroutines.delay

suspend fun DelayedGroupShow(binding: NotificationIslandBinding) {
    val controller = ZenteNixController.sharedWindowManager
    delay(400L)
    // Visibility 0 is View.VISIBLE.
    binding.groupView.visibility = 0
}
