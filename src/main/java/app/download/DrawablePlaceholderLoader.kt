/*
 * Fetches a bitmap through Glide with memory and disk caching and no transform, loading the model
 * string or, when it is empty, the ill_sentence_beiyewu drawable.
 */
package app.download

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import app.birth.util.getDrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bradalor.birth.R

class DrawablePlaceholderLoader(
    val context: Context,
    val model: String,
    val width: Int,
    val height: Int,
) {
    suspend fun load(): Bitmap {
        val future = Glide.with(context)
            .asBitmap()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .load(if (model.isEmpty()) R.drawable.ill_sentence_beiyewu else model)
            .submit()
        // Any load failure is caught and replaced with the rounded placeholder drawn at width by
        // height.
        return runCatching { future.get() }.getOrElse {
            context.getDrawableRes(R.drawable.shape_rounded_10_image_placehold)
                .toBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
    }
}
