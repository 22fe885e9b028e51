/*
 * Holds a numeric reading with its unit string and makes it Parcelable through a shared creator.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.links.ModelParcelCreator as IndexedParcelCreator

@Keep
data class Radiation(val value: Double, val unit: String) : Parcelable {
  override fun describeContents() = 0

  /**
   * Writes the value first, then the unit; whatever reads the parcel must follow this same order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeDouble(value)
    dest.writeString(unit)
  }

  companion object {
    // Shared creator; 24 selects Radiation
    @Suppress("UNCHECKED_CAST")
    @JvmField val CREATOR: Parcelable.Creator<Radiation> =
      IndexedParcelCreator<Radiation>(24) as Parcelable.Creator<Radiation>
  }
}
