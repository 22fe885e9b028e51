/*
 * Creates ShareFriendsViewModel with the given ids for any requested class, so the unchecked cast
 * fails only where a different type is used.
 */
package app.ui.distance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ShareFriendsViewModelFactory(
    private val userIds: List<String>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ShareFriendsViewModel(userIds) as T
    }
}
