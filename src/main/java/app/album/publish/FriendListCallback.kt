/*
 * Handles three callbacks for the publish fragment, chosen by kind: a camera permission result, a
 * click on the permission hint and a loaded friend list. The secondary constructor fixes kind to
 * 1. Each branch casts its argument and throws ClassCastException on a mismatch.
 */
package app.album.publish

import app.accessibility.ActionRunner
import android.view.View
import app.data.store.PermissionDialogHelper
import com.bradalor.birth.R
import app.ui.binding.AvatarStackBinding
import io.belvinor.android.box.data.FriendListResponse
import app.user.UserManager

class FriendListCallback(
  private val binding: AvatarStackBinding,
  private val fragment: AlbumPublishFragment,
  private val kind: Int,
) : Function1<Any?, Unit> {
  constructor(fragment: AlbumPublishFragment, binding: AvatarStackBinding) : this(binding, fragment, 1)

  override fun invoke(action: Any?) {
    when (kind) {
      // Camera permission result
      0 -> {
        val it = action as Boolean
        if (it) {
          binding.nameText.visibility = View.GONE
          // Only a granted result hides the name text and opens the camera; false changes nothing.
          fragment.openCamera()
        }
      }
      // Camera permission hint click
      1 -> {
        val it = action as View
        PermissionDialogHelper.requestCameraPermission(fragment.getRootContext(), ActionRunner(14, fragment, binding)::invoke)
      }
      // Friend list loaded
      else -> {
        val friends = fragment.friends
        val data = action as FriendListResponse
        UserManager.getInstance().refreshWechatUser()
        UserManager.setHasFriend(data.friends.isNotEmpty())
        // With no friends, the info text tells an empty list apart from one that has pending
        // requests.
        if (data.friends.isEmpty()) {
          binding.infoLayout.visibility = View.VISIBLE
          binding.avatarStack.visibility = View.GONE
          binding.timeText.text =
            if (data.pendingFriends.isEmpty()) {
              fragment.getString(R.string.album_publish_friends_empty)
            } else {
              fragment.getString(R.string.album_publish_friends_apply)
            }
        } else {
          binding.infoLayout.visibility = View.GONE
          binding.avatarStack.visibility = View.VISIBLE
          // Appends at most the first five friends to the shared list, after any entries already
          // there, so a second load adds them again.
          friends.addAll(data.friends.take(5))
          binding.avatarStack.setUsers(friends)
        }
      }
    }
  }
}
