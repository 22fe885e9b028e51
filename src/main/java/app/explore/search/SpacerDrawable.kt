package app.explore.search

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import app.bundle.BaseHelper

/** The empty gap between two category tabs of the material search page: 12dp wide, draws nothing. */
class SpacerDrawable(private val fragment: MaterialSearchFragment) : Drawable() {
    override fun getIntrinsicWidth(): Int = BaseHelper.dipIntToPx(fragment.requireContext(), 12)

    override fun draw(canvas: Canvas) = Unit

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}
