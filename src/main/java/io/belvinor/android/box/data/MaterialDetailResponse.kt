/*
 * Parcelable wrapper around a single MaterialData, so the whole response can be put in a Bundle.
 */
package io.belvinor.android.box.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MaterialDetailResponse(
    val data: MaterialData
) : Parcelable
