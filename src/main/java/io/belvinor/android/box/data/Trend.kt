/*
 * Holds a trend with a title and an optional label and writes both to a Parcel, title first and
 * then label, an order that any reader must follow.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import app.links.ParcelCreator

@Keep
@StabilityInferred(parameters = 1)
data class Trend(
    val title: String,
    val label_name: String? = null,
) : Parcelable {

    companion object {
        // Shared creator; 1 selects Trend
        @JvmField
        val CREATOR = ParcelCreator<Trend>(1)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // writeString accepts null, so a missing label_name is written into the parcel as null.
        writeString(title)
        writeString(label_name)
    }
}
