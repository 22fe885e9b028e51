/*
 * Models a user profile with VIP, binding and invite fields, where two users count as equal by id
 * alone. equals and hashCode both rest on the Identifiable id(), and the VIP helpers compare
 * vipType with fixed labels. writeToParcel writes every field in declaration order, putting flags
 * before nullable values.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.identity.Identifiable
import io.belvinor.android.box.data.base.Picture
import java.util.Date
import app.links.ParcelCreator

@Keep
data class User(
  var id: String = "",
  var nickname: String = "",
  var gender: String = "",
  var birthday: String = "",
  var avatar: Picture? = null,
  var inviteCode: String = "",
  var isFriend: Boolean = false,
  var inviteCodeAmountLeft: Int = 4,
  var inviteCodeCopyText: String = "",
  var isBindWx: Boolean = false,
  var isBindPhone: Boolean = false,
  var isVip: Boolean = false,
  var vipExpiredAt: Date? = null,
  var vipRenewAt: Date? = null,
  val isBeta: Boolean = false,
  val vipType: String = "",
  val canVisible: Boolean? = null
) : Parcelable, Identifiable {

  // Equal when the other identifiable has the same id; otherwise falls back to reference equality.
  override fun equals(other: Any?): Boolean {
    val otherId = (other as? Identifiable)?.id()
    if (otherId != null) {
      return id() == otherId
    }
    return super.equals(other)
  }

  /**
   * The hash depends only on id(), matching equals; because id is a var, it must not change while
   * the user sits in a hash-based set or map.
   */
  override fun hashCode(): Int {
    return id().hashCode() + 527
  }

  /**
   * Each helper matches exactly one label, so the default empty vipType makes all three false.
   */
  fun isOnceVip() = vipType == VIP_TYPE_ONCE
  fun isSubscriptionVip() = vipType == VIP_TYPE_SUBSCRIPTION
  fun isLifeVip() = vipType == VIP_TYPE_LIFE

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(nickname)
    dest.writeString(gender)
    dest.writeString(birthday)
    // A 0/1 presence flag comes before the avatar; avatar?. is needed because a mutable property
    // cannot be smart-cast.
    if (avatar == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      avatar?.writeToParcel(dest, flags)
    }
    dest.writeString(inviteCode)
    dest.writeInt(if (isFriend) 1 else 0)
    dest.writeInt(inviteCodeAmountLeft)
    dest.writeString(inviteCodeCopyText)
    dest.writeInt(if (isBindWx) 1 else 0)
    dest.writeInt(if (isBindPhone) 1 else 0)
    dest.writeInt(if (isVip) 1 else 0)
    dest.writeSerializable(vipExpiredAt)
    dest.writeSerializable(vipRenewAt)
    dest.writeInt(if (isBeta) 1 else 0)
    dest.writeString(vipType)
    // canVisible takes one or two ints: null writes 0, false writes 1 then 0, and true writes 1
    // then 1.
    if (canVisible == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(if (canVisible) 1 else 0)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<User> =
      ParcelCreator(4)
  }

  override fun id(): String = id

  fun type(): String = ""
}

private val VIP_TYPE_ONCE = "once"
private val VIP_TYPE_SUBSCRIPTION = "subscription"
private val VIP_TYPE_LIFE = "life"
