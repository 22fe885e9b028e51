/*
 * Holds a word entry and writes its five strings to a Parcel in declaration order.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.links.ParcelCreator as DataParcelCreator

@Keep
data class Word(
    val id: String,
    val word: String,
    val accent: String,
    val meanCn: String,
    val sentence: String?,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(word)
    dest.writeString(accent)
    dest.writeString(meanCn)
    // Only sentence is nullable; writeString also accepts null, so the field order stays the same.
    dest.writeString(sentence)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<Word> = DataParcelCreator(10)
  }
}
