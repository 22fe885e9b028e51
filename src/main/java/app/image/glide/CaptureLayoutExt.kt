package app.image.glide

import android.graphics.Bitmap
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.widget4.ImageUtils

/**
 * The form ShareMusicWidgetRenderer calls (`with(ImageUtils) { root.captureLayout(w, h) }`):
 * measures this binding root (a ConstraintLayout) at exactly [width] x [height] px and draws it
 * into a bitmap, through ImageUtils.captureLayout.
 */
fun View.captureLayout(width: Int, height: Int): Bitmap =
    ImageUtils.captureLayout(this as ConstraintLayout, width, height)
