/*
 * Puts the music cover from the item's image path into the remote views through the renderer,
 * turning any thrown exception into a failed Result.
 */
package standby.widget

import android.content.Context
import android.widget.RemoteViews
import app.core3.MusicUiData as MusicInfo

internal class LoadPhotoIntoWidget(
    private val standby: WidgetRenderer,
    private val views: RemoteViews,
    private val context: Context,
    private val config: MusicInfo,
) {
    suspend operator fun invoke(): Result<Unit> {
        return runCatching {
            standby.updateMusicCover(views, context, config.imagePath)
        }
    }
}
