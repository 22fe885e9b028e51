/*
 * Describes a widget slot and flattens it into a Parcel. writeToParcel writes the fields in
 * declaration order and puts a 0/1 presence marker before each nullable nested value, so the
 * shared CREATOR must read them back in that same order.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.links.ParcelCreator

@Keep
data class WidgetSlot(
    val id: String,
    val size: String,
    val type: String,
    val priority: Int,
    val imageLink: String,
    val filter: WidgetSlotFilter? = null,
    val link: String? = null,
    val widget: List<ExploreDefaultEntryItemData>? = null,
) : Parcelable {
    companion object {
        // Shared creator; 7 selects WidgetSlot
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetSlot> = ParcelCreator(7)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.size)
        dest.writeString(this.type)
        dest.writeInt(this.priority)
        dest.writeString(this.imageLink)
        if (this.filter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.filter.writeToParcel(dest, flags)
        }
        // writeString accepts null, so link needs no presence marker.
        dest.writeString(this.link)
        // A null list writes only 0. A list of two items writes 1, then 2, then each item. An
        // empty list writes 1, then 0.
        if (this.widget == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.widget.size)
            this.widget.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
}
