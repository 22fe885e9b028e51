package io.belvinor.android.sdk.ktx.content

import android.content.Context
import android.view.View

// dp and sp to pixels with the display metrics of the given context or view. The Int results are
// truncated toward zero.

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()

fun Context.dipF(value: Int): Float = value * resources.displayMetrics.density

fun Context.dipF(value: Float): Float = value * resources.displayMetrics.density

fun Context.sp(value: Int): Int = (value * resources.displayMetrics.scaledDensity).toInt()

fun View.dip(value: Int): Int = context.dip(value)

fun View.dip(value: Float): Int = context.dip(value)
