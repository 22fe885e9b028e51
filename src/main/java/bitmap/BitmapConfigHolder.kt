package bitmap

import coil.size.Dimension

object BitmapConfigHolder {

    /**
     * The dimension in pixels; an undefined dimension becomes the bound the scale allows
     * (0 = fill: Int.MIN_VALUE, else fit: Int.MAX_VALUE), as Coil sizes a drawable.
     */
    @JvmStatic
    fun toPixels(dimension: Dimension, scale: Int): Int =
        if (dimension is Dimension.Pixels) dimension.px else if (scale == 0) Int.MIN_VALUE else Int.MAX_VALUE
}
