/*
 * After 200 ms, refreshes a music island's play state and re-applies the controller's layout
 * params to its root view through the window manager.
 */
package app.island

import androidx.viewbinding.ViewBinding
import app.errors.failure
import app.ui.binding.MusicPlayerBinding3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.MusicLayoutUpdater(
    controller: ZenteNixController,
    binding: ViewBinding
) {
    delay(200L)
    val binding1 = binding
    // && stops before the cast unless the type is music; this cast sits outside the try, so a
    // failure propagates to the caller, and a root detached during the delay is skipped.
    if (controller.islandType == "dynamic_island_type_music" && (binding1 as MusicPlayerBinding3).rootFrame.isAttachedToWindow) {
        try {
            val controlLayout = MusicPlayerBinding3.bind(binding1.rootFrame)
            controller.updatePlayState(controlLayout)
            // A missing params or window manager ends the update quietly, after the play state is
            // already refreshed.
            val params = controller.layoutParams ?: return
            val windowManager = controller.windowManager ?: return
            windowManager.updateViewLayout(binding1.rootFrame, params)
        } catch (error: Throwable) {
            failure(error)
        }
    }
}
