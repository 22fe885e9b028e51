/*
 * Loads an uncached bitmap of the given size with Glide, blurs it with AppUtils.fastBlur, and
 * always clears the Glide request afterwards; null is returned when the load fails.
 */
package app.image.glide

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import com.bumptech.glide.RequestManager as GlideRequests
import app.widget4.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.CoroutineScope

object ThumbnailLoader {
    suspend fun CoroutineScope.load(context: Context, imageUrl: String, size: Size): Bitmap? {
        // Neither cache is used, so every call fetches and decodes the image again.
        val request =
            (Glide.with(context) as GlideRequests)
                .asBitmap()
                .load(imageUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .submit(size.width, size.height)
        return try { runCatching {
            request.get()
        }.getOrElse {
            // A failed load yields null, which skips the blur and is returned as is.
            null
        }?.let { source ->
            // Falls back to a smaller blur radius when the first blur fails
            runCatching {
                AppUtils.fastBlur(radius = 150, bitmap = source)
            }.getOrElse {
                AppUtils.fastBlur(radius = 100, bitmap = source)
            }
        } } finally {
            Glide.with(context).clear(request)
        }
    }
}
