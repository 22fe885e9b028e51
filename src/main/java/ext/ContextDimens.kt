package ext

import android.content.Context
import app.bundle.BaseHelper

/** [dip] density-independent pixels in pixels, unrounded (for corner radii). */
fun Context.dipFloatToPx(dip: Int): Float = BaseHelper.dipIntToFloat(this, dip)
