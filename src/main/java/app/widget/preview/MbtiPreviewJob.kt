/*
 * Renders a preview image of a stored MBTI widget into a list row. It hides the live widget
 * container, shows the image view, loads the widget row from the database and draws it through the
 * 4x2 widget renderer.
 */
package app.widget.preview

import android.view.View
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import app.bootstrap.ContextHolder
import app.prefs2.AppUtils
import app.widget.data.WidgetDraft
import app.ui.binding.LoadingCheckBinding as ListItemMyWidgetMediumBinding
import io.belvinor.android.box.db.AppDb
import io.belvinor.android.box.widget.mbti.CommonMBTI4x2Widget

class MbtiPreviewJob(
    private val binding: ListItemMyWidgetMediumBinding,
    private val database: AppDb,
    private val widgetInfo: WidgetDraft,
) {
    suspend fun execute() {
        binding.layWidget.visibility = View.GONE
        binding.ivImage.visibility = View.VISIBLE
        val data = database.mbtiWidgetDao().findMbtiWidgetById(widgetInfo.interval)
        // If no row is found, it returns early and leaves the image view shown but not loaded.
        data ?: return
        val di = CommonMBTI4x2Widget(ContextHolder.instance.context)
        val image = di.renderPreview(null, data) as ImageBitmap
        val bitmap = image.asAndroidBitmap()
        AppUtils.loadImage(binding.ivImage, bitmap, null)
    }
}
