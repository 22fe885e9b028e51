/*
 * Loads artwork for an IpodMusicPlayDetailFragment, optionally after a pause. It picks an image
 * path, loads a bitmap by the path's scheme, and passes the bitmap to a PaletteCallback through
 * Palette. All failures are swallowed.
 */
package app.music.detail

import android.net.Uri
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.core.net.toFile
import androidx.palette.graphics.Palette
import app.task.TaskRunner
import app.ui.binding.MusicPlayerBinding2
import app.widget4.AppSettings
import app.widget4.ImageUtils
import cn.jiguang.bg.PaletteCallback
import com.bumptech.glide.Glide
import com.bradalor.birth.R
import kotlinx.coroutines.delay

class NotificationArtworkLoader(
    private val skipDelay: Boolean,
    private val delayBeforeLoad: Boolean,
    private val notification: IpodMusicPlayDetailFragment,
    private val notificationBuilder: MusicPlayerBinding2
) {
    /**
     * Suspends only for the delay. Glide's blocking get() must run off the main thread, or it
     * throws.
     */
    suspend fun load() {
        // Any exception is caught and dropped, so load() always returns normally.
        runCatching {
            // skipDelay wins over delayBeforeLoad. If both are false, the inline return leaves
            // load() without changing anything.
            if (skipDelay) {
                // Continue if load is immediate.
            } else if (delayBeforeLoad) {
                delay(800L)
            } else {
                return
            }
            val notification = notification
            val musicName = notification.musicName
            notification.defaultSubtitle = musicName
            val imageName = notification.fallbackImage
            // If fallbackImage equals musicName and fallbackSubtitle is "a.jpg", the path becomes
            // "a.jpg". Otherwise the stored setting is used.
            notification.musicImagePath = if (imageName == musicName && notification.fallbackSubtitle.length > 0) {
                notification.fallbackSubtitle
            } else {
                AppSettings.getSetting("", "key_notification_music_image_path") as String
            }
            TaskRunner.execute(null, MusicPositionLogLambda(notification, 1))
            val newPath = notification.musicImagePath
            // Both "http" and "https" URLs match the first branch, and a failure there aborts the
            // whole load. Content URIs have their own runCatching, so a failure gives null. Any
            // other string is decoded as a file path.
            val bitmap = when {
                newPath.startsWith("http") -> {
                    Glide.with(notification).asBitmap().load(newPath).submit().get()
                }
                newPath.startsWith("content") -> {
                    val uri = Uri.parse(newPath)
                    runCatching { Glide.with(notification).asBitmap().load(uri).submit().get() }.getOrNull()
                }
                else -> ImageUtils.decodeSampledBitmapOrNull(newPath, 1f)
            }.let { value ->
                value ?: AppCompatResources.getDrawable(this@NotificationArtworkLoader.notification.rootContext, R.drawable.ill_ipod_no_music)?.toBitmap()
            }
            // The bitmap is null only if the loads fail and the placeholder drawable is also
            // missing.
            if (bitmap != null) {
                // generate() with a listener works asynchronously and delivers the palette to the
                // callback later.
                Palette.from(bitmap).generate(PaletteCallback(notification, notificationBuilder, 3, bitmap))
            }
        }
    }
}
