/*
 * Shows an MBTI widget's preview as a bitmap in a list row. render hides the row's intercept
 * layout and shows the image view, then looks up the stored widget whose id is the draft's
 * interval. It has CommonMBTI4x2Widget render a preview of that widget and loads the bitmap into
 * the image.
 */
package app.widget.preview

import android.view.View
import androidx.compose.ui.graphics.asAndroidBitmap
import app.bootstrap.ContextHolder
import app.prefs2.AppUtils
import app.ui.binding.LoadingCheckAltBinding
import app.widget.data.WidgetDraft
import io.belvinor.android.box.db.AppDb
import io.belvinor.android.box.widget.mbti.CommonMBTI4x2Widget

class MbtiPreviewRenderer(
    private val binding: LoadingCheckAltBinding,
    private val db: AppDb,
    private val item: WidgetDraft
) {
    suspend fun render() {
        binding.interceptLayout.visibility = View.GONE
        binding.secondImage.visibility = View.VISIBLE
        val widgetDao = db.mbtiWidgetDao()
        val data = widgetDao.findMbtiWidgetById(item.interval)
        // If no widget has that id, the image view stays visible with whatever it held, because
        // the visibility swap has already run.
        if (data != null) {
            val widget = CommonMBTI4x2Widget(ContextHolder.context)
            val bitmap = widget.renderPreview(null, data).asAndroidBitmap()
            AppUtils.loadImage(binding.secondImage, bitmap, null)
        }
    }
}
