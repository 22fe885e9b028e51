/*
 * Response envelope holding a single Alive entry, parcelable like its contents.
 */
package io.belvinor.android.box.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AliveResponse(
    val entry: Alive
) : Parcelable
