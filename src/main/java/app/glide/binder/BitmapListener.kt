package app.glide.binder

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder

/** Finishes a prepared Glide request into [ImageView] (adding its own transformation first). */
interface BitmapListener {
  fun bind(imageView: ImageView, requestBuilder: RequestBuilder<*>)
}
