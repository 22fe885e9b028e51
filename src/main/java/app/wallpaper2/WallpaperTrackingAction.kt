/*
 * Fills tracking data for a wallpaper, chosen by trackTag. Tags 0 and 2 write the material id and
 * a fixed content type into a ContentInfo builder. Tag 1 and any other tag give an EventReporter a
 * new action with tag 0 or 2 as contentInfoInit. That action fills the builder when it is invoked.
 */
package app.wallpaper2

import app.track.EventReporter
import com.ralrero.widgetbox.proto.ContentInfo.Builder as ContentInfo
import io.belvinor.android.box.data.MaterialData

class WallpaperTrackingAction(
    private val material: MaterialData,
    private val trackTag: Int,
) : (Any) -> Unit {

    override fun invoke(container: Any) {
        when (trackTag) {
            0 -> (container as ContentInfo).also {
                // A null id is recorded as an empty string.
                it.setContentId(material.id ?: "")
                it.setContentType("bluetooth")
            }

            2 -> (container as ContentInfo).also {
                it.setContentId(material.id ?: "")
                it.setContentType("charge_animation")
            }

            1 -> (container as EventReporter).also {
                it.contentInfoInit = WallpaperTrackingAction(material, 0)
            }

            else -> (container as EventReporter).also {
                it.contentInfoInit = WallpaperTrackingAction(material, 2)
            }
        }
    }
}
