package app.editing

import android.content.Context
import app.photo.setting.WatermarkFragment
import app.widget4.AppSettings

/**
 * The watermark author sheet's confirm on the watermark page (kind 9, the only one): the author
 * is stored under the key WatermarkFragment.getAuthor reads, and the preview is rebuilt.
 */
class WatermarkAuthorCallback(
    private val fragment: WatermarkFragment,
    private val kind: Int
) : (Context, String) -> Unit {
    override fun invoke(context: Context, author: String) {
        AppSettings.putSetting("key_water_photo_widget_author", author)
        fragment.requestPermissionsAndLoad()
    }
}
