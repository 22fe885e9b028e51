package widgetutil

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import app.widget4.GlideImageEngine

/** Rounded backgrounds for the widget editor's panels, drawn by GlideImageEngine's helpers. */
object DrawableUtils {
    /** A [color] panel whose top corners are rounded by [topRadius] dp and bottom ones by [bottomRadius] dp. */
    fun roundedTop(topRadius: Float, bottomRadius: Float, @ColorRes color: Int): GradientDrawable =
        GlideImageEngine.createGradientDrawable(topRadius, bottomRadius, color, color, GradientDrawable.Orientation.TOP_BOTTOM)

    /**
     * A [color] rectangle rounded by [cornerRadius] dp, with a [borderWidth] dp [strokeColor] border
     * when both are set. [mask] holds the caller's default-argument bits; the values it passes for
     * defaulted arguments are those defaults, so they are used as given.
     */
    fun roundedRect(
        @ColorRes color: Int,
        @ColorRes strokeColor: Int,
        cornerRadius: Float,
        borderWidth: Float,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ): GradientDrawable = GlideImageEngine.createRoundedDrawable(color, strokeColor, cornerRadius, borderWidth)
}
