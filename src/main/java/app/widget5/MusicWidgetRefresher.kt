/*
 * Waits 800 ms, asks the registry to update both music widget types, and reloads music info
 * through the global store. It then clears the registry's started flag.
 */
package app.widget5

import app.core3.AppGlobals
import app.core3.MusicNotificationStore
import kotlinx.coroutines.delay

class MusicWidgetRefresher {
    suspend fun refresh() {
        delay(
            800L // delay 800ms
        )
        val registry = WidgetRegistry
        registry.requestUpdateOfType("film-music", null)
        registry.requestUpdateOfType("ipod-music", null)

        (AppGlobals.sharedFlow10.value as MusicNotificationStore).loadMusicInfo()
        WidgetRegistry.started = false
    }
}
