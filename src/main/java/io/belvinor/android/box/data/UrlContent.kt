/*
 * Holds five string fields, two of them nullable, and parcels them as strings in declaration
 * order.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.links.ParcelCreator

@Keep
data class UrlContent(
  val rawContent: String,
  val text: String,
  val transformContent: String?,
  val transformType: String,
  val platformType: String?
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Anything reading this back must take the strings in this same order; the nullable
    // transformContent and platformType go through writeString like the rest.
    dest.writeString(rawContent)
    dest.writeString(text)
    dest.writeString(transformContent)
    dest.writeString(transformType)
    dest.writeString(platformType)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UrlContent> =
      ParcelCreator(3)
  }
}
