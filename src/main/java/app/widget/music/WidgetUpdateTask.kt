/*
 * Forwards a background refresh to the controller, passing the views, its name, the given id value
 * and whether variant is zero.
 */
package app.widget.music

import android.widget.RemoteViews
import kotlinx.coroutines.CoroutineScope

class WidgetUpdateTask(
    private val controller: MusicWidgetController,
    private val name: String,
    private val variant: Int
) {
    suspend fun invoke(updater: CoroutineScope, views: RemoteViews, param: Int) {
        controller.updateBackground(
            views, this.name, param, this.variant == 0
        )
    }
}
