package app.ui.distance

import androidx.lifecycle.viewModelScope
import io.belvinor.android.box.data.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The friends list's name for a user's [User.id]. */
val User.userId: String
    get() = id

/** Loads the shared friends again, off the main thread (the list reloads on every resume). */
fun ShareFriendsViewModel.fetchFriends() {
    viewModelScope.launch(Dispatchers.IO) { ShareFriendsLoadCoroutine(this@fetchFriends)() }
}

/**
 * Flips [userId]'s selection: a selected id is dropped (only its first occurrence), an unselected
 * one is appended.
 */
fun ShareFriendsViewModel.changeSelected(hasSelected: Boolean, userId: String) {
    if (hasSelected) {
        updateUserIds(userIdsState.value - userId)
    } else {
        updateUserIds(userIdsState.value + userId)
    }
}
