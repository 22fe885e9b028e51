/*
 * Loads a widget image through Glide with rounded corners followed by the caller's
 * transformations, plus an optional target size and an optional cache bypass. The future is
 * awaited with a blocking get(), and the bitmap, or null on failure, resumes the coroutine.
 */
package app.widget5

import android.graphics.Bitmap
import android.util.Size
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.RequestManager as GlideRequests
import app.glide.transform.RoundedCornersTransformation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun BaseWidget<*>.loadTransformedBitmap(
    url: Any?,
    cornerRadius: Int,
    transformations: List<BitmapTransformation>,
    overrideSize: Size,
    skipCache: Boolean,
): Bitmap? {
    // Rounded corners always run first, so a radius of 8 with [A, B] becomes [RoundedCorners(8f),
    // A, B].
    val trans = listOf(RoundedCornersTransformation(cornerRadius.toFloat())) + transformations
    return suspendCoroutine { continuation ->
        val data = (Glide.with(context) as GlideRequests)
            .asBitmap()
            .skipMemoryCache(skipCache)
            .diskCacheStrategy(if (skipCache) DiskCacheStrategy.NONE else DiskCacheStrategy.ALL)
            .load(url)
            .dontAnimate()
            .transform(*trans.toTypedArray())
            .run {
                // A zero width loads the bitmap at its original size
                if (overrideSize.width == 0) {
                    submit()
                } else {
                    submit(
                        overrideSize.width,
                        overrideSize.height
                    )
                }
            }
        continuation.resume(runCatching { data.get() }.getOrNull())
    }
}
