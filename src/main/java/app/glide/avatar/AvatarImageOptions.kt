package app.glide.avatar

import android.widget.ImageView
import app.glide.binder.BitmapListener
import com.bradalor.birth.R
import com.bumptech.glide.RequestBuilder

/**
 * A user avatar: cropped to a circle, with the default avatar shown while loading and when the
 * picture is missing or fails.
 */
class AvatarImageOptions : BitmapListener {
    override fun bind(imageView: ImageView, requestBuilder: RequestBuilder<*>) {
        requestBuilder.circleCrop()
            .placeholder(R.drawable.ill_distance_default_avatar)
            .error(R.drawable.ill_distance_default_avatar)
            .into(imageView)
    }
}
