/*
 * Holds an optional list of SearchHotKeyword entries and parcels it as a presence flag, then a
 * count, then each keyword inline.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.links.ModelParcelCreator

@Keep
data class PopularWordsResponse(
    val data:List<SearchHotKeyword>? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopularWordsResponse> = ModelParcelCreator(22)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only flag 0, while an empty list writes 1 and then size 0, so null
        // and empty stay distinct.
        if (data == null){
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(data.size)
        // For two keywords the output is 1, 2, then each keyword's fields in list order.
        data.forEach {
            it.writeToParcel(parcel,flags)
        }

    }
}
