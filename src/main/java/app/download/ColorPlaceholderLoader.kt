/*
 * Fetches a bitmap through Glide with memory and disk caching enabled, loading the model string
 * or, when it is empty, the fallbackRes drawable. The result passes through a
 * BottomGradientTransform given the colours transparent and black_ar60, and a failed load yields
 * the rounded placeholder drawable instead.
 */
package app.download

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.birth.util.getContextColor
import app.birth.util.getDrawableRes
import app.widget.fishwork.BottomGradientTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bradalor.birth.R

class ColorPlaceholderLoader(
    val context: Context,
    val model: String,
    val fallbackRes: Int,
    val width: Int,
    val height: Int,
) {
    suspend fun load(): Bitmap {
        val uri: Any = if (model.isEmpty()) fallbackRes else model
        val future = Glide.with(context)
            .asBitmap()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .load(uri)
            .transform(
                BottomGradientTransform(
                    null,
                    listOf(
                        context.getContextColor(R.color.transparent),
                        ContextCompat.getColor(context, R.color.black_ar60)
                    )
                )
            )
            .submit()
        // get() blocks until Glide finishes, and runCatching turns any failure into the
        // placeholder rendered at width by height in ARGB_8888. That fallback is the only place
        // the two sizes are used.
        return runCatching { future.get() }.getOrElse {
            context.getDrawableRes(R.drawable.shape_rounded_10_image_placehold)
                .toBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
    }
}
