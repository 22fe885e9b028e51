/*
 * Turns a bitmap into a circle-cropped copy through Glide, skipping memory cache, disk cache and
 * animation so each call decodes afresh. invoke submits the request, waits on the current thread
 * for the future, then resumes the coroutine with the result.
 */
package app.widget.music

import android.graphics.Bitmap
import com.bumptech.glide.RequestManager as GlideRequests
import app.glide.transform.CircleCropTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.belvinor.android.box.widget.music.Common2x2FilmMusicWidget
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class Common2x2FilmBitmapLoader(val widget: Common2x2FilmMusicWidget,
                                val bitmap: Bitmap) {

    suspend operator fun invoke(): Bitmap? = suspendCoroutine { continuation ->
        val transformations = listOf(CircleCropTransformation(2))
        // The widget only supplies the context for Glide.with.
        val future = (Glide.with(widget.context) as GlideRequests).asBitmap().load(bitmap)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .dontAnimate()
            .transform(*transformations.toTypedArray())
            .submit()
        // A failed load resumes with null instead of an exception
        continuation.resume(runCatching { future.get() }.getOrNull())
    }
}
