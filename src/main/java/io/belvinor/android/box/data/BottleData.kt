/*
 * Parcelable count and maxCount pair; nextRecoverAt stays null when no value is given.
 */
package io.belvinor.android.box.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class BottleData(
    val count: Int,
    val maxCount: Int,
    val nextRecoverAt: String? = null
) : Parcelable
