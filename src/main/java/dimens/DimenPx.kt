package dimens

import android.content.Context
import androidx.annotation.DimenRes

/** A dimension resource in whole pixels (getDimensionPixelSize), as BaseHelper.dimenPx reads it. */
fun Context.dimenPx(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

@JvmName("dimenPxOf")
fun dimenPx(context: Context, @DimenRes id: Int): Int = context.dimenPx(id)
