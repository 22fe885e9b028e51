/*
 * Holds a list of MaterialItem entries plus a nullable loadMoreKey. Both are kept when the object
 * is parceled.
 */
package io.belvinor.android.box.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MaterialResponse(
    val data: List<MaterialItem>,
    val loadMoreKey: String?,
) : Parcelable
