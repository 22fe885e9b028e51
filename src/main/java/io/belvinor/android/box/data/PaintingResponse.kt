/*
 * Wraps a Painting with its own id string and writes both into one Parcel, the id first.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.links.ModelParcelCreator

@Keep
data class PaintingResponse(
    val id: String,
    val entry:Painting
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaintingResponse> = ModelParcelCreator(21)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        // The painting's fields follow the id directly with no presence marker, since entry is
        // non-null.
        entry.writeToParcel(parcel,flags)
    }
}
