/*
 * Loads an image for a widget into a Bitmap through Glide, applying the given circle-crop
 * transformations in the order passed.
 */
package app.widget5

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager as GlideRequests
import app.glide.transform.CircleCropTransformation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun BaseWidget<*>.loadBitmap(
    url: Any?,
    vararg transformations: CircleCropTransformation,
): Bitmap? {
    // The Glide future is read with a blocking get() before resume, so the calling thread waits
    // for the load, and any load error becomes null.
    return suspendCoroutine { continuation ->
        continuation.resume(
            (Glide.with(context) as GlideRequests)
                .asBitmap()
                .load(url)
                .transform(*transformations)
                .submit()
                .runCatching { get() }
                .getOrNull()
        )
    }
}
