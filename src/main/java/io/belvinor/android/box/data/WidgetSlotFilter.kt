/*
 * Holds optional conditions for a widget slot and writes them to a Parcel. Lists go through
 * writeStringList, and each nullable Boolean takes one or two ints, so a reader must take fields
 * in this exact order: date, isNewUser, isVip, appVersionRange, block list, show list.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.links.ParcelCreator as DataParcelCreator

@Keep
data class WidgetSlotFilter(
    val date: List<String>? = null,
    val isNewUser: Boolean? = null,
    val isVip: Boolean? = null,
    val appVersionRange: List<String>? = null,
    val blockIfSavedSpecificWidgets: List<String>? = null,
    val showIfSavedSpecificWidgets: List<String>? = null,
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeStringList(date)
    // Nullable booleans: a presence flag, then the value
    val isNewUser = isNewUser
    // Example: isNewUser = false writes 1 then 0, while null writes only 0.
    if (isNewUser == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(if (isNewUser) 1 else 0)
    }
    val isVip = isVip
    if (isVip == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(if (isVip) 1 else 0)
    }
    dest.writeStringList(appVersionRange)
    dest.writeStringList(blockIfSavedSpecificWidgets)
    dest.writeStringList(showIfSavedSpecificWidgets)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<WidgetSlotFilter> = DataParcelCreator(8)
  }
}
