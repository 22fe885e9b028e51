/*
 * Shows one precomputed widget preview in a Compose item. The BoxScope operator casts the
 * activity's previewHolder value to a list and takes the ImageBitmap at index. It stretches that
 * image with FillBounds to fill the space. The plain operator wraps this in a full-size Box.
 * previewHolder must already hold at least index + 1 ImageBitmaps, or the casts or the lookup
 * throw.
 */
package app.sysinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import io.belvinor.android.box.ui.sysinfo.SystemInfoWidgetSettingActivity

class WidgetImageContent(
    val activity: SystemInfoWidgetSettingActivity,
    val index: Int
) {
    @Composable
    operator fun BoxScope.invoke() = Image(
        bitmap = (activity.previewHolder.value as List<*>)[index] as ImageBitmap,
        activity.getString(com.bradalor.birth.R.string.system_info_style_item, index + 1),
        contentScale = ContentScale.FillBounds
    )

    /** Draws the preview in a box filling the item it is placed in. */
    @Composable
    operator fun invoke() = Box(Modifier.fillMaxSize()) { this.invoke() }

}
