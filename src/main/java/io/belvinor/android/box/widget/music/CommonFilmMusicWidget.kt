package io.belvinor.android.box.widget.music

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import androidx.annotation.DrawableRes
import androidx.core.net.toFile
import androidx.core.net.toUri

import com.bumptech.glide.Glide
import com.bradalor.birth.R

import io.belvinor.android.box.ui.FilmMusicSettingActivity
import io.belvinor.android.box.ui.music.MusicJumpActivity
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.analytics.WidgetUtils
import app.data.repository.WidgetRepository
import app.widget.data.FilmMusicWidgetData
import app.widget.data.WidgetAppType
import app.widget.music.CommonFilmBitmapLoader
import app.widget.music.FilmMusicBitmapLoader
import app.widget.music.MusicPreviewData
import app.widget4.AppSettings
import app.widget4.ImageUtils
import app.widget4.WidgetHelper.isNotificationListenerEnabled
import app.widget4.WidgetHelper.toggleNotificationListenerService
import app.widget5.BaseWidget
import app.widget6.IntentFactory
import dimens.dimenPx
import dimens.dipIntToPx

/**
 * 中号片与音乐: the medium (4x2) film-music widget. Pattern "square" shows the cover as a square
 * (style 1); any other pattern shows it as a disc on the film strip (style 2, layFilmForStyle2).
 */
