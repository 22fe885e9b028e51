/*
 * Parcelable holding a platform type, item id and optional message, written field by field and
 * rebuilt through PyramidGoodsCreator.
 */
package io.belvinor.android.box.pyramid

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.lifeservice.ui.PyramidGoodsCreator

@Keep
data class PyramidGoodsRequest(
  val platformType: String,
  val itemId: String,
  val message: String?
) : Parcelable {
  override fun describeContents() = 0

  /**
   * Reading back must follow this same field order; message may be null.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(platformType)
    dest.writeString(itemId)
    dest.writeString(message)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PyramidGoodsRequest> = PyramidGoodsCreator()
  }
}
