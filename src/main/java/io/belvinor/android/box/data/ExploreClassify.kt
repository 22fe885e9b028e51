/*
 * Groups titled explore items and flattens them into a Parcel: title, then a presence flag, then
 * the count and each item.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.links.ModelParcelCreator

@Keep
data class ExploreClassify(
    var title: String = "",
    var items: List<ExploreItemData<ExploreItemDefaultEntry>>? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExploreClassify> = ModelParcelCreator(6)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        items.also { items ->
            if (items == null) {
                dest.writeInt(0)
                // Returning here skips the count, so a null list writes only one int after the
                // title, while an empty list writes 1 then 0.
                return
            }
            dest.writeInt(1)
            dest.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(dest, flags)
            }
        }
    }
}
