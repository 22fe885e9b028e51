/*
 * Carries one explore item with a default entry and either converts it to the generic
 * ExploreItemData or writes it to a Parcel. Strings go first in declared order, then config and
 * entry, each behind a 0/1 presence int so a reader can tell null from a written object.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.links.ModelParcelCreator

@Keep
data class ExploreDefaultEntryItemData(
    var id: String = "",
    var type: String = "",
    var name: String = "",
    var widgetType: String = "",
    var widgetFamily: String = "",
    var config: ExploreItemConfig? = null,
    val entry: ExploreItemDefaultEntry? = null,
) : Parcelable {

    /**
     * Fields are passed by position, so the ExploreItemData constructor order must match this
     * list.
     */
    fun toExploreItemData(): ExploreItemData<ExploreItemDefaultEntry> {
        return ExploreItemData(
            id,
            type,
            name,
            widgetType,
            widgetFamily,
            config,
            entry
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(name)
        dest.writeString(widgetType)
        dest.writeString(widgetFamily)
        config.also { config ->
            if (config == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                config.writeToParcel(dest, flags)
            }
        }
        // There is no early return, so entry's flag is written even when config was null; if both
        // are null, the output ends with 0 then 0.
        entry.also { entry ->
            if (entry == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                entry.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExploreDefaultEntryItemData> = ModelParcelCreator(7)
    }
}
