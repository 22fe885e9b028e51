/*
 * Carries a nullable list of Trend items across a Parcel, writing each item through its own
 * writeToParcel.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.links.ParcelCreator

@Keep
data class TrendResponse(val data: List<Trend>?) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Null writes only 0, while an empty list writes 1 and then a size of 0.
    if (data == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(data.size)
      data.forEach { it.writeToParcel(dest, flags) }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TrendResponse> = ParcelCreator(2)
  }
}
