/*
 * Pairs an IpodMusic4x2Widget with its RemoteViews and an image URL, and update passes them to the
 * widget's updateImage.
 */
package app.widget.music

import android.widget.RemoteViews
import io.belvinor.android.box.widget.music.IpodMusic4x2Widget

internal class IpodMusicImageUpdater(
    private val widget: IpodMusic4x2Widget,
    private val views: RemoteViews,
    private val imageUrl: String
) {
    suspend fun update() {
        widget.updateImage(views, imageUrl)
    }
}
