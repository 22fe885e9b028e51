/*
 * Suspends 400 ms, then shows the music player's group view.
 */
package app.island

import app.ui.binding.MusicPlayerBinding3
import kotlinx.coroutines.delay

suspend fun DelayedGroupReveal(binding: MusicPlayerBinding3) {
    val controller = ZenteNixController.sharedWindowManager
    delay(400L)
    // Visibility 0 is View.VISIBLE.
    binding.groupView.visibility = 0
}
