/*
 * Wraps one Word and parcels it with no header of its own.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.links.ParcelCreator as DataParcelCreator

@Keep
data class WordResponse(
    val entry: Word,
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // No presence flag is written because entry is non-null, so the output has the same layout as
    // a bare Word.
    entry.writeToParcel(dest, flags)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<WordResponse> = DataParcelCreator(11)
  }
}
