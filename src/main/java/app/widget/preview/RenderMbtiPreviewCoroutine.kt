/*
 * Loads the MBTI widget record whose id is the draft's interval and, when one exists, renders a
 * 2x2 preview with the app context and loads that bitmap into the binding's second image.
 */
package app.widget.preview

import androidx.compose.ui.graphics.asAndroidBitmap
import app.bootstrap.AppContextHolder
import app.prefs2.AppUtils
import app.ui.binding.LoadingPageBinding
import app.widget.dao.MbtiWidgetDaoImpl
import app.widget.data.WidgetDraft
import io.belvinor.android.box.db.AppDb
import io.belvinor.android.box.widget.mbti.CommonMBTI2x2Widget

internal suspend fun renderMbtiPreview(db: AppDb, item: WidgetDraft, binding: LoadingPageBinding) {
    val db2 = db.mbtiWidgetDao() as MbtiWidgetDaoImpl
    val result = db2.findMbtiWidgetById(item.interval)
    // With no record, secondImage is left as it was rather than cleared.
    if (result != null) {
        val loadedItem = CommonMBTI2x2Widget(AppContextHolder.instance.context)
        AppUtils.loadImage(
            binding.secondImage,
            loadedItem.renderPreview(
                null,
                result
            ).asAndroidBitmap(),
            null
        )
    }
}
