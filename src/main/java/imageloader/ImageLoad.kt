package imageloader

import android.widget.ImageView
import app.glide.binder.BitmapListener
import com.bumptech.glide.Glide

/**
 * Loads [model] into this view with Glide; [binder] shapes the request and puts it into the view.
 */
fun ImageView.load(model: Any?, binder: BitmapListener) {
    binder.bind(this, Glide.with(this).load(model))
}
