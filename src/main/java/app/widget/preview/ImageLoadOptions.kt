/*
 * Configures a Glide request for widget preview images with a rounded placeholder, a center crop
 * and the rounded-corner transformation wrapped for animated WebP drawables. Indexes 0 and 4 stop
 * there. Indexes 1, 2, 3, 5 and any other value also pass the plain rounded-corner transformation
 * to the request. The builder is changed through calls made inside with, and their return values
 * are discarded.
 */
package app.widget.preview

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bradalor.birth.R

import app.glide.transform.RoundedCornersTransformation

/** Glide request setup: placeholder, center crop and the image transformation, also for animated WebP. */
internal class ImageLoadOptions(
  private val crop: CenterCrop,
  private val transformation: RoundedCornersTransformation,
  private val index: Int,
) : Function1<RequestBuilder<*>, Unit> {
  override fun invoke(options: RequestBuilder<*>) {
    when (index) {
      0 -> with(options) {
        placeholder(R.drawable.shape_rounded_10_image_placehold)
        // optionalTransform, unlike transform, lets Glide skip resource types that a
        // transformation cannot handle instead of failing the load.
        optionalTransform(crop)
        // WebpDrawableTransformation applies the bitmap transformation to each frame, so this
        // entry only takes effect when the image decodes as an animated WebpDrawable.
        optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
      }
      1 -> with(options) {
        placeholder(R.drawable.shape_rounded_10_image_placehold)
        optionalTransform(crop)
        optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
        // Besides its WebP wrapper, the rounded-corner transformation itself is handed to the
        // request here; branches 0 and 4 lack this line.
        optionalTransform(transformation)
      }
      2 -> with(options) {
        placeholder(R.drawable.shape_rounded_10_image_placehold)
        optionalTransform(crop)
        optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
        optionalTransform(transformation)
      }
      3 -> with(options) {
        placeholder(R.drawable.shape_rounded_10_image_placehold)
        optionalTransform(crop)
        optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
        optionalTransform(transformation)
      }
      4 -> with(options) {
        placeholder(R.drawable.shape_rounded_10_image_placehold)
        optionalTransform(crop)
        optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
      }
      5 -> with(options) {
        placeholder(R.drawable.shape_rounded_10_image_placehold)
        optionalTransform(crop)
        optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
        optionalTransform(transformation)
      }
      else -> with(options) {
        placeholder(R.drawable.shape_rounded_10_image_placehold)
        optionalTransform(crop)
        optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
        optionalTransform(transformation)
      }
    }
  }
}
