/*
 * Re-renders an in-memory bitmap through Glide for CommonFilmMusicWidget, applying one zero-radius
 * rounded-corner transformation and skipping the memory and disk caches. The suspending load wraps
 * a Glide future and resumes with the processed bitmap, or with null when the request fails.
 */
package app.widget.music

import android.graphics.Bitmap
import com.bumptech.glide.RequestManager as GlideRequests
import app.glide.transform.RoundedCornersTransformation
import app.prefs2.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.belvinor.android.box.widget.music.CommonFilmMusicWidget
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class FilmMusicBitmapLoader(
    private val widget: CommonFilmMusicWidget, private val bitmap: Bitmap
) {
    /**
     * The continuation is resumed once, inside the block, so load returns only after the future
     * has completed.
     */
    suspend fun load(): Bitmap? {
        return suspendCoroutine { continuation ->
            val future = (Glide.with(widget.context) as GlideRequests).asBitmap().load(bitmap).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                .transform(*AppUtils.singletonListOf(
                    RoundedCornersTransformation(radius = 0f)).toTypedArray()
                ).submit()
            // Blocks until Glide delivers the bitmap; a failed load yields null
            continuation.resume(kotlin.runCatching { future.get() }.getOrNull())
        }
    }
}
