/*
 * Redraws the music widgets' background picture when the playing track changes. setMusic compares
 * the new name with the stored one and, on a change, starts the medium redraw and then the small
 * one. Each redraw clears that size's cached bitmap, flips its file version and calls
 * updateBackground for every placed widget of that size. It then pushes the views to
 * AppWidgetManager, all under a mutex that both sizes share. updateBackground reuses the cached
 * bitmap when there is one; otherwise it loads, crops, masks and rounds the picture, caches it,
 * and writes it to a versioned JPEG whose path goes into AppSettings.
 */
package app.widget.music

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.util.Size
import android.widget.RemoteViews
import androidx.core.net.toFile
import app.bundle.BaseHelper
import app.image.transform.MaskOverlayTransform
import app.prefs2.AppUtils
import app.widget4.AppSettings
import app.widget4.GlideImageEngine
import app.widget4.ImageUtils
import app.widget4.MediaStorage
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bradalor.birth.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class MusicWidgetController(val context: Context) {
    internal val appWidgetManager by lazy { AppWidgetManager.getInstance(context) }

    /**
     * Name of the last track passed to setMusic; it is empty until the first call and is compared
     * against each new name to decide whether to redraw.
     */
    @JvmField var musicName = ""
    /**
     * Per-size result of updateBackground; null means the next widget of that size must be
     * rendered from picPath again.
     */
    private var smallBitmap: Bitmap? = null
    private var mediumBitmap: Bitmap? = null
    /**
     * Toggles between 0 and 1 to pick the background file name, so each redraw writes to a
     * different file from the one before: 0 becomes 1 and writes PIC_MUSIC_BG_M_1.jpeg, then 1
     * becomes 0 and writes PIC_MUSIC_BG_M_0.jpeg.
     */
    private var smallVersion: Int = 0
    private var mediumVersion: Int = 0
    /**
     * Passed to ImageUtils.decodeSampledBitmap for paths that start with neither http nor content.
     */
    internal var imageScale = 0.5f
    /**
     * Shared by both redraw methods, so one size's clear, version flip and widget loop runs to
     * completion before another redraw starts.
     */
    private val renderLock = Mutex()

    fun setMusic(musicName: String, imagePath: String) {
        val isFirstLoadMusic = this.musicName.isEmpty()
        // Only this flag gates the redraw: setting the same name again, such as "A" after "A",
        // redraws nothing.
        val needUpdateMedium = this.musicName != musicName
        AppUtils.logDebug(null) { "电影放映器切换电影：$musicName, $isFirstLoadMusic, $needUpdateMedium" }
        this.musicName = musicName
        // The redraw methods start their own coroutines, so this coroutine finishes without
        // waiting for either redraw.
        MainScope().launch(Dispatchers.IO) {
            if (needUpdateMedium) {
                updateMediumWidget(imagePath)
                updateSmallWidget(imagePath)
            }
        }
    }

    private fun updateMediumWidget(picPath: String) {
        val loadBackground: suspend (RemoteViews, Int) -> Unit = { views, widgetId ->
            updateBackground(views, picPath, widgetId, true)
        }

        val remoteViews = RemoteViews(context.packageName, R.layout.app_widget_film_music)
        runCatching {
            MainScope().launch(Dispatchers.IO) {
                renderLock.withLock {
                    // Clearing first makes updateBackground load the new picture instead of
                    // returning the previous track's bitmap.
                    mediumBitmap = null
                    mediumVersion = (mediumVersion + 1) % 2
                    val component = ComponentName(context, MediumWidget::class.java)
                    // The first widget id loads and caches the bitmap at its own size; later ids
                    // of this size receive that same cached bitmap.
                    for (widgetId in appWidgetManager.getAppWidgetIds(component)) {
                        loadBackground(remoteViews, widgetId)
                        appWidgetManager.updateAppWidget(widgetId, remoteViews)
                    }
                }
            }
        }
    }

    private fun updateSmallWidget(picPath: String) {
        val loadBackground: suspend (RemoteViews, Int) -> Unit = { views, widgetId ->
            updateBackground(views, picPath, widgetId, false)
        }

        val remoteViews = RemoteViews(context.packageName, R.layout.app_widget_film_music_2x2)
        runCatching {
            MainScope().launch(Dispatchers.IO) {
                renderLock.withLock {
                    smallBitmap = null
                    smallVersion = (smallVersion + 1) % 2
                    val component = ComponentName(context, SmallWidget::class.java)
                    for (widgetId in appWidgetManager.getAppWidgetIds(component)) {
                        loadBackground(remoteViews, widgetId)
                        appWidgetManager.updateAppWidget(widgetId, remoteViews)
                    }
                }
            }
        }
    }

    /**
     * 设置组件背景：优先使用缓存的图片，否则加载、裁剪并处理后缓存到文件。
     */
    internal suspend fun updateBackground(views: RemoteViews, picPath: String, widgetId: Int, medium: Boolean) {
        // Any exception while loading, transforming or saving is printed and swallowed, and the
        // calling loop still pushes the views to the widget.
        runCatching {
            // A non-null cache skips loading, cropping and file writing; the view simply gets the
            // cached bitmap.
            val cached = if (medium) mediumBitmap else smallBitmap
            if (cached != null) {
                views.setImageViewBitmap(R.id.ivBackground, cached)
                return@runCatching
            }
            val options = appWidgetManager.getAppWidgetOptions(widgetId)
            // Width comes from the minimum-width option and height from the maximum-height option,
            // both converted from dp to pixels.
            val width = BaseHelper.dipIntToPx(context, options.getInt("appWidgetMinWidth"))
            val height = BaseHelper.dipIntToPx(context, options.getInt("appWidgetMaxHeight"))
            val size = Size(width, height)
            // The source is chosen by prefix: http URLs and content URIs go through Glide at the
            // target size, and anything else is a file path decoded by ImageUtils with a fallback
            // drawable.
            val bitmap = if (picPath.startsWith("http")) {
                Glide.with(context).asBitmap().load(picPath).override(300, 300)
                    .submit(size.width, size.height).get()
            } else if (picPath.startsWith("content")) {
                Glide.with(context).asBitmap().load(Uri.parse(picPath)).submit(size.width, size.height).get()
            } else {
                ImageUtils.decodeSampledBitmap(R.drawable.ill_film_widget_default_bg, picPath, imageScale)
            }
            // extractThumbnail scales and center-crops to exactly width by height; a null result
            // ends here and leaves the view unchanged.
            val cropped = withContext<Bitmap?>(Dispatchers.IO) {
                ThumbnailUtils.extractThumbnail(bitmap, size.width, size.height)
            } ?: return@runCatching

            // MultiTransformation applies its transforms in list order, so the mask overlay is
            // drawn before the corners are rounded.
            val transforms = arrayListOf<Transformation<Bitmap>>(MaskOverlayTransform(size.height.toFloat()))
            val radius = context.resources.getDimensionPixelSize(R.dimen.app_widget_new_radius)
            AppUtils.logDebug(null) { "音乐组件背景尺寸：$size" }
            val result = withContext<Bitmap?>(Dispatchers.IO) {
                Glide.with(context).asBitmap().load(cropped)
                    .transform(MultiTransformation(transforms + RoundedCorners(radius)))
                    .submit(size.width, size.height).get()
            } ?: return@runCatching

            views.setImageViewBitmap(R.id.ivBackground, result)
            if (medium) {
                // The bitmap is cached before the file is written, so later widgets of this size
                // reuse it even if saving fails.
                mediumBitmap = result
                val savedPath = GlideImageEngine.saveBitmapToFile(
                    result,
                    MediaStorage.persistentPicDirectory.resolve("PIC_MUSIC_BG_M_$mediumVersion.jpeg"),
                    100
                )
                // An empty saved path leaves the stored setting pointing at the previous file.
                if (savedPath.isNotEmpty()) {
                    AppSettings.putSetting("key_medium_music_widget_bg_path", savedPath)
                }
                return@runCatching
            }
            smallBitmap = result
            val savedPath = GlideImageEngine.saveBitmapToFile(
                result,
                MediaStorage.persistentPicDirectory.resolve("PIC_MUSIC_BG_S_$smallVersion.jpeg"),
                100
            )
            if (savedPath.isNotEmpty()) {
                AppSettings.putSetting("key_small_music_widget_bg_path", savedPath)
            }
        }.exceptionOrNull()?.printStackTrace()
    }

    companion object {
        // The size redraws as MusicNotificationImageUpdater calls them: on a given controller.
        @JvmStatic
        fun updateMediumWidget(controller: MusicWidgetController, picPath: String) = controller.updateMediumWidget(picPath)

        @JvmStatic
        fun updateSmallWidget(controller: MusicWidgetController, picPath: String) = controller.updateSmallWidget(picPath)
    }
}
