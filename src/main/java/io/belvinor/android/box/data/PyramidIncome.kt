/*
 * Income record with an integer used amount and a fractional in-account amount, both defaulting to
 * zero.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
internal data class PyramidIncome(
    val usedAmount: Int = 0,
    val inAccountAmount: Double = .0
)
