/*
 * After 300 ms, shows the control group and then either the control GIF or the close button,
 * depending on IslandLauncher.islandEnabled.
 */
package app.island

import app.ui.binding.MusicPlayerBinding3
import kotlinx.coroutines.delay

suspend fun DelayedViewSwitch(binding: MusicPlayerBinding3) {
    val controller = ZenteNixController.sharedWindowManager
    delay(300L)
    binding.controlGroup.visibility = 0
    // 0 is VISIBLE and 8 is GONE, so exactly one of these two views shows.
    binding.controlGif.visibility = if (IslandLauncher.islandEnabled) 0 else 8
    binding.closeButton.visibility = if (IslandLauncher.islandEnabled) 8 else 0
}
