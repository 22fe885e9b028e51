/*
 * Renders a 2x2 home-screen widget that shows the track reported by the notification listener, or
 * a permission or empty-track prompt, together with a round album cover. onRenderData and
 * onRenderDefault look up the widget's FilmMusicWidgetData in the database and pass it to
 * onRender; renderPreview calls the same onRender with fixed sample data and preview set. onRender
 * picks one of three states from the listener permission and the stored track name, fills in text,
 * background and a cover sub-layout, and sets noMusic, which setOnClickAction then reads to choose
 * the tap target. Cover bitmaps come from updateImage, which loads them by URL, content URI or
 * file path and crops them to a circle.
 */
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
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bradalor.birth.R

import io.belvinor.android.box.ui.FilmMusicSettingActivity
import io.belvinor.android.box.ui.music.MusicJumpActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.widget.fishwork.FishWidgetController
import app.data.repository.WidgetRepository
import app.widget5.BaseWidget
import app.widget4.AppSettings
import app.widget4.ImageUtils
import app.widget4.WidgetHelper.isNotificationListenerEnabled
import app.widget4.WidgetHelper.toggleNotificationListenerService
import app.prefs2.AppUtils
import app.widget.data.FilmMusicWidgetData
import app.widget.data.WidgetAppType
import app.widget.music.MusicPreviewData
import app.analytics.WidgetUtils
import dimens.dimenPx
import dimens.dipIntToPx
import app.widget6.IntentFactory

