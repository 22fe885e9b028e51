package app.widget4

import android.app.Activity
import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.bootstrap.ContextHolder
import com.bradalor.birth.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import java.io.File
import java.text.DecimalFormat

/**
 * The Glide image engine of the picture selector, plus the drawable, bitmap-file and audio helpers
 * the screens and widgets share (on its companion).
 */
class GlideImageEngine : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8)).into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    override fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }

    /** True when the PNG or WebP at [path] has any pixel that is not fully opaque. */
    suspend fun checkAvailability(path: String): Boolean = withContext(Dispatchers.IO) {
        flow { TransparencyScanner(path).scan(this) }.first()
    }

    /** Sets [bitmap] as the wallpaper of the screens [type] names, then calls [onDone] on the main thread. */
    suspend fun setBitmapAsWallpaper(activity: Activity, bitmap: Bitmap, type: WidgetScreenType, onDone: () -> Unit) {
        withContext(Dispatchers.IO) {
            val which = when (type) {
                WidgetScreenType.HOME_SCREEN -> WallpaperManager.FLAG_SYSTEM
                WidgetScreenType.LOCK_SCREEN -> WallpaperManager.FLAG_LOCK
                WidgetScreenType.ALL -> WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
            }
            WallpaperManager.getInstance(activity).setBitmap(bitmap, null, true, which)
        }
        onDone()
    }

    /** When a clip ends, the float view is dismissed and the widget's button shows play again. */
    class PlaybackCompletionListener(
        private val context: Context,
        private val notificationId: Int,
        private val title: String,
        private val subtitle: String,
        private val extra: String
    ) : MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer) {
            sendWidgetUpdate(context, notificationId, "io.belvinor.android.box.widget.velroZa.DISMISS_FLOAT_VIEW", title, subtitle, extra)
            val views = RemoteViews(context.packageName, R.layout.app_widget_audio_photo)
            views.setImageViewResource(R.id.ivPlay, R.drawable.ic_audio_photo_widget_play)
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(notificationId, views)
        }
    }

    companion object {
        private const val TAG = "GlideImageEngine"

        @JvmField
        val ENGINE_B = GlideImageEngine()

        @JvmField
        val ENGINE_C = GlideImageEngine()

        /** The player of the audio-photo widgets, and the path of the clip it was last given. */
        @JvmStatic
        var mediaPlayer: MediaPlayer? = null

        @JvmStatic
        var currentAudioPath: String? = null

        private val context: Context get() = ContextHolder.context

        private fun dp(value: Float): Float = value * context.resources.displayMetrics.density

        private fun colorOf(@ColorRes res: Int): Int = ContextCompat.getColor(context, res)

        // ---- drawables (sizes in dp, colors as resources) ----

        /** A rectangle filled with [color], rounded by [cornerRadius], with a [borderWidth] stroke of [strokeColor]. */
        @JvmStatic
        @JvmOverloads
        fun createRoundedDrawable(
            @ColorRes color: Int,
            @ColorRes strokeColor: Int = 0,
            cornerRadius: Float = 0f,
            borderWidth: Float = 0f
        ): GradientDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(colorOf(color))
            cornerRadius.takeIf { it > 0f }?.let { setCornerRadius(if (it == Float.MAX_VALUE) it else dp(it)) }
            if (strokeColor != 0 && borderWidth > 0f) setStroke(dp(borderWidth).toInt().coerceAtLeast(1), colorOf(strokeColor))
        }

        /** Same as [createRoundedDrawable], with the radius first. */
        @JvmStatic
        fun createRoundedColorDrawable(cornerRadius: Float, borderWidth: Float, @ColorRes color: Int): GradientDrawable =
            createRoundedDrawable(color, 0, cornerRadius, borderWidth)

        /** A white rounded background that shows a grey ripple when pressed. */
        @JvmStatic
        fun createRippleRounded(cornerRadius: Float): RippleDrawable {
            val content = createRoundedDrawable(R.color.white, 0, cornerRadius)
            val mask = createRoundedDrawable(R.color.white, 0, cornerRadius)
            return RippleDrawable(ColorStateList.valueOf(Color.parseColor("#1F000000")), content, mask)
        }

        /** A two-color gradient whose top corners are rounded by [topRadius] and bottom ones by [bottomRadius]. */
        @JvmStatic
        fun createGradientDrawable(
            topRadius: Float,
            bottomRadius: Float,
            @ColorRes startColorRes: Int,
            @ColorRes endColorRes: Int,
            orientation: GradientDrawable.Orientation
        ): GradientDrawable = createGradientWithColors(topRadius, bottomRadius, intArrayOf(colorOf(startColorRes), colorOf(endColorRes)), orientation)

        /** A gradient of the color ints [colors], rounded like [createGradientDrawable]. */
        @JvmStatic
        fun createGradientWithColors(
            topRadius: Float,
            bottomRadius: Float,
            colors: IntArray,
            orientation: GradientDrawable.Orientation
        ): GradientDrawable = GradientDrawable(orientation, colors).apply {
            val top = if (topRadius == Float.MAX_VALUE) topRadius else dp(topRadius)
            val bottom = if (bottomRadius == Float.MAX_VALUE) bottomRadius else dp(bottomRadius)
            cornerRadii = floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
        }

        /** Lets [activity] draw behind transparent system bars. */
        @JvmStatic
        fun setEdgeToEdge(activity: ComponentActivity) {
            activity.enableEdgeToEdge()
        }

        // ---- files ----

        /** A new file for a picture, in the picture cache when [toCache], else in the kept pictures. */
        @JvmStatic
        fun createPicFile(extension: String, toCache: Boolean): File {
            val dir = if (toCache) MediaStorage.picCacheDirectory else MediaStorage.persistentPicDirectory
            dir.mkdirs()
            return File(dir, "PIC_" + System.currentTimeMillis() + "_" + java.util.UUID.randomUUID() + "." + extension)
        }

        private fun formatFor(file: File): Bitmap.CompressFormat = when (file.extension.lowercase()) {
            "png" -> Bitmap.CompressFormat.PNG
            "webp" -> @Suppress("DEPRECATION") Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.JPEG
        }

        /** Writes [bitmap] to [file] in the format its extension names and returns the file's path. */
        @JvmStatic
        fun saveBitmapToFile(bitmap: Bitmap, file: File, quality: Int): String {
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(formatFor(file), quality, it) }
            return file.absolutePath
        }

        /** Saves [bitmap] on a background thread to [file] (a new picture file of [extension] by default). */
        @JvmStatic
        @JvmOverloads
        fun saveBitmapDefault(
            bitmap: Bitmap,
            extension: String? = null,
            file: File = createPicFile(extension ?: "jpeg", false)
        ): Single<File> = Single.fromCallable {
            saveBitmapToFile(bitmap, file, 100)
            file
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())

        /** Re-encodes each image at [paths] as a JPEG in the picture cache and emits the new paths. */
        @JvmStatic
        fun compressImages(paths: List<String>): Observable<List<String>> = Observable.fromCallable {
            paths.map { path ->
                val bitmap = BitmapFactory.decodeFile(path) ?: error("Cannot decode $path")
                saveBitmapToFile(bitmap, createPicFile("jpeg", true), 80).also { bitmap.recycle() }
            }
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())

        /** Uploads images (re-encoded first) and emits one (key, response JSON) pair per path. */
        @JvmStatic
        fun uploadImages(paths: List<String>): app.tasks.UploadTask = app.tasks.UploadTask(paths, 0, true)

        /** Uploads audio or video files as they are, with the media upload token. */
        @JvmStatic
        fun uploadMedia(paths: List<String>): app.tasks.UploadTask = app.tasks.UploadTask(paths, 1, false)

        /** Uploads video files; the same media upload as [uploadMedia]. */
        @JvmStatic
        fun uploadVideoFiles(paths: List<String>): app.tasks.UploadTask = uploadMedia(paths)

        @JvmStatic
        fun loadBitmap(path: String): Bitmap = BitmapFactory.decodeFile(path) ?: error("Cannot decode $path")

        @JvmStatic
        fun readFileText(file: File): String? = runCatching { file.readText() }.getOrNull()

        @JvmStatic
        fun formatFileSize(bytes: Long): String {
            val format = DecimalFormat("0.00")
            return when {
                bytes < 1024 -> "$bytes B"
                bytes < 1024L * 1024 -> format.format(bytes / 1024.0) + " KB"
                bytes < 1024L * 1024 * 1024 -> format.format(bytes / (1024.0 * 1024)) + " MB"
                else -> format.format(bytes / (1024.0 * 1024 * 1024)) + " GB"
            }
        }

        private fun sizeOf(file: File?): Long = when {
            file == null || !file.exists() -> 0L
            file.isFile -> file.length()
            else -> file.listFiles()?.sumOf { sizeOf(it) } ?: 0L
        }

        /** Logs the size of [dir] and of each entry directly in it. */
        @JvmStatic
        fun trackFileSizes(dir: File?) {
            if (dir == null) return
            Log.i(TAG, "${dir.absolutePath}: ${formatFileSize(sizeOf(dir))}")
            dir.listFiles()?.forEach { Log.i(TAG, "  ${it.name}: ${formatFileSize(sizeOf(it))}") }
        }

        /** Bytes held by the app's internal and external caches. */
        @JvmStatic
        fun calculateTotalCacheSize(context: Context): Long = sizeOf(context.cacheDir) + sizeOf(context.externalCacheDir)

        @JvmStatic
        fun deleteRecursively(file: File) {
            file.deleteRecursively()
        }

        /** Empties the picture cache. */
        @JvmStatic
        fun deleteOldPictures() {
            MediaStorage.picCacheDirectory.listFiles()?.forEach { it.deleteRecursively() }
        }

        /** Clears Glide's disk cache; must run off the main thread. */
        @JvmStatic
        fun clearImageCaches() {
            Glide.get(context).clearDiskCache()
        }

        // ---- audio and feedback ----

        /** Tells the float view (by [action]) about the clip of widget [notificationId]. */
        @JvmStatic
        fun sendWidgetUpdate(context: Context, notificationId: Int, action: String, title: String, subtitle: String, extra: String) {
            context.sendBroadcast(
                Intent()
                    .putExtra("widget_id", notificationId)
                    .putExtra("content", subtitle)
                    .putExtra("title", title)
                    .putExtra("image_path", extra)
                    .setAction(action)
                    .setPackage(context.packageName)
                    .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            )
        }

        @JvmStatic
        fun vibrate(context: Context) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION") vibrator.vibrate(30)
            }
        }
    }
}
