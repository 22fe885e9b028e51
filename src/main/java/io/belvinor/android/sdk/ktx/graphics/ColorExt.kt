package io.belvinor.android.sdk.ktx.graphics

// Colour ints as ARGB.

/** This colour with its alpha replaced by the given one (0..255). */
fun Int.withAlpha(alpha: Int): Int = (this and 0x00FFFFFF) or (alpha shl 24)

/** This colour's RGB made fully opaque: every bit but the alpha ones kept, alpha set to 0xFF. */
fun Int.getExceptAlpha(): Int = this or 0xFF000000.toInt()
