/*
 * Loads an image for a widget into a Bitmap through Glide, with rounded corners of the given
 * radius and no animation.
 */
package app.widget5

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager as GlideRequests
import app.glide.transform.RoundedCornersTransformation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun BaseWidget<*>.loadSizedBitmap(url: Any?, cornerRadius: Int): Bitmap? {
    // get() blocks until Glide finishes, then resume runs once with the bitmap, or with null if
    // the load threw.
    return suspendCoroutine { continuation ->
        continuation.resume(
            (Glide.with(context) as GlideRequests)
                .asBitmap()
                .load(url)
                .dontAnimate()
                .transform(RoundedCornersTransformation(cornerRadius.toFloat()))
                .submit()
                .runCatching { get() }
                .getOrNull()
        )
    }
}
