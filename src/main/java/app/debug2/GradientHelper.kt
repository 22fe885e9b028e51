/*
 * Builds one four-color left-to-right gradient in two forms: a Compose modifier for composable UI
 * and a platform GradientDrawable for view-based UI. The modifier has no shape, so it fills the
 * whole bounds, while the drawable rounds every corner by the one radius passed in.
 */
package app.debug2

import android.graphics.drawable.GradientDrawable
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.history.NetworkConverterUtils.Companion.toFloatArray
import app.layout.metrics.FloatOptional
import app.widget4.DeviceUtils

fun Modifier.applyBackgroundGradient(): Modifier {
    val gradientBrush = Brush.horizontalGradient(
        colors = listOf(
            Color(0xFF404258),
            Color(0xFF474E68),
            Color(0xFF50577A),
            Color(0xFF6B728E)
        )
    )
    return this.background(brush = gradientBrush)
}

fun createGradientDrawable(cornerRadius: Float): GradientDrawable {
    val gradientDrawable = GradientDrawable()
    gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
    gradientDrawable.shape = GradientDrawable.RECTANGLE
    val colors = intArrayOf(
        android.graphics.Color.rgb(0x40, 0x42, 0x58),
        android.graphics.Color.rgb(0x47, 0x4E, 0x68),
        android.graphics.Color.rgb(0x50, 0x57, 0x7A),
        android.graphics.Color.rgb(0x6B, 0x72, 0x8E)
    )
    // Colors are spread evenly across the width in array order, matching the stops of the Compose
    // version above.
    gradientDrawable.colors = colors
    gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
    // cornerRadius goes through DeviceUtils.dpToPx rather than being used directly, because
    // GradientDrawable reads corner radii as pixels.
    val px = DeviceUtils.dpToPx(cornerRadius)
    val radii = FloatOptional()
    radii.topLeft = px
    radii.topRight = px
    radii.bottomRight = px
    radii.bottomLeft = px
    gradientDrawable.cornerRadii = radii.toFloatArray()
    return gradientDrawable
}
