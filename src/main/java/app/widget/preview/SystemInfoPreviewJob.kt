/*
 * Draws a system info widget preview from already loaded data into the row's image view, with no
 * database lookup and no change to view visibility.
 */
package app.widget.preview

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import app.bootstrap.ContextHolder
import app.prefs2.AppUtils
import app.widget.data.SystemInfoOSWidgetDbData
import app.ui.binding.LoadingCheckBinding as ListItemMyWidgetMediumBinding
import io.belvinor.android.box.widget.systeminfo.OSSystemInfo4x2Widget

class SystemInfoPreviewJob(
    private val widgetInfo: SystemInfoOSWidgetDbData?,
    private val binding: ListItemMyWidgetMediumBinding,
) {
    suspend fun execute() {
        val data = widgetInfo
        val di = OSSystemInfo4x2Widget(ContextHolder.instance.context)
        // The data must not be null here; a null throws before anything is drawn.
        val image = di.renderPreview(null, data!!) as ImageBitmap
        val bitmap = image.asAndroidBitmap()
        AppUtils.loadImage(binding.ivImage, bitmap, null)
    }

}
