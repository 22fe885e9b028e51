/*
 * Loads the moon widget record whose id is the draft's interval and, when one exists, renders a
 * 2x2 preview with the app context and loads that bitmap into the binding's second image.
 */
package app.widget.preview

import androidx.compose.ui.graphics.asAndroidBitmap
import app.bootstrap.AppContextHolder
import app.prefs2.AppUtils
import app.ui.binding.LoadingPageBinding
import app.widget.dao.MoonWidgetDaoImpl
import app.widget.data.WidgetDraft
import io.belvinor.android.box.db.AppDb
import io.belvinor.android.box.widget.moon.CommonMoon2x2Widget

internal suspend fun renderMoonPreview(db: AppDb, item: WidgetDraft, binding: LoadingPageBinding) {
    val db2 = db.moonWidgetDao() as MoonWidgetDaoImpl
    val result = db2.findMoonWidgetById(item.interval)
    // With no record, secondImage is left as it was rather than cleared.
    if (result != null) {
        val loadedItem = CommonMoon2x2Widget(AppContextHolder.instance.context)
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
