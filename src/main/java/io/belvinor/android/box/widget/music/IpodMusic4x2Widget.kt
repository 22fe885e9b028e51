/*
 * Renders a 4x2 home-screen music widget with a light or dark skin that shows the current track's
 * title, artist and album art, plus previous, play and next buttons. Both the default and data
 * render paths load the per-widget settings from the database and call onRender. onRender chooses
 * the skin and the status text, then loads artwork through updateImage. updateImage also builds a
 * blurred backdrop from the artwork's palette in renderInfoBgImage. Click targets are wired last,
 * because they depend on the noMusic flag that onRender sets just before.
 */
package io.belvinor.android.box.widget.music

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.palette.graphics.Palette
import app.analytics.WidgetUtils
import dimens.dipIntToPx
import app.data.repository.WidgetRepository
import app.widget.data.IpodMusicWidgetData
import app.widget.data.WidgetAppType
import app.widget.fishwork.FishWidgetController
import app.widget.music.MusicSettingIntentFactory
import app.widget.music.MusicPreviewData
import app.widget.music.IpodMusicBitmapLoader
import app.widget4.AppUtils
import app.widget4.GlideImageEngine
import app.widget4.ImageUtils
import app.widget4.WidgetHelper.toggleNotificationListenerService
import app.widget4.MediaStorage
import app.widget4.AppSettings
import app.widget4.WidgetHelper.isNotificationListenerEnabled
import app.widget5.BaseWidget
import app.widget6.IntentFactory
import com.bumptech.glide.Glide
import com.bradalor.birth.R
import io.belvinor.android.box.ui.IpodMusicSettingActivity
import io.belvinor.android.box.ui.music.MusicJumpActivity
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The "ipod-music" key passed to the base class is the same string that widgetType returns.
 */
