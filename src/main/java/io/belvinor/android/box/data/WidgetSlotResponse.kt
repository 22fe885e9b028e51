/*
 * Wraps a list of widget slots and parcels them as a count followed by each slot's own record.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.links.ParcelCreator as DataParcelCreator

@Keep
data class WidgetSlotResponse(
    val data: List<WidgetSlot>,
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The size tells a reader how many slot records follow; an empty list writes only 0.
    dest.writeInt(data.size)
    data.forEach { it.writeToParcel(dest, flags) }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<WidgetSlotResponse> = DataParcelCreator(9)
  }
}
