/*
 * Recolors drawables with a tint. Resource drawables are loaded and then tinted. Layer lists have
 * only their progress layer tinted. Progress bars get a tinted copy of their indeterminate
 * drawable.
 */
package io.belvinor.android.widget.utils

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import kotlin.jvm.JvmStatic

object TintUtil {

    @JvmStatic
    fun getTintDrawable(context: Context, @DrawableRes drawableRes: Int, color: Int): Drawable {
        // Throws if the resource cannot be resolved. The second !! holds because a non-null input
        // always yields a non-null result.
        val drawable = ContextCompat.getDrawable(context, drawableRes)!!
        return getTintDrawable(drawable, color)!!
    }

    @JvmStatic
    fun getTintDrawable(srcDrawable: Drawable?, color: Int): Drawable? {
        // mutate gives this drawable its own state, so tinting does not recolor other drawables
        // loaded from the same resource.
        val drawable = srcDrawable?.mutate()
        drawable?.run {
            // Only the android.R.id.progress layer is tinted, so a background or secondary layer
            // keeps its colors. A list without that layer is left unchanged.
            if (this is LayerDrawable) {
                val progressDrawable =
                    this.findDrawableByLayerId(android.R.id.progress)
                progressDrawable?.apply {
                    DrawableCompat.setTint(
                        progressDrawable,
                        color
                    )
                    DrawableCompat.setTintMode(
                        progressDrawable,
                        PorterDuff.Mode.SRC_OVER
                    )
                }
            } else {
                val wrappedDrawable = DrawableCompat.wrap(this)
                DrawableCompat.setTint(wrappedDrawable, color)
                DrawableCompat.setTintMode(
                    wrappedDrawable,
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        }
        return drawable
    }

    @JvmStatic
    fun setTint(v: View, color: Int) {
        if (v is ProgressBar) {
            val iconDrawable: Drawable? = v.indeterminateDrawable
            // newDrawable builds a fresh instance from the shared state, so the bar's drawable is
            // replaced rather than tinted in place. Views that are not a ProgressBar are ignored.
            val coloredIcon: Drawable? = iconDrawable?.constantState?.newDrawable()
            if (coloredIcon != null) {
                v.indeterminateDrawable = getTintDrawable(coloredIcon, color)
            }
        }
    }
}
