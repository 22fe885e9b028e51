package app.music.notification

import app.drink.WidgetStateCollector
import io.belvinor.android.box.service.NotificationMusicListenerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce

class NextStepClickHandler(private val service: NotificationMusicListenerService) {

    /**
     * Collects the service's event buffer, debounced, into a WidgetStateCollector action (kind 1,
     * the music share), so this call suspends for as long as the collection runs.
     */
    suspend fun CoroutineScope.invoke() {
        service.eventBuffer.debounce(1000L).collect(WidgetStateCollector(service, 1))
    }
}
