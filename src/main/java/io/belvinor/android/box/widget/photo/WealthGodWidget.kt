/*
 * Renders a small square widget that shows one of the drawables in WealthGodImageDbData.images,
 * chosen by the row's selectedStyle. Rows are keyed by widget id: queryWidgetData and pattern both
 * look up that id in the wealth god image table. Only onRenderContent draws anything. It takes the
 * row from the render data's setting, draws the chosen image rounded at 155dp square, and sets a
 * click action that opens WealthGodImageSettingActivity. The default and data hooks are left
 * empty.
 */
package io.belvinor.android.box.widget.photo

import android.content.Context
import android.util.Size
import android.widget.RemoteViews
import app.bundle.BaseHelper
import app.data.repository.WidgetRepository
import app.widget.data.WealthGodImageDbData
import app.widget5.BaseWidget
import app.widget6.WidgetRenderData
import com.bradalor.birth.R
import io.belvinor.android.box.ui.photo.WealthGodImageSettingActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider

class WealthGodWidget(context: Context) :
    BaseWidget<WealthGodImageDbData>(
        context = context,
        provider = Common2x2WidgetProvider::class,
        widgetLayoutId = R.layout.app_widget_image_fitxy,
        widgetName = "wealth-god-image"
    ) {

    override var cachedData: WealthGodImageDbData? = null

    override fun widgetFamily(): String = "small"

    override fun widgetType(): String = "wealth-god-image"

    /**
     * No remote request is made; the widget's data comes only from the database rows.
     */
    override suspend fun onRequest(id: Int?) {
    }

    override suspend fun queryWidgetData(widgetId: Int): WealthGodImageDbData? =
        WidgetRepository.getInstance().db.wealthGodImageDao().findById(widgetId)

    /**
     * When no row exists for the id, the null style becomes the string "null".
     */
    override fun pattern(widgetId: Int): String =
        WidgetRepository.getInstance().db.wealthGodImageDao().findById(widgetId)?.selectedStyle.toString()

    override suspend fun onRenderDefault(
        views: RemoteViews,
        widgetId: Int
    ) {

    }

    override suspend fun onRenderData(
        views: RemoteViews,
        data: WealthGodImageDbData,
        widgetId: Int
    ) {
    }

    override suspend fun onRenderContent(
        views: RemoteViews,
        widgetRenderData: WidgetRenderData
    ) {
        (widgetRenderData.setting as WealthGodImageDbData?)?.let {
            // Reached only when setting is a non-null row; a setting of any other type throws from
            // the cast above, and a null setting leaves both the image and the click action unset.
            val drawable = WealthGodImageDbData.images[it.selectedStyle]
            render(views, drawable)
            setAction(views, widgetRenderData.widgetId, it.id)
        }
    }

    suspend fun render(views: RemoteViews, bgId: Int) {
        // The size is a fixed 155dp square, whatever the widget's actual size.
        val imageSize = Size(BaseHelper.dipIntToPx(context, 155), BaseHelper.dipIntToPx(context, 155))
        val radius = BaseHelper.dimenPx(context, R.dimen.app_widget_radius)
        val bitmap = loadRoundedBitmap(bgId, imageSize, radius)
        views.setImageViewBitmap(R.id.ivBg, bitmap)
    }


    /**
     * Tapping anywhere on the widget's background opens the settings screen, with the row id
     * passed along with the widget id.
     */
    private fun setAction(views: RemoteViews, widgetId: Int, id: Int) {
        views.setClickAction(
            android.R.id.background, WealthGodImageSettingActivity::class.java, widgetId,
            0, widgetId, id
        )
    }
}
