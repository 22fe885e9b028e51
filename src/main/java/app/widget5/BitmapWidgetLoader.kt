/*
 * Loads a Bitmap for a widget through Glide as a suspend call, running a PresetTransformation
 * before the caller's transformations and returning null when the load fails.
 */
package app.widget5

import android.graphics.Bitmap
import android.util.Size
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import imageloader.ImageRequests
import java.util.concurrent.Future
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import transforms.PresetTransformation

suspend fun BaseWidget<*>.loadBitmap(
    transformations: List<BitmapTransformation>,
    model: Any?,
    size: Size,
): Bitmap? {
    // The preset goes first, so it runs before the caller's transformations; an empty list leaves
    // only the preset.
    val list = listOf<BitmapTransformation>(PresetTransformation(3)) + transformations

    // The lambda runs synchronously, so the calling thread waits in future.get() until Glide
    // finishes, and resume is called once.
    return suspendCoroutine { continuation ->
        val builder: RequestBuilder<Bitmap> = (Glide.with(context) as ImageRequests)
            .asBitmap()
            .load(model)
            .applyDefaults()
            .transform(*list.toTypedArray())

        // a width of 0 means the original size is loaded
        val future: Future<Bitmap> =
            if (size.width == 0) builder.submit() else builder.submit(size.width, size.height)

        // blocks on the Glide future; any failure resumes with null
        continuation.resume(runCatching { future.get() }.getOrNull())
    }
}