/** 小号片与音乐 */
class Common2x2FilmMusicWidget(context: Context) :
    BaseWidget<String>(
        context,
        Common2x2WidgetProvider::class,
        R.layout.app_widget_film_music_2x2,
        "film-music",
    ) {
    /**
     * Builds the intent for BaseWidget's requireVip click handling; for any context passed in it
     * always opens FilmMusicSettingActivity.
     */
    override val requireVipClickIntentFactory: IntentFactory = IntentFactory { ctx ->
        Intent(ctx, FilmMusicSettingActivity::class.java)
    }

    /**
     * Starts as null; nothing in this class assigns it.
     */
    override var cachedData: String? = null

    /**
     * Set once by bindService and cleared in onWidgetDisabled; onWidgetDisabled calls
     * startWidgetServiceIntent only while this is non-null.
     */
    private var mTimerIntent: Intent? = null

    /**
     * Per-instance guard, so toggleNotificationListenerService runs only on the first onRender of
     * this object and not on every refresh.
     */
    private var isToggle = false

    /**
     * onRender writes this before setOnClickAction reads it, so the tap target matches the state
     * just drawn; only the empty-track branch sets it to true.
     */
    private var noMusic = false
    /**
     * Creates the service intent lazily; later calls keep the first intent.
     */
    private fun bindService() {
        if (mTimerIntent == null) {
            mTimerIntent = WidgetUtils.createServiceIntent(context)
        }
    }

    /**
     * Order matters: the state branch runs first and the click action last, because
     * setOnClickAction depends on the noMusic value set inside the when. Previews read from
     * previewData instead of AppSettings and skip the click action.
     */
    suspend fun onRender(
        views: RemoteViews,
        appWidgetId: Int,
        preview: Boolean = false,
        widgetData: FilmMusicWidgetData,
        previewData: MusicPreviewData? = null,
        widgetSize: Size? = null
    ) {
        if (!isToggle) {
            isToggle = true
            toggleNotificationListenerService(context) // 确保打开监听服务
        }
        // Without a widgetSize the height defaults to 170dp, which is above the 120dp limit, so
        // only a reported height of 120dp or less counts as small; for example, a height of 110dp
        // makes smallPreview true.
        val smallPreview =
            (widgetSize?.height ?: context.dipIntToPx(170)) <= context.dipIntToPx(120)
        if (smallPreview) {
            updateSmallPreview(views)
            views.setViewPadding(R.id.layBottomContainer, 0, 0, 0, 0)
        }
        val musicName = if (preview) {
            previewData?.name.orEmpty()
        } else {
            AppSettings.getSetting("", "key_notification_music_name") as String
        }

        // Clears the cover container first, so each render adds exactly one cover child instead of
        // stacking it on earlier ones.
        views.removeAllViews(R.id.layBottomContainer)
        when {
            // A missing listener permission takes priority in live renders, but previews never
            // check the permission; noMusic stays false, so the tap follows clickActionType.
            !isNotificationListenerEnabled(context) && !preview -> {
                noMusic = false
                views.setTextViewText(
                    R.id.tvNoMusic,
                    context.getString(R.string.widget_film_music_widget_permission_for_short)
                )
                views.setViewVisibility(R.id.tvNoMusic, View.VISIBLE)
                views.setViewVisibility(R.id.tvTitle, View.GONE)
                views.setViewVisibility(R.id.tvSubtitle, View.GONE)
                renderBackground(views, appWidgetId, R.drawable.ill_film_music_2x2_bg)
                updateMusicImageForEmpty(views)
            }

            // Live render with no stored track name: tvTitle gets text but is hidden, only
            // tvNoMusic is shown, and noMusic sends the tap to MusicJumpActivity.
            musicName.isEmpty() && !preview -> {
                noMusic = true
                views.setTextViewText(
                    R.id.tvTitle,
                    context.getString(R.string.widget_film_music_widget_no_music)
                )
                views.setViewVisibility(R.id.tvNoMusic, View.VISIBLE)
                views.setTextViewText(
                    R.id.tvNoMusic,
                    context.getString(R.string.widget_film_music_widget_no_music)
                )
                views.setViewVisibility(R.id.tvTitle, View.GONE)
                views.setViewVisibility(R.id.tvSubtitle, View.GONE)
                renderBackground(views, appWidgetId, R.drawable.ill_film_music_2x2_bg)
                updateMusicImageForEmpty(views)
            }

            else -> {
                noMusic = false
                views.setViewVisibility(R.id.tvNoMusic, View.GONE)
                views.setViewVisibility(R.id.tvTitle, View.VISIBLE)
                views.setViewVisibility(R.id.tvSubtitle, View.VISIBLE)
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
                // A preview uses previewData's background or a bundled default; a live render uses
                // a user-chosen image file only when its path setting is non-empty.
                if (preview) {
                    val backgroundRes =
                        previewData?.imageBgRes ?: R.drawable.ill_music_preview_emptylove_bg_2x2
                    renderBackground(views, appWidgetId, backgroundRes, isPreview = true)
                } else {
                    val filePath =
                        AppSettings.getSetting("", "key_small_music_widget_bg_path") as String
                    if (!filePath.isNullOrEmpty()) {
                        views.setImageViewUri(
                            R.id.ivBackground,
                            WidgetUtils.getFileUri(context, File(filePath)),
                        )
                    }
                }
                // With no cover, the default background is drawn over whatever was set just above,
                // and the placeholder cover is added.
                if (albumArt.isNullOrEmpty()) {
                    renderBackground(views, appWidgetId, R.drawable.ill_film_music_2x2_bg)
                    updateMusicImageForEmpty(views)
                } else {
                    // The cover is first loaded into a static sub-layout on the IO dispatcher,
                    // because updateImage blocks on Glide's get().
                    var layoutId = R.layout.layout_music_widget_rotate_without_animate
                    val rotateView = RemoteViews(context.packageName, layoutId)
                    withContext(Dispatchers.IO) {
                        updateImage(rotateView, albumArt)
                    }
                    // The static layout is added directly only for live renders while
                    // FishWidgetController is not pending; previews and pending states wrap it
                    // inside the animated layout's container.
                    if (!FishWidgetController.pending && !preview) {
                        // 静止状态
                        views.addView(R.id.layBottomContainer, rotateView)
                    } else {
                        layoutId = R.layout.layout_music_widget_rotate_animate
                        val albumRemoteView = RemoteViews(
                            context.packageName,
                            layoutId,
                        )
                        // The extra 18dp padding shrinks the cover only for small renders on the
                        // animated path; the static path never gets it.
                        if (smallPreview) {
                            val padding = context.dipIntToPx(18)
                            rotateView.setViewPadding(R.id.ivMusic, padding, padding, padding, padding)
                        }
                        albumRemoteView.addView(R.id.layContainer, rotateView)
                        views.addView(R.id.layBottomContainer, albumRemoteView)
                    }
                }
                // 歌手不为空时显示副标题
                if (musicSinger.isNotEmpty()) {
                    views.setViewVisibility(R.id.tvSubtitle, View.VISIBLE)
                    views.setTextViewText(R.id.tvTitle, musicName)
                    views.setTextViewText(R.id.tvSubtitle, musicSinger)
                }
                // Only the playing branch creates the service intent, so a widget that has never
                // shown a track leaves mTimerIntent null.
                bindService()
            }
        }
        if (!preview) {
            setOnClickAction(views, widgetData, appWidgetId)
        }
    }

    /**
     * Draws a rounded resource image into ivBackground with the widget corner radius; previews
     * force a 170dp square size, live renders pass a null size, and the same resource serves as
     * the placeholder.
     */
    private suspend fun renderBackground(
        views: RemoteViews,
        appWidgetId: Int,
        @DrawableRes backgroundRes: Int,
        isPreview: Boolean = false
    ) {
        AppUtils.logDebug(null) { "loadRoundedBitmap $isPreview" }
        views.renderRoundedImage(
            appWidgetId = appWidgetId,
            viewId = R.id.ivBackground,
            resId = backgroundRes,
            radius = context.dimenPx(R.dimen.app_widget_new_radius),
            size = if (isPreview) Size(
                context.dipIntToPx(170),
                context.dipIntToPx(170)
            ) else null,
            placeholder = backgroundRes
        )
    }

    private fun setOnClickAction(
        views: RemoteViews,
        widgetData: FilmMusicWidgetData,
        appWidgetId: Int
    ) {
        // The cases are checked in order, so the empty-track state overrides the configured
        // clickActionType.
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
                // Any other click type sends a broadcast with this action to the widget provider
                // class.
                val intent = Intent(context, provider.java).apply {
                    action = "io.belvinor.android.box.widget.music.ACTION_WIDGET_BG_CLICK"
                }
                // The request code is the layout id, so every widget using this layout shares one
                // PendingIntent, and FLAG_UPDATE_CURRENT replaces it with the latest intent.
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
     * Picks a loader from the string's prefix: http URLs and content URIs go through Glide, and
     * anything else is decoded as a file path with a default drawable and bitmapRatio. Any failure
     * is caught and printed, and ivMusic is left unchanged.
     */
    suspend fun updateImage(views: RemoteViews, albumArt: String) {
        try {
            val bitmap: Bitmap? = when {
                albumArt.startsWith("http") -> {
                    Glide.with(
                        context,
                    )
                        .asBitmap()
                        .load(albumArt)
                        .override(300, 300)
                        .submit(context.dipIntToPx(80), context.dipIntToPx(80))
                        .get()
                }

                albumArt.startsWith("content") -> {
                    val uri = albumArt.toUri()
                    Glide.with(context).asBitmap().load(uri).submit(context.dipIntToPx(80), context.dipIntToPx(80)).get()
                }

                else -> {
                    ImageUtils.decodeSampledBitmap(
                        R.drawable.ill_music_detail_default_bg,
                        albumArt,
                        bitmapRatio
                    )
                }
            }
            // Crops the bitmap to a circle at its own width and height using Glide's bitmap pool;
            // a null bitmap skips both the crop and the image update.
            val loadedBitmap = withContext(Dispatchers.IO) {
                bitmap?.let {
                    TransformationUtils.circleCrop(Glide.get(context).bitmapPool, it, it.width, it.height)
                }
            }
            if (loadedBitmap != null) {
                views.setImageViewBitmap(R.id.ivMusic, loadedBitmap)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Adds a new static sub-layout showing the no-music picture; callers clear layBottomContainer
     * beforehand, so it is the only cover child.
     */
    private fun updateMusicImageForEmpty(views: RemoteViews) {
        val musicImageView = RemoteViews(
            context.packageName,
            R.layout.layout_music_widget_rotate_without_animate
        )
        musicImageView.setImageViewResource(
            R.id.ivMusic,
            R.drawable.ill_film_music_2x2_no_music
        )
        views.addView(R.id.layBottomContainer, musicImageView)
    }

    /**
     * 小预览的话字体大小稍微变小
     */
    private fun updateSmallPreview(views: RemoteViews) {
        // Both sizes are given in dip units.
        views.setTextViewTextSize(
            R.id.tvTitle,
            TypedValue.COMPLEX_UNIT_DIP,
            14f,
        )
        views.setTextViewTextSize(
            R.id.tvSubtitle,
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
        )
    }

    /**
     * Looks up the film-music row by appWidgetId and returns its pattern, or an empty string when
     * there is no row.
     */
    override fun pattern(appWidgetId: Int): String {
        val filmWidget =
            WidgetRepository.getInstance().db.filmMusicWidgetDao().findById(
                appWidgetId
            )
        return filmWidget?.pattern.orEmpty()
    }

    /**
     * Returns null when widgetData is missing; otherwise builds new views and renders them with
     * fixed sample track data, using appWidgetId 0 because no real widget exists.
     */
    suspend fun renderPreview(widgetData: FilmMusicWidgetData?, widgetSize: Size?): RemoteViews? {
        if (widgetData == null) return null
        val views = RemoteViews(
            context.packageName,
            widgetLayoutId
        )
        val previewData = MusicPreviewData(
            "Empty Love",
            "Lulleaux/Kid Princess",
            "https://images.example/cover.jpeg",
            R.drawable.ill_music_preview_emptylove_bg_2x2
        )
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

    override suspend fun onRenderData(
        views: RemoteViews,
        pattern: String,
        appWidgetId: Int
    ) {
        val db = WidgetRepository.getInstance().db
        val desktopWidget = db.desktopWidgetDao().getByAppWidgetId(appWidgetId)
        val filmMusicDao = db.filmMusicWidgetDao()
        // The film-music row is found through the desktop widget's sizeLevel, not through the
        // appWidgetId; when there is no desktop record, -1 is used, and a missing row falls back
        // to a default FilmMusicWidgetData.
        val widgetData = filmMusicDao.findById(desktopWidget?.sizeLevel ?: -1)
        onRender(views, appWidgetId, widgetData = widgetData ?: FilmMusicWidgetData())
    }

    /**
     * Performs the same lookup and render as onRenderData; neither method uses a pattern here.
     */
    override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) {
        val db = WidgetRepository.getInstance().db
        val desktopWidget = db.desktopWidgetDao().getByAppWidgetId(appWidgetId)
        val filmMusicDao = db.filmMusicWidgetDao()
        val widgetData = filmMusicDao.findById(desktopWidget?.sizeLevel ?: -1)
        onRender(views, appWidgetId, widgetData = widgetData ?: FilmMusicWidgetData())
    }

    /**
     * No request is made; rendering reads only local settings and the database.
     */
    override suspend fun onRequest(widgetId: Int?) = Unit

    /**
     * Runs only if this instance created the service intent; it calls startWidgetServiceIntent and
     * then clears the intent, so a second disable does nothing.
     */
    override fun onWidgetDisabled() {
        if (mTimerIntent != null) {
            WidgetUtils.startWidgetServiceIntent(context)
            mTimerIntent = null
        }
    }

    override fun widgetFamily() = "small"

    override fun widgetType() = "film-music"
}
