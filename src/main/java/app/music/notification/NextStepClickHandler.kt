package app.music.notification

import app.drink.WidgetStateCollector
import io.belvinor.android.box.service.NotificationMusicListenerService
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import o0o0O0OO.OooOOO0_2
import o0o0O0OO.OooOOo_2
import o0o0O0o0.OooOo_2
import o0o0O0o0.OooOoO0_2
import app.util8.OooOO0_2

class NextStepClickHandler(private val service: NotificationMusicListenerService) {

    /**
     * Builds a block from the service's event buffer and a WidgetStateCollector action, then runs
     * it in a scope coroutine bound to the caller's context, so this call suspends until the block
     * finishes.
     */
    suspend fun CoroutineScope.invoke() {
        val eventBuffer = service.eventBuffer
        val pendingClicks = OooOOO0_2(1)
        val pendingClicksJob = OooOOo_2(pendingClicks, eventBuffer, null)
        val action = WidgetStateCollector(service, 1)
        val block = OooOoO0_2(pendingClicksJob, action, null)

        // Runs the collection inside a scope coroutine that completes once its children are done
        suspendCoroutineUninterceptedOrReturn<Any?> { uCont ->
            val scope = OooOo_2(uCont.context, uCont)
            OooOO0_2.Oooo00o(scope, scope, block)
        }
    }
}
