package app.widget4

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes

/**
 * Top-level form of [GlideImageEngine.createRoundedDrawable] (sizes in dp, colors as resources);
 * callers leave the radius at 12dp and the border off unless they pass them.
 */
fun createRoundedDrawable(
    @ColorRes color: Int,
    @ColorRes borderColor: Int = 0,
    radius: Float = 12f,
    border: Float = 0f
): GradientDrawable = GlideImageEngine.createRoundedDrawable(color, borderColor, radius, border)
