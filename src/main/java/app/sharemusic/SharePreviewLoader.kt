/*
 * Replaces the view model's preview images with a single bitmap of the share-music widget
 * illustration. The 4x2 drawable is used for a medium widget and the 2x2 drawable otherwise.
 */
package app.sharemusic

import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap
import app.birth.util.getDrawableRes
import com.bradalor.birth.R
import io.belvinor.android.box.ui.sharemusic.ShareMusicSettingActivity
import kotlinx.coroutines.flow.update

class SharePreviewLoader(
    private val activity: ShareMusicSettingActivity,
) {

    suspend operator fun invoke() {
        val viewModel = activity.viewModel
        // A null widgetData counts as not medium, so the 2x2 image is used.
        val previewRes = if (activity.widgetData?.isMediumWidget == true) {
            R.drawable.ill_share_music_preview_4x2
        } else {
            R.drawable.ill_share_music_preview_2x2
        }
        val previewBitmap = activity.getDrawableRes(previewRes)
            .toBitmap()
            .asImageBitmap()
        viewModel.previewImages.update {
            listOf(previewBitmap)
        }
    }
}
