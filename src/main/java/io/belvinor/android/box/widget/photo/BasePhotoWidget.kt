/*
 * Renders a photo desktop widget. onRender looks up the widget's desktop row by appWidgetId and
 * loads the photo record that row points to. It then decodes and rounds the record's first image
 * path into ivImage and wires ivImage to open PhotoWidgetSettingActivity. onRenderData and
 * onRenderDefault both delegate to onRender, so the content string is never read and the database
 * drives every render. Subclasses pick the provider and widgetFamily, which sets the bitmap size.
 */
package io.belvinor.android.box.widget.photo

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import android.widget.RemoteViews
import app.widget5.BaseWidget
import app.bundle.BaseHelper
import androidx.core.os.bundleOf
import com.bradalor.birth.R
import app.data.repository.WidgetRepository
import io.belvinor.android.box.ui.PhotoWidgetSettingActivity
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.widget4.ImageUtils

abstract class BasePhotoWidget(
    context: Context,
    provider: KClass<out AppWidgetProvider>
) : BaseWidget<String>(context, provider, R.layout.app_widget_photo, "photo") {

    override var cachedData: String? = null

    override fun widgetType() = "photo"

    /**
     * Decoding runs on the IO dispatcher so the file read stays off the caller's thread, and it
     * may yield null.
     */
    private suspend fun getBitmapFromFile(
        path: String,
        ratio: Float
    ): Bitmap? = withContext(Dispatchers.IO) {
        ImageUtils.decodeSampledBitmapOrNull(path, bitmapRatio)
    }

    suspend fun onRender(views: RemoteViews, appWidgetId: Int) {
        var sizeLevel: Int? = null
        // Only the "small" family gets a 155x155 dp square; any other family, such as "medium",
        // gets 329x155 dp, converted to pixels.
        val size = if (widgetFamily() == "small") {
            Size(
                BaseHelper.dipIntToPx(context, 155),
                BaseHelper.dipIntToPx(context, 155)
            )
        } else {
            Size(
                BaseHelper.dipIntToPx(context, 329),
                BaseHelper.dipIntToPx(context, 155)
            )
        }

        // 渲染
        // 数据库工作
        val db = WidgetRepository.getInstance().db
        val desktop = db.desktopWidgetDao().getByAppWidgetId(appWidgetId)
        sizeLevel = desktop?.sizeLevel
        // The desktop row's sizeLevel is the key passed to findById; with no desktop row, photo is
        // null and no image is set.
        val photo = desktop?.let { db.photoWidgetDao().findById(it.sizeLevel) }

        photo?.imagePaths?.firstOrNull()?.let {
            // An exception while decoding or rounding is caught here and leaves ivImage untouched,
            // but the click action below is still set.
            runCatching {
                // 图片
                val f = bitmapRatio
                val ivImage = getBitmapFromFile(it, f)
                val ratio = BaseHelper.dimenPx(context, R.dimen.app_widget_radius)
                val ivResult = loadRoundedBitmap(ivImage, size, ratio)
                views.setImageViewBitmap(R.id.ivImage, ivResult)
            }
        }

        val p = bundleOf("widget_family" to widgetFamily())
        // sizeLevel, which is null without a desktop row, goes to the settings screen as
        // widgetDataId.
        views.setClickAction(
            R.id.ivImage,
            PhotoWidgetSettingActivity::class.java,
            requestCode = appWidgetId,
            appWidgetId = appWidgetId,
            widgetDataId = sizeLevel,
            extras = p
        )
    }

    override suspend fun onRequest(size: Int?) {
    }

    override suspend fun onRenderData(views: RemoteViews, content: String, appWidgetId: Int) {
        onRender(views, appWidgetId)
    }

    override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) {
        onRender(views, appWidgetId)
    }
}
