/*
 * Suspends 700 ms, then makes the binding's view visible, unless cancelled first.
 */
package app.island

import android.view.View
import app.ui.binding.FolderStateFlow
import kotlinx.coroutines.delay

suspend fun showViewAfterLongDelay(binding: FolderStateFlow) {
    delay(700)
    binding.view.visibility = View.VISIBLE
}
