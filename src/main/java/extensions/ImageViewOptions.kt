package extensions

import android.widget.ImageView
import app.glide.binder.BitmapListener
import imageloader.load

/** Loads [model] into this view with Glide; [options] shapes the request and puts it into the view. */
fun ImageView.loadImageWithOptions(model: Any?, options: BitmapListener) = load(model, options)
