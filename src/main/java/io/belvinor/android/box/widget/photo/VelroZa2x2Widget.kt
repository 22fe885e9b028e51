/*
 * Renders a 2x2 audio-photo widget from a PhotoWidgetData record as a rounded photo or
 * placeholder, a gradient mask, a title and a play button. Stored widgets load the record through
 * the desktop row's sizeLevel, in both onRenderData and onRenderDefault. onRenderContent instead
 * draws a preview record handed in as the setting. onRender builds every view. Its play button
 * broadcasts back to the provider with the audio and text extras, and unless update is true it
 * also sets the top tap area that opens VelroZaWidgetSettingActivity.
 */
package io.belvinor.android.box.widget.photo

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Size
import android.view.View
import android.widget.RemoteViews
import app.widget5.BaseWidget
import app.bundle.BaseHelper
import app.birth.util.getContextColor as themeColor
import com.bradalor.birth.R
import app.widget.data.PhotoWidgetData
import app.data.repository.WidgetRepository
import app.data.store.PermissionDialogHelper
import io.belvinor.android.box.ui.VelroZaWidgetSettingActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import app.widget.fishwork.BottomGradientTransform
import app.widget4.AppSettings
import app.widget4.ImageUtils
import app.widget6.WidgetRenderData

/**
 * 尺寸大小：2x2
 */
class VelroZa2x2Widget(context: Context) :
    BaseWidget<String>(
        context = context,
        provider = Common2x2WidgetProvider::class,
        widgetLayoutId = R.layout.app_widget_audio_photo,
        widgetName = "audio-photo"
    ) {

    override var cachedData: String? = null

    override fun widgetFamily() = "small"

    override fun widgetType() = "audio-photo"

    suspend fun onRender(views: RemoteViews, appWidgetId: Int, data: PhotoWidgetData?, update: Boolean = false) {
        val size = Size(
            BaseHelper.dipIntToPx(context, 155),
            BaseHelper.dipIntToPx(context, 155)
        )

        val canShow = AppSettings.getSetting(false, "key_audio_photo_widget_new_update_tips_google_play")
        // The play and wave icons are shown on every render, even when data is null and nothing
        // else is drawn.
        views.setViewVisibility(R.id.ivPlay, View.VISIBLE)  // 播放
        views.setViewVisibility(R.id.ivWave, View.VISIBLE)  // 音波

        // 渲染
        data?.let {
            // The first path must be present and must not be the literal text "null"; otherwise
            // the placeholder drawable id is used, which is why photo is typed Any.
            val photo: Any = if (it.imagePaths.firstOrNull() != null && it.imagePaths.firstOrNull() != "null") {
                val f = bitmapRatio
                // This decode is not wrapped in runCatching, unlike the one in BasePhotoWidget, so
                // a failure propagates out of onRender.
                ImageUtils.decodeSampledBitmap(path = it.imagePaths.first(), scale = f)
            } else {
                R.drawable.ill_audio_photo_temp
            }
            // 图片
            val ratio = BaseHelper.dimenPx(context, R.dimen.app_widget_radius)
            val ivImage = loadRoundedBitmap(photo, size, ratio)
            views.setImageViewBitmap(R.id.ivImage, ivImage)

            // 图片蒙版 - 音频
            val transformations: MutableList<BottomGradientTransform> = ArrayList()
            // The first mask layer is a 50 dp gradient from fully transparent black to black_ar70.
            val f1 = BaseHelper.dipIntToFloat(context, 50)
            val f2 = listOf(
                PermissionDialogHelper.withAlpha(0f, context.themeColor(R.color.black)),
                context.themeColor(R.color.black_ar70)
            )
            transformations.add(
                BottomGradientTransform(
                    f1,
                    f2
                )
            )
            // A second 50 dp layer, with the colours reversed and the third argument false, is
            // added only when there is a title, so an untitled widget gets a single gradient.
            if (it.velroZaTitle.isNotEmpty()) {
                val f3 = BaseHelper.dipIntToFloat(context, 50)
                val f4 = listOf(
                    context.themeColor(R.color.black_ar70),
                    PermissionDialogHelper.withAlpha(0f, context.themeColor(R.color.black)),
                )
                transformations.add(
                    BottomGradientTransform(
                        f3,
                        f4,
                        false
                    )
                )
            }
            // The mask is drawn on a transparent rounded shape at the same size and corner radius
            // as the photo, so the two bitmaps line up.
            val ivMask = loadRoundedBitmap(R.drawable.shape_rounded_widget_transparent, size, BaseHelper.dimenPx(context, R.dimen.app_widget_radius), transformations)
            views.setImageViewBitmap(R.id.ivMask, ivMask)

            // 标题
            views.setTextViewText(R.id.tvTitle, it.velroZaTitle)

            // 播放按钮
            // widget id 作为 PendingIntent 的 requestCode，用以区分同类型的 PendingIntent
            val intent = Intent(context, provider())
            intent.action = "io.belvinor.android.box.widget.velroZa.MUSIC_PLAY_CLICK"
            intent.putExtra("audioPath", it.audioPath)
            intent.putExtra("content", it.velroZaSubtitle) // 备注内容
            intent.putExtra("title", it.velroZaTitle) // 标题
            // An empty string is sent when there is no image path, so this extra is never null.
            intent.putExtra("image_path", it.imagePaths.firstOrNull() ?: "") // 图片
            intent.putExtra("widget_id", appWidgetId)
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
            // requestCode, so a re-render carries the current title and audio path.
            val flag = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            views.setOnClickPendingIntent(
                R.id.tvBottomClick,
                PendingIntent.getBroadcast(context, appWidgetId, intent, flag)
            )
        }

        // 更新数据时无需注册点击事件
        if (!update) {
            // Without data, widgetDataId is null and the settings screen receives no record id.
            val sizeLevel = data?.id
            views.setClickAction(
                R.id.tvTopClick,
                VelroZaWidgetSettingActivity::class.java,
                requestCode = appWidgetId,
                appWidgetId = appWidgetId,
                widgetDataId = sizeLevel
            )
        }
    }

    override suspend fun onRequest(size: Int?) {
    }

    /** The setting page's preview hands in its picked photo, voice and texts as the setting: it draws them. */
    override suspend fun onRenderContent(views: RemoteViews, widgetConfig: WidgetRenderData) {
        val preview = widgetConfig.setting as? PhotoWidgetData ?: return super.onRenderContent(views, widgetConfig)
        // update keeps its default of false, so the preview also gets the settings click action
        // for widgetConfig.widgetId.
        onRender(views = views, appWidgetId = widgetConfig.widgetId, data = preview)
    }

    override suspend fun onRenderData(views: RemoteViews, content: String, appWidgetId: Int) {
        val db = WidgetRepository.getInstance().db
        val desktop = db.desktopWidgetDao().getByAppWidgetId(appWidgetId)
        // The content string is ignored and the record is read from the database as in
        // onRenderDefault; -1 is the key when no desktop row exists for this appWidgetId.
        val velroZa = db.photoWidgetDao().findById(desktop?.sizeLevel ?: -1)
        onRender(views = views, appWidgetId = appWidgetId, data = velroZa)
    }

    override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) {
        val db = WidgetRepository.getInstance().db
        val desktop = db.desktopWidgetDao().getByAppWidgetId(appWidgetId)
        val velroZa = db.photoWidgetDao().findById(desktop?.sizeLevel ?: -1)
        onRender(views = views, appWidgetId = appWidgetId, data = velroZa)
    }
}
