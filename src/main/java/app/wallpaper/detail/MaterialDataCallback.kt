package app.wallpaper.detail

import app.track.EventReporter
import io.belvinor.android.box.data.MaterialData

/**
 * The content info of the wallpaper detail's "set_wallpaper_click" event (kind 0, the only kind
 * built): the wallpaper's id with content type "wallpaper", filled in the way
 * app.wallpaper2.WallpaperTrackingAction fills the bluetooth and charging ones.
 */
class MaterialDataCallback(
    private val data: MaterialData,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(reporter: Any?) {
        (reporter as EventReporter).contentInfoInit = {
            setContentId(data.id ?: "")
            setContentType("wallpaper")
        }
    }
}
