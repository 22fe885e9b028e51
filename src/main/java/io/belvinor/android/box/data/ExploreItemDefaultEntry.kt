/*
 * Default entry payload that holds a remote URL and an optional pattern. It is written to a Parcel
 * as two strings, in that order.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.links.ModelParcelCreator

@Keep
data class ExploreItemDefaultEntry(var remoteURL: String = "", var pattern: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so the nullable pattern needs no presence marker.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(remoteURL)
        dest.writeString(pattern)
    }

    companion object {

        // Shared creator; the index selects the parcelable type to build
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ExploreItemDefaultEntry> = ModelParcelCreator<ExploreItemDefaultEntry>(11) as Parcelable.Creator<ExploreItemDefaultEntry>
    }
}