class CommonFilmMusicWidget(context: Context) :
    BaseWidget<String>(
        context,
        Common4x2WidgetProvider::class,
        R.layout.app_widget_film_music,
        "film-music",
    ) {
    override val requireVipClickIntentFactory: IntentFactory = IntentFactory { ctx ->
        Intent(ctx, FilmMusicSettingActivity::class.java)
    }

    override var cachedData: String? = null

    private var mTimerIntent: Intent? = null

    private var isToggle = false

    private var noMusic = false

    private fun bindService() {
        if (mTimerIntent == null) {
            mTimerIntent = WidgetUtils.createServiceIntent(context)
        }
    }

    suspend fun onRender(
        views: RemoteViews,
        appWidgetId: Int,
        preview: Boolean = false,
        widgetData: FilmMusicWidgetData,
        previewData: MusicPreviewData? = null,
        widgetSize: Size? = null
    ) {
        // The listener is enabled at most once for the lifetime of this instance.
        if (!isToggle) {
            isToggle = true
            toggleNotificationListenerService(context) // 确保打开监听服务
        }
        // Without a measured size the height is taken as 170dp, so the compact text applies only
        // when a real height of 140dp or less is passed.
        if ((widgetSize?.height ?: dipIntToPx(context, 170)) <= dipIntToPx(context, 140)) {
            updateSmallPreview(views)
        }
        val squareStyle = widgetData.pattern == "square"
        views.setViewVisibility(R.id.layFilmForStyle2, if (squareStyle) View.GONE else View.VISIBLE)
        val musicName = if (preview) {
            previewData?.name.orEmpty()
        } else {
            AppSettings.getSetting("", "key_notification_music_name") as String
        }
        when {
            // The permission check comes before the empty-name check, so a missing listener
            // permission always shows the permission text. Previews skip both checks.
            !isNotificationListenerEnabled(context) && !preview -> {
                noMusic = false
                views.setTextViewText(
                    R.id.tvNoMusic,
                    context.getString(R.string.widget_film_music_widget_permission_for_short)
                )
                views.setViewVisibility(R.id.tvNoMusic, View.VISIBLE)
                views.setViewVisibility(R.id.tvTitle, View.GONE)
                views.setViewVisibility(R.id.tvSubtitle, View.GONE)
                renderBackground(views, appWidgetId, R.drawable.ill_film_widget_default_bg)
                updateMusicImageForEmpty(views)
            }

            musicName.isEmpty() && !preview -> {
                // The click handler reads this flag later in the same render.
                noMusic = true
                views.setViewVisibility(R.id.tvNoMusic, View.VISIBLE)
                views.setTextViewText(
                    R.id.tvNoMusic,
                    context.getString(R.string.widget_film_music_widget_no_music)
                )
                views.setViewVisibility(R.id.tvTitle, View.GONE)
                views.setViewVisibility(R.id.tvSubtitle, View.GONE)
                renderBackground(views, appWidgetId, R.drawable.ill_film_widget_default_bg)
                updateMusicImageForEmpty(views)
            }

            else -> {
                noMusic = false
                views.setViewVisibility(R.id.tvNoMusic, View.GONE)
                views.setViewVisibility(R.id.tvTitle, View.VISIBLE)
                views.setTextViewText(R.id.tvTitle, musicName)
                val musicSinger = if (preview) {
                    previewData?.singerName.orEmpty()
                } else {
                    AppSettings.getSetting("", "key_notification_music_singer") as String
                }
                // 读取封面数据
                val albumArt = if (preview) {
                    previewData?.image.orEmpty()
                } else {
                    AppSettings.getSetting("", "key_notification_music_image_path") as String
                }
                if (preview) {
                    val backgroundRes = previewData?.imageBgRes ?: R.drawable.ill_film_widget_default_bg
                    renderBackground(views, appWidgetId, backgroundRes, isPreview = true)
                } else {
                    // The blurred background of the playing song, saved by MusicWidgetController.
                    val filePath = AppSettings.getSetting("", "key_medium_music_widget_bg_path") as String
                    if (filePath.isNotEmpty()) {
                        views.setImageViewUri(
                            R.id.ivBackground,
                            WidgetUtils.getFileUri(context, File(filePath)),
                        )
                    }
                }
                if (albumArt.isEmpty()) {
                    renderBackground(views, appWidgetId, R.drawable.ill_film_widget_default_bg)
                    updateMusicImageForEmpty(views)
                } else if (squareStyle) {
                    updateImageForStyle1(views, albumArt)
                } else {
                    updateImageForStyle2(views, albumArt)
                }
                // 歌手不为空时显示副标题
                if (musicSinger.isNotEmpty()) {
                    views.setViewVisibility(R.id.tvSubtitle, View.VISIBLE)
                    views.setTextViewText(R.id.tvSubtitle, musicSinger)
                } else {
                    views.setViewVisibility(R.id.tvSubtitle, View.GONE)
                }
                bindService()
            }
        }
        if (!preview) {
            setOnClickAction(views, widgetData, appWidgetId)
        }
    }

    private suspend fun renderBackground(
        views: RemoteViews,
        appWidgetId: Int,
        @DrawableRes backgroundRes: Int,
        isPreview: Boolean = false
    ) {
        views.renderRoundedImage(
            appWidgetId = appWidgetId,
            viewId = R.id.ivBackground,
            resId = backgroundRes,
            radius = dimenPx(context, R.dimen.app_widget_new_radius),
            size = if (isPreview) Size(dipIntToPx(context, 220), dipIntToPx(context, 104)) else null,
            placeholder = backgroundRes
        )
    }

    private fun setOnClickAction(
        views: RemoteViews,
        widgetData: FilmMusicWidgetData,
        appWidgetId: Int
    ) {
        when {
            noMusic -> views.setClickAction(
                android.R.id.background,
                MusicJumpActivity::class.java,
                flags = 0x1C000000,
                appWidgetId = appWidgetId,
                widgetDataId = widgetData.id,
            )

            widgetData.clickActionType == WidgetAppType.WIDGET_APP -> {
                views.setClickAction(
                    android.R.id.background,
                    FilmMusicSettingActivity::class.java,
                    appWidgetId = appWidgetId,
                    widgetDataId = widgetData.id,
                )
            }

            else -> {
                val intent = Intent(context, provider.java).apply {
                    action = "io.belvinor.android.box.widget.music.ACTION_WIDGET_BG_CLICK"
                }
                views.setOnClickPendingIntent(
                    android.R.id.background,
                    PendingIntent.getBroadcast(
                        context,
                        views.layoutId,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                    )
                )
            }
        }
    }

    /**
     * The source is chosen by prefix, so "http" also matches "https" URLs. Anything that is not
     * http or content is treated as a plain file path. Null when the cover cannot be read.
     */
    private fun loadCover(albumArt: String): Bitmap? = runCatching {
        when {
            albumArt.startsWith("http") -> Glide.with(context)
                .asBitmap()
                .load(albumArt)
                .override(300, 300)
                .submit(dipIntToPx(context, 80), dipIntToPx(context, 80))
                .get()

            albumArt.startsWith("content") -> Glide.with(context).asBitmap().load(albumArt.toUri())
                .submit(dipIntToPx(context, 80), dipIntToPx(context, 80)).get()

            else -> ImageUtils.decodeSampledBitmap(
                R.drawable.ill_music_detail_default_bg,
                albumArt,
                bitmapRatio
            )
        }
    }.onFailure { it.printStackTrace() }.getOrNull()

    /** Style 1: the cover as a square. */
    suspend fun updateImageForStyle1(views: RemoteViews, albumArt: String) {
        val bitmap = withContext(Dispatchers.IO) { loadCover(albumArt) } ?: return
        val cover = withContext(Dispatchers.IO) { FilmMusicBitmapLoader(this@CommonFilmMusicWidget, bitmap).load() }
        if (cover != null) {
            views.setImageViewBitmap(R.id.ivMusic, cover)
        }
    }

    /** Style 2: the cover as a disc on the film strip. */
    suspend fun updateImageForStyle2(views: RemoteViews, albumArt: String) {
        val bitmap = withContext(Dispatchers.IO) { loadCover(albumArt) } ?: return
        val disc = withContext(Dispatchers.IO) { CommonFilmBitmapLoader(this@CommonFilmMusicWidget, bitmap)() }
        if (disc != null) {
            views.setImageViewBitmap(R.id.ivMusic, disc)
        }
    }

    /**
     * This shows the placeholder disc and is used whenever there is no cover to show.
     */
    private fun updateMusicImageForEmpty(views: RemoteViews) {
        views.setImageViewResource(R.id.ivMusic, R.drawable.ill_film_music_2x2_no_music)
    }

    /**
     * 小预览的话字体大小稍微变小
     */
    private fun updateSmallPreview(views: RemoteViews) {
        views.setTextViewTextSize(R.id.tvTitle, TypedValue.COMPLEX_UNIT_DIP, 14f)
        views.setTextViewTextSize(R.id.tvSubtitle, TypedValue.COMPLEX_UNIT_DIP, 10f)
    }

    override fun pattern(appWidgetId: Int): String {
        val filmWidget = WidgetRepository.getInstance().db.filmMusicWidgetDao().findById(appWidgetId)
        // Returns an empty pattern when no row exists for this id.
        return filmWidget?.pattern.orEmpty()
    }

    suspend fun renderPreview(widgetData: FilmMusicWidgetData?, widgetSize: Size?): RemoteViews? {
        // Without widget data there is nothing to preview, so no views are built.
        if (widgetData == null) return null
        val views = RemoteViews(context.packageName, widgetLayoutId)
        val previewData = MusicPreviewData(
            "Empty Love",
            "Lulleaux/Kid Princess",
            "https://images.example/cover.jpeg",
            R.drawable.ill_film_widget_default_bg
        )
        // Id 0 stands for no real widget. Preview mode also skips click actions.
        onRender(
            views,
            appWidgetId = 0,
            preview = true,
            widgetData = widgetData,
            previewData = previewData,
            widgetSize = widgetSize
        )
        return views
    }

    override suspend fun onRenderData(views: RemoteViews, data: String, appWidgetId: Int) {
        onRenderDefault(views, appWidgetId)
    }

    /**
     * When no desktop row exists, the lookup uses -1, and a missing row falls back to default
     * FilmMusicWidgetData.
     */
    override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) {
        val db = WidgetRepository.getInstance().db
        val desktopWidget = db.desktopWidgetDao().getByAppWidgetId(appWidgetId)
        val widgetData = db.filmMusicWidgetDao().findById(desktopWidget?.sizeLevel ?: -1)
        onRender(views, appWidgetId, widgetData = widgetData ?: FilmMusicWidgetData())
    }

    override suspend fun onRequest(appWidgetId: Int?) = Unit

    override fun onWidgetDisabled() {
        // The service intent is started only if bindService ran in this instance, and the field is
        // cleared so a second disable does nothing.
        if (mTimerIntent != null) {
            WidgetUtils.startWidgetServiceIntent(context)
            mTimerIntent = null
        }
    }

    override fun widgetFamily() = "medium"

    override fun widgetType() = "film-music"
}
