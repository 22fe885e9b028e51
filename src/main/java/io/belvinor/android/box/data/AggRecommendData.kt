/*
 * Parcelable aggregate recommendation payload: header text, an optional banner, a background
 * colour string, and lists of explore widgets and materials whose items may be null.
 */
package io.belvinor.android.box.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AggRecommendData(
    val title: String = "",
    val description: String = "",
    val banner: Image? = null,
    val backgroundColor: String = "",
    val widgets: List<ExploreItemData<ExploreItemDefaultEntry>> = emptyList(),
    val materials: List<MaterialItem?> = emptyList()
) : Parcelable
