/*
 * Toggles the colon image between visible and invisible once a second, until the coroutine scope
 * running it is cancelled.
 */
package app.fliptime

import android.view.View
import app.ui.binding.IconRowBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.blinkColon(binding: IconRowBinding) {
    while (isActive) {
        binding.iconImage1.visibility =
            if (binding.iconImage1.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        delay(1000L)
    }
}
