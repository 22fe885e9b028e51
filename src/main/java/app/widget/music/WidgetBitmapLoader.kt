/*
 * Turns a bitmap into a rounded, center-cropped and blurred image of the requested size. Glide
 * resizes and rounds it with memory and disk caching off, and the calling thread blocks until that
 * result is ready. WidgetAppUtils.fastBlur is then applied, with a single fallback call if the
 * first call throws.
 */
package app.widget.music

import android.graphics.Bitmap
import android.util.Size
import app.bundle.BaseHelper
import com.bumptech.glide.RequestManager as GlideRequests
import app.glide.transform.RoundedCornersTransformation
import app.widget4.AppUtils as WidgetAppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bradalor.birth.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class WidgetBitmapLoader(
    private val controller: MusicWidgetController,
    private val bitmap: Bitmap,
    private val size: Size
) {
    suspend fun load(): Bitmap? {
        return suspendCoroutine { continuation ->
            val context = controller.context
            val transforms = listOf(
                RoundedCornersTransformation(
                    BaseHelper.dimenPx(context, R.dimen.app_widget_new_radius).toFloat()
                )
            )
            val future = (Glide.with(context) as GlideRequests)
                .asBitmap()
                .load(this.bitmap)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .transform(*transforms.toTypedArray())
                .submit(this.size.getWidth(), this.size.getHeight())
            // Any Glide failure or interruption yields null, and load then returns null without
            // blurring.
            val loaded = runCatching { future.get() }.getOrNull()
            // Only an exception from the first fastBlur call triggers the second call. That second
            // call is not wrapped in runCatching, so its exception propagates out of load.
            val blurred: Result<Bitmap?> = if (loaded != null) {
                runCatching { WidgetAppUtils.fastBlur(150, loaded) }
            } else {
                Result.success(null)
            }
            // Retry with 100 when processing with 150 fails.
            continuation.resume(
                if (blurred.exceptionOrNull() != null) loaded?.let { WidgetAppUtils.fastBlur(100, it) } else blurred.getOrNull()
            )
        }
    }
}
