/*
 * Groups an item's id, type, status, description, Picture and User, all required; @Parcelize
 * generates the Parcelable code.
 */
package io.belvinor.android.box.data

import android.os.Parcelable
import androidx.annotation.Keep
import io.belvinor.android.box.data.base.Picture
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class WallPaperData(
        val id: String,
        val itemType: String,
        val status: String,
        val item: Picture,
        val description: String,
        val user: User
) : Parcelable
