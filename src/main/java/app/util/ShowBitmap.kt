package app.util

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads [bitmap] into this view with Glide; [options] shapes the request (caches, placeholder, transition) first. */
fun ImageView.showBitmap(bitmap: Bitmap, options: (Any?) -> Unit) {
    val request = Glide.with(this).load(bitmap)
    options(request)
    request.into(this)
}
