/*
 * Binds an image request to the view with a rounded-corner transformation of the given radius and
 * no border, then starts loading into it.
 */
package app.glide.binder

import android.widget.ImageView
import app.glide.transform.RoundedCornersTransformation
import com.bumptech.glide.RequestBuilder

/**
 * 显示圆角图片
 *
 */
class RoundedCornerBinder(private val radius: Float) : BitmapListener {
  override fun bind(imageView: ImageView, requestBuilder: RequestBuilder<*>) {
    requestBuilder.transform(RoundedCornersTransformation(radius, borderWidth = 0, borderColor = 0)).into(imageView)
  }
}
