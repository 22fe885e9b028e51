package app.album.edit

import app.album.publish.AlbumFriendsFragment
import app.album.publish.EditProfileAction
import app.ui.binding.ToolbarContentBinding

/**
 * The nickname dialog's confirm on the edit profile page (kind 1, the only one): the new nickname
 * is shown in the nickname row; when an existing profile is edited (not created) it is sent at
 * once, and EditProfileAction kind 2 stores the returned user. While creating, it is sent with the
 * confirm button.
 */
class NicknameInputCallback(
    private val kind: Int,
    private val binding: ToolbarContentBinding,
    private val fragment: AlbumFriendsFragment
) : (String, String) -> Unit {
    override fun invoke(nickname: String, previous: String) {
        binding.hintText.text = nickname
        if (!fragment.autoLoad2) {
            fragment.searchAlbumFriends(arrayListOf(), nickname, EditProfileAction(fragment, 2))
        }
    }
}
