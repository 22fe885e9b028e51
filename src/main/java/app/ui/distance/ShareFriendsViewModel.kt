/*
 * Holds the friends-sharing screen state as mutable flows, each paired with a read-only StateFlow
 * view for observers. ShareFriendsLoadCoroutine writes the mutable flows directly.
 */
package app.ui.distance

import androidx.lifecycle.ViewModel
import io.belvinor.android.box.data.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ShareFriendsViewModel(userIds: List<String>) : ViewModel() {
    val isLoadingFlow = MutableStateFlow(true)
    val isLoadingState = isLoadingFlow.asStateFlow()
    val friendsFlow = MutableStateFlow(emptyList<User>())
    val friendsState = friendsFlow.asStateFlow()
    /**
     * Starts with the ids given at construction, and updateUserIds or the loader replace the whole
     * list.
     */
    val userIdsFlow = MutableStateFlow(userIds)
    val userIdsState = userIdsFlow.asStateFlow()
    /**
     * Set by the loader from hasNewFriendsRequest, and true only when that field is true.
     */
    val isSubmittingFlow = MutableStateFlow(false)
    val isSubmittingState = isSubmittingFlow.asStateFlow()

    /** FriendsListActivity's name for updateUserIds: the ids preselected from the intent. */
    fun setCurrentSelectedUserIds(userIds: List<String>) = updateUserIds(userIds)

    fun updateUserIds(userIds: List<String>) {
        this.userIdsFlow.update {
            userIds
        }
    }
}
