/*
 * Pairs a MaterialData with its itemType string. @Parcelize generates the parcel write and read
 * code.
 */
package io.belvinor.android.box.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MaterialItem(
    val item: MaterialData,
    val itemType: String,
) : Parcelable
