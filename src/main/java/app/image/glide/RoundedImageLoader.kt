/*
 * Fetches a remote image with Glide as a size × size bitmap with rounded corners, or returns a
 * bundled placeholder drawable converted to a bitmap when the request fails; the call blocks until
 * Glide finishes.
 */
package app.image.glide

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import app.bundle.BaseHelper
import app.birth.util.getDrawableRes
import com.bumptech.glide.RequestManager as GlideRequests
import app.glide.transform.RoundedCornersTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bradalor.birth.R
import kotlinx.coroutines.CoroutineScope

object RoundedImageLoader {
    suspend fun CoroutineScope.load(context: Context, imageUrl: String, size: Int): Bitmap {
        // The corner radius is BaseHelper.dipIntToFloat(context, 10), and both caches stay on.
        val request =
            (Glide.with(context) as GlideRequests)
                .asBitmap()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(imageUrl)
                .transform(
                    RoundedCornersTransformation(
                        radius = BaseHelper.dipIntToFloat(context, 10),
                    )
                )
                .submit(size, size)
        return runCatching {
            request.get()
        }.getOrElse {
            // For size 200 both paths give a 200 × 200 ARGB_8888 bitmap.
            getDrawableRes(context, R.drawable.shape_rounded_10_image_placehold).toBitmap(
                width = size,
                height = size,
                config = Bitmap.Config.ARGB_8888,
            )
        }
    }

}