class IpodMusic4x2Widget(context: Context) : BaseWidget<String>(
    context,
    Common4x2WidgetProvider::class,
    R.layout.app_widget_ipod_music_4x2,
    "ipod-music"
) {


    /**
     * Written by onRender just before setOnClickAction reads it, so it always reflects the render
     * in progress.
     */
    private var noMusic = false
    override var cachedData: String? = null
    /**
     * Makes toggleNotificationListenerService run only once for each instance of this widget
     * object, on its first render.
     */
    private var isToggle = false
    /**
     * Does nothing here: rendering is driven only by onRenderDefault and onRenderData.
     */
    override suspend fun onRequest(layoutId: Int?) {
    }

    override val requireVipClickIntentFactory: IntentFactory =
        MusicSettingIntentFactory(emptyArray(), 3)

    /**
     * size defaults to the widget's reported size, and isPreview switches every track field from
     * AppSettings to musicPreviewData.
     */
    suspend fun onRender(
        views: RemoteViews,
        appWidgetId: Int,
        isPreview: Boolean = false,
        widgetData: IpodMusicWidgetData,
        musicPreviewData: MusicPreviewData? = null,
        size: Size? = getWidgetSize(appWidgetId)
    ) {
        if (!isToggle) {
            isToggle = true
            toggleNotificationListenerService(context)
        }
        // A missing size falls back to 170dp, which is above the 140dp threshold, so it keeps the
        // normal layout. A 130dp-high widget gets the compact paddings and text sizes instead.
        val widgetHeight = size?.height ?: dipIntToPx(context, 170)
        if (widgetHeight <= dipIntToPx(context, 140)) updateSmallPreview(views)
        // Only the exact string "LIGHT" selects the light skin; any other pattern, including an
        // empty one, gets the dark drawables.
        if (widgetData.pattern == PATTERN_LIGHT) {
            views.setImageViewResource(R.id.ivBackground, R.drawable.ill_ipod_music_widget_4x2_bg)
            views.setImageViewResource(
                R.id.ivControlBg,
                R.drawable.ill_ipod_music_detail_control_light_bg
            )
            views.setImageViewResource(
                R.id.ivCorner1,
                R.drawable.ill_ipod_widget_rounded_corner_left_top_white
            )
            views.setImageViewResource(
                R.id.ivCorner2,
                R.drawable.ill_ipod_widget_rounded_corner_white
            )
            views.setImageViewResource(
                R.id.ivCorner3,
                R.drawable.ill_ipod_widget_rounded_corner_left_bottom_white
            )
            views.setImageViewResource(
                R.id.ivCorner4,
                R.drawable.ill_ipod_widget_rounded_corner_right_bottom_white
            )
        } else {
            views.setImageViewResource(
                R.id.ivBackground,
                R.drawable.ill_ipod_music_widget_4x2_dark_bg
            )
            views.setImageViewResource(
                R.id.ivControlBg,
                R.drawable.ill_ipod_music_4x2_control_dark_bg
            )
            views.setImageViewResource(
                R.id.ivCorner1,
                R.drawable.ill_ipod_widget_rounded_corner_left_top_black
            )
            views.setImageViewResource(
                R.id.ivCorner2,
                R.drawable.ill_ipod_widget_rounded_corner_black
            )
            views.setImageViewResource(
                R.id.ivCorner3,
                R.drawable.ill_ipod_widget_rounded_corner_left_bottom_black
            )
            views.setImageViewResource(
                R.id.ivCorner4,
                R.drawable.ill_ipod_widget_rounded_corner_right_bottom_black
            )
        }

        // Outside preview, the title comes from the stored notification setting and defaults to an
        // empty string. In preview it comes from musicPreviewData, or is empty when that is null.
        val name = if (!isPreview) AppSettings.getSetting(
            "",
            "key_notification_music_name"
        ) as String else musicPreviewData?.name ?: ""
        // Outside preview, a missing notification-listener permission takes priority over an empty
        // track name. A preview always reaches the track branch, even with an empty name.
        if (!isNotificationListenerEnabled(context) && !isPreview) {
            views.setTextViewText(
                R.id.tvTitle,
                context.getString(R.string.widget_film_music_widget_permission_for_short)
            )
            views.setTextViewText(
                R.id.tvSubtitle,
                context.getString(R.string.music_play_detail_no_music_subtitle)
            )
        } else if (name.isEmpty() && !isPreview) {
            views.setTextViewText(
                R.id.tvTitle,
                context.getString(R.string.widget_film_music_widget_no_music)
            )
            views.setTextViewText(
                R.id.tvSubtitle,
                context.getString(R.string.music_play_detail_no_music_subtitle)
            )
        } else {
            views.setViewVisibility(R.id.tvNoMusic, View.GONE)
            views.setViewVisibility(R.id.layMusicInfo, View.VISIBLE)
            views.setViewVisibility(R.id.layControl, View.VISIBLE)

            // Caps bitmapRatio at 0.4 before updateImage can pass it to the file decoder on the
            // path branch.
            if (bitmapRatio > 0.4f) {
                bitmapRatio = 0.4f
            }
            views.setTextViewText(
                R.id.tvTitle,
                name
            )
            val singer = if (isPreview) musicPreviewData?.singerName ?: "" else AppSettings.getSetting(
                "",
                "key_notification_music_singer"
            ) as String
            // The image string may be an http URL, a content URI or a file path, and updateImage
            // branches on that prefix.
            val image = if (isPreview) musicPreviewData?.image ?: "" else AppSettings.getSetting(
                "",
                "key_notification_music_image_path"
            ) as String
            if (image.isNotEmpty()) {
                // The Glide get() calls inside updateImage block their thread, so image loading
                // runs on the IO dispatcher.
                withContext(Dispatchers.IO) {
                    updateImage(views, image)
                }
            }
            // The subtitle is replaced only when an artist is known. Otherwise it keeps whatever
            // the layout already shows.
            if (singer.isNotEmpty()) {
                views.setViewVisibility(R.id.tvSubtitle, View.VISIBLE)
                views.setTextViewText(R.id.tvTitle, name)
                views.setTextViewText(R.id.tvSubtitle, singer)
            }
            // Creates the service intent only if it does not exist yet; onWidgetDisabled acts on
            // it later.
            bindService()
        }
        // A preview is never treated as "no music", and a missing permission counts as no music
        // only when the stored name is also empty.
        noMusic = name.isEmpty() && !isPreview
        // Previews get no click handlers.
        if (!isPreview) setOnClickAction(views, widgetData, appWidgetId)
    }

    /**
     * Derives a blurred, colour-matched backdrop from the album art and swaps it into layFlowBg.
     * Any exception is logged and the backdrop is left as it was.
     */
    private suspend fun renderInfoBgImage(views: RemoteViews, image: Bitmap) {
        kotlin.runCatching {
            val palette = Palette.from(image).generate()
            // Palette getters fall back in a chain: muted defaults to red, and each of darkMuted,
            // vibrant and lightVibrant falls back to the colour before it. Separately, darkVibrant
            // falls back to the dominant colour, which defaults to yellow.
            val mutedColor = palette.getMutedColor(Color.RED)
            val darkMutedColor = palette.getDarkMutedColor(mutedColor)
            val vibrantColor = palette.getVibrantColor(darkMutedColor)
            val lightVibrantColor = palette.getLightVibrantColor(vibrantColor)
            val dominantSwatchColor = palette.getDominantColor(Color.YELLOW)
            val darkVibrantColor = palette.getDarkVibrantColor(dominantSwatchColor)
            val bgShader = AppUtils.fastBlur(
                60,
                AppUtils.createAvatarBitmap(
                    context,
                    darkMutedColor,
                    lightVibrantColor,
                    darkVibrantColor,
                )
            )
            if (bgShader != null) {
                // Uses a fixed file name, so every render overwrites the same cached backdrop
                // image.
                val file = MediaStorage.picCacheDirectory.resolve("PIC_IPOD_MUSIC_INFO_BG_M.jpeg")
                val imagePath: String = GlideImageEngine.saveBitmapToFile(bgShader, file, 100)
                val imageFileUri = WidgetUtils.getFileUri(context, File(imagePath))
                // Clears the container first, so repeated renders replace the backdrop instead of
                // stacking new views on top.
                views.removeAllViews(R.id.layFlowBg)
                val bgView = RemoteViews(
                    context.packageName,
                    R.layout.layout_ipod_flow_bg_rotate_without_animate
                )
                bgView.setImageViewUri(R.id.ivFlow, imageFileUri)
                // When FishWidgetController.pending is set, the static backdrop is wrapped in the
                // animated rotate layout. Otherwise it is added directly.
                if (FishWidgetController.pending) {
                    val rotateBgView = RemoteViews(
                        context.packageName,
                        R.layout.layout_ipod_flow_bg_rotate_with_animate
                    )
                    rotateBgView.addView(R.id.layContainer, bgView)
                    views.addView(R.id.layFlowBg, rotateBgView)
                } else views.addView(R.id.layFlowBg, bgView)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    private fun setOnClickAction(
        views: RemoteViews,
        widgetData: IpodMusicWidgetData,
        appWidgetId: Int
    ) {
        // With no track, tapping anywhere opens MusicJumpActivity. The playback buttons get no
        // handlers in that case.
        if (noMusic) {
            views.setClickAction(
                android.R.id.background,
                MusicJumpActivity::class.java,
                flags = 469762048,
                appWidgetId = appWidgetId,
                widgetDataId = widgetData.id
            )
        } else {
            // For WIDGET_APP, a background tap opens the settings screen. Any other click type
            // sends a background-click broadcast to the provider instead.
            if (widgetData.clickActionType == WidgetAppType.WIDGET_APP) {
                views.setClickAction(
                    android.R.id.background,
                    IpodMusicSettingActivity::class.java,
                    appWidgetId = appWidgetId,
                    widgetDataId = widgetData.id
                )
            } else {
                // All four broadcasts share views.layoutId as their request code, and their Intent
                // actions differ. Because the action takes part in PendingIntent matching,
                // FLAG_UPDATE_CURRENT does not merge them.
                views.setOnClickPendingIntent(
                    android.R.id.background,
                    PendingIntent.getBroadcast(
                        context,
                        views.layoutId,
                        Intent(context, provider()).apply {
                            action = "io.belvinor.android.box.widget.music.ACTION_WIDGET_BG_CLICK"
                        },
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
            views.setOnClickPendingIntent(
                R.id.ivPlay,
                PendingIntent.getBroadcast(
                    context,
                    views.layoutId,
                    Intent(context, provider()).apply {
                        action = "io.belvinor.android.box.widget.music.MUSIC_PLAY_CLICK"
                    },
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            views.setOnClickPendingIntent(
                R.id.ivNext,
                PendingIntent.getBroadcast(
                    context,
                    views.layoutId,
                    Intent(context, provider()).apply {
                        action = "io.belvinor.android.box.widget.music.ACTION_MUSIC_NEXT_CLICK"
                    },
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            views.setOnClickPendingIntent(
                R.id.ivPrevious,
                PendingIntent.getBroadcast(
                    context,
                    views.layoutId,
                    Intent(context, provider()).apply {
                        action = "io.belvinor.android.box.widget.music.ACTION_MUSIC_PREVIOUS_CLICK"
                    },
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
    }

    /**
     * The source is chosen by prefix. "http" and "content" go through Glide, and anything else is
     * treated as a file path. Every failure is caught and logged, so
     * the album view keeps its previous image.
     */
    suspend fun updateImage(views: RemoteViews, value: String) {
        kotlin.runCatching {
            // The http branch resizes the image to 300x300 and then submits an 80dp target. get()
            // waits for the result on the caller's thread.
            val bitmap: Bitmap? = if (value.startsWith("http")) {
                Glide.with(context)
                    .asBitmap()
                    .load(value)
                    .override(300, 300)
                    .submit(
                        dipIntToPx(context, 80),
                        dipIntToPx(context, 80)
                    ).get()
            } else if (value.startsWith("content")) {
                val uri: Uri = value.toUri()
                Glide.with(context).asBitmap().load(uri).submit(dipIntToPx(context, 80), dipIntToPx(context, 80)).get()
            } else {
                ImageUtils.decodeSampledBitmapOrNull(value, bitmapRatio)
            }
            // This return sits inside the inline runCatching, so it exits updateImage itself and
            // leaves both the backdrop and the album view untouched.
            if (bitmap == null) return
            // The backdrop is built from the raw decoded bitmap, before IpodMusicBitmapLoader
            // processes it for the album view.
            renderInfoBgImage(views, bitmap)
            val albumBitmap = withContext(Dispatchers.IO) {
                IpodMusicBitmapLoader(this@IpodMusic4x2Widget, bitmap)
                    .load()
            }
            if (albumBitmap != null) {
                views.setImageViewBitmap(R.id.ivMusic, albumBitmap)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Compact layout for short widgets: buttons get 8dp padding on every side, and the title and
     * subtitle shrink to 14dp and 10dp. The control row gets 15dp right and bottom padding.
     */
    private fun updateSmallPreview(views: RemoteViews) {
        val normalPadding = dipIntToPx(context, 15)
        val smallPadding = dipIntToPx(context, 8)
        views.setViewPadding(
            R.id.ivPlay,
            smallPadding,
            smallPadding,
            smallPadding,
            smallPadding
        )
        views.setViewPadding(
            R.id.ivNext,
            smallPadding,
            smallPadding,
            smallPadding,
            smallPadding
        )
        views.setViewPadding(
            R.id.ivPrevious,
            smallPadding,
            smallPadding,
            smallPadding,
            smallPadding
        )

        views.setViewPadding(
            R.id.layFilmForStyle2,
            0,
            0,
            dipIntToPx(context, 10),
            0
        )
        views.setTextViewTextSize(R.id.tvTitle, TypedValue.COMPLEX_UNIT_DIP, 14f)
        views.setTextViewTextSize(R.id.tvSubtitle, TypedValue.COMPLEX_UNIT_DIP, 10f)
        views.setViewPadding(
            R.id.layControl,
            0,
            0,
            normalPadding,
            normalPadding
        )
    }

    /**
     * Finds the desktop-widget row for this appWidgetId and uses its sizeLevel as the
     * music-settings id, or -1 when there is no row. If the lookup returns null, a default
     * IpodMusicWidgetData is used.
     */
    override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) {
        val db = WidgetRepository.getInstance().db
        val desktopWidget = db.desktopWidgetDao().getByAppWidgetId(appWidgetId)
        val data: IpodMusicWidgetData =
            db.ipodMusicWidgetDao().findIpodMusicWidgetById(desktopWidget?.sizeLevel ?: -1)
                ?: IpodMusicWidgetData()
        onRender(views, appWidgetId, widgetData = data)
    }


    /**
     * The data string is not read. Track details come from AppSettings inside onRender, so this
     * path renders exactly like onRenderDefault.
     */
    override suspend fun onRenderData(
        views: RemoteViews,
        data: String,
        appWidgetId: Int
    ) {
        val db = WidgetRepository.getInstance().db
        val desktopWidget = db.desktopWidgetDao().getByAppWidgetId(appWidgetId)
        val widgetData: IpodMusicWidgetData =
            db.ipodMusicWidgetDao().findIpodMusicWidgetById(desktopWidget?.sizeLevel ?: -1)
                ?: IpodMusicWidgetData()
        onRender(views, appWidgetId, widgetData = widgetData)
    }

    /**
     * Null until bindService's first call. It is reset to null on disable, so a later render
     * creates it again.
     */
    private var mTimerIntent: Intent? = null
    /**
     * Runs only if bindService created the intent during this instance's life. Otherwise disabling
     * does nothing.
     */
    override fun onWidgetDisabled() {
        if (mTimerIntent != null) {
            WidgetUtils.startWidgetServiceIntent(context)
            mTimerIntent = null
        }
    }

    /**
     * Reports a single VIP feature, whatever the appWidgetId.
     */
    override fun usedVipFeatures(appWidgetId: Int?): List<String> {
        return listOf("WIDGET")
    }

    private fun bindService() {
        if (mTimerIntent == null) {
            mTimerIntent = WidgetUtils.createServiceIntent(context)
        }
    }

    /**
     * Looks up the settings row using appWidgetId directly as its id. It returns an empty string
     * when no row or pattern is found.
     */
    override fun pattern(appWidgetId: Int): String {
        return WidgetRepository.getInstance().db.ipodMusicWidgetDao()
            .findIpodMusicWidgetById(appWidgetId)?.pattern
            ?: ""
    }

    override fun widgetType(): String {
        return "ipod-music"
    }

    override fun widgetFamily(): String {
        // Reports the widget's family as "medium".
        return "medium"
    }

    companion object {
        /**
         * The only pattern onRender checks is PATTERN_LIGHT. PATTERN_DARK is the named counterpart
         * for every other value.
         */
        const val PATTERN_LIGHT = "LIGHT"
        const val PATTERN_DARK = "DARK"
    }
}
