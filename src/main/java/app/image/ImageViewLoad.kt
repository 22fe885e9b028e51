package app.image

import android.widget.ImageView
import app.prefs2.AppUtils
import com.bumptech.glide.RequestBuilder

/** Loads [model] into this view with Glide; [options] adjusts the request (crop, corners) first. */
fun ImageView.loadImage(model: Any?, options: ((RequestBuilder<*>) -> Any?)?) =
    AppUtils.loadImage(this, model, options)
