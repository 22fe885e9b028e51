/*
 * Holds one shared-album entry and flattens it into an Android Parcel, writing its six fields in a
 * fixed order and handing the picture and user to their own writeToParcel, so any reader must
 * consume them in that same order.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import io.belvinor.android.box.data.base.Picture
import java.util.Date
import app.links.ParcelCreator

@StabilityInferred(parameters = 0)
@Keep
class SharedAlbumItemData(
  val id: String = "",
  val photo: Picture = Picture(),
  val creator: User = User(),
  val createdAt: Date = Date(),
  var hasRead: Boolean = false,
  val readCount: Int = 0,
) : Response(), Parcelable {

  companion object {
    // Shared creator; 0 selects SharedAlbumItemData
    @JvmField
    val CREATOR = ParcelCreator<SharedAlbumItemData>(0)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    photo.writeToParcel(dest, flags)
    creator.writeToParcel(dest, flags)
    dest.writeSerializable(createdAt)
    // The hasRead flag is stored as the int 1 for true or 0 for false.
    dest.writeInt(if (hasRead) 1 else 0)
    dest.writeInt(readCount)
  }
}
