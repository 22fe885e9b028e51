/*
 * Wraps one optional shared-song entry so it can be written to a Parcel.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.links.ModelParcelCreator

@Keep
data class ShareMusicResponse(
    val entry: ShareMusicData?
) : Parcelable {

    /**
     * A 0 flag marks a missing entry and ends the write; otherwise a 1 flag comes before the
     * entry's own fields, the same layout SentenceResponse uses for its entry.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val entry = this.entry
        if (entry == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        entry.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareMusicResponse> = ModelParcelCreator(29)
    }
}
