package androidx.compose.animation.core

import androidx.compose.ui.unit.Dp

// Helpers the app's Java code calls as LayoutHelperKt: hash fold steps for data-class hashCode and
// the Dp part of a data-class toString.

/** One step of a data-class hash: adds the Dp's hash to the running hash, then multiplies. */
fun combineDpHash(value: Float, hash: Int, multiplier: Int): Int = (hash + Dp(value).hashCode()) * multiplier

/** One step of a data-class hash: adds the text's hash to the running hash, then multiplies. */
fun combineHashes(hash: Int, multiplier: Int, value: String): Int = (hash + value.hashCode()) * multiplier

/** Appends the Dp value (as in Dp.toString) and then the next field's label. */
fun appendDp(builder: StringBuilder, label: String, value: Float) {
    builder.append(Dp(value).toString())
    builder.append(label)
}
