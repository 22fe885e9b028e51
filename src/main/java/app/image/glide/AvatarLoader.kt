/*
 * Fetches a remote image with Glide as a circle-cropped size × size bitmap, falling back to a
 * bundled default avatar when the request throws.
 */
package app.image.glide

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import app.birth.util.getDrawableRes
import com.bumptech.glide.RequestManager as GlideRequests
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bradalor.birth.R
import kotlinx.coroutines.CoroutineScope

object AvatarLoader {
    suspend fun CoroutineScope.load(context: Context, imageUrl: String, size: Int): Bitmap {
        // Memory and disk caching (DiskCacheStrategy.ALL) are on, so repeat loads of one URL at
        // one size can skip the network.
        val request =
            (Glide.with(context) as GlideRequests)
                .asBitmap()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(imageUrl)
                .circleCrop()
                .submit(size, size)
        return runCatching {
            // get() blocks the calling thread until Glide finishes. submit(size, size) loads
            // at the requested size × size.
            request.get()
        }.getOrElse {
            // The fallback is drawn at size × size in ARGB_8888 but is not circle-cropped.
            val drawable = getDrawableRes(context, R.drawable.ill_distance_default_avatar)
            drawable.toBitmap(
                width = size,
                height = size,
                config = Bitmap.Config.ARGB_8888,
            )
        }
    }
}
