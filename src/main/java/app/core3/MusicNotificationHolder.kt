/*
 * Turns FishWidgetRenderer output, pushed through DataSinkReference into the callbackFlow
 * producer, into a StateFlow that builds a fresh renderer each time collection starts again.
 */
package app.core3

import android.content.Context
import app.drink.SwitchRunnable
import app.widget.fish.FishWidgetBase
import app.widget.fish.FishWidgetRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted

class MusicNotificationHolder(
    val context: Context,
    val coroutineScope: CoroutineScope
) {
    // 将Flow转换为StateFlow
    val musicState: StateFlow<FishWorkCountdownData?> = callbackFlow {
        val renderer = FishWidgetRenderer(context, DataSinkReference(this))
        FishWidgetBase.refreshWhenEligible(renderer)
        // Suspends until the last subscriber leaves, since WhileSubscribed() has no stop delay,
        // and then runs the SwitchRunnable cleanup on this renderer.
        awaitClose { SwitchRunnable(renderer, 24)() }
    }
        .stateIn(
            scope = coroutineScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = FishWorkCountdownData()
        )
}
