/*
 * Packs a page of sentences, a key for fetching more and a single sentence entry so the whole
 * response can be passed through a Parcel.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.links.ModelParcelCreator

@Keep
data class SentenceResponse(
    val data: List<Sentence>? = null,
    var loadMoreKey: String? = null,
    val entry: Sentence? = null
) : Parcelable {

    /**
     * Each nullable field is preceded by a 0/1 presence flag, and the list also writes its size
     * before the elements, so a reader must consume values in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val data = this.data
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(data.size)
            for (sentence in data) {
                sentence.writeToParcel(dest, flags)
            }
        }
        dest.writeString(loadMoreKey)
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
        val CREATOR: Parcelable.Creator<SentenceResponse> = ModelParcelCreator(27)
    }
}
