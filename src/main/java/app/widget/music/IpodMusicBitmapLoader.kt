/*
 * Runs an in-memory bitmap through Glide for IpodMusic4x2Widget, using the widget's context. It
 * adds a single rounded-corner transformation with radius 0, and both caches are bypassed. The
 * suspending load hands back Glide's result, or null if the future throws.
 */
package app.widget.music

import android.graphics.Bitmap
import com.bumptech.glide.RequestManager as GlideRequests
import app.glide.transform.RoundedCornersTransformation
import app.prefs2.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.belvinor.android.box.widget.music.IpodMusic4x2Widget
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class IpodMusicBitmapLoader(
    private val widget: IpodMusic4x2Widget, private val bitmap: Bitmap
) {
    /**
     * load resumes its continuation once, inside the block, after future.get() returns or throws.
     * The coroutine therefore continues only when the whole request has finished.
     */
    suspend fun load(): Bitmap? {
        return suspendCoroutine { continuation ->
            val future = (Glide.with(widget.context) as GlideRequests).asBitmap().load(bitmap).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                .transform(
                    *AppUtils.singletonListOf(
                        RoundedCornersTransformation(radius = 0f)
                    ).toTypedArray()
                ).submit()
            // Blocks until Glide delivers the bitmap; a failed load yields null
            continuation.resume(kotlin.runCatching { future.get() }.getOrNull())
        }
    }
}
