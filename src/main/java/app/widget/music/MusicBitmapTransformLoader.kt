/*
 * Sends a bitmap through Glide with a rounded-corner step whose radius comes from roundness,
 * followed by a caller-supplied transformation chain. Memory and disk caching are both enabled.
 * The context comes from a MusicWidgetController, and the suspending load resumes with the
 * rendered bitmap, or with null when the request fails.
 */
package app.widget.music

import android.graphics.Bitmap
import android.util.Size
import com.bumptech.glide.RequestManager as GlideRequests
import app.glide.transform.RoundedCornersTransformation
import app.prefs2.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class MusicBitmapTransformLoader(
    private val transformations: List<BitmapTransformation>,
    private val roundness: Int,
    private val contextSource: MusicWidgetController,
    private val bitmap: Bitmap,
    private val size: Size
) {
    suspend fun load(): Bitmap? {
        // The rounded-corner transformation is applied before the given ones
        val allTransformations: List<BitmapTransformation> =
            AppUtils.singletonListOf(
                RoundedCornersTransformation(
                    roundness.toFloat()
                )
            ) + transformations
        return suspendCoroutine { continuation ->
            val request = (Glide.with(contextSource.context) as GlideRequests).asBitmap().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).load(bitmap).dontAnimate().transform(
                    *allTransformations.toTypedArray()
                )
            // A width of 0 calls submit() with no target size. Any other width, for example
            // 300x150, requests exactly those dimensions. The height is never checked on its own.
            val future = when (size.width) {
                0 -> request.submit()
                else -> request.submit(size.width, size.height)
            }
            continuation.resume(kotlin.runCatching { future.get() }.getOrNull())
        }
    }
}
