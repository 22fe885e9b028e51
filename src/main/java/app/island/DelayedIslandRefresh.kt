/*
 * After one second, hides the controller's notification if the controller is enabled,
 * IslandLauncher.islandEnabled is off and the player root is still attached.
 */
package app.island

import androidx.viewbinding.ViewBinding
import app.errors.failure
import app.music.notification.MusicShareLogSupplier
import app.widget4.AppUtils.setLogTag
import app.ui.binding.MusicPlayerBinding3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.DelayedIslandRefresh(
    binding: ViewBinding,
    controller: ZenteNixController
) {
    delay(1000L)
    try {
        // The attachment check skips views removed during the delay; casting to
        // MusicPlayerBinding3 throws for other bindings, and the catch hands that to failure.
        if (ZenteNixController.isEnabled && !IslandLauncher.islandEnabled && (binding as MusicPlayerBinding3).rootFrame.isAttachedToWindow) {
            setLogTag(null, MusicShareLogSupplier(23))
            controller.hideNotification()
            ZenteNixController.isEnabled = true
        }
    } catch (error: Throwable) {
        failure(error)
    }
}
