/*
 * Suspends 400 ms, then shows the group view; cancelling during the delay leaves it hidden.
 */
package app.island

import android.view.View
import app.ui.binding.MusicPlayerBinding3
import kotlinx.coroutines.delay

suspend fun showSecondViewAfterDelay(binding: MusicPlayerBinding3) {

    delay(400)

    binding.groupView.visibility = View.VISIBLE
}
