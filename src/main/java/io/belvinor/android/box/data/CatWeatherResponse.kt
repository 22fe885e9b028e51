/*
 * Wraps a single required weather entry for parceling.
 */
package io.belvinor.android.box.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CatWeatherResponse(
    val entry: CatWeatherEntry,
) : Parcelable
