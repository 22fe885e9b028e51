package app.album.publish

import androidx.core.net.toFile

/**
 * The profile creation steps behind the confirm button. Kind 0 sends the nickname shown in the
 * nickname row together with the picked avatar (if any); EditProfileAction kind 5 then logs the
 * new user in and opens the album. Kind 1 (the "pick an avatar" answer of the no-avatar dialog)
 * opens the avatar picker instead, like a tap on the avatar.
 */
class EditProfileTask(
    private val fragment: AlbumFriendsFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            val nickname = fragment.binding.hintText.text.toString()
            val avatar = fragment.pendingUri
            val avatarPaths = if (avatar != null) arrayListOf(avatar.toFile().toString()) else arrayListOf()
            fragment.searchAlbumFriends(avatarPaths, nickname, EditProfileAction(fragment, 5))
        } else {
            EditProfileAction(fragment, 7).invoke(null)
        }
    }
}
