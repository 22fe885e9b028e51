/*
 * Does the same as the MBTI preview job but for moon widgets, on the alternate binding. It hides
 * the container, shows the second image, loads the row by the draft's interval and renders it at
 * 4x2.
 */
package app.widget.preview

import android.view.View
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import app.bootstrap.ContextHolder
import app.prefs2.AppUtils
import app.ui.binding.LoadingCheckAltBinding
import app.widget.data.WidgetDraft
import io.belvinor.android.box.db.AppDb
import io.belvinor.android.box.widget.moon.CommonMoon4x2Widget

class MoonWidgetPreviewJob(
    private val binding: LoadingCheckAltBinding,
    private val database: AppDb,
    private val widgetInfo: WidgetDraft,
) {
    suspend fun execute() {
        binding.interceptLayout.visibility = View.GONE
        binding.secondImage.visibility = View.VISIBLE
        val data = database.moonWidgetDao().findMoonWidgetById(widgetInfo.interval)
        // A missing row ends the job with the second image visible but empty.
        data ?: return
        val di = CommonMoon4x2Widget(ContextHolder.instance.context)
        val image = di.renderPreview(null, data) as ImageBitmap
        val bitmap = image.asAndroidBitmap()
        AppUtils.loadImage(binding.secondImage, bitmap, null)
    }

}
