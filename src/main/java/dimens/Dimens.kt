package dimens

import android.content.Context
import kotlin.math.roundToInt

/** dip to pixels, unrounded, on this context's display. */
fun Context.dipIntToFloat(dip: Int): Float = dip * resources.displayMetrics.density

@JvmName("dipIntToFloatOf")
fun dipIntToFloat(context: Context, dip: Int): Float = context.dipIntToFloat(dip)

/** dip to whole pixels on this context's display. */
fun Context.dipIntToPx(dip: Int): Int = dipIntToFloat(dip).roundToInt()

@JvmName("dipIntToPxOf")
fun dipIntToPx(context: Context, dip: Int): Int = context.dipIntToPx(dip)
