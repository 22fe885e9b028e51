/*
 * Holds a search keyword, its hot flag and a scheme string, made Parcelable through a shared
 * creator.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.links.ModelParcelCreator as IndexedParcelCreator

@Keep
data class SearchHotKeyword(
  val keyword: String,
  val isHot: Boolean,
  val scheme: String
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(keyword)
    // Encodes isHot as an int, 1 for true and 0 for false; a reader must take keyword, int, then
    // scheme in that order.
    dest.writeInt(if (isHot) 1 else 0)
    dest.writeString(scheme)
  }

  companion object {
    // Shared creator; 25 selects SearchHotKeyword
    @Suppress("UNCHECKED_CAST")
    @JvmField val CREATOR: Parcelable.Creator<SearchHotKeyword> =
      IndexedParcelCreator<SearchHotKeyword>(25) as Parcelable.Creator<SearchHotKeyword>
  }
}
