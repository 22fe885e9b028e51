/*
 * Shows a moon widget's preview as a bitmap in a checkbox row. render swaps the intercept layout
 * for the image view and reads the stored moon widget keyed by the draft's interval. It then
 * renders that widget through CommonMoon4x2Widget and loads the result into the image.
 */
package app.widget.preview

import androidx.compose.ui.graphics.asAndroidBitmap
import android.view.View
import app.bootstrap.ContextHolder
import app.prefs2.AppUtils
import app.ui.binding.LoadingCheckBinding
import app.widget.data.WidgetDraft
import io.belvinor.android.box.db.AppDb
import io.belvinor.android.box.widget.moon.CommonMoon4x2Widget

class MoonPreviewRenderer(
    private val binding: LoadingCheckBinding,
    private val db: AppDb,
    private val item: WidgetDraft
) {
    suspend fun render() {
        binding.interceptLayout.visibility = View.GONE
        binding.secondImage.visibility = View.VISIBLE
        val widgetDao = db.moonWidgetDao()
        val data = widgetDao.findMoonWidgetById(item.interval)
        // A missing record skips only the drawing; the image view was already made visible above.
        if (data != null) {
            val widget = CommonMoon4x2Widget(ContextHolder.context)
            val bitmap = widget.renderPreview(null, data).asAndroidBitmap()
            AppUtils.loadImage(binding.secondImage, bitmap, null)
        }
    }
}
