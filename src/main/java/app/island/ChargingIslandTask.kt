package app.island

import android.view.View
import app.ui.binding.ChargingBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Launched by createChargingView: once the 1000 ms width animation has settled, the percent line
 * (filled in by the battery broadcasts) is shown, like the headset view's delayed group reveal.
 * Touches a view, so the caller must resume on the main thread.
 */
class ChargingIslandTask(private val binding: ChargingBinding) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        binding.percentText.visibility = View.VISIBLE
    }
}
