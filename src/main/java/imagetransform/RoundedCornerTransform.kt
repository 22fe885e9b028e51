package imagetransform

import android.graphics.Color
import app.glide.transform.RoundedCornersTransformation
import corner.CornerStyle

/**
 * RoundedCornersTransformation called the way Kotlin calls it with default arguments: bits of
 * [mask] mark the arguments that take their defaults (2 the corner option, always all corners
 * here; 4 [borderWidth], 8 [borderColor]). 14 gives plain rounded corners of [radius].
 */
fun RoundedCornerTransform(radius: Float, borderWidth: Int, borderColor: Int, mask: Int): RoundedCornersTransformation =
    RoundedCornersTransformation(
        radius,
        CornerStyle.ALL,
        if (mask and 4 != 0) 0 else borderWidth,
        if (mask and 8 != 0) Color.WHITE else borderColor,
    )
