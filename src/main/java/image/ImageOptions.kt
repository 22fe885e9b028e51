package image

import android.widget.ImageView
import app.glide.binder.BitmapListener
import app.glide.transform.CircleCropTransformation
import com.bumptech.glide.RequestBuilder

/** A round image with a [borderWidth] px ring of [borderColor] (the avatar stack's avatars and add button). */
class ImageOptions(private val borderWidth: Int, private val borderColor: Int) : BitmapListener {
    override fun bind(imageView: ImageView, requestBuilder: RequestBuilder<*>) {
        requestBuilder.transform(CircleCropTransformation(borderWidth, borderColor)).into(imageView)
    }
}
